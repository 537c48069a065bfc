package com.fenvaro.visualizerlib.eq;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/** The strip's four canvas visualizers, each a set of renderers added to a VisualizerView. */
public final class RenderersManager {
    private RenderersManager() {
    }

    /** Frequency bars rising from the bottom, mirrored by thinner, fainter ones hanging from the top. */
    public static void addBarGraphRenderers(VisualizerView view) {
        view.addRenderer(new BarGraphRenderer(16, paint(Color.argb(200, 56, 138, 252), 0f), false));
        view.addRenderer(new BarGraphRenderer(4, paint(Color.argb(120, 200, 56, 138), 0f), true));
    }

    public static void addCircleBarRenderer(VisualizerView view) {
        view.addRenderer(new CircleBarRenderer(8, paint(Color.argb(255, 222, 92, 143), 8f)));
    }

    public static void addLineRenderer(VisualizerView view) {
        view.addRenderer(new LineRenderer(paint(Color.argb(255, 80, 220, 120), 2f)));
    }

    public static void addCircleRenderer(VisualizerView view) {
        view.addRenderer(new CircleRenderer(paint(Color.argb(255, 250, 200, 50), 3f)));
    }

    private static Paint paint(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    /** Magnitude of FFT bin k (0 is DC), from its real and imaginary bytes, scaled to 0..1. */
    static float magnitude(byte[] fft, int k) {
        float re = fft[2 * k];
        float im = k == 0 ? 0 : fft[2 * k + 1];
        double db = 10 * Math.log10(re * re + im * im + 1);
        return (float) Math.min(1.0, db / 45.0);
    }

    /** One bar per divisions FFT bins, from the bottom (or the top) of the view. */
    static final class BarGraphRenderer extends VisualizerView.Renderer {
        private final int divisions;
        private final Paint paint;
        private final boolean top;

        BarGraphRenderer(int divisions, Paint paint, boolean top) {
            this.divisions = divisions;
            this.paint = paint;
            this.top = top;
        }

        @Override
        public void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
            if (fft == null) {
                return;
            }
            int bars = fft.length / (2 * divisions);
            // Each bar takes most of its share of the width.
            paint.setStrokeWidth(0.8f * rect.width() / bars);
            for (int i = 0; i < bars; i++) {
                float x = rect.width() * (i + 0.5f) / bars;
                float height = rect.height() * magnitude(fft, i * divisions);
                if (top) {
                    canvas.drawLine(x, 0, x, height, paint);
                } else {
                    canvas.drawLine(x, rect.height(), x, rect.height() - height, paint);
                }
            }
        }
    }

    /** Bars standing out of a circle in the middle of the view, one per divisions FFT bins. */
    static final class CircleBarRenderer extends VisualizerView.Renderer {
        private final int divisions;
        private final Paint paint;

        CircleBarRenderer(int divisions, Paint paint) {
            this.divisions = divisions;
            this.paint = paint;
        }

        @Override
        public void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
            if (fft == null) {
                return;
            }
            float cx = rect.exactCenterX();
            float cy = rect.exactCenterY();
            float radius = Math.min(rect.width(), rect.height()) / 4f;
            int bars = fft.length / (2 * divisions);
            for (int i = 0; i < bars; i++) {
                double angle = 2 * Math.PI * i / bars;
                float length = radius * magnitude(fft, i * divisions);
                float cos = (float) Math.cos(angle);
                float sin = (float) Math.sin(angle);
                canvas.drawLine(cx + cos * radius, cy + sin * radius, cx + cos * (radius + length), cy + sin * (radius + length), paint);
            }
        }
    }

    /** The waveform as a line across the view. */
    static final class LineRenderer extends VisualizerView.Renderer {
        private final Paint paint;

        LineRenderer(Paint paint) {
            this.paint = paint;
        }

        @Override
        public void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
            if (waveform == null || waveform.length < 2) {
                return;
            }
            float step = (float) rect.width() / (waveform.length - 1);
            for (int i = 1; i < waveform.length; i++) {
                canvas.drawLine((i - 1) * step, sampleY(waveform[i - 1], rect), i * step, sampleY(waveform[i], rect), paint);
            }
        }

        /** Unsigned 8-bit samples, 128 being silence in the middle of the view. */
        private static float sampleY(byte sample, Rect rect) {
            return rect.height() * ((sample & 0xff) / 255f);
        }
    }

    /** The waveform bent round a circle in the middle of the view. */
    static final class CircleRenderer extends VisualizerView.Renderer {
        private final Paint paint;

        CircleRenderer(Paint paint) {
            this.paint = paint;
        }

        @Override
        public void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
            if (waveform == null || waveform.length < 2) {
                return;
            }
            float cx = rect.exactCenterX();
            float cy = rect.exactCenterY();
            float radius = Math.min(rect.width(), rect.height()) / 3f;
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i <= waveform.length; i++) {
                int sample = waveform[i % waveform.length] & 0xff;
                float r = radius * (0.75f + 0.5f * sample / 255f);
                double angle = 2 * Math.PI * i / waveform.length;
                float x = cx + r * (float) Math.cos(angle);
                float y = cy + r * (float) Math.sin(angle);
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
