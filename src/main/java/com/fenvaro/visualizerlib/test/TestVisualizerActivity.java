/*
 * Demo launcher whose buttons open visualizer screens: button 2 goes through
 * AppUtils.startVisualizer, and buttons 3 and 4 set the shared VisualizerManager's currentIndex to
 * 0 before starting VisualizerSimpleActivity or TestFragementActivity. The index is set before
 * startActivity, so it is already in place when the next screen is created.
 */
package com.fenvaro.visualizerlib.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.VisualizerSimpleActivity;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.VisualizerManager;

public class TestVisualizerActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, since no button references are kept in fields.
        if(v.getId()==R.id.avd_visualizer_btn1){

        }else if(v.getId()==R.id.avd_visualizer_btn2){
            AppUtils.startVisualizer(TestVisualizerActivity.this);
        }else if(v.getId()==R.id.avd_visualizer_btn3){
            // Both branches set index 0, so whatever the length of visualizerNames, the next
            // screen starts at the first entry.
            if (VisualizerManager.getInstance().visualizerNames.length-1>=0){
                VisualizerManager.getInstance().currentIndex = 0;
            }else {
                VisualizerManager.getInstance().currentIndex = 0;
            }
            startActivity(new Intent(TestVisualizerActivity.this, VisualizerSimpleActivity.class));
        }else if(v.getId()==R.id.avd_visualizer_btn4){
            // Same reset as the branch above, here before opening the fragment-based test screen.
            if (VisualizerManager.getInstance().visualizerNames.length-1>=0){
                VisualizerManager.getInstance().currentIndex = 0;
            }else {
                VisualizerManager.getInstance().currentIndex = 0;
            }
            startActivity(new Intent(TestVisualizerActivity.this, TestFragementActivity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each findViewById result is cast and used at once, so all four ids must exist in this
        // layout or onCreate fails.
        setContentView(R.layout.activity_visualizer_demo_);
        ((Button) findViewById(R.id.avd_visualizer_btn1)).setOnClickListener(this);
        ((Button) findViewById(R.id.avd_visualizer_btn2)).setOnClickListener(this);
        ((Button) findViewById(R.id.avd_visualizer_btn3)).setOnClickListener(this);
        ((Button) findViewById(R.id.avd_visualizer_btn4)).setOnClickListener(this);
    }
}
