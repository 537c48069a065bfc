package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.fenvaro.equalizer10.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The visualizer library's settings (VisualizerConfig, AppUtils' VisualizerSettings and the
 * capture loop's AppContextHolder are this one singleton under other names): the OpenGL
 * visualizers by name, the one the visualizer screen shows, the visualizer that takes a picked
 * image or colour, and the controls that the test screen drives.
 */
public final class VisualizerManager {
    public static VisualizerManager instance;
    /**
     * Static, so it outlives EqVisualizerManager.release(), which drops the instance while another
     * screen's capture may still check the record-audio permission through it.
     */
    public static Application application;

    /** Names of the OpenGL visualizers; VisualizerSimpleActivity and EqVisualizerManager map each to its type. */
    public String[] visualizerNames = {"NORMAL", "LIQUID", "SPIN", "PARTICLE", "PARTICE_IMMERSIVE", "SPECTRUM2",
            "LIQUIE_POWER_SAVER", "COLOR_WAVES"};
    /** Index into visualizerNames that the visualizer screen shows. */
    public int currentIndex;
    public Activity activity;
    private Callback callback;
    private VisualizerControls visualizerController;

    public static synchronized VisualizerManager getInstance() {
        if (instance == null) {
            instance = new VisualizerManager();
        }
        return instance;
    }

    /** The visualizer screen's "more" menu: offered only while a visualizer takes images and colours. */
    public ArrayList<PopupItem> getMenuItems(Context context) {
        ArrayList<PopupItem> items = new ArrayList<>();
        if (callback != null) {
            items.add(new PopupItem(context.getString(R.string.visualizer_menu_choose_image), 12));
            items.add(new PopupItem(context.getString(R.string.visualizer_menu_reset_image), 122));
            items.add(new PopupItem(context.getString(R.string.visualizer_menu_change_color), 13));
        }
        return items;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public VisualizerControls getVisualizerController() {
        return visualizerController;
    }

    public void setVisualizerController(VisualizerControls visualizerController) {
        this.visualizerController = visualizerController;
    }

    /** Display names in the strip's index order: the OpenGL visualizers, then the canvas renderers. */
    public ArrayList<String> getVisualizerNames(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.visualizer_names)));
    }

    /** A visualizer that shows a picked image and changes its colour. */
    public interface Callback {
        void changeImageUri(Uri uri);

        void changeColor();
    }
}
