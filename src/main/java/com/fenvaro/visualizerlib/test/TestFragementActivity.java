/*
 * Test screen that hosts a VisualizerFragment and drives it through the shared VisualizerManager
 * singleton. onCreate inflates the layout and wires every button to this activity's onClick. On a
 * fresh start it attaches the fragment with index 0, and after recreation it looks up the existing
 * one. onClick forwards previous, next and jump requests to the manager's visualizer controller,
 * opens a popup list of visualizer names, or launches another visualizer screen through AppUtils.
 * A picked image comes back through onActivityResult and goes to the manager's callback, while the
 * popup window is the only state kept between calls.
 */
package com.fenvaro.visualizerlib.test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.VisualizerFragment;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.VisualizerManager;
import unnamed.VisualizerMenuAdapter;

public class TestFragementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate and compared by identity in onClick to choose the action for a click.
     */
    public Button nextButton, previousButton, goButton, visualizerMenuButton,visualizerSomeActivityButton;

    public EditText typeChooseEditText;

    public VisualizerFragment visualizerFragment;
    public ListPopupWindow popupWindow;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10011 is handled; any other code falls through with nothing done.
        switch (requestCode) {
            case 10011:
                // A cancelled result is ignored, so the callback receives a Uri only after a
                // successful pick.
                if (Activity.RESULT_OK == resultCode) {
                    Uri uri = data.getData();
                    // When no callback is registered, the picked Uri is dropped.
                    if (VisualizerManager.getInstance().getCallback() != null) {
                        VisualizerManager.getInstance().getCallback().changeImageUri(uri);
                    }
                }
                break;
        }
    }
    @Override
    public void onClick(View v) {
        // Every button, including the menu and launch buttons, does nothing while the manager has
        // no visualizer controller.
        if (VisualizerManager.getInstance().getVisualizerController() != null) {
            if (v == previousButton) {
                VisualizerManager.getInstance().getVisualizerController().previousVisualizer();
            } else if (v == nextButton) {
                VisualizerManager.getInstance().getVisualizerController().nextVisualizer();
            } else if (v == goButton) {
                // The text is trimmed before both the emptiness check and parsing, so " 12 "
                // selects visualizer 12 and blank input never reaches parseInt.
                if (!TextUtils.isEmpty(typeChooseEditText.getText().toString().trim())) {
                    try {
                        int i = Integer.parseInt(typeChooseEditText.getText().toString().trim());
                        VisualizerManager.getInstance().getVisualizerController().someVisualizer(i);
                    } catch (Throwable t) {
                        // invalid input is ignored
                    }

                }
            }else if (v==visualizerMenuButton){
                showPopup(v);
            }else if (v==visualizerSomeActivityButton){
                AppUtils.startVisualizer(this);
            }
        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_fragment);
        nextButton = (Button) findViewById(R.id.atf_next_btn);
        previousButton = (Button) findViewById(R.id.atf_previous_btn);
        typeChooseEditText = (EditText) findViewById(R.id.atf_type_choose_et);
        goButton = (Button) findViewById(R.id.atf_go_btn);
        visualizerMenuButton = (Button) findViewById(R.id.atf_visualizer_menu);
        visualizerSomeActivityButton = (Button) findViewById(R.id.atf_visualizer_some_activity);
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
        visualizerMenuButton.setOnClickListener(this);
        visualizerSomeActivityButton.setOnClickListener(this);
        visualizerFragment = new VisualizerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Visualizer_Fragment_Index", 0);
        // Arguments are set before the fragment is added, so they are in place when it attaches.
        visualizerFragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        int containerViewId = R.id.atf_visualizer_test_fl;
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        // On first creation the new fragment is placed in the container. After recreation the
        // FragmentManager has already restored one, so the field points at that instance and the
        // transaction is committed with nothing in it, keeping a second fragment out of the
        // container.
        if (savedInstanceState == null) {
            transaction.replace(containerViewId, visualizerFragment, null);
        } else {
            visualizerFragment = (VisualizerFragment) manager.findFragmentById(containerViewId);
        }
        // commit() does not allow state loss, so this throws if the activity state is already
        // saved.
        transaction.commit();
    }

    /**
     * Rebuilds the popup on each call so the list reflects the manager's current visualizer names,
     * dismissing any previous popup first so only one is showing.
     */
    public void showPopup(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        popupWindow = new ListPopupWindow(this);
        ArrayList<String> stringArrayList = VisualizerManager.getInstance().getVisualizerNames(this);
        ListAdapter adapter = new VisualizerMenuAdapter(this, this, stringArrayList);
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Modal, so a touch outside dismisses the popup rather than reaching the buttons beneath
        // it.
        popupWindow.setModal(true);
        popupWindow.setAnchorView(view);
        popupWindow.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops an open popup from outliving the activity's window.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        super.onDestroy();
    }

}
