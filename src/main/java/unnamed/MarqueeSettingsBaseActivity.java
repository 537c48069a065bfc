package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.marquee.ui.MarqueeSettings3Activity;
import com.fenvaro.marquee.view.SteeringWheelView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base for the marquee settings screen. onCreate does all of the window and view setup itself,
 * then hands off to initData and applyLaunchState, which subclasses supply.
 */
public abstract class MarqueeSettingsBaseActivity extends BaseActivity {
    /**
     * Opened in onCreate from the private "setting_preference" file. It stays null until then, so
     * nothing may read it earlier.
     */
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the window exists before its flags and insets are
        // changed.
        super.onCreate(savedInstanceState);
        int uiBackgroundColor = UiConstants.backgroundColor;
        Window window = getWindow();
        String brand = Build.BRAND;
        // On one device brand the decor view's system UI visibility flags are set directly, before
        // edge-to-edge is turned on.
        if ("Redmi".equals(brand)) {
            window.getDecorView().setSystemUiVisibility(1536);
        }
        // From here on, content is drawn behind the system bars, so the views themselves are
        // responsible for any inset padding.
        StatusBarHelper.setDecorFitsSystemWindows(window, false);
        View decorView = window.getDecorView();
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsController insetsController;
        // The insets controller is chosen by API level: 30 and up wraps the platform controller,
        // and 26–29 and older each get their own implementation. All three share the keyboard
        // controller built just above.
        if (sdkInt >= 30) {
            ApiInsetsController30 controllerApi30 = new ApiInsetsController30(window.getInsetsController(), keyboardController);
            insetsController = controllerApi30;
            // The API 30 controller also needs the window, which is assigned after construction.
            controllerApi30.window = window;
        } else if (sdkInt >= 26) {
            insetsController = new ApiInsetsController(window, keyboardController);
        } else {
            insetsController = new InsetsHelperLegacy(window, keyboardController);
        }
        // Both bars are set to non-light appearance, so bar icons are meant to sit over dark
        // content.
        insetsController.setLightStatusBars(false);
        insetsController.setLightNavigationBars(false);
        int sdkVersion = Build.VERSION.SDK_INT;
        // Every model except the one matched here gets fully transparent bar colours. That one
        // model gets the translucent window flags instead.
        if (!"SCL-TL00H".equals(Build.MODEL)) {
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            // The contrast helpers are only called from API 29 up.
            if (sdkVersion >= 29) {
                WindowApi29.clearStatusBarContrast(window);
                WindowApi29.clearNavigationBarContrast(window);
            }
        } else {
            // translucent status and navigation bars
            window.addFlags(67108864);
            window.addFlags(134217728);
        }
        int marqueeBackgroundColor = MarqueeConstants.backgroundColor;
        // This is a second pass on the same Window instance that getWindow returned above. On the
        // matched brand it replaces the visibility flags set earlier with a different set, and it
        // builds and applies a fresh controller.
        Window secondWindow = getWindow();
        if ("Redmi".equals(brand)) {
            secondWindow.getDecorView().setSystemUiVisibility(1792);
        }
        View secondDecorView = secondWindow.getDecorView();
        SoftwareKeyboardControllerCompat secondKeyboardController = new SoftwareKeyboardControllerCompat(secondDecorView);
        int secondSdkInt = Build.VERSION.SDK_INT;
        InsetsController secondInsetsController;
        if (secondSdkInt >= 30) {
            ApiInsetsController30 controllerApi30 = new ApiInsetsController30(secondWindow.getInsetsController(), secondKeyboardController);
            secondInsetsController = controllerApi30;
            controllerApi30.window = secondWindow;
        } else if (secondSdkInt >= 26) {
            secondInsetsController = new ApiInsetsController(secondWindow, secondKeyboardController);
        } else {
            secondInsetsController = new InsetsHelperLegacy(secondWindow, secondKeyboardController);
        }
        secondInsetsController.setLightStatusBars(false);
        secondInsetsController.setLightNavigationBars(false);
        // Runs after both controller passes, so its status bar layout is applied last.
        StatusBarHelper.applyStatusBarLayout(this, true);

        // Precondition: this base class only works as MarqueeSettings3Activity. Any other subclass
        // fails here with a ClassCastException, and every field assigned below lives on that
        // subclass.
        MarqueeSettings3Activity activity = (MarqueeSettings3Activity) this;
        // The content view must be set before any findViewById below, or those lookups find
        // nothing.
        activity.setContentView(R.layout.marquee_activity_settings3);
        boolean firstEnter = false;
        sharedPreferences = getSharedPreferences("setting_preference", Context.MODE_PRIVATE);
        // A missing key counts as a first entry. The flag is cleared and the marquee enabled in
        // the same edit, so firstEnter is true on one launch only, until the preferences are
        // cleared. apply() writes asynchronously.
        if (sharedPreferences.getBoolean("first_enter_marquee_activity", true)) {
            firstEnter = true;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("first_enter_marquee_activity", false);
            edit.putBoolean("marquee_enable", true);
            edit.apply();
        }
        // The gradient colours are loaded before any views, because the colour adapter and
        // applyParams both use this list later.
        activity.gradientColors = ContextProvider.from(activity).getGradientColors();
        activity.adLayout = activity.findViewById(R.id.fl_ad_layout);
        activity.gradientView = activity.findViewById(R.id.sweepView);
        activity.circleRadioGroup = (RadioGroup) activity.findViewById(R.id.rg_circle);
        // One listener class serves both radio groups. The int argument tells the instances apart.
        activity.circleRadioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(activity, 0));
        activity.capsuleRadioGroup = (RadioGroup) activity.findViewById(R.id.rg_capsule);
        activity.capsuleRadioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(activity, 1));
        activity.leftCircleButton = activity.findViewById(R.id.rb_left_circle);
        activity.middleCircleButton = activity.findViewById(R.id.rb_middle_circle);
        activity.rightCircleButton = activity.findViewById(R.id.rb_right_circle);
        activity.leftCapsuleButton = activity.findViewById(R.id.rb_left_capsule);
        activity.middleCapsuleButton = activity.findViewById(R.id.rb_middle_capsule);
        activity.rightCapsuleButton = activity.findViewById(R.id.rb_right_capsule);
        CoordinatorLayout snackbarLayout = activity.findViewById(R.id.marquee_bottom_snackbar);
        activity.waterWidthImage = activity.findViewById(R.id.img_settings_water_width);
        activity.waterHeightImage = activity.findViewById(R.id.img_settings_water_height);
        activity.waterTopRadiusImage = activity.findViewById(R.id.img_settings_water_top_radius);
        activity.waterBottomRadiusImage = activity.findViewById(R.id.img_settings_water_bottom_radius);
        activity.circleSizeImage = activity.findViewById(R.id.img_settings_circle_size);
        activity.positionImage = activity.findViewById(R.id.img_settings_position);
        activity.capsuleWidthImage = activity.findViewById(R.id.img_settings_capsule_width);
        activity.capsuleHeightImage = activity.findViewById(R.id.img_settings_capsule_height);
        activity.capsulePositionImage = activity.findViewById(R.id.img_settings_capsule_position);
        activity.notchTopWidthImage = activity.findViewById(R.id.img_settings_notch_top_width);
        activity.notchBottomWidthImage = activity.findViewById(R.id.img_settings_notch_bottom_width);
        activity.notchHeightImage = activity.findViewById(R.id.img_settings_notch_height);
        activity.notchTopRadiusImage = activity.findViewById(R.id.img_settings_notch_top_radius);
        activity.notchBottomRadiusImage = activity.findViewById(R.id.img_settings_notch_bottom_radius);
        activity.waterDropSettingText = activity.findViewById(R.id.tv_water_drop_setting);
        activity.waterWidthIcon = activity.findViewById(R.id.water_width_icon);
        activity.waterHeightIcon = activity.findViewById(R.id.water_height_icon);
        activity.waterTopRadiusIcon = activity.findViewById(R.id.water_top_radius_icon);
        activity.waterBottomRadiusIcon = activity.findViewById(R.id.water_bottom_radius_icon);
        activity.holeSettingText = activity.findViewById(R.id.tv_hole_setting);
        activity.circleSizeIcon = activity.findViewById(R.id.circle_size_icon);
        activity.circlePositionIcon = activity.findViewById(R.id.circle_position_icon);
        activity.capsuleWidthIcon = activity.findViewById(R.id.capsule_width_icon);
        activity.capsuleHeightIcon = activity.findViewById(R.id.capsule_height_icon);
        activity.capsulePositionIcon = activity.findViewById(R.id.capsule_position_icon);
        activity.notchSettingText = activity.findViewById(R.id.tv_notch_setting);
        activity.notchTopWidthIcon = activity.findViewById(R.id.notch_top_width_icon);
        activity.notchBottomWidthIcon = activity.findViewById(R.id.notch_bottom_width_icon);
        activity.notchHeightIcon = activity.findViewById(R.id.notch_height_icon);
        activity.notchTopRadiusIcon = activity.findViewById(R.id.notch_top_radius_icon);
        activity.notchBottomRadiusIcon = activity.findViewById(R.id.notch_bottom_radius_icon);
        activity.screenTitleText = activity.findViewById(R.id.tv_screen_title);
        activity.borderSettingsText = activity.findViewById(R.id.tv_border_settings);
        activity.runSpeedTitleText = activity.findViewById(R.id.tv_run_speed);
        activity.borderStyleTitleText = activity.findViewById(R.id.tv_border_style);
        activity.runStyleTitleText = activity.findViewById(R.id.tv_run_style);
        activity.steeringWheelView = (SteeringWheelView) activity.findViewById(R.id.steering_wheel_view);
        // Several listener classes are shared across unrelated controls below. The int argument
        // selects which control an instance handles, and each class/argument pair is used only
        // once in this method.
        activity.steeringWheelView.setOnPositionChangeListener(new WheelPositionListener(activity, 2));
        activity.capsuleSteeringWheelView = (SteeringWheelView) activity.findViewById(R.id.steering_wheel_view_capsule);
        activity.capsuleSteeringWheelView.setOnPositionChangeListener(new CapsuleWheelListener(activity, 2));
        activity.circleTypeLayout = activity.findViewById(R.id.cl_circle_type);
        activity.capsuleTypeLayout = activity.findViewById(R.id.cl_capsule_type);
        activity.holeScreenRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_hole_screen);
        activity.holeScreenRecyclerView.setLayoutManager(new GridLayoutManager(2, 1));
        activity.holeScreenRecyclerView.setItemAnimator(new ListItemAnimator());
        activity.holeScreenAdapter = new MarqueeHoleAdapter(R.id.rv_hole_screen, 0);
        activity.holeScreenAdapter.listener = activity;
        activity.holeScreenRecyclerView.setAdapter(activity.holeScreenAdapter);
        int holeType = MarqueePrefs.getHoleType(activity);
        MarqueeHoleAdapter holeAdapter = activity.holeScreenAdapter;
        // The selection is written straight into the adapter and redrawn with
        // notifyDataSetChanged. selectHoleType then receives the same saved value.
        holeAdapter.selectedPosition = holeType;
        holeAdapter.notifyDataSetChanged();
        activity.selectHoleType(holeType);
        activity.waterLayout = activity.findViewById(R.id.ll_water);
        activity.holeLayout = activity.findViewById(R.id.cl_hole);
        activity.notchLayout = activity.findViewById(R.id.cl_notch);
        activity.screenRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_screen);
        activity.screenRecyclerView.setLayoutManager(new GridLayoutManager(4, 1));
        activity.screenRecyclerView.setItemAnimator(new ListItemAnimator());
        activity.screenAdapter = new MarqueeHoleAdapter(R.id.rv_screen);
        activity.screenAdapter.listener = activity;
        activity.screenRecyclerView.setAdapter(activity.screenAdapter);
        int screenType = MarqueePrefs.getScreenType(activity);
        MarqueeHoleAdapter screenAdapter = activity.screenAdapter;
        // The saved screen type becomes the adapter's selected position in the same way the hole
        // type does.
        screenAdapter.selectedPosition = screenType;
        screenAdapter.notifyDataSetChanged();
        activity.selectScreenType(screenType);
        activity.outRadiusImage = activity.findViewById(R.id.img_settings_outRadius);
        activity.inRadiusImage = activity.findViewById(R.id.img_settings_inRadius);
        activity.widthImage = activity.findViewById(R.id.img_settings_width);
        activity.speedImage = activity.findViewById(R.id.img_settings_speed);
        activity.speedIconImage = activity.findViewById(R.id.img_speed_icon);
        activity.mainLayout = activity.findViewById(R.id.mainRelLayout);
        activity.contentLayout = activity.findViewById(R.id.contentRelLayout);
        activity.navLayout = activity.findViewById(R.id.nav);
        activity.floatingLine = activity.findViewById(R.id.floatingLine);
        activity.line02 = activity.findViewById(R.id.line02);
        activity.line03 = activity.findViewById(R.id.line03);
        activity.line04 = activity.findViewById(R.id.line04);
        activity.line05 = activity.findViewById(R.id.line05);
        activity.line06 = activity.findViewById(R.id.line06);
        activity.runStyleLine = activity.findViewById(R.id.line_run_style);
        activity.colorLine = activity.findViewById(R.id.line_color);
        activity.menuButton = activity.findViewById(R.id.menuBtn);
        activity.menuButton.setOnClickListener(activity.menuClickListener);
        activity.titleText = activity.findViewById(R.id.title_main_text);
        activity.marqueeSwitch = activity.findViewById(R.id.marqueeSwitch);
        activity.iconSwitch = activity.findViewById(R.id.marqueeSwitch2_icon);
        activity.backgroundSwitch = activity.findViewById(R.id.marqueeSwitch2_bg);
        // Only the main switch is visible on this screen. The icon and background switches start
        // hidden.
        activity.marqueeSwitch.setVisibility(View.VISIBLE);
        activity.iconSwitch.setVisibility(View.GONE);
        activity.backgroundSwitch.setVisibility(View.GONE);
        activity.marqueeSwitch.setOnchangeListener(new SwitchListener(activity, 2));
        activity.iconSwitch.setOnchangeListener(new SeekListener(activity, 3));

        // the floating window needs both the saved setting and the overlay permission
        boolean floatingEnabled;
        // The overlay permission is checked only when the saved setting is on. If permission was
        // revoked, the result is false even though the setting is saved as on.
        if (MarqueePrefs.isFloatingEnabled(activity)) {
            FloatingWindowHelper.getInstance();
            floatingEnabled = FloatingWindowHelper.canDrawOverlays(activity);
        } else {
            floatingEnabled = false;
        }
        activity.floatingEnabled = floatingEnabled;
        MarqueePrefs.applyLinked(activity, floatingEnabled);
        activity.floatingCheckBox = activity.findViewById(R.id.floatingCheckBox);
        boolean floatingChecked;
        // Read again once the checkbox exists, so the checkbox starts in the same effective state
        // that is passed to applyLinked.
        if (MarqueePrefs.isFloatingEnabled(activity)) {
            FloatingWindowHelper.getInstance();
            floatingChecked = FloatingWindowHelper.canDrawOverlays(activity);
        } else {
            floatingChecked = false;
        }
        activity.floatingEnabled = floatingChecked;
        activity.floatingCheckBox.setChecked(floatingChecked);
        MarqueePrefs.applyLinked(activity, activity.floatingEnabled);
        // The listener is attached after setChecked, so setting the initial state does not reach
        // it.
        activity.floatingCheckBox.setOnCheckedChangeListener(new CheckedListener(activity, 1));
        activity.linkText = activity.findViewById(R.id.tv_link);
        activity.linkCheckBox = activity.findViewById(R.id.chk_link);
        // Reads the same "setting_preference" file as sharedPreferences. Defaults to true, so
        // outer radians count as linked until turned off.
        activity.linkOuterRadians = ((Context) new WeakReference<>(activity).get()).getSharedPreferences("setting_preference", Context.MODE_PRIVATE).getBoolean("marquee_link_outer_radians", true);

        activity.linkCheckBox.setChecked(activity.linkOuterRadians);
        activity.linkText.setText(activity.getResources().getString(activity.linkOuterRadians ? R.string.marquee_link_outer_radians : R.string.marquee_unlink_outer_radians));
        // Same order as the floating checkbox: the initial state is set first, and the listener is
        // attached afterwards.
        activity.linkCheckBox.setOnCheckedChangeListener(new CheckedListener(activity, 0));
        activity.floatingIcon = activity.findViewById(R.id.floatingIcon);
        activity.floatingIcon.setOnClickListener(new FloatingIconClickListener(activity));
        activity.radianIcon = activity.findViewById(R.id.radianIcon);
        activity.radianTopOutIcon = activity.findViewById(R.id.radianTopOutIcon);
        activity.widthIcon = activity.findViewById(R.id.widthIcon);
        activity.speedIcon = activity.findViewById(R.id.speedIcon);
        activity.radianText = activity.findViewById(R.id.radianTv);
        activity.radianTopOutText = activity.findViewById(R.id.radianTopOutTv);
        activity.widthText = activity.findViewById(R.id.widthTv);
        activity.speedText = activity.findViewById(R.id.speedTv);
        activity.radianSeekBar = activity.findViewById(R.id.radianView);
        activity.radianTopOutSeekBar = activity.findViewById(R.id.radianTopOutView);
        activity.widthSeekBar = activity.findViewById(R.id.widthView);
        activity.speedSeekBar = activity.findViewById(R.id.speedView);
        activity.waterWidthSeekBar = activity.findViewById(R.id.water_width);
        activity.waterHeightSeekBar = activity.findViewById(R.id.water_height);
        activity.waterTopRadiusSeekBar = activity.findViewById(R.id.water_top_radius);
        activity.waterBottomRadiusSeekBar = activity.findViewById(R.id.water_bottom_radius);
        activity.waterWidthText = activity.findViewById(R.id.water_width_tv);
        activity.waterHeightText = activity.findViewById(R.id.water_height_tv);
        activity.waterTopRadiusText = activity.findViewById(R.id.water_top_radius_tv);
        activity.waterBottomRadiusText = activity.findViewById(R.id.water_bottom_radius_tv);
        activity.notchTopWidthSeekBar = activity.findViewById(R.id.notch_top_width);
        activity.notchBottomWidthSeekBar = activity.findViewById(R.id.notch_bottom_width);
        activity.notchHeightSeekBar = activity.findViewById(R.id.notch_height);
        activity.notchTopRadiusSeekBar = activity.findViewById(R.id.notch_top_radius);
        activity.notchBottomRadiusSeekBar = activity.findViewById(R.id.notch_bottom_radius);
        activity.notchTopWidthText = activity.findViewById(R.id.notch_top_width_tv);
        activity.notchBottomWidthText = activity.findViewById(R.id.notch_bottom_width_tv);
        activity.notchHeightText = activity.findViewById(R.id.notch_height_tv);
        activity.notchTopRadiusText = activity.findViewById(R.id.notch_top_radius_tv);
        activity.notchBottomRadiusText = activity.findViewById(R.id.notch_bottom_radius_tv);
        activity.circleSizeSeekBar = activity.findViewById(R.id.sb_circle_size);
        activity.circleSizeText = activity.findViewById(R.id.circle_size_tv);
        activity.capsuleWidthSeekBar = activity.findViewById(R.id.sb_capsule_width);
        activity.capsuleHeightSeekBar = activity.findViewById(R.id.sb_capsule_height);
        activity.capsuleWidthText = activity.findViewById(R.id.capsule_width_tv);
        activity.capsuleHeightText = activity.findViewById(R.id.capsule_height_tv);


        int radianTopOut = activity.sharedPreferences.getInt("marquee_radian_top_out", 0);
        // While linked, the radian shown and applied is the top-out value, and the separately
        // saved "marquee_radian" is not read.
        int radian = activity.linkOuterRadians ? radianTopOut : activity.sharedPreferences.getInt("marquee_radian", 0);
        int width = activity.sharedPreferences.getInt("marquee_width", 10);
        int speed = activity.sharedPreferences.getInt("marquee_speed", 5);
        int waterWidth = activity.sharedPreferences.getInt("marquee_water_width", 60);
        // Cutout heights, circle and capsule sizes and positions default to values MarqueeDefaults
        // computes for this device when nothing is saved.
        int waterHeight = activity.sharedPreferences.getInt("marquee_water_height", MarqueeDefaults.defaultCutoutHeight(activity));
        int waterTopRadius = activity.sharedPreferences.getInt("marquee_water_top_radius", 10);
        int waterBottomRadius = activity.sharedPreferences.getInt("marquee_water_bottom_radius", 4);
        int notchTopWidth = activity.sharedPreferences.getInt("marquee_notch_top_width", 86);
        int notchBottomWidth = activity.sharedPreferences.getInt("marquee_notch_bottom_width", 64);
        int notchHeight = activity.sharedPreferences.getInt("marquee_notch_height", MarqueeDefaults.defaultCutoutHeight(activity));
        int notchTopRadius = activity.sharedPreferences.getInt("marquee_notch_top_radius", 28);
        int notchBottomRadius = activity.sharedPreferences.getInt("marquee_notch_bottom_radius", 28);
        int circleSize = activity.sharedPreferences.getInt("marquee_hole_circle_size", MarqueeDefaults.defaultCircleSize(activity));
        float circleX = activity.sharedPreferences.getFloat("marquee_hole_circle_position_x", MarqueeDefaults.defaultCirclePositionX(activity));
        float circleY = activity.sharedPreferences.getFloat("marquee_hole_circle_position_y", MarqueeDefaults.defaultCirclePositionY(activity));
        int capsuleWidth = activity.sharedPreferences.getInt("marquee_hole_capsule_width", 50);
        int capsuleHeight = activity.sharedPreferences.getInt("marquee_hole_capsule_height", MarqueeDefaults.defaultCapsuleHeight(activity));
        float capsuleX = activity.sharedPreferences.getFloat("marquee_hole_capsule_position_x", MarqueeDefaults.defaultCapsulePositionX(activity));
        float capsuleY = activity.sharedPreferences.getFloat("marquee_hole_capsule_position_y", MarqueeDefaults.defaultCapsulePositionY(activity));

        activity.radianTopOutText.setText(String.valueOf(radianTopOut));
        activity.radianText.setText(String.valueOf(radian));
        // The width label shows the stored value plus one. For example, a stored 10 shows as 11,
        // and the bar's maximum of 20 shows as 21. The seek bar and applyParams get the raw value.
        activity.widthText.setText(String.valueOf(width + 1));
        activity.speedText.setText(String.valueOf(speed));
        activity.waterWidthText.setText(String.valueOf(waterWidth));
        activity.waterHeightText.setText(String.valueOf(waterHeight));
        activity.waterTopRadiusText.setText(String.valueOf(waterTopRadius));
        activity.waterBottomRadiusText.setText(String.valueOf(waterBottomRadius));
        activity.notchTopWidthText.setText(String.valueOf(notchTopWidth));
        activity.notchBottomWidthText.setText(String.valueOf(notchBottomWidth));
        activity.notchHeightText.setText(String.valueOf(notchHeight));
        activity.notchTopRadiusText.setText(String.valueOf(notchTopRadius));
        activity.notchBottomRadiusText.setText(String.valueOf(notchBottomRadius));
        activity.circleSizeText.setText(String.valueOf(circleSize));
        activity.capsuleWidthText.setText(String.valueOf(capsuleWidth));
        activity.capsuleHeightText.setText(String.valueOf(capsuleHeight));
        // Every seek bar below follows the same order: enable, style, maximum, initial progress,
        // and the listener last, once the bar already holds the saved value.
        activity.radianTopOutSeekBar.setEnable(true);
        activity.radianTopOutSeekBar.setStyle(MarqueeConstants.radianColor, true);
        // Both radian bars range from 0 to 60. A saved radian of 0 is the default.
        activity.radianTopOutSeekBar.setMaxValue(60);
        activity.radianTopOutSeekBar.setInitProgress(radianTopOut);
        activity.radianTopOutSeekBar.setOnSeekBarChangeListener(new SeekListener(activity, 0));
        activity.radianSeekBar.setEnable(true);
        activity.radianSeekBar.setStyle(MarqueeConstants.radianColor, true);
        activity.radianSeekBar.setMaxValue(60);
        activity.radianSeekBar.setInitProgress(radian);
        // The radian bar mirrors the link checkbox state read above.
        activity.radianSeekBar.setLink(activity.linkOuterRadians);
        activity.radianSeekBar.setOnSeekBarChangeListener(new RadianSeekListener(activity, 0));
        activity.widthSeekBar.setEnable(true);
        activity.widthSeekBar.setStyle(MarqueeConstants.widthColor, true);
        activity.widthSeekBar.setMaxValue(20);
        activity.widthSeekBar.setInitProgress(width);
        activity.widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener(activity, 0));
        activity.speedSeekBar.setEnable(true);
        activity.speedSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        // Speed ranges from 0 to 15 and defaults to 5.
        activity.speedSeekBar.setMaxValue(15);
        activity.speedSeekBar.setInitProgress(speed);
        activity.speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(activity, 0));
        activity.waterWidthSeekBar.setEnable(true);
        activity.waterWidthSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        // Water-drop width and both radii go up to 80, height up to 120. All notch bars go up to
        // 120.
        activity.waterWidthSeekBar.setMaxValue(80);
        activity.waterWidthSeekBar.setInitProgress(waterWidth);
        activity.waterWidthSeekBar.setOnSeekBarChangeListener(new WheelPositionListener(activity, 0));
        activity.waterHeightSeekBar.setEnable(true);
        activity.waterHeightSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.waterHeightSeekBar.setMaxValue(120);
        activity.waterHeightSeekBar.setInitProgress(waterHeight);
        activity.waterHeightSeekBar.setOnSeekBarChangeListener(new CapsuleWheelListener(activity, 0));
        activity.waterTopRadiusSeekBar.setEnable(true);
        activity.waterTopRadiusSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.waterTopRadiusSeekBar.setMaxValue(80);
        activity.waterTopRadiusSeekBar.setInitProgress(waterTopRadius);
        activity.waterTopRadiusSeekBar.setOnSeekBarChangeListener(new SwitchListener(activity, 0));
        activity.waterBottomRadiusSeekBar.setEnable(true);
        activity.waterBottomRadiusSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.waterBottomRadiusSeekBar.setMaxValue(80);
        activity.waterBottomRadiusSeekBar.setInitProgress(waterBottomRadius);
        activity.waterBottomRadiusSeekBar.setOnSeekBarChangeListener(new SeekListener(activity, 1));
        activity.notchTopWidthSeekBar.setEnable(true);
        activity.notchTopWidthSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.notchTopWidthSeekBar.setMaxValue(120);
        activity.notchTopWidthSeekBar.setInitProgress(notchTopWidth);
        activity.notchTopWidthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener(activity, 1));
        activity.notchBottomWidthSeekBar.setEnable(true);
        activity.notchBottomWidthSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.notchBottomWidthSeekBar.setMaxValue(120);
        activity.notchBottomWidthSeekBar.setInitProgress(notchBottomWidth);
        activity.notchBottomWidthSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(activity, 1));
        activity.notchHeightSeekBar.setEnable(true);
        activity.notchHeightSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.notchHeightSeekBar.setMaxValue(120);
        activity.notchHeightSeekBar.setInitProgress(notchHeight);
        activity.notchHeightSeekBar.setOnSeekBarChangeListener(new WheelPositionListener(activity, 1));
        activity.notchTopRadiusSeekBar.setEnable(true);
        activity.notchTopRadiusSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.notchTopRadiusSeekBar.setMaxValue(120);
        activity.notchTopRadiusSeekBar.setInitProgress(notchTopRadius);
        activity.notchTopRadiusSeekBar.setOnSeekBarChangeListener(new CapsuleWheelListener(activity, 1));
        activity.notchBottomRadiusSeekBar.setEnable(true);
        activity.notchBottomRadiusSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.notchBottomRadiusSeekBar.setMaxValue(120);
        activity.notchBottomRadiusSeekBar.setInitProgress(notchBottomRadius);
        activity.notchBottomRadiusSeekBar.setOnSeekBarChangeListener(new SwitchListener(activity, 1));
        activity.circleSizeSeekBar.setEnable(true);
        activity.circleSizeSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        // Circle size and both capsule dimensions go up to 70.
        activity.circleSizeSeekBar.setMaxValue(70);
        activity.circleSizeSeekBar.setInitProgress(circleSize);
        activity.circleSizeSeekBar.setOnSeekBarChangeListener(new SeekListener(activity, 2));
        activity.capsuleWidthSeekBar.setEnable(true);
        activity.capsuleWidthSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.capsuleWidthSeekBar.setMaxValue(70);
        activity.capsuleWidthSeekBar.setInitProgress(capsuleWidth);
        activity.capsuleWidthSeekBar.setOnSeekBarChangeListener(new RadianSeekListener(activity, 1));
        activity.capsuleHeightSeekBar.setEnable(true);
        activity.capsuleHeightSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        activity.capsuleHeightSeekBar.setMaxValue(70);
        activity.capsuleHeightSeekBar.setInitProgress(capsuleHeight);
        activity.capsuleHeightSeekBar.setOnSeekBarChangeListener(new WidthSeekListener(activity, 2));

        activity.pickerTitleText = activity.findViewById(R.id.pickerTitleTv);
        activity.tipPressText = activity.findViewById(R.id.tv_tip_press);
        activity.editButton = activity.findViewById(R.id.tv_edit);
        // The tag stores the edit mode as a Boolean and starts FALSE, matching the colour
        // adapter's editing=false below.
        activity.editButton.setTag(Boolean.FALSE);
        activity.editButton.setOnClickListener(activity);
        activity.colorRecyclerView = activity.findViewById(R.id.marqueeRecView);
        activity.colorRecyclerView.setHasFixedSize(true);
        activity.colorRecyclerView.setLayoutManager(new GridLayoutManager(5));
        ItemTouchHelperManager touchHelper = new ItemTouchHelperManager(activity);
        activity.itemTouchHelper = touchHelper;

        // attach the touch helper to the color list, detaching it from any previous list first
        RecyclerView colorRecyclerView = activity.colorRecyclerView;
        RecyclerView oldRecyclerView = touchHelper.recyclerView;
        // Attaching to the list the helper already holds does nothing.
        if (oldRecyclerView != colorRecyclerView) {
            ItemTouchListener itemTouchListener = touchHelper.itemTouchListener;
            if (oldRecyclerView != null) {
                // Teardown undoes each attach step below in the same order: item decoration, item
                // touch listener, child attach-state listener, recover animations, velocity
                // tracker, and gesture detection.
                oldRecyclerView.removeItemDecoration(touchHelper);
                RecyclerView attached = touchHelper.recyclerView;
                attached.mOnItemTouchListeners.remove(itemTouchListener);
                // The intercepting listener is cleared too, so the old list no longer routes an
                // ongoing gesture to this helper.
                if (attached.mInterceptingOnItemTouchListener == itemTouchListener) {
                    attached.mInterceptingOnItemTouchListener = null;
                }
                ArrayList attachListeners = touchHelper.recyclerView.mOnChildAttachStateListeners;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                ArrayList recoverAnimations = touchHelper.recoverAnimations;
                for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
                    ItemRecoverAnimation recoverAnimation = (ItemRecoverAnimation) recoverAnimations.get(0);
                    recoverAnimation.valueAnimator.cancel();
                    RecyclerView.ViewHolder viewHolder = recoverAnimation.viewHolder;
                    touchHelper.callback.clearView(viewHolder);
                }
                recoverAnimations.clear();
                touchHelper.overdrawChild = null;
                VelocityTracker velocityTracker = touchHelper.velocityTracker;
                if (velocityTracker != null) {
                    // A VelocityTracker must be recycled once it is no longer needed. The field is
                    // then nulled so the recycled instance is never touched again.
                    velocityTracker.recycle();
                    touchHelper.velocityTracker = null;
                }
                ItemGestureListener gestureListener = touchHelper.gestureListener;
                if (gestureListener != null) {
                    // Stops a pending long press from starting a drag on the list being detached.
                    gestureListener.shouldReactToLongPress = false;
                    touchHelper.gestureListener = null;
                }
                if (touchHelper.gestureDetector != null) {
                    touchHelper.gestureDetector = null;
                }
            }
            touchHelper.recyclerView = colorRecyclerView;
            if (colorRecyclerView != null) {
                Resources resources = colorRecyclerView.getResources();
                // Swipe velocities come from the new list's own resources, so they follow its
                // density.
                touchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.maxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
                touchHelper.recyclerView.addItemDecoration(touchHelper);
                touchHelper.recyclerView.mOnItemTouchListeners.add(itemTouchListener);
                RecyclerView attached = touchHelper.recyclerView;
                // The attach-state listener list is created lazily and may still be null here.
                if (attached.mOnChildAttachStateListeners == null) {
                    attached.mOnChildAttachStateListeners = new ArrayList<>();
                }
                attached.mOnChildAttachStateListeners.add(touchHelper);
                // The detector is built only after recyclerView is assigned, because it takes that
                // list's context.
                touchHelper.gestureListener = new ItemGestureListener(touchHelper);
                touchHelper.gestureDetector = new ItemGestureDetector(touchHelper.recyclerView.getContext(), touchHelper.gestureListener);
            }
        }
        ArrayList gradientColors = activity.gradientColors;
        MarqueeBorderAdapter colorAdapter = new MarqueeBorderAdapter();
        colorAdapter.editing = false;
        // The adapter holds the same list object as activity.gradientColors, not a copy. Changes
        // made through either are seen by both.
        colorAdapter.colors = gradientColors;
        colorAdapter.listener = activity;
        activity.colorAdapter = colorAdapter;
        activity.colorRecyclerView.setAdapter(colorAdapter);
        activity.recyclerViewList.add(activity.colorRecyclerView);
        activity.linkCheckBox.setButtonDrawable(R.drawable.marquee_bg_check_box_link);
        activity.borderStyleTabLayout = activity.findViewById(R.id.tab_border_style);
        activity.tabMaskView = activity.findViewById(R.id.vi_tab_mask);
        // Touches on the mask view go to the activity's own onTouch.
        activity.tabMaskView.setOnTouchListener(activity);
        activity.borderStyleRecyclerView = activity.findViewById(R.id.rv_border_style);
        activity.runStyleRecyclerView = activity.findViewById(R.id.rv_run_style);
        activity.runSpeedSeekBar = activity.findViewById(R.id.sb_run_speed);
        activity.runSpeedText = activity.findViewById(R.id.tv_run_speed_number);
        // Defaults when nothing is saved: group 0, style 0, run style 1, run speed 6.
        activity.borderStyleGroup = activity.sharedPreferences.getInt("marquee_border_style_group", 0);
        activity.borderStyle = activity.sharedPreferences.getInt("marquee_border_style", 0);
        activity.runStyle = activity.sharedPreferences.getInt("marquee_run_style", 1);
        activity.runSpeed = activity.sharedPreferences.getInt("marquee_run_speed", 6);

        int spanCount = activity.getResources().getInteger(R.integer.marquee_border_style_span_count);
        // The grid is horizontal, so the span count from resources sets the number of rows.
        activity.borderStyleRecyclerView.setLayoutManager(new GridLayoutManager(spanCount, RecyclerView.HORIZONTAL));
        BorderStyleAdapter borderStyleAdapter = new BorderStyleAdapter();
        borderStyleAdapter.selectedGroup = activity.borderStyleGroup;
        borderStyleAdapter.selectedStyle = activity.borderStyle;
        activity.borderStyleAdapter = borderStyleAdapter;
        activity.borderStyleRecyclerView.setAdapter(borderStyleAdapter);
        activity.borderStyleAdapter.listener = activity;
        // The selected tab starts at the saved group. Only values 0 to 5 match a tab built below;
        // any other value leaves every tab unselected and unhighlighted.
        activity.selectedTabIndex = activity.borderStyleGroup;
        // one tab per border style group; the selected one gets the accent-tinted background
        for (int index = 0; index < 6; ++index) {
            TabLayout.Tab tab = activity.borderStyleTabLayout.newTab();
            String text = activity.getString(MarqueeSettings3Activity.presetIcons[index]);
            if (TextUtils.isEmpty(null)
                    && !TextUtils.isEmpty(text)) {
                tab.view.setContentDescription(text);
            }

            tab.text = text;
            TabLayout.TabView tabView = tab.view;
            if (tabView != null) {
                tabView.update();
            }

            if (activity.selectedTabIndex == index) {
                View view = tab.view;
                int selectedBackground = R.drawable.bg_tab_border_style_select;
                int accentColor = MarqueeConstants.accentColor;
                Drawable drawable = ResourceUtils.getDrawable(activity, selectedBackground);
                // If the resource lookup gives no drawable, the resource is decoded as a bitmap
                // instead.
                if (drawable == null) {
                    Resources resources = activity.getResources();
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), selectedBackground);
                    drawable = new BitmapDrawable(resources, bitmap);
                }

                // The drawable is mutated before tinting, so the tint does not spread to other
                // drawables sharing the same resource state.
                Drawable mutated = drawable.mutate();
                DrawableUtils.setTint(mutated, accentColor);
                view.setBackground(drawable);
            } else {
                View view = tab.view;
                int unselectedBackground = R.drawable.bg_tab_border_style_unselect;
                int backgroundColor = MarqueeConstants.backgroundColor;
                Drawable drawable = ResourceUtils.getDrawable(activity, unselectedBackground);
                if (drawable == null) {
                    Resources resources = activity.getResources();
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), unselectedBackground);
                    drawable = new BitmapDrawable(resources, bitmap);
                }

                Drawable mutated = drawable.mutate();
                // -1 as an ARGB int is opaque white, so unselected tabs are tinted white while the
                // selected one uses the accent colour.
                DrawableUtils.setTint(mutated, -1);
                view.setBackground(drawable);
            }

            if (activity.selectedTabIndex == index) {
                TabLayout parent = tab.parent;
                // selectTab needs the tab's parent layout. The tab is selected here before it is
                // added below.
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }

                parent.selectTab(tab, true);
            }

            // The select flag is true only while tabs is empty, so addTab also selects the first
            // tab added.
            activity.borderStyleTabLayout.addTab(tab, activity.borderStyleTabLayout.tabs.isEmpty());
        }

        ArrayList selectedListeners = activity.borderStyleTabLayout.selectedListeners;
        // The contains check keeps the activity from being registered twice as a tab selection
        // listener.
        if (!selectedListeners.contains(activity)) {
            selectedListeners.add(activity);
        }

        activity.runSpeedText.setText(String.valueOf(activity.runSpeed));
        activity.runStyleRecyclerView.setNestedScrollingEnabled(false);
        activity.runStyleRecyclerView.setLayoutManager(new GridLayoutManager(2, 1));
        activity.runStyleAdapter = new RunStyleAdapter(activity, activity.runStyle);
        activity.runStyleRecyclerView.setAdapter(activity.runStyleAdapter);
        activity.runStyleAdapter.listener = activity;
        activity.runSpeedSeekBar.setEnable(true);
        activity.runSpeedSeekBar.setStyle(MarqueeConstants.seekBarColor, true);
        // Run speed ranges from 0 to 20. Its label shows the raw value, with no offset.
        activity.runSpeedSeekBar.setMaxValue(20);
        activity.runSpeedSeekBar.setInitProgress(activity.runSpeed);
        activity.runSpeedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(activity, 2));
        // This runs only after every saved value and selection above has been read. The arguments
        // are positional, so their order must match applyParams exactly. Width is passed raw, not
        // plus one.
        activity.gradientView.marqueeState.applyParams(radianTopOut, radian, width, speed, activity.buildGradientColors(), waterWidth, waterHeight, waterTopRadius, waterBottomRadius, circleSize, circleX, circleY, capsuleWidth, capsuleHeight, capsuleX, capsuleY, notchTopWidth, notchBottomWidth, notchHeight, notchTopRadius, notchBottomRadius, screenType, holeType, activity.borderStyleGroup, activity.borderStyle, activity.runStyle, activity.runSpeed);
        // Posted, so it runs on the view's message queue after the current setup pass has
        // finished.
        activity.gradientView.post(new WeakPostRunnable(activity, 1));
        Intent intent = activity.getIntent();
        if (intent != null) {
            // The intent extra replaces the field's current value only when it is present.
            activity.showCollapsibleBanner = intent.getBooleanExtra("marquee_key_show_collapsible_banner", activity.showCollapsibleBanner);
        }

        FrameLayout adLayout = activity.adLayout;
        boolean showCollapsibleBanner = activity.showCollapsibleBanner;
        // The banner is shown only when the ad manager exists and the user is not ad-free.
        if (AdsHelper.instance != null && !SettingsUtils.isAdFree(activity)) {
            AppUtils.showBannerAds(activity, adLayout, showCollapsibleBanner);
        }
        // Subclass hooks run last, when every view, adapter and saved value above is already in
        // place.
        initData();
        applyLaunchState(firstEnter, false);
        // The insets listener is installed only on the first launch and only from API 31.
        if (firstEnter && Build.VERSION.SDK_INT >= 31) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsHandler(this));
        }

    }

    /**
     * firstEnter is true on the single launch that cleared the first-entry flag. onCreate always
     * passes false for changeTextColor.
     */
    public abstract void applyLaunchState(boolean firstEnter, boolean changeTextColor);

    public abstract void initData();
}
