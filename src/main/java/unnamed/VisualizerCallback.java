package unnamed;

/**
 * What a VisualizerService tells its owner, on the main thread, once its capture has ended
 * (VisualizerCallbacks is the same type under another name).
 */
public interface VisualizerCallback {
    void onFinalCleanup();

    void onFailure();
}
