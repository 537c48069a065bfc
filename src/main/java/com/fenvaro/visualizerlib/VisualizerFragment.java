package com.fenvaro.visualizerlib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.eq.EqVisualizerManager;

import unnamed.VisualizerControls;
import unnamed.VisualizerManager;

/**
 * The visualizer strip as a fragment (TestFragementActivity): an EqVisualizerManager on the strip
 * layout, which the registered controls (VisualizerManager.getVisualizerController) switch while
 * the fragment is resumed.
 */
public class VisualizerFragment extends Fragment implements VisualizerControls {
    private EqVisualizerManager visualizerManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.visualizer_strip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        visualizerManager = new EqVisualizerManager(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VisualizerManager.getInstance().setVisualizerController(this);
    }

    @Override
    public void onPause() {
        if (VisualizerManager.getInstance().getVisualizerController() == this) {
            VisualizerManager.getInstance().setVisualizerController(null);
        }
        visualizerManager.onPause(false);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        visualizerManager.release();
        super.onDestroyView();
    }

    @Override
    public void someVisualizer(int index) {
        visualizerManager.changeVisualizer(index);
    }

    /** As the strip's own next button: asks for the permission first, wraps past the last one. */
    @Override
    public void nextVisualizer() {
        requireView().findViewById(R.id.endBtn).performClick();
    }

    @Override
    public void previousVisualizer() {
        requireView().findViewById(R.id.startBtn).performClick();
    }
}
