package com.fenvaro.visualizerlib.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni;

import com.fenvaro.equalizer10.R;

import unnamed.BaseActivity;
import unnamed.TypedHolder;
import unnamed.Visualizer;
import unnamed.VisualizerCallback;
import unnamed.VisualizerService;

/**
 * A visualizer on a dark background with a top bar (back, more), for the visualizer its intent
 * names: VisualizerSimpleActivity opens it for the camera particles once the camera is allowed.
 */
public class VisualizerDarkBgActivity extends BaseActivity implements VisualizerCallback {
    public View topBar;
    public ImageButton backButton;
    public ImageButton moreButton;
    private Visualizer visualizer;
    private VisualizerService visualizerService;

    /** Moves a top-bar button in from the left and right system bars. */
    public static void applyHorizontalInsets(View view, int left, int right) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.leftMargin = left;
            params.rightMargin = right;
            view.setLayoutParams(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visualizer_dark_bg);
        topBar = findViewById(R.id.vdb_top_bar);
        backButton = findViewById(R.id.vdb_back);
        moreButton = findViewById(R.id.vdb_more);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The top bar is padded by the system bars and cut-out, the bottom left alone.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.vdb_root), new TypedHolder(0, this));
        visualizer = new OpenGLVisualizerJni(this, true, getIntent());
        ((RelativeLayout) findViewById(R.id.vdb_visualizer_container)).addView((View) visualizer);
        visualizer.onActivityResume();
        if (visualizer.requiredDataType() != 0) {
            visualizerService = new VisualizerService(visualizer, this);
        } else {
            visualizer.load();
        }
    }

    @Override
    protected void onDestroy() {
        if (visualizerService != null) {
            visualizerService.stop();
            visualizerService = null;
        } else if (visualizer != null) {
            visualizer.release();
            onFinalCleanup();
        }
        super.onDestroy();
    }

    @Override
    public void onFinalCleanup() {
        if (visualizer != null) {
            visualizer.onActivityPause();
            visualizer.releaseView();
            visualizer = null;
        }
    }

    @Override
    public void onFailure() {
    }
}
