package unnamed;

/** Switches the visualizer that a screen or fragment shows. */
public interface VisualizerControls {
    void someVisualizer(int index);

    void nextVisualizer();

    void previousVisualizer();
}
