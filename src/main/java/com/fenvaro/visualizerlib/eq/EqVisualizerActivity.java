package com.fenvaro.visualizerlib.eq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvaro.equalizer10.R;

import unnamed.BaseActivity;

/**
 * The strip full screen, opened by its full-screen button with the strip's index
 * (EQ_VISUALIZER_INDEX). The index it ends on is saved on pause, where the strip reads it back on
 * return; its full-screen button closes it.
 */
public class EqVisualizerActivity extends BaseActivity {
    private EqVisualizerManager visualizerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visualizer_strip);
        visualizerManager = new EqVisualizerManager(this, false,
                getIntent().getIntExtra(EqVisualizerManager.EQ_VISUALIZER_INDEX, 0));
        findViewById(R.id.enterFullImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        visualizerManager.onPause(isFinishing());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        visualizerManager.onActivityResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        visualizerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
