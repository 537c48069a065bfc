package unnamed;

/** One-time set-up of the visualizer library's shared state. */
public final class StartupHelper {
    private StartupHelper() {
    }

    /** Creates the visualizer settings before a visualizer is built from them. */
    public static void initialize() {
        VisualizerManager.getInstance();
    }
}
