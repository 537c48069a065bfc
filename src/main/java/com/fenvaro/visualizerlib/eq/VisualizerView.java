package com.fenvaro.visualizerlib.eq;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.view.View;

import java.util.ArrayList;

/**
 * The strip's canvas visualizer: captures an audio session's waveform and FFT with an
 * android.media.audiofx.Visualizer and has its renderers (RenderersManager) draw the last capture.
 */
public class VisualizerView extends View {
    /** The capture size the strip asks for, as the OpenGL visualizers' capture does. */
    private static final int CAPTURE_SIZE = 1024;

    final ArrayList<Renderer> renderers = new ArrayList<>();
    private final Rect rect = new Rect();
    Visualizer visualizer;
    private byte[] waveform;
    private byte[] fft;

    public VisualizerView(Context context) {
        super(context);
    }

    /** Starts capturing audioSessionId (0: the output mix); the captures arrive on the main thread. */
    public void link(int audioSessionId) {
        visualizer = new Visualizer(audioSessionId);
        visualizer.setEnabled(false);
        visualizer.setCaptureSize(CAPTURE_SIZE);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                waveform = bytes.clone();
                invalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                fft = bytes.clone();
                invalidate();
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, true);
        visualizer.setEnabled(true);
    }

    public void addRenderer(Renderer renderer) {
        renderers.add(renderer);
        invalidate();
    }

    public void clearRenderers() {
        renderers.clear();
        invalidate();
    }

    /** Stops and releases the capture; the view draws nothing new after it. */
    public void setVisualizerDisable() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        for (Renderer renderer : renderers) {
            renderer.render(canvas, waveform, fft, rect);
        }
    }

    /** Draws one capture: waveform and fft as Visualizer delivers them, either may still be null. */
    public abstract static class Renderer {
        public abstract void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect);
    }
}
