package unnamed;

/** The ten-band switch: the lowest SDK that offers it and whether it is on. */
public final class TenBandConfig {
    public static final TenBandConfig instance = new TenBandConfig();

    public int minSdk = 29;
    public boolean isEnabled;
}
