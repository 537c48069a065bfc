package br.com.carlosrafaelgn.fplay.visualizer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import java.io.InputStream;

import unnamed.Visualizer;
import unnamed.VisualizerManager;

/**
 * Stand-in for the OpenGL visualizer of the visualizer library, whose native (JNI) renderer can't be
 * had here. Written from its callers (VisualizerSimpleActivity, EqVisualizerManager): a plain view
 * that takes the type named in the intent, asks a VisualizerService for the captured waveform, and
 * draws the last frame as a line in its colour over the picked image. It takes the picked image
 * and colour of the visualizer screen's menu while it is shown.
 */
public class OpenGLVisualizerJni extends View implements Visualizer, VisualizerManager.Callback {
    private static final String EXTRA_VISUALIZER_TYPE = "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE";
    private static final int[] COLORS = {Color.GREEN, Color.CYAN, Color.MAGENTA, Color.YELLOW, Color.WHITE};

    public final int type;
    private final Activity activity;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private byte[] frame;
    private Bitmap image;
    private int colorIndex;
    private boolean paused;

    public OpenGLVisualizerJni(Activity activity, boolean landscape, Intent intent) {
        super(activity);
        this.activity = activity;
        this.type = intent == null ? 0 : intent.getIntExtra(EXTRA_VISUALIZER_TYPE, 0);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paint.setStrokeWidth(3f);
        paint.setColor(COLORS[0]);
        VisualizerManager.getInstance().setCallback(this);
    }

    @Override
    public int requiredOrientation() {
        return 0;
    }

    /** The immersive particle types (4, and 5 with the camera) take the whole screen. */
    @Override
    public boolean requiresHiddenControls() {
        return type == 4 || type == 5;
    }

    /** Every type draws from the captured waveform. */
    @Override
    public int requiredDataType() {
        return 1;
    }

    @Override
    public void onActivityResume() {
        paused = false;
    }

    @Override
    public void onActivityPause() {
        paused = true;
    }

    @Override
    public void load() {
        postInvalidate();
    }

    /** Loading happens at once in load(): there is never a load in progress to cancel. */
    @Override
    public void cancelLoading() {
    }

    @Override
    public void release() {
        synchronized (this) {
            frame = null;
        }
        if (VisualizerManager.getInstance().getCallback() == this) {
            VisualizerManager.getInstance().setCallback(null);
        }
    }

    @Override
    public void releaseView() {
        image = null;
        postInvalidate();
    }

    /** The stand-in starts no activity of its own, so no result is its. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void processFrame(boolean capturing, byte[] waveform) {
        synchronized (this) {
            frame = capturing ? waveform.clone() : null;
        }
        if (!paused) {
            postInvalidate();
        }
    }

    @Override
    public void changeImageUri(Uri uri) {
        image = null;
        if (uri != null) {
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                image = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        invalidate();
    }

    @Override
    public void changeColor() {
        colorIndex = (colorIndex + 1) % COLORS.length;
        paint.setColor(COLORS[colorIndex]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (image != null) {
            bounds.set(0, 0, width, height);
            canvas.drawBitmap(image, null, bounds, null);
        }
        byte[] data;
        synchronized (this) {
            data = frame;
        }
        if (data == null || data.length < 2) {
            return;
        }
        float step = (float) width / (data.length - 1);
        for (int i = 1; i < data.length; i++) {
            // Unsigned 8-bit samples, 128 being silence.
            float y0 = height * ((data[i - 1] & 0xff) / 255f);
            float y1 = height * ((data[i] & 0xff) / 255f);
            canvas.drawLine((i - 1) * step, y0, i * step, y1, paint);
        }
    }
}
