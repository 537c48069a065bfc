package unnamed;

/** The library's lazily created singleton; reading instance creates it. */
public final class Bootstrap {
    public static final Bootstrap instance = new Bootstrap();

    private Bootstrap() {
    }
}
