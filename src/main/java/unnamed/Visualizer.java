package unnamed;

import android.content.Intent;

/**
 * A visualizer shown by the visualizer screens and the main screen's strip (VisualizerBase is the
 * same type under another name). The view that implements it is added to the screen's container;
 * a VisualizerService feeds processFrame when requiredDataType() is nonzero.
 */
public interface Visualizer {
    int requiredOrientation();

    boolean requiresHiddenControls();

    int requiredDataType();

    void onActivityResume();

    void onActivityPause();

    void load();

    void cancelLoading();

    void release();

    void releaseView();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Called on the capture thread with the last captured waveform. */
    void processFrame(boolean capturing, byte[] waveform);
}
