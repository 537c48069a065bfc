package unnamed;

/** What the rate dialog needs from the application: the store package and the feedback mail. */
public final class RateParams {
    public final String first;
    public final String second;

    public RateParams(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
