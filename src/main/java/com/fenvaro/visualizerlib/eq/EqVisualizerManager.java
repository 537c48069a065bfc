/*
 * Drives a music visualizer panel embedded in an Activity or Fragment layout. It shows either an
 * OpenGL visualizer (OpenGLVisualizerJni) or a VisualizerView with Java renderers, chosen by one
 * index from 0 to ALL_VISUALIZER_COUNT - 1. Indices below the JNI name count pick an OpenGL mode
 * through the Intent built by setIntent, and the next four pick renderer sets. Swaps, hides and
 * the full-screen launch run through a main-looper Handler keyed by message numbers 1 to 10, so
 * the mask overlay is shown before a swap and hidden MASK_TIME later. The index is saved to
 * default SharedPreferences in onPause and read back in the constructors and after the full-screen
 * activity returns, so the host forwards onActivityResult, onRequestPermissionsResult and onPause
 * here and calls release when done.
 */
package com.fenvaro.visualizerlib.eq;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni;

import com.fenvaro.equalizer10.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfo;
import unnamed.DrawConstants;
import unnamed.LogConfig;
import unnamed.PrefsHelper;
import unnamed.SettingsUtil;
import unnamed.Visualizer;
import unnamed.VisualizerCallback;
import unnamed.VisualizerIntents;
import unnamed.VisualizerManager;
import unnamed.VisualizerService;

public class EqVisualizerManager implements View.OnClickListener, VisualizerCallback {
    private static final String TAG = "EqVisualizerManager";
    /**
     * Extra key under which the current index is handed to the full-screen visualizer activity.
     */
    public static final String EQ_VISUALIZER_INDEX = "eq_visualizer_index";
    /**
     * Preference key holding the persisted index; it is written in onPause and read in the
     * constructors and in onActivityResult.
     */
    public static final String VISUALIZER_INDEX = "visualizer_lib_eq_visualizer_index";
    private static final int VISUALIZER_INDEX_VALUE = 0;
    public static final int ENTER_EQ_VISUALIZER_ACTIVITY_REQUEST_CODE = 512;
    /**
     * Count of non-OpenGL indices, matching the four renderer sets picked in initEqVisualizer and
     * changeEqVisualizer: bar graph, circle bar, line and circle.
     */
    private static final int NOT_JNI_VISUALIZER_COUNT = 4;
    /**
     * Computed once, when the class initializes, from the names in the VisualizerManager
     * singleton; with 8 names, for example, the valid indices are 0 to 11.
     */
    public static final int ALL_VISUALIZER_COUNT = VisualizerManager.getInstance().visualizerNames.length + NOT_JNI_VISUALIZER_COUNT;
    /**
     * Set to true whenever a permission check finds every permission granted and triggers a
     * rebuild.
     */
    private boolean isInit = false;
    /**
     * When true, initManager asks for a missing permission at once; the Fragment constructors pass
     * false, and the one-argument Activity constructor keeps the default true.
     */
    private boolean isAutoApplyPermission = true;
    /**
     * 160 ms: how long after a swap the mask is hidden (message 7); hideVisualizerDelay() waits
     * MASK_TIME + 16 = 176 ms.
     */
    public static final int MASK_TIME = 10 * 16;
    private Visualizer visualizer;
    private VisualizerService visualizerService;
    private VisualizerView eqVisualizerView;
    /**
     * Tracks whether onActivityPause was already sent, so onFinalCleanup pauses the visualizer at
     * most once.
     */
    private boolean visualizerPaused;
    /**
     * Values below the JNI name count are OpenGL modes; from that count up to ALL_VISUALIZER_COUNT
     * - 1 they are renderer sets on eqVisualizerView.
     */
    private int visualizerIndex = VISUALIZER_INDEX_VALUE;
    private SharedPreferences sp;
    /**
     * The host activity is held weakly, and the methods below call get() each time they need it.
     */
    private WeakReference<Activity> activity;
    private ImageView enterFullImg;
    private void releaseVisualizerFragment() {}
    /**
     * RECORD_AUDIO is the only permission checked before anything is shown or a click is acted on.
     */
    public static final String[] needPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Request code for runtime requests; its result goes to resoleRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_NEED_CODE = 300;
    /**
     * Routed by onRequestPermissionsResult to resoleRequestPermissionsResultSetting.
     */
    private static final int REQUEST_PERMISSION_NEED_CODE_SETTING = 301;
    /**
     * Request code for the app-details settings screen; on return, onActivityResult re-checks the
     * permission without prompting.
     */
    private static final int GO_SETTINGS_REQUEST_CODE = 302;
    private RelativeLayout eqContainerLayout;
    /**
     * lockBg and lockImg are bound only when showPermissionViewAlways is true, so they stay null
     * otherwise and setLockImg does nothing.
     */
    private View lockBg;
    private ImageView lockImg;
    /**
     * Overlay shown while views are swapped; onClick ignores every button while it is not GONE.
     */
    private View mask;

    private static final int FRAGMENT_REMOVE_TIME = 64;


    /**
     * Runs all deferred work on the main thread: 1 swaps to the current index, 2 rebuilds the
     * OpenGL view, 3 removes all views and calls the hide listener, 4 adds a view, 5 hides the
     * full-screen icon, 6 rebuilds the renderer view, 7 hides the mask, 8 launches the full-screen
     * activity, 9 shows and 10 hides the visualizer.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    changeAllVisualizerBase();
                    break;
                case 2:
                    // An index outside the JNI name range would make setIntent read past the names
                    // array, so it falls back to mode 0.
                    if (peekVisualizerIndex() >= VisualizerManager.getInstance().visualizerNames.length) {
                        visualizerIndex = 0;
                    }
                    invokeChangeJniVisualizer(peekVisualizerIndex());
                    break;
                case 3:
                    // The callback fires only after the views are gone;
                    // hideVisuzlizer(OnHideListener) posts this message 16 ms after showing the
                    // mask.
                    invokeRemoveAllView();
                    if (getOnHideListener() != null) {
                        getOnHideListener().onHideCallBack();
                    }
                    break;
                case 4:
                    invokeAddVisualizerView();
                    break;
                case 5:
                    if (getEnterFullImg() != null) {
                        getEnterFullImg().setVisibility(View.INVISIBLE);
                    }
                    break;
                // The OpenGL view and its service are dropped, and changeEqVisualizer then reuses
                // or creates eqVisualizerView for the current index.
                case 6:
                    if (getVisualizer() != null) {
                        getEqContainerLayout().removeView((View) getVisualizer());
                        getVisualizer().release();
                        clearVisualizer();
                    }
                    if (getVisualizerService() != null) {
                        getVisualizerService().released = true;
                        clearVisualizerService();
                    }
                    changeEqVisualizer();
                    break;
                case 7:
                    if (getMask() != null) {
                        getMask().setVisibility(View.GONE);
                    }
                    break;
                // Every visualizer view and the service are torn down before the full-screen
                // activity starts; on return, onActivityResult rebuilds from the stored index.
                case 8:
                    if (getVisualizer() != null) {
                        getEqContainerLayout().removeView((View) getVisualizer());
                        getVisualizer().release();
                        clearVisualizer();
                    }
                    if (getVisualizerService() != null) {
                        getVisualizerService().stop();
                        getVisualizerService().released = true;
                        clearVisualizerService();
                    }
                    if (getEqVisualizerView() != null) {
                        getEqVisualizerView().clearRenderers();
                        getEqContainerLayout().removeView(getEqVisualizerView());
                        getEqVisualizerView().setVisualizerDisable();
                        clearEqVisualizerView();
                    }
                    // The listener may supply its own Intent; when it returns null or none is set,
                    // EqVisualizerActivity is used, and the index extra is added in both cases.
                    Intent intent = null;
                    if (getOnListener() != null) {
                        intent = getOnListener().gotoVisualizerActivity();
                    }
                    if (intent == null) {
                        intent = new Intent(getActivityReference().get(), EqVisualizerActivity.class);
                    }
                    intent.putExtra(EQ_VISUALIZER_INDEX, peekVisualizerIndex());
                    // The result arrives with code 512, which onActivityResult handles by
                    // rebuilding the panel.
                    getActivityReference().get().startActivityForResult(intent, ENTER_EQ_VISUALIZER_ACTIVITY_REQUEST_CODE);
                    break;
                case 9:
                    showVisualizer();
                    break;
                case 10:
                    hideVisuzlizer();
                    break;

            }
        }
    };

    private VisualizerView getEqVisualizerView() {
        return eqVisualizerView;
    }

    private int peekVisualizerIndex() {
        return visualizerIndex;
    }

    private void clearEqVisualizerView() {
        this.eqVisualizerView = null;
    }

    private WeakReference<Activity> getActivityReference() {
        return activity;
    }

    private ImageView getEnterFullImg() {
        return enterFullImg;
    }

    private RelativeLayout getEqContainerLayout() {
        return eqContainerLayout;
    }

    private void clearVisualizer() {
        this.visualizer = null;
    }

    private void clearVisualizerService() {
        this.visualizerService = null;
    }

    private View getMask() {
        return mask;
    }

    private boolean isFinishChange = true;
    private OnListener onListener = null;

    /**
     * Lets the host choose which activity the full-screen button opens.
     */
    public interface OnListener {
        Intent gotoVisualizerActivity();
    }

    /**
     * Order matters: views are bound first, then the index is read from preferences, and only then
     * does initManager add a view for that index.
     */
    public EqVisualizerManager(Activity activity, boolean isAutoApplyPermission) {
        this.isAutoApplyPermission = isAutoApplyPermission;
        this.activity = new WeakReference<Activity>(activity);
        initView(this.activity.get(), false);
        sp = PreferenceManager.getDefaultSharedPreferences(this.activity.get());
        visualizerIndex = sp.getInt(VISUALIZER_INDEX, VISUALIZER_INDEX_VALUE);
        initManager();
    }


    /**
     * Same steps as the constructor above, but isAutoApplyPermission keeps its default of true, so
     * a missing permission is requested at once.
     */
    public EqVisualizerManager(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
        initView(this.activity.get(), false);
        sp = PreferenceManager.getDefaultSharedPreferences(this.activity.get());
        visualizerIndex = sp.getInt(VISUALIZER_INDEX, VISUALIZER_INDEX_VALUE);
        initManager();
    }


    /**
     * Like the Fragment constructor below, and also installs the listener that can replace the
     * full-screen Intent.
     */
    public EqVisualizerManager(Fragment fragment, OnListener onListener) {
        this(fragment, false);
        this.onListener = onListener;
    }

    public EqVisualizerManager(Fragment fragment) {
        this(fragment, false);
    }

    /**
     * Views are looked up under fragment.getView(), so the view must already exist; preferences
     * and permission calls go through fragment.getActivity().
     */
    public EqVisualizerManager(Fragment fragment, boolean isAutoApplyPermission) {
        this.isAutoApplyPermission = isAutoApplyPermission;
        this.activity = new WeakReference<>(fragment.getActivity());
        if(fragment.getView() == null)
        {
            throw new RuntimeException("Fragment view is null! Make sure to instantiate EqVisualizerManager after onCreateView.");
        }
        initView(fragment.getView(), false);
        sp = PreferenceManager.getDefaultSharedPreferences(this.activity.get());
        visualizerIndex = sp.getInt(VISUALIZER_INDEX, VISUALIZER_INDEX_VALUE);
        initManager();


    }

    /**
     * showPermissionViewAlways also binds the lock views, and showVisualizerIndex is used only
     * when no index has been stored yet.
     */
    public EqVisualizerManager(Activity activity, boolean showPermissionViewAlways, int showVisualizerIndex) {
        this.activity = new WeakReference<Activity>(activity);
        initView(this.activity.get(), showPermissionViewAlways);
        sp = PreferenceManager.getDefaultSharedPreferences(this.activity.get());
        visualizerIndex = sp.getInt(VISUALIZER_INDEX, showVisualizerIndex);
        initManager();
    }

    /**
     * Binds the same view ids under an Activity or a View root and registers this object as their
     * click listener; any other type throws IllegalArgumentException.
     */
    private void initView(Object object, boolean showPermissionViewAlways) {
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            if (showPermissionViewAlways) {
                lockImg = activity.findViewById(R.id.lockImg);
                lockImg.setOnClickListener(this);
                lockBg = activity.findViewById(R.id.lockBg);
            }
            enterFullImg = activity.findViewById(R.id.enterFullImg);
            enterFullImg.setOnClickListener(this);
            activity.findViewById(R.id.startBtn).setOnClickListener(this);
            activity.findViewById(R.id.endBtn).setOnClickListener(this);
            activity.findViewById(R.id.topBtn).setOnClickListener(this);
            mask = activity.findViewById(R.id.mask);
            eqContainerLayout = activity.findViewById(R.id.eqContainerLayout);
        } else if(object instanceof View) {
            View view = (View) object;
            if (showPermissionViewAlways) {
                lockImg = view.findViewById(R.id.lockImg);
                lockImg.setOnClickListener(this);
                lockBg = view.findViewById(R.id.lockBg);
            }
            enterFullImg = view.findViewById(R.id.enterFullImg);
            enterFullImg.setOnClickListener(this);
            view.findViewById(R.id.startBtn).setOnClickListener(this);
            view.findViewById(R.id.endBtn).setOnClickListener(this);
            view.findViewById(R.id.topBtn).setOnClickListener(this);
            mask = view.findViewById(R.id.mask);
            eqContainerLayout = view.findViewById(R.id.eqContainerLayout);
        }else {
            throw new IllegalArgumentException("Object must be Activity or View !");
        }
    }

    /**
     * Intent opening this package's page in the system app settings, used when the runtime prompt
     * will no longer be shown.
     */
    private Intent getAppDetailSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.get().getPackageName(), null));
        return intent;
    }

    /**
     * Requests only the permissions not yet granted, and the answer arrives later in
     * onRequestPermissionsResult; if none are missing, it drops the old renderer view and
     * schedules a swap plus the full-screen icon.
     */
    private void checkAndRequestPermission(Activity activity, String[] perms, int requestCode) {
        List<String> permissionList = new ArrayList<>();
        for (String p : perms) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(p);
            }
        }
        if (!permissionList.isEmpty()) {
            String[] needPermissionsArray = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                needPermissionsArray[i] = permissionList.get(i);
            }
            ActivityCompat.requestPermissions(activity, needPermissionsArray, requestCode);
        } else {
            isInit = true;
            if (eqVisualizerView != null) {
                eqVisualizerView.clearRenderers();
                eqVisualizerView.setVisualizerDisable();
                eqVisualizerView = null;
            }
            changeAllVisualizer();
            showEnterFullImg();
        }
    }

    /**
     * Same check as checkAndRequestPermission, but it never prompts; with anything still denied it
     * returns and leaves the panel as it is.
     */
    private void checkAndRequestPermissionSetting(Activity activity, String[] perms, int requestCode) {
        List<String> permissionList = new ArrayList<>();
        for (String p : perms) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(p);
            }
        }
        if (!permissionList.isEmpty()) {
            return;
        } else {
            isInit = true;
            if (eqVisualizerView != null) {
                eqVisualizerView.clearRenderers();
                eqVisualizerView.setVisualizerDisable();
                eqVisualizerView = null;
            }
            changeAllVisualizer();
            showEnterFullImg();
        }
    }


    /**
     * Routes volume keys to the music stream and gives the application to the VisualizerManager
     * singleton before any view is built; without the permission it adds no view and, if
     * isAutoApplyPermission is set, requests it.
     */
    private void initManager() {
        activity.get().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        VisualizerManager.getInstance().application = activity.get().getApplication();
        initJniSetting();
        if (checkAndRequestPermissionReturn(activity.get(), needPermissions)) {
            addVisualizerView();
        } else {
            if (isAutoApplyPermission) {
                checkAndRequestPermission(activity.get(), needPermissions, REQUEST_PERMISSION_NEED_CODE);
            }
        }

    }

    /**
     * Returns true only when every entry in perms is granted, and an empty array returns true; it
     * never prompts.
     */
    private boolean checkAndRequestPermissionReturn(Activity activity, String[] perms) {
        List<String> permissionList = new ArrayList<>();
        for (String p : perms) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(p);
            }
        }
        if (!permissionList.isEmpty()) {
            String[] needPermissionsArray = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++) {
                needPermissionsArray[i] = permissionList.get(i);
            }
            return false;
        } else {
            return true;
        }
    }

    private void initJniSetting() {
        DrawConstants.init(activity.get(), AppInfo.getAppPrefix(activity.get()), AppInfo.getAppPrefix(activity.get()));
        DrawConstants.start();
        DrawConstants.stop();
    }

    /**
     * judgeIsJni decides which kind of view goes into the container for the current index.
     */
    private void addVisualizerView() {
        if (judgeIsJni(visualizerIndex)) {
            initVisualizer();
            eqContainerLayout.addView((View) visualizer);
        } else {
            initEqVisualizer();
            eqContainerLayout.addView(eqVisualizerView);
        }
    }

    /**
     * Builds the OpenGL visualizer for the current index; if the Intent names a visualizer class
     * outside the br.com.carlosrafaelgn.fplay package, it returns with visualizer unchanged.
     */
    private void initVisualizer() {
        if (eqVisualizerView != null) {
            eqVisualizerView.setVisualizerDisable();
        }

        final Intent intent = setIntent(visualizerIndex);

        if (intent != null) {
            String visualizerClassName = intent.getStringExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME");

            if (visualizerClassName != null && !visualizerClassName.startsWith("br.com.carlosrafaelgn.fplay"))
                return;
        }

        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }

        visualizer = new OpenGLVisualizerJni(activity.get(), true, intent);

        // A nonzero required data type means the visualizer needs a VisualizerService feeding it
        // data; otherwise it is loaded directly.
        final boolean requiresService = (visualizer.requiredDataType() != 0);
        visualizerService = null;
        if (visualizer != null) {
            visualizerPaused = false;
            visualizer.onActivityResume();
            if (!requiresService) {
                visualizer.load();
            } else {
                visualizerService = new VisualizerService(visualizer, this);
            }
        }

    }

    /**
     * Creates a full-size VisualizerView linked to audio session 0 and adds the renderer set
     * picked by the index's offset past the JNI names; with 8 names, index 8 gives bar graphs and
     * 11 gives circles, and any other index gives no renderer.
     */
    private void initEqVisualizer() {
        if (visualizerService != null) {
            visualizerService.stop();
        }
        eqVisualizerView = new VisualizerView(activity.get());
        ViewGroup.LayoutParams rlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        eqVisualizerView.setLayoutParams(rlp);
        // link to audio session 0
        eqVisualizerView.link(0);
        int jniCount = VisualizerManager.getInstance().visualizerNames.length;
        if (visualizerIndex == jniCount) {
            // Add the non-OpenGL renderers
            RenderersManager.addBarGraphRenderers(eqVisualizerView);
        } else if (visualizerIndex == jniCount + 1) {
            RenderersManager.addCircleBarRenderer(eqVisualizerView);
        } else if (visualizerIndex == jniCount + 2) {
            RenderersManager.addLineRenderer(eqVisualizerView);
        } else if (visualizerIndex == jniCount + 3) {
            RenderersManager.addCircleRenderer(eqVisualizerView);
        }
    }

    /**
     * True for 0 up to the JNI name count minus one; negative or larger values mean a renderer
     * set.
     */
    private boolean judgeIsJni(int visualizerIndex) {
        if (visualizerIndex >= 0 && visualizerIndex < VisualizerManager.getInstance().visualizerNames.length) {
            return true;
        }
        return false;
    }

    /**
     * On return from the full-screen activity, the index is read back from preferences and the
     * panel is rebuilt at once, without the mask delay; on return from settings, the permission is
     * checked again without prompting.
     */
    public void onActivityResult(int requestCode) {
        if (requestCode == ENTER_EQ_VISUALIZER_ACTIVITY_REQUEST_CODE) {
            showEnterFullImg();
            visualizerIndex = sp.getInt(VISUALIZER_INDEX, VISUALIZER_INDEX_VALUE);
            changeAllVisualizerBase();

        }
        if (requestCode == GO_SETTINGS_REQUEST_CODE) {
            checkAndRequestPermissionSetting(activity.get(), needPermissions, REQUEST_PERMISSION_NEED_CODE_SETTING);
        }
    }

    /**
     * Out-of-range indices fall back to mode 0 and reset the field too; isFinishChange makes a
     * call that arrives during a swap return without doing anything.
     */
    private void changeJniVisualizer(int visualizerToUse) {
        if (visualizerToUse >= VisualizerManager.getInstance().visualizerNames.length) {
            visualizerToUse = visualizerIndex = 0;
        }

        if (!isFinishChange) {
            return;
        }
        isFinishChange = false;

        try {
            if (visualizer != null) {

                eqContainerLayout.removeView((View) visualizer);
                visualizer.release();
                visualizer = null;
            }

            if (visualizerService != null) {
                visualizerService.released = true;
                visualizerService = null;
            }
        } catch (Throwable ex) {
            ex.getMessage();
            int logLevel = LogConfig.level;
        }
        // The new visualizer is created, resumed and added to the container the same way as in
        // initVisualizer.
        final Intent intent = setIntent(visualizerToUse);

        visualizer = new OpenGLVisualizerJni(activity.get(), true, intent);

        final boolean requiresService = (visualizer.requiredDataType() != 0);
        visualizerService = null;
        if (visualizer != null) {
            visualizerPaused = false;
            visualizer.onActivityResume();
            if (!requiresService) {
                visualizer.load();
            } else {
                visualizerService = new VisualizerService(visualizer, this);
            }
        }

        if (visualizer != null) {
            eqContainerLayout.addView((View) visualizer);
        }

        isFinishChange = true;
    }

    /**
     * Looks up the mode name at the given index and writes the matching extras; the index must be
     * below the JNI name count, and a name with no case here yields an Intent without extras.
     */
    private Intent setIntent(int visualizerToUse) {
        final Intent intent = new Intent();
        String name = VisualizerManager.getInstance().visualizerNames[visualizerToUse];

        switch (name) {
            case "NORMAL":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME",
                        OpenGLVisualizerJni.class.getName());
                break;
            case "LIQUID":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent,
                        "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME",
                        "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 1);
                break;
            case "SPIN":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent,
                        "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME",
                        "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 2);
                break;
            case "LIQUIE_POWER_SAVER":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent,
                        "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME",
                        "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 7);
                break;
            case "COLOR_WAVES":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent,
                        "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME",
                        "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 8);
                break;
            case "PARTICE_IMMERSIVE":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent,
                        "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME",
                        "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 4);
                break;
            case "SPECTRUM2":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent,
                        "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME",
                        "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 6);
                break;
            case "PARTICLE":
                VisualizerIntents.putVisualizerExtras(OpenGLVisualizerJni.class, intent,
                        "com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME",
                        "com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 3);
                break;
        }
        return intent;
    }

    /**
     * Without the permission, any click opens the permission dialog; with it, clicks do nothing
     * while the mask is showing, which blocks new input during a swap.
     */
    @Override
    public void onClick(View v) {
        if (checkAndRequestPermissionReturn(activity.get(), needPermissions)) {
            if (mask.getVisibility() == View.GONE) {
                int id = v.getId();
                if (id == R.id.enterFullImg) {
                    mask.setVisibility(View.VISIBLE);
                    if (handler != null) {
                        handler.removeMessages(8);
                        // The launch runs 16 ms after the mask is made visible, and a pending
                        // launch is replaced rather than duplicated.
                        handler.sendEmptyMessageDelayed(8, 16);
                    }
                } else if (id == R.id.startBtn) {
                    // Wraps around backwards: with 12 indices, 0 becomes 11.
                    visualizerIndex--;
                    if (visualizerIndex < 0) {
                        visualizerIndex = ALL_VISUALIZER_COUNT - 1;
                    }
                    changeVisualizer(visualizerIndex);
                    setLockImg();
                    showEnterFullImg();
                } else if (id == R.id.endBtn) {
                    // Wraps around forwards: with 12 indices, 11 becomes 0.
                    visualizerIndex++;
                    if (visualizerIndex >= ALL_VISUALIZER_COUNT) {
                        visualizerIndex = 0;
                    }
                    changeVisualizer(visualizerIndex);
                    setLockImg();
                    showEnterFullImg();
                } else if (id == R.id.topBtn) {
                    showEnterFullImg();
                } else if (id == R.id.lockImg) {
                    if(onVisualizerListener != null){
                        onVisualizerListener.lockCallBack();
                    }
                    showEnterFullImg();
                }
            }
        } else {
            applyDialog();
        }
    }

    /**
     * Shows the full-screen icon and restarts its 3.5 s hide timer, because the pending message 5
     * is removed before a new one is posted.
     */
    private void showEnterFullImg() {
        if (handler != null) {
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5, 3500);
        }
        enterFullImg.setVisibility(View.VISIBLE);
    }

    /**
     * The lock icon and its background are shown only for an OpenGL index while music is playing,
     * and both always share the same visibility.
     */
    public void setLockImg() {
        if (lockImg != null) {
            AudioManager audioManager = (AudioManager) activity.get().getSystemService(Context.AUDIO_SERVICE);
            boolean isPlayerActive = false;
            if (audioManager != null) {
                isPlayerActive = audioManager.isMusicActive();
            }
            // With 12 indices, 4 of them non-JNI, any index of 8 or more hides the lock.
            lockImg.setVisibility(visualizerIndex >= ALL_VISUALIZER_COUNT - NOT_JNI_VISUALIZER_COUNT || !isPlayerActive ? View.GONE : View.VISIBLE);
            lockBg.setVisibility(lockImg.getVisibility());
        }
    }

    /**
     * The index is not range-checked here; a negative value or one past the end fails judgeIsJni,
     * so changeEqVisualizer runs and adds no renderer.
     */
    public void changeVisualizer(int visualizerIndex) {
        this.visualizerIndex = visualizerIndex;
        changeAllVisualizer();
    }

    public int getVisualizerIndex() {
        return visualizerIndex;
    }

    /**
     * Shows the mask now and swaps on message 1 16 ms later; calls made within that window merge
     * into one swap because the pending message is removed first.
     */
    public void changeAllVisualizer() {
        mask.setVisibility(View.VISIBLE);
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 16);
        }
    }

    /**
     * Runs the swap synchronously: the OpenGL view and its service are always dropped, but the
     * renderer view is only dropped when moving to an OpenGL index, and is otherwise reused by
     * changeEqVisualizer.
     */
    public void changeAllVisualizerBase() {
        if (visualizer != null) {
            eqContainerLayout.removeView((View) visualizer);
            visualizer.release();
            visualizer = null;
        }
        if (visualizerService != null) {
            visualizerService.stop();
            visualizerService.released = true;
            visualizerService = null;
        }
        if (judgeIsJni(visualizerIndex)) {
            if (eqVisualizerView != null) {
                eqVisualizerView.clearRenderers();
                eqContainerLayout.removeView(eqVisualizerView);
                eqVisualizerView.setVisualizerDisable();
                eqVisualizerView = null;
            }
            changeJniVisualizer(visualizerIndex);
        } else {
            changeEqVisualizer();
        }

        // The mask set visible by the caller is hidden MASK_TIME (160 ms) after the swap.
        if (handler != null) {
            handler.removeMessages(7);
            handler.sendEmptyMessageDelayed(7, MASK_TIME);
        }
    }


    /**
     * Creates and adds the renderer view if none exists; otherwise it clears its renderers and
     * adds the set for the current index, using the same offsets as initEqVisualizer.
     */
    public void changeEqVisualizer() {
        if (visualizerService != null) {
            visualizerService.stop();
        }
        if (eqVisualizerView == null) {
            initEqVisualizer();
            eqContainerLayout.addView(eqVisualizerView);
            return;
        }
        eqVisualizerView.clearRenderers();
        int jniCount = VisualizerManager.getInstance().visualizerNames.length;
        if (visualizerIndex == jniCount) {
            // Add the non-OpenGL renderers
            RenderersManager.addBarGraphRenderers(eqVisualizerView);
        } else if (visualizerIndex == jniCount + 1) {
            RenderersManager.addCircleBarRenderer(eqVisualizerView);
        } else if (visualizerIndex == jniCount + 2) {
            RenderersManager.addLineRenderer(eqVisualizerView);
        } else if (visualizerIndex == jniCount + 3) {
            RenderersManager.addCircleRenderer(eqVisualizerView);
        }
    }

    /**
     * Called back through VisualizerCallback and from release; it pauses the visualizer once, if
     * not already paused, before releasing its view.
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
    public void onFailure() {

    }


    /**
     * Stores the index with apply(), so the write happens asynchronously; pass true when the host
     * is being destroyed, which also calls release.
     */
    public void onPause(boolean isActivityRelease) {
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(VISUALIZER_INDEX, visualizerIndex);
            edit.apply();
        }
        if (isActivityRelease) {
            release();
        }
    }

    /**
     * Does nothing if the permission is already granted; the dialog cannot be dismissed by tapping
     * outside it.
     */
    public void applyDialog() {
        if (!checkAndRequestPermissionReturn(activity.get(), needPermissions)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.get());
            builder.setTitle(R.string.visualizer_permission_title);
            builder.setMessage(R.string.visualizer_permission_msg_record_audio);
            builder.setPositiveButton(R.string.visualizer_permission_apply, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    boolean shouldShowRequestPermissionRationale = true;
                    Context context = getActivityReference().get();
                    if (context != null) {
                        // Reads the flag that resoleRequestPermissionsResult stores after a denial
                        // (default true): true asks again, false sends the user to app settings
                        // with code 302.
                        Object object = PrefsHelper.getValue(context, "should_show_request", Boolean.TRUE);
                        if (object instanceof Boolean)
                            shouldShowRequestPermissionRationale = (Boolean) object;
                    }
                    if (shouldShowRequestPermissionRationale) {
                        invokeCheckAndRequestPermission(EqVisualizerManager.this, getActivityReference().get(), needPermissions);
                    } else {
                        SettingsUtil.openAppSettingsHint(activity.get());
                        activity.get().startActivityForResult(getAppDetailSettingsIntent(), GO_SETTINGS_REQUEST_CODE);
                    }
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * The handler is set to null after its pending messages 1 to 10 are removed, so later post
     * calls are skipped by their null checks; the service is stopped and destroyed before the
     * visualizer is released.
     */
    public void release() {
        onVisualizerListener = null;
        if (handler != null) {
            for (int i = 1; i < 11; i++) {
                handler.removeMessages(i);
            }
            handler = null;
        }
        if (visualizerService != null) {
            visualizerService.stop();
            visualizerService.destroy();
            visualizerService = null;
        }
        if (visualizer != null) {
            visualizer.cancelLoading();
            visualizer.release();
            onFinalCleanup();
        }
        if (eqVisualizerView != null) {
            eqVisualizerView.clearRenderers();
            eqVisualizerView.setVisualizerDisable();
            eqVisualizerView = null;
        }
        // Clears the static VisualizerManager.instance field.
        VisualizerManager.instance = null;
    }

    /**
     * Hosts forward their permission results here; codes that belong to neither request are
     * ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (REQUEST_PERMISSION_NEED_CODE == requestCode) {
            resoleRequestPermissionsResult(activity.get(), permissions, grantResults);
        }
        if (REQUEST_PERMISSION_NEED_CODE_SETTING == requestCode) {
            resoleRequestPermissionsResultSetting(activity.get(), permissions, grantResults);
        }
    }

    /**
     * Shows one dialog for the first denied result only (the break stops the loop), then checks
     * the live state anyway and rebuilds if everything is now granted; an empty result array shows
     * no dialog.
     */
    private void resoleRequestPermissionsResultSetting(final Activity activity, final String[] permissions, int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            final int pos = i;
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.visualizer_permission_title);
                builder.setMessage(R.string.visualizer_permission_msg_record_audio);
                builder.setPositiveButton(R.string.visualizer_permission_apply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When the system will not show the rationale, asking again cannot bring
                        // up a prompt, so the user is sent to the app-details settings page
                        // instead.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[pos])) {
                            dialog.dismiss();
                            SettingsUtil.openAppSettingsHint(activity);
                            activity.startActivityForResult(invokeGetAppDetailSettingsIntent(EqVisualizerManager.this), GO_SETTINGS_REQUEST_CODE);
                        } else {
                            dialog.dismiss();
                            invokeCheckAndRequestPermission(EqVisualizerManager.this, activity, needPermissions);
                        }
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(false);
                builder.create().show();
                break;
            }
        }
        List<String> permissionList = new ArrayList<>();
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(p);
            }
        }
        if (!permissionList.isEmpty()) {
            return;
        } else {
            isInit = true;
            if (eqVisualizerView != null) {
                eqVisualizerView.clearRenderers();
                eqVisualizerView.setVisualizerDisable();
                eqVisualizerView = null;
            }
            changeAllVisualizer();
            showEnterFullImg();
        }

    }

    /**
     * After a denial it stores whether the rationale can still be shown, which applyDialog later
     * uses to choose between asking again and opening settings; once all are granted, it rebuilds
     * like checkAndRequestPermission.
     */
    private void resoleRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        List<String> permissionList = new ArrayList<>();
        for (String p : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(p);
            }
        }
        if (!permissionList.isEmpty()) {//If not all permissions are granted
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO);
            if (activity != null) {
                PrefsHelper.putBoolean(activity, "should_show_request", shouldShowRequestPermissionRationale);
            }
        } else {
            isInit = true;
            if (eqVisualizerView != null) {
                eqVisualizerView.clearRenderers();
                eqVisualizerView.setVisualizerDisable();
                eqVisualizerView = null;
            }
            changeAllVisualizer();
            showEnterFullImg();
        }
    }


    /**
     * Cancels a pending hide (message 3), then rebuilds synchronously for the current index, which
     * also schedules the mask to be hidden.
     */
    public void showVisualizer() {
        if (handler != null) {
            handler.removeMessages(3);
        }
        changeAllVisualizerBase();
    }

    /**
     * Shows the mask, then removes every view on message 3 after 16 ms and calls onHideListener
     * once they are gone.
     */
    public void hideVisuzlizer(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
        mask.setVisibility(View.VISIBLE);
        if (handler != null) {
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 16);
        }
    }

    /**
     * Posts message 9 after the given delay, replacing any show already pending.
     */
    public void showVisualizerDelay(long time) {
        if (handler != null) {
            handler.removeMessages(9);
            handler.sendEmptyMessageDelayed(9, time);
        }
    }

    public void hideVisualizerDelay(long time) {
        if (handler != null) {
            handler.removeMessages(10);
            handler.sendEmptyMessageDelayed(10, time);
        }
    }

    /**
     * The default delay is MASK_TIME + 16 = 176 ms, which posts message 10 for hideVisuzlizer().
     */
    public void hideVisualizerDelay() {
        if (handler != null) {
            handler.removeMessages(10);
            handler.sendEmptyMessageDelayed(10, MASK_TIME + 16);
        }
    }

    /**
     * Synchronous hide with no callback; the mask stays visible until a later swap schedules
     * message 7.
     */
    public void hideVisuzlizer() {
        mask.setVisibility(View.VISIBLE);
        removeAllView();
    }

    /**
     * Removes both kinds of view; unlike message 8, the service is only marked released here and
     * stop() is not called.
     */
    private void removeAllView() {
        if (visualizer != null) {
            eqContainerLayout.removeView((View) visualizer);
            visualizer.release();
            visualizer = null;
        }
        if (visualizerService != null) {
            visualizerService.released = true;
            visualizerService = null;
        }
        if (eqVisualizerView != null) {
            eqVisualizerView.clearRenderers();
            eqContainerLayout.removeView(eqVisualizerView);
            eqVisualizerView.setVisualizerDisable();
            eqVisualizerView = null;
        }
    }

    /**
     * Hides and disables the renderer view but leaves it in the container.
     */
    private void releaseEqVisualizerFragment() {
        if (eqVisualizerView != null) {
            eqVisualizerView.clearRenderers();
            eqVisualizerView.setVisibility(View.GONE);
            eqVisualizerView.setEnabled(false);
        }
    }

    private OnHideListener onHideListener;

    private OnHideListener getOnHideListener() {
        return onHideListener;
    }

    private OnListener getOnListener() {
        return onListener;
    }

    /**
     * Sets the mask background, which is the colour seen while views are swapped.
     */
    public void setMaskBg(@ColorInt int color) {
        mask.setBackgroundColor(color);
    }

    /**
     * Called on the main thread after message 3 has removed all views.
     */
    public interface OnHideListener {
        void onHideCallBack();
    }

    private void invokeChangeJniVisualizer(int index) {
        changeJniVisualizer(index);
    }

    /**
     * Always uses REQUEST_PERMISSION_NEED_CODE, so the answer goes to
     * resoleRequestPermissionsResult even when the prompt was opened from the settings-path
     * dialog.
     */
    private void invokeCheckAndRequestPermission(EqVisualizerManager eqVisualizerManager, Activity activity, String[] needPermissions) {
        eqVisualizerManager.checkAndRequestPermission(activity, needPermissions, REQUEST_PERMISSION_NEED_CODE);
    }

    private Visualizer getVisualizer() {
        return visualizer;
    }

    private VisualizerService getVisualizerService() {
        return visualizerService;
    }

    private void invokeAddVisualizerView() {
        addVisualizerView();
    }

    private void invokeRemoveAllView() {
        removeAllView();
    }

    private Intent invokeGetAppDetailSettingsIntent(EqVisualizerManager eqVisualizerManager) {
        return eqVisualizerManager.getAppDetailSettingsIntent();
    }

    private OnVisualizerListener onVisualizerListener;

    public void setOnVisualizerListener(OnVisualizerListener onVisualizerListener) {
        this.onVisualizerListener = onVisualizerListener;
    }

    /**
     * lockCallBack fires on a lockImg click, but only once the permission is granted and the mask
     * is hidden.
     */
    public interface OnVisualizerListener {
        void lockCallBack();
    }

}
