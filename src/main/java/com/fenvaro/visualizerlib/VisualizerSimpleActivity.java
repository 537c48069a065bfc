/*
 * Full-screen activity that hosts one audio visualizer view at a time and lets the user cycle
 * through the kinds listed by the shared VisualizerManager. onCreate styles the system bars, then
 * init builds the first visualizer, and the layout, insets and orientation listener are set up
 * around it. The manager's currentIndex picks the kind, setIntent turns it into an Intent, and
 * initVisualizer or changeVisualizer build an OpenGLVisualizerJni from it. When the visualizer
 * needs audio data, a VisualizerService drives it; otherwise the visualizer loads itself.
 * Lifecycle callbacks pause, resume and release the visualizer, using visualizerPaused so pause
 * and resume calls stay paired.
 */
package com.fenvaro.visualizerlib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni;

import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.ui.VisualizerDarkBgActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiInsetsController;
import unnamed.ApiInsetsController30;
import unnamed.BaseActivity;
import unnamed.ContextHelper;
import unnamed.DeviceSettings;
import unnamed.DrawConstants;
import unnamed.EdgeToEdgeUtils;
import unnamed.InsetsController;
import unnamed.InsetsHelperLegacy;
import unnamed.PermissionHelper;
import unnamed.PopupDialog;
import unnamed.PopupItem;
import unnamed.RotationCallback;
import unnamed.RotationController;
import unnamed.StartupHelper;
import unnamed.ThemeHelper;
import unnamed.Visualizer;
import unnamed.VisualizerCallback;
import unnamed.VisualizerControls;
import unnamed.VisualizerIntents;
import unnamed.VisualizerManager;
import unnamed.VisualizerOrientationListener;
import unnamed.VisualizerService;

public final class VisualizerSimpleActivity extends BaseActivity implements VisualizerControls, Handler.Callback, VisualizerCallback, View.OnClickListener, RotationCallback {
    /**
     * Request codes that onRequestPermissionsResult and onActivityResult match on;
     * CHOOSEIMAGE_CODE is also passed to DeviceSettings.requestImagePick so the picked image comes
     * back to onActivityResult.
     */
    public static final int CAMERA_PERMISSION_CODE = 1001;
    public static final int RECORD_PERMISSION_CODE = 1002;
    public static final int CHOOSEIMAGE_CODE = 10011;
    public static final int READ_WRITE_PERMISSION_CODE = 10012;

    /**
     * Holds the current visualizer view; changeVisualizer removes the old view and adds the new
     * one here.
     */
    private RelativeLayout visualizerContainer;
    /**
     * A tap on this view advances to the next visualizer, and menu taps open the popup list (see
     * onClick).
     */
    private View clickView;
    private ImageView visualizerMenu;

    /**
     * Popup currently on screen, or null; kept so a new popup, a menu item click and onDestroy can
     * dismiss it.
     */
    private PopupDialog mListPopWindow;


    /**
     * handleMessage consumes this and every other message without acting on it.
     */
    private static final int MSG_HIDE = 0x0400;
    private static final int MSG_SYSTEM_UI_CHANGED = 0x0401;


    /**
     * Orientation asked for by the current visualizer; 0 lets the rotation controller follow the
     * device.
     */
    private int requiredOrientation;
    /**
     * When true, initStatus adds the full-screen and layout-in-screen window flags as well as
     * keep-screen-on.
     */
    private boolean visualizerRequiresHiddenControls;
    private Visualizer visualizer;
    private VisualizerService visualizerService;
    /**
     * True once onActivityPause has been sent and no onActivityResume has followed; onStop,
     * onResume and onFinalCleanup check it so neither call is sent twice in a row.
     */
    private boolean visualizerPaused;

    /**
     * Re-entry guard for changeVisualizer: false while a switch is in progress, so a second
     * request during that time is dropped.
     */
    private boolean isFinishChange = true;

    /** Turns the screen with the device while the screen is started. */
    private final RotationController rotationController = new RotationController();
    /**
     * Created in onCreate, enabled in onResume when it can detect orientation, and disabled in
     * onStop.
     */
    private VisualizerOrientationListener orientationListener;


    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the window is created
        // with it.
        ThemeHelper.applyTheme(this);
        Window window = getWindow();
        // The insets controller class is picked by API level: the API 30 window insets controller,
        // the O variant, or the legacy helper.
        SoftwareKeyboardControllerCompat decorViewWrapper = new SoftwareKeyboardControllerCompat(getWindow().getDecorView());
        InsetsController insetsController;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ApiInsetsController30 controller30 = new ApiInsetsController30(window.getInsetsController(), decorViewWrapper);
            insetsController = controller30;
            controller30.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insetsController = new ApiInsetsController(window, decorViewWrapper);
        } else {
            insetsController = new InsetsHelperLegacy(window, decorViewWrapper);
        }
        // false gives light status-bar icons, which show up against the black background set in
        // initStatus.
        insetsController.setLightStatusBars(false);
        // A second controller is built the same way for the navigation bar setting.
        window = getWindow();
        decorViewWrapper = new SoftwareKeyboardControllerCompat(getWindow().getDecorView());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ApiInsetsController30 controller30 = new ApiInsetsController30(window.getInsetsController(), decorViewWrapper);
            insetsController = controller30;
            controller30.window = window;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            insetsController = new ApiInsetsController(window, decorViewWrapper);
        } else {
            insetsController = new InsetsHelperLegacy(window, decorViewWrapper);
        }
        insetsController.setLightNavigationBars(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            EdgeToEdgeUtils.disableStatusBarContrast(getWindow());
            EdgeToEdgeUtils.disableNavigationBarContrast(getWindow());
        }
        // Passing null means a recreated activity never restores saved view state;
        // onSaveInstanceState also clears its bundle, so each start builds a fresh visualizer from
        // the manager's currentIndex.
        super.onCreate(null);
        // Hardware volume keys adjust the media stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // init runs before setContentView: it creates the visualizer and sets the window flags
        // from its requirements, while the views are looked up only afterwards in initView.
        init();
        setContentView(R.layout.activity_simple_visualizer);

        initView();
        // Needs visualizerContainer and visualizerMenu from initView, so it must follow it.
        addVisualizerView();
        // A visualizer that asks for no orientation of its own follows the device.
        rotationController.autoRotate = requiredOrientation == 0;
        // Built after autoRotate is set so the listener starts from the visualizer's orientation
        // choice.
        orientationListener = new VisualizerOrientationListener(rotationController, this, this, this);

    }

    /**
     * Adds the visualizer built by init to the container. The menu button is hidden when the
     * manager returns no menu items. Otherwise bringToFront moves it above the visualizer view,
     * which addView placed on top as the last child, so the button stays visible and clickable.
     */
    private void addVisualizerView() {
        if (visualizer != null) {
            VisualizerManager.getInstance().currentIndex = VisualizerManager.getInstance().currentIndex;
            visualizerContainer.addView((View) visualizer);
            ArrayList<PopupItem> mylist = VisualizerManager.getInstance().getMenuItems(this);
            if (mylist.size() <= 0) {
                visualizerMenu.setVisibility(View.GONE);
            } else {
                visualizerMenu.bringToFront();
                visualizerMenu.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //不用保存任何信息
        outState.clear();
    }

    /**
     * Order matters: initVisualizer sets visualizerRequiresHiddenControls, which initStatus reads
     * right after.
     */
    private void init() {
        initManager();
        initHandlerAndUI();
        initVisualizer();
        initStatus();
    }

    private void initView() {
        visualizerContainer = findViewById(R.id.asv_visualizer_containner);
        clickView = findViewById(R.id.asv_visualizer_click_view);
        visualizerMenu = findViewById(R.id.asv_visualizer_more_iv);
        visualizerMenu.setOnClickListener(this);
        clickView.setOnClickListener(this);

        applyWindowInsets();
    }

    /**
     * The menu's layout top margin is read once and captured, and each insets pass recomputes the
     * margins from that original value, so repeated passes don't add up. For example, with a 16 px
     * margin and a 24 px status bar, the top margin becomes 40, left and right become their insets
     * plus 16, and bottom stays 16. The insets are returned unchanged so children still receive
     * them.
     */
    private void applyWindowInsets() {
        int margin = 0;
        if (visualizerMenu.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams materiaLayoutParams = (ViewGroup.MarginLayoutParams) visualizerMenu.getLayoutParams();
            margin = materiaLayoutParams.topMargin;
        }
        final int topMargin = margin;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.asv_activity_root), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // system bars and display cutout
                Insets systemInsets = insets.getInsets(135);
                if (visualizerMenu.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams materiaLayoutParams = (ViewGroup.MarginLayoutParams) visualizerMenu.getLayoutParams();
                    materiaLayoutParams.setMargins(
                            systemInsets.left + topMargin,
                            systemInsets.top + topMargin,
                            systemInsets.right + topMargin,
                            topMargin
                    );
                    visualizerMenu.setLayoutParams(materiaLayoutParams);
                }
                return insets;
            }
        });
    }

    /**
     * Publishes this activity and the application on the shared manager; onDestroy clears the
     * activity reference only if it still points here.
     */
    private void initManager() {
        VisualizerManager.getInstance().application = this.getApplication();
        VisualizerManager.getInstance().activity = this;
    }

    private void initStatus() {
        // Opaque black window background behind the visualizer.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));
        // Both branches keep the screen on and show over the lock screen; only visualizers that
        // need hidden controls also get the full-screen and no-limits layout flags.
        if (visualizerRequiresHiddenControls)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Runs from init before initVisualizer, so the DrawConstants configure, prepare and start
     * calls and the startup and permission helpers are done before the visualizer is built.
     */
    private void initHandlerAndUI() {
        DrawConstants.configure(this, ContextHelper.getAppContext(this), ContextHelper.getAppContext(this));
        DrawConstants.prepare();
        DrawConstants.start();
        StartupHelper.initialize();
        PermissionHelper.prepareApp(this);
    }


    /**
     * Pauses the visualizer if it is still running, so onActivityPause always comes before
     * releaseView, then drops the reference so later lifecycle calls skip it.
     */
    @Override
    public void onFinalCleanup() {
        if (visualizer != null) {
            if (!visualizerPaused) {
                visualizerPaused = true;
                visualizer.onActivityPause();
            }
            visualizer.releaseView();
            visualizer = null;
        }
    }


    @Override
    public void onDestroy() {
        // The popup is anchored to this activity's view, so it is dismissed before teardown.
        if (mListPopWindow != null) {
            mListPopWindow.dismiss();
            mListPopWindow = null;
        }
        // Stops the service or releases the visualizer before the manager's activity reference is
        // cleared.
        finalCleanup();
        if (VisualizerManager.getInstance().activity == this) {
            VisualizerManager.getInstance().activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Pauses only once; onResume sends the matching onActivityResume.
        if (visualizer != null && !visualizerPaused) {
            visualizerPaused = true;
            visualizer.onActivityPause();
        }
        // Flags the service as stopped; onResume calls resume on it.
        if (visualizerService != null)
            visualizerService.stopped = true;
        orientationListener.disable();
        super.onStop();
    }


    /**
     * With a service, only the service is stopped here. Without one, loading is cancelled and the
     * visualizer is released, then onFinalCleanup pauses it if needed, releases its view and nulls
     * the field.
     */
    private void finalCleanup() {
        if (visualizerService != null) {
            visualizerService.stop();
            visualizerService = null;
        } else if (visualizer != null) {
            visualizer.cancelLoading();
            visualizer.release();
            onFinalCleanup();
        }
    }

    /**
     * Builds the first visualizer for the manager's currentIndex. If the intent names a class
     * outside the expected visualizer package, it returns early and leaves visualizer null, so
     * addVisualizerView adds nothing. Otherwise it releases any previous instance, reads the
     * visualizer's orientation and hidden-controls needs, and resumes it. A visualizer with
     * requiredDataType 0 loads itself; any other value gets a VisualizerService to feed it.
     */
    private void initVisualizer() {
        final Intent intent = setIntent(VisualizerManager.getInstance().currentIndex);
        if (intent != null) {
            String activityName = intent.getStringExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME");
            if (activityName != null && !activityName.startsWith("br.com.carlosrafaelgn.fplay"))
                return;
        }
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        visualizer = new br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni(this, true, intent);
        requiredOrientation = visualizer.requiredOrientation();
        visualizerRequiresHiddenControls = visualizer.requiresHiddenControls();
        final boolean hasVisualizerService = (visualizer.requiredDataType() != 0);
        visualizerService = null;
        if (visualizer != null) {
            visualizerPaused = false;
            visualizer.onActivityResume();
            if (!hasVisualizerService) {
                visualizer.load();
            } else {
                visualizerService = new VisualizerService(visualizer, this);
            }
        }
    }

    /**
     * Maps the name at the index in the manager's visualizerNames to Intent extras. NORMAL stores
     * only the class name; every other listed name also stores a type number through
     * VisualizerIntents. A name not listed leaves the Intent without extras. The index must be
     * within visualizerNames.
     */
    private Intent setIntent(int index) {
        final Intent intent = new Intent();
        String key = VisualizerManager.getInstance().visualizerNames[index];
        switch (key) {
            case "NORMAL":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                break;
            case "LIQUID":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent, "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 1);
                break;
            case "PARTICLE":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent, "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 3);
                break;
            case "PARTICE_IMMERSIVE":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent, "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 4);
                break;
            case "SPECTRUM2":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent, "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 6);
                break;
            case "LIQUIE_POWER_SAVER":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent, "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 7);
                break;
            case "SPIN":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent, "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 2);
                break;
            case "COLOR_WAVES":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent, "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 8);
                break;
        }
        return intent;
    }

    @Override
    public void onResume() {
        // Resumes the service that onStop marked stopped.
        if (visualizerService != null)
            visualizerService.resume();
        // Resumes only a visualizer that was paused, matching the pause in onStop.
        if (visualizer != null && visualizerPaused) {
            visualizerPaused = false;
            visualizer.onActivityResume();
        }
        // The listener is enabled only when the device can report orientation.
        if (orientationListener.canDetectOrientation())
            orientationListener.enable();
        super.onResume();
    }

    @Override
    public void onRotationChanged(int requestedOrientation) {
        setRequestedOrientation(requestedOrientation);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_HIDE:
                return true;
        }
        return true;
    }

    @Override
    public void someVisualizer(int index) {
        changeVisualizer(index);
    }

    /**
     * Advances currentIndex with wrap-around: with eight names, index 7 goes to 0, and any other
     * index goes up by one. Then the visualizer is rebuilt for the new index.
     */
    @Override
    public void nextVisualizer() {
        if (VisualizerManager.getInstance().currentIndex == VisualizerManager.getInstance().visualizerNames.length - 1) {
            VisualizerManager.getInstance().currentIndex = 0;
        } else {
            VisualizerManager.getInstance().currentIndex = VisualizerManager.getInstance().currentIndex + 1;
        }
        changeVisualizer(VisualizerManager.getInstance().currentIndex);
    }

    /**
     * Steps back with wrap-around: index 0 goes to the last name, for example 7 of eight. Then the
     * visualizer is rebuilt.
     */
    @Override
    public void previousVisualizer() {
        if (VisualizerManager.getInstance().currentIndex == 0) {
            VisualizerManager.getInstance().currentIndex = VisualizerManager.getInstance().visualizerNames.length - 1;
        } else {
            VisualizerManager.getInstance().currentIndex = VisualizerManager.getInstance().currentIndex - 1;
        }
        changeVisualizer(VisualizerManager.getInstance().currentIndex);
    }


    @Override
    public void onFailure() {

    }

    /**
     * Replaces the running visualizer with one built for index. The guard drops calls that arrive
     * while a switch is underway, and the flag is set again at the end. The new visualizer is set
     * up the same way as in initVisualizer and then added to the container, with the menu button
     * brought in front of it as in addVisualizerView.
     */
    private void changeVisualizer(int index) {
        if (!isFinishChange) return;
        isFinishChange = false;
        // Teardown errors are swallowed so that a failing release still lets the new visualizer be
        // created below. The old service ends its capture without reporting it.
        try {
            if (visualizer != null) {
                visualizerContainer.removeView((View) visualizer);
                visualizer.release();
                visualizer = null;
            }
            if (visualizerService != null) {
                visualizerService.destroy();
                visualizerService = null;
            }
        } catch (Throwable e) {
            e.getMessage();
        }

        final Intent intent = setIntent(index);
        visualizer = new br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni(this, true, intent);
        requiredOrientation = visualizer.requiredOrientation();
        visualizerRequiresHiddenControls = visualizer.requiresHiddenControls();
        boolean hasVisualizerService = (visualizer.requiredDataType() != 0);
        visualizerService = null;
        if (visualizer != null) {
            visualizerPaused = false;
            visualizer.onActivityResume();
            if (!hasVisualizerService) {
                visualizer.load();
            } else {
                visualizerService = new VisualizerService(visualizer, this);
            }
        }
        if (visualizer != null) {
            visualizerContainer.addView((View) visualizer);
            ArrayList<PopupItem> mylist = VisualizerManager.getInstance().getMenuItems(this);
            if (mylist.size() <= 0) {
                visualizerMenu.setVisibility(View.GONE);
            } else {
                visualizerMenu.bringToFront();
                visualizerMenu.setVisibility(View.VISIBLE);
            }

        }
        isFinishChange = true;
    }

    /**
     * 释放所有资源
     */
    public void releaseSrc() {
        try {
            if (visualizer != null) {
                visualizerContainer.removeView((View) visualizer);
                visualizer.release();
                visualizer = null;
            }
            if (visualizerService != null) {
                visualizerService.destroy();
                visualizerService = null;
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image's URI comes from the result's data, or, when that is null, from
        // DeviceSettings.getPickedUri. It is passed to the manager's callback when one is
        // registered.
        if (requestCode == CHOOSEIMAGE_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                uri = DeviceSettings.getPickedUri(this, data);
            }
            uri.toString();
            if (VisualizerManager.getInstance().getCallback() != null) {
                VisualizerManager.getInstance().getCallback().changeImageUri(uri);
            }
        }
        // Every result, the image pick included, is also forwarded to the visualizer.
        if (visualizer != null)
            visualizer.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == visualizerMenu) {
            showPopup(v);
        } else if (v == clickView) {
            nextVisualizer();
        }
    }

    /**
     * Only one popup exists at a time: any earlier one is dismissed first. The builder's popup
     * fields are filled before create, and the list is shown as a drop-down 20 px below the anchor
     * view.
     */
    public void showPopup(View mView) {
        if (mListPopWindow != null) {
            mListPopWindow.dismiss();
            mListPopWindow = null;
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list_visualizer_menu, null);
        handleListView(contentView);
        PopupDialog.Builder builder = new PopupDialog.Builder(this);
        PopupDialog params = (PopupDialog) builder.popup;
        params.contentView = contentView;
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        PopupDialog popupDialog = builder.create();
        PopupWindow popupWindow = popupDialog.popupWindow;
        if (popupWindow != null) {
            popupWindow.showAsDropDown(mView, 0, 20);
        }
        mListPopWindow = popupDialog;
    }

    /**
     * 集合数据 与RecyclerView交互
     */
    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        ArrayList<PopupItem> mylist = VisualizerManager.getInstance().getMenuItems(this);

        MyAdapter adapter = new MyAdapter(this, mylist);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter for the popup menu list. A row click acts on the item id: 12 closes the popup and
     * starts an image pick whose result arrives in onActivityResult, 13 asks the manager's
     * callback for a color change, and 122 sends it a null image URI. Other ids do nothing.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<PopupItem> mData;

        public MyAdapter(Context context, List<PopupItem> data) {
            this.mData = data;
            this.mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_fragment_pop_menu, null));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder myHolder = (ViewHolder) holder;

            myHolder.itemTextView.setText(mData.get(position).title);
            // position is captured when the row is bound and is used for the item lookup on click.
            myHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData.get(position).id == 12) {
                        if (mListPopWindow != null) {
                            mListPopWindow.dismiss();
                        }
                        DeviceSettings.requestImagePick(VisualizerSimpleActivity.this, CHOOSEIMAGE_CODE);

                    } else if (mData.get(position).id == 13) {
                        if (mListPopWindow != null) {
                            mListPopWindow.dismiss();
                        }
                        if (VisualizerManager.getInstance().getCallback() != null) {
                            VisualizerManager.getInstance().getCallback().changeColor();
                        }
                    } else if (mData.get(position).id == 122) {
                        if (mListPopWindow != null) {
                            mListPopWindow.dismiss();
                        }
                        if (VisualizerManager.getInstance().getCallback() != null) {
                            VisualizerManager.getInstance().getCallback().changeImageUri(null);
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows as empty.
            return mData == null ? 0 : mData.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemTextView;
            RelativeLayout root;

            public ViewHolder(View itemView) {
                super(itemView);
                itemTextView = (TextView) itemView.findViewById(R.id.list_pop_tv);
                root = (RelativeLayout) itemView.findViewById(R.id.list_pop_rl);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PackageManager grants report 0, so any other value means the camera was refused and
        // nothing starts. When it is granted, a separate dark-background visualizer activity is
        // started with type 5.
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != 0) {
                return;
            }
            startActivity(new Intent(this, VisualizerDarkBgActivity.class)
                    .putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName())
                    .putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 5));

        } else if (requestCode == RECORD_PERMISSION_CODE) {
            // Once recording is allowed, the current visualizer is rebuilt so one that needs
            // captured audio can start its service.
            if (!PermissionHelper.hasRecordPermission(this)) {
            } else { //获取到了权限
                //切换到需要采集数据的那些
                changeVisualizer(VisualizerManager.getInstance().currentIndex);
            }
        } else if (requestCode == READ_WRITE_PERMISSION_CODE) {
            //选择图片
            DeviceSettings.requestImagePick(VisualizerSimpleActivity.this, CHOOSEIMAGE_CODE);
        }
    }
}
