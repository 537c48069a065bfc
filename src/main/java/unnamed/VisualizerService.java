package unnamed;

/**
 * Captures the audio output for a Visualizer that asks for data (requiredDataType() != 0): a
 * FrameTimer runs DelegatingAdapter (role 25) every FRAME_INTERVAL ms, which keeps an
 * android.media.audiofx.Visualizer on the output mix and hands its waveform to the visualizer.
 * When capture ends, the service is posted to the main thread (DrawConstants.handler) and tells
 * its owner, unless the owner has released it.
 */
public final class VisualizerService implements Runnable {
    public static final int FRAME_INTERVAL = 16;

    public final Visualizer renderer;
    public final VisualizerCallback observer;
    public final FrameTimer timer;
    public final byte[] waveform = new byte[1024];
    public android.media.audiofx.Visualizer visualizer;
    /** 0 while visualizer is usable, -1 after it failed. */
    public int state;
    public volatile boolean active = true;
    /** Set while the screen is stopped: capture is off and the timer paused until resume(). */
    public volatile boolean stopped;
    /** Set by an owner that has let go of the service: capture ends and nothing is reported. */
    public volatile boolean released;
    public boolean capturing = true;
    public boolean needsRestart;
    public boolean failed;
    public boolean loaded;
    public boolean loadStarted;

    public VisualizerService(Visualizer renderer, VisualizerCallback observer) {
        this.renderer = renderer;
        this.observer = observer;
        timer = new FrameTimer(new DelegatingAdapter(this), "Visualizer capture", true);
        timer.start(FRAME_INTERVAL);
    }

    /** Capture again after the screen was stopped. */
    public void resume() {
        stopped = false;
        if (active && !released) {
            timer.start(FRAME_INTERVAL);
        }
    }

    /** Ends capture: the next tick releases the capture and the visualizer and reports the end. */
    public void stop() {
        active = false;
        timer.resume();
    }

    /** Ends capture without reporting it: the owner releases the visualizer itself. */
    public void destroy() {
        released = true;
        timer.resume();
    }

    @Override
    public void run() {
        if (released || observer == null) {
            return;
        }
        if (failed) {
            observer.onFailure();
        }
        observer.onFinalCleanup();
    }
}
