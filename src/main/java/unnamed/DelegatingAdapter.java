/*
 * Serves two roles. Built around a MarqueeState, it reports view width and height, swapping them
 * for quarter-turn rotations, and reapplies the current rotation through reset. Built around a
 * VisualizerService, it drives audio capture on each timer tick. A tick pauses a stopped service,
 * creates or re-enables the Android Visualizer when a restart is needed or none exists, and loads
 * the renderer once ready. It then copies a waveform into the service's buffer for the renderer's
 * processFrame, and tears everything down once the service is inactive or released.
 */
package unnamed;

import android.app.Application;
import android.media.audiofx.Visualizer;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

// Combined class; the kind field tells which role an instance plays.
public class DelegatingAdapter implements ViewSizeProvider, TimerCallback {
    /**
     * The general constructor takes this from its caller, while the service constructor always
     * sets it to 25.
     */
    public final int kind;
    /**
     * Holds either a MarqueeState (size and reset role) or a WeakReference to a VisualizerService
     * (timer role), and each method casts it unchecked, so calling the wrong role's method throws
     * ClassCastException.
     */
    public final Object target;
    
    public DelegatingAdapter(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }
    
    public DelegatingAdapter(VisualizerService controller) {
        super();
        this.kind = 25;
        // A weak reference keeps the timer callback from holding the service alive; once the
        // service is collected, a tick returns early.
        this.target = new WeakReference<>(controller);
    }

    public void reset() {
        MarqueeState adapter = (MarqueeState) this.target;
        // Passes the state's own current rotation back to applyRotation, so the rotation value
        // itself does not change.
        adapter.applyRotation(adapter.rotation);
    }

    @Override
    public int getViewHeight() {
        MarqueeState adapter = (MarqueeState) target;
        // For rotation 1 or 3 the display is turned a quarter, so height and width swap between
        // the content's width and height.
        if (adapter.rotation == 1 || adapter.rotation == 3) return adapter.getContentWidth();
        return adapter.getContentHeight();
    }
    
    @Override
    public int getViewWidth() {
        MarqueeState adapter = (MarqueeState) target;
        // For example, rotation 1 with 800 by 480 content gives width 480 and height 800, while
        // rotation 0 or 2 gives 800 and 480.
        if (adapter.rotation == 1 || adapter.rotation == 3) return adapter.getContentHeight();
        return adapter.getContentWidth();
    }

    @Override
    public void handleTimer(FrameTimer timer, Object data) {
        VisualizerService controller = (VisualizerService) ((WeakReference) target).get();
        if (controller == null) {
            // The service has been collected, so this tick does nothing.
            return;
        }
        // A service its owner let go of (released) ends like an inactive one.
        if (controller.active && !controller.released) {
            // While stopped, capture is turned off and the timer paused, and nothing else
            // runs this tick.
            if (controller.stopped) {
                try {
                    Visualizer visualizer = controller.visualizer;
                    if (visualizer != null) {
                        visualizer.setEnabled(false);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Only a running timer that is not paused yet is paused.
                if (timer.started && !timer.paused) {
                    timer.paused = true;
                }
                return;
            }
            if (controller.needsRestart || controller.visualizer == null) {
                // Cleared before the attempt so this flag alone does not trigger another try next
                // tick, though a null visualizer still does.
                controller.needsRestart = false;
                // ready: the visualizer runs again or was set up anew
                boolean ready = false;
                boolean created = false;
                try {
                    Visualizer current = controller.visualizer;
                    // State 0 marks the existing instance as usable, so re-enabling it is tried
                    // before releasing and recreating it.
                    if (current != null && controller.state == 0) {
                        try {
                            current.setEnabled(true);
                            ready = true;
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    if (!ready) {
                        if (current != null) {
                            try {
                                // If release throws, the field is cleared at once; otherwise it
                                // keeps the released instance until it is replaced below or nulled
                                // in the failure branch.
                                controller.visualizer.release();
                            } catch (Throwable e) {
                                controller.visualizer = null;
                                e.printStackTrace();
                            }
                        }
                        // A result of 0 is PERMISSION_GRANTED; without RECORD_AUDIO no Visualizer
                        // is created and the tick falls into the failure handling.
                        if (ContextCompat.checkSelfPermission((Application) VisualizerManager.getInstance().application, "android.permission.RECORD_AUDIO") == 0) {
                            controller.visualizer = new Visualizer(0);
                            controller.state = 0;
                            created = true;
                        }
                    }
                } catch (Throwable e) {
                    // the failure state is set below
                    created = false;
                }
                if (created) {
                    Visualizer visualizer = controller.visualizer;
                    try {
                        // The capture size can only be changed while the Visualizer is disabled,
                        // hence disabling it, setting 1024 and enabling it again.
                        visualizer.setEnabled(false);
                        controller.visualizer.setCaptureSize(1024);
                        controller.visualizer.setEnabled(true);
                    } catch (Throwable e) {
                        // A configuration failure marks the service failed with state -1 and drops
                        // the visualizer, so the null check below leaves ready false.
                        controller.failed = true;
                        controller.visualizer.release();
                        controller.visualizer = null;
                        controller.state = -1;
                    }
                    Visualizer configured = controller.visualizer;
                    // Counts as ready only when a renderer exists; without one, even a freshly
                    // created visualizer is not ready.
                    if (configured != null && controller.renderer != null) {
                        try {
                            configured.setScalingMode(1);
                            controller.visualizer.setScalingMode(0);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        ready = true;
                    }
                } else if (!ready) {
                    controller.failed = true;
                    controller.visualizer = null;
                    controller.state = -1;
                }
                // There are three outcomes: ready loads the renderer once; not ready after a load
                // began clears failed and marks the service stopped; not ready before any load
                // deactivates it, which the teardown at the end of this same tick handles.
                if (ready) {
                    if (!controller.loaded && controller.active) {
                        unnamed.Visualizer renderer = controller.renderer;
                        if (renderer != null) {
                            // Set before load() is called, so if load throws, later failures are
                            // still handled as a stop rather than a deactivation.
                            controller.loadStarted = true;
                            renderer.load();
                            controller.loaded = true;
                        }
                    }
                } else if (controller.loadStarted) {
                    controller.failed = false;
                    controller.stopped = true;
                    if (timer.started && !timer.paused) {
                        timer.paused = true;
                    }
                } else {
                    controller.active = false;
                }
            }
            if (controller.renderer != null && controller.visualizer != null) {
                try {
                    // While capturing, the visualizer is enabled and its current waveform copied
                    // into the service's buffer; otherwise it is disabled, the timer stopped and
                    // detached, and the renderer released.
                    if (controller.capturing) {
                        if (!controller.visualizer.getEnabled()) {
                            controller.visualizer.setEnabled(true);
                        }
                        controller.visualizer.getWaveForm(controller.waveform);
                    } else {
                        if (controller.visualizer.getEnabled()) {
                            controller.visualizer.setEnabled(false);
                        }
                        timer.stop();
                        timer.listener = null;
                        unnamed.Visualizer renderer = controller.renderer;
                        if (renderer != null) {
                            renderer.release();
                        }
                    }
                } catch (Throwable e) {
                    // capture errors are ignored
                }
                // Runs whether or not the capture above succeeded, passing the capturing flag and
                // whatever the waveform buffer currently holds.
                controller.renderer.processFrame(controller.capturing, controller.waveform);
            }
        }
        // Also reached in the same tick right after the restart logic set active to false.
        if (!controller.active || controller.released) {
            timer.stop();
            timer.listener = null;
            unnamed.Visualizer renderer = controller.renderer;
            if (renderer != null) {
                renderer.release();
            }
            Visualizer visualizer = controller.visualizer;
            if (visualizer != null) {
                try {
                    visualizer.setEnabled(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    controller.visualizer.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                controller.visualizer = null;
            }
            Handler handler = DrawConstants.handler;
            if (handler != null) {
                // After teardown, the service itself is posted as a Runnable on the shared
                // handler, unless no handler is set.
                handler.post(controller);
            }
            // Requests a collection once the renderer and visualizer have been released.
            System.gc();
        }
    }
}
