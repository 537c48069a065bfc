package unnamed;

/** Told how a consent request ended. */
public interface AdsConsentCallback {
    void onSuccess();

    void onFailure(String message);
}
