package unnamed;

/**
 * Two values handed on together: the store package and the feedback mail that the rate dialog uses,
 * or the attachments and the text of one feedback.
 */
public final class RateParams {
    public final Object first;
    public final Object second;

    public RateParams(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
