/*
 * Sets up the marquee settings screen in one long onCreate. The window is made edge to edge with
 * transparent system bars (translucent on one model) that are not asked for the light appearance,
 * and the settings layout is inflated into the concrete MarqueeSettings3Activity, whose views are
 * bound and given listeners. Saved values from the "setting_preference" file are read once, shown
 * in labels, and loaded into seek bars, adapters and six border-style tabs. They are then passed
 * together to the preview's configure call. Order matters: views are bound before they are filled,
 * configure runs only after every value is read, and ads and the two abstract hooks come last.
 */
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
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;
import com.fenvaro.marquee.view.SteeringWheelView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base for the marquee settings screen. Its onCreate does all setup directly on the concrete
 * subclass, reached through a cast, and then hands over to two abstract hooks. Every widget field
 * it fills lives on MarqueeSettings3Activity, not here, so new widgets need fields there.
 */
public abstract class MarqueeSettingsBaseActivity extends BaseActivity {
    /**
     * Handle to the private "setting_preference" file. It is null until onCreate assigns it. Every
     * saved marquee value, the first-launch flag and the border and run styles are read through
     * it, except the link flag, which is read from the same file by a separate call.
     */
    public SharedPreferences sharedPreferences;

    /**
     * Runs the whole screen setup in a fixed order: window and bar styling, layout inflation,
     * first-launch bookkeeping, view binding with listeners, loading saved values into widgets,
     * one configure call on the preview, the banner, and finally the two hooks. Because of the
     * cast below, this only works when the running activity is a MarqueeSettings3Activity; any
     * other subclass fails with a ClassCastException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The platform requires super.onCreate to be called. Calling it first keeps BaseActivity's
        // own setup ahead of every window and view change below.
        super.onCreate(savedInstanceState);
        int uiBackgroundColor = MarqueeTheme.backgroundColor;
        Window window = getWindow();
        String brand = Build.BRAND;
        // On one device brand only, the decor view's system UI visibility flags are replaced
        // outright, not combined with existing ones, so any flags set before are dropped.
        if ("Redmi".equals(brand)) {
            window.getDecorView().setSystemUiVisibility(1536);
        }
        // With false, the window no longer fits its content inside the system bars, so the layout
        // draws behind the status and navigation bars. Any view that must stay clear of them has
        // to apply insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        View decorView = window.getDecorView();
        // The keyboard controller is built from the decor view and handed to whichever insets
        // controller is chosen below.
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(decorView);
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsController insetsController;
        // The controller type depends on the API level. API 30 and up wraps the platform insets
        // controller, API 26 to 29 works from the window, and lower levels use the legacy helper.
        // Window.getInsetsController exists only from API 30, so that call must stay inside this
        // check.
        if (sdkInt >= 30) {
            ApiInsetsController30 controllerApi30 = new ApiInsetsController30(window.getInsetsController(), keyboardController);
            insetsController = controllerApi30;
            // The API 30 controller gets the window assigned as a field after construction. The
            // other two receive it through their constructors.
            controllerApi30.window = window;
        } else if (sdkInt >= 26) {
            insetsController = new ApiInsetsController(window, keyboardController);
        } else {
            insetsController = new InsetsHelperLegacy(window, keyboardController);
        }
        // Both calls pass false, so neither the status bar nor the navigation bar is asked for the
        // light appearance.
        insetsController.setLightStatusBars(false);
        insetsController.setLightNavigationBars(false);
        int sdkVersion = Build.VERSION.SDK_INT;
        // On every model except one, both bars are made fully transparent, since colour 0 has zero
        // alpha. On that one model the window uses the translucent flags instead, and the colour
        // and contrast calls are skipped.
        if (!"SCL-TL00H".equals(Build.MODEL)) {
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            // From API 29 the system may draw a contrast scrim behind transparent bars. Turning
            // enforcement off for both bars keeps them see-through. These setters do not exist
            // below API 29, which is why they sit behind the check.
            if (sdkVersion >= 29) {
                window.setStatusBarContrastEnforced(false);
                window.setNavigationBarContrastEnforced(false);
            }
        } else {
            // translucent status and navigation bars
            window.addFlags(67108864);
            window.addFlags(134217728);
        }
        int marqueeBackgroundColor = MarqueeTheme.backgroundColor;
        // This is a second pass on the same Window instance that getWindow returned above. On the
        // matched brand it replaces the visibility flags set earlier with a different set, and it
        // applies the bar appearance again.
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
        StatusBarHelper.applyStatusBarLayout(this, true);

        // The cast is not checked at compile time. From here on, onCreate writes into fields of
        // the concrete class through this reference.
        MarqueeSettings3Activity activity = (MarqueeSettings3Activity) this;
        // The layout must be inflated before any findViewById below, or those lookups return null.
        activity.setContentView(R.layout.marquee_activity_settings3);
        boolean firstEnter = false;
        // The first-launch flag defaults to true, so a fresh install, or one with cleared data,
        // takes this branch once. It records that the screen has been entered and turns
        // marquee_enable on. apply writes in the background. firstEnter keeps the result for
        // applyLaunchState and the insets listener at the end.
        sharedPreferences = getSharedPreferences("setting_preference", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("first_enter_marquee_activity", true)) {
            firstEnter = true;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("first_enter_marquee_activity", false);
            edit.putBoolean("marquee_enable", true);
            edit.apply();
        }
        // The gradient colours are loaded before any views, because the colour adapter and
        // configure both use this list later.
        activity.gradientColors = ContextProvider.getInstance(activity).getGradientColors();
        activity.adContainer = activity.findViewById(R.id.fl_ad_layout);
        activity.gradientView = activity.findViewById(R.id.sweepView);
        activity.circleRadioGroup = (RadioGroup) activity.findViewById(R.id.rg_circle);
        // One listener class serves both radio groups, told apart only by the number passed in: 0
        // for the circle group and 1 for the capsule group. The listener classes below are reused
        // the same way across unrelated widgets, so each widget is identified by its
        // class-and-number pair, not by the class name.
        activity.circleRadioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(activity, 0));
        activity.capsuleRadioGroup = (RadioGroup) activity.findViewById(R.id.rg_capsule);
        activity.capsuleRadioGroup.setOnCheckedChangeListener(new RadioGroupCheckListener(activity, 1));
        activity.positionRadio1 = activity.findViewById(R.id.rb_left_circle);
        activity.positionRadio2 = activity.findViewById(R.id.rb_middle_circle);
        activity.positionRadio3 = activity.findViewById(R.id.rb_right_circle);
        activity.positionRadio4 = activity.findViewById(R.id.rb_left_capsule);
        activity.positionRadio5 = activity.findViewById(R.id.rb_middle_capsule);
        activity.positionRadio6 = activity.findViewById(R.id.rb_right_capsule);
        CoordinatorLayout snackbarLayout = activity.findViewById(R.id.marquee_bottom_snackbar);
        activity.waterWidthTitle = activity.findViewById(R.id.img_settings_water_width);
        activity.waterHeightTitle = activity.findViewById(R.id.img_settings_water_height);
        activity.waterTopRadiusTitle = activity.findViewById(R.id.img_settings_water_top_radius);
        activity.waterBottomRadiusTitle = activity.findViewById(R.id.img_settings_water_bottom_radius);
        activity.circleSizeTitle = activity.findViewById(R.id.img_settings_circle_size);
        activity.circlePositionTitle = activity.findViewById(R.id.img_settings_position);
        activity.capsuleWidthTitle = activity.findViewById(R.id.img_settings_capsule_width);
        activity.capsuleHeightTitle = activity.findViewById(R.id.img_settings_capsule_height);
        activity.capsulePositionTitle = activity.findViewById(R.id.img_settings_capsule_position);
        activity.notchTopWidthTitle = activity.findViewById(R.id.img_settings_notch_top_width);
        activity.notchBottomWidthTitle = activity.findViewById(R.id.img_settings_notch_bottom_width);
        activity.notchHeightTitle = activity.findViewById(R.id.img_settings_notch_height);
        activity.notchTopRadiusTitle = activity.findViewById(R.id.img_settings_notch_top_radius);
        activity.notchBottomRadiusTitle = activity.findViewById(R.id.img_settings_notch_bottom_radius);
        activity.waterLabel = activity.findViewById(R.id.tv_water_drop_setting);
        activity.waterWidthIcon = activity.findViewById(R.id.water_width_icon);
        activity.waterHeightIcon = activity.findViewById(R.id.water_height_icon);
        activity.waterTopRadiusIcon = activity.findViewById(R.id.water_top_radius_icon);
        activity.waterBottomRadiusIcon = activity.findViewById(R.id.water_bottom_radius_icon);
        activity.holeLabel = activity.findViewById(R.id.tv_hole_setting);
        activity.circleSizeIcon = activity.findViewById(R.id.circle_size_icon);
        activity.circlePositionIcon = activity.findViewById(R.id.circle_position_icon);
        activity.capsuleWidthIcon = activity.findViewById(R.id.capsule_width_icon);
        activity.capsuleHeightIcon = activity.findViewById(R.id.capsule_height_icon);
        activity.capsulePositionIcon = activity.findViewById(R.id.capsule_position_icon);
        activity.notchLabel = activity.findViewById(R.id.tv_notch_setting);
        activity.notchTitle = activity.findViewById(R.id.tv_notch_title);
        activity.notchTopWidthIcon = activity.findViewById(R.id.notch_top_width_icon);
        activity.notchBottomWidthIcon = activity.findViewById(R.id.notch_bottom_width_icon);
        activity.notchHeightIcon = activity.findViewById(R.id.notch_height_icon);
        activity.notchTopRadiusIcon = activity.findViewById(R.id.notch_top_radius_icon);
        activity.notchBottomRadiusIcon = activity.findViewById(R.id.notch_bottom_radius_icon);
        activity.cutoutLabel = activity.findViewById(R.id.tv_screen_title);
        activity.borderLabel = activity.findViewById(R.id.tv_border_settings);
        activity.runSpeedLabel = activity.findViewById(R.id.tv_run_speed);
        activity.borderStyleLabel = activity.findViewById(R.id.tv_border_style);
        activity.runStyleLabel = activity.findViewById(R.id.tv_run_style);
        activity.steeringWheelView = (SteeringWheelView) activity.findViewById(R.id.steering_wheel_view);
        // The two steering wheels send position changes to different listener classes, both
        // created with case 2.
        activity.steeringWheelView.setOnPositionChangeListener(new WheelPositionListener(activity, 2));
        activity.capsuleSteeringWheelView = (SteeringWheelView) activity.findViewById(R.id.steering_wheel_view_capsule);
        activity.capsuleSteeringWheelView.setOnPositionChangeListener(new CapsuleWheelListener(activity, 2));
        activity.circleTypeLayout = activity.findViewById(R.id.cl_circle_type);
        activity.capsuleTypeLayout = activity.findViewById(R.id.cl_capsule_type);
        activity.holeScreenRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_hole_screen);
        // Hole shapes are shown in a two-column vertical grid.
        activity.holeScreenRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        activity.holeScreenRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the id of the recycler it serves. This one also gets a 0, while the
        // screen adapter below gets only the id. The activity becomes the listener before the
        // adapter is attached.
        activity.holeScreenAdapter = new MarqueeHoleAdapter(R.id.rv_hole_screen, 0);
        activity.holeScreenAdapter.listener = activity;
        activity.holeScreenRecyclerView.setAdapter(activity.holeScreenAdapter);
        // The saved hole type is used in three ways. It becomes the adapter's highlighted
        // position, refreshed with notifyDataSetChanged because the field is set directly. It
        // picks the visible hole sub-layout now. It is passed to configure later.
        int holeType = MarqueePrefs.getHoleType(activity);
        MarqueeHoleAdapter holeAdapter = activity.holeScreenAdapter;
        holeAdapter.selectedPosition = holeType;
        holeAdapter.notifyDataSetChanged();
        // showHoleLayout runs after the circle and capsule type layouts are bound but before the
        // water, hole and notch layouts are looked up.
        activity.showHoleLayout(holeType);
        activity.waterLayout = activity.findViewById(R.id.ll_water);
        activity.holeLayout = activity.findViewById(R.id.cl_hole);
        activity.notchLayout = activity.findViewById(R.id.cl_notch);
        activity.screenRecyclerView = (RecyclerView) activity.findViewById(R.id.rv_screen);
        // Screen types are shown in a four-column vertical grid.
        activity.screenRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false));
        activity.screenRecyclerView.setItemAnimator(new DefaultItemAnimator());
        activity.screenAdapter = new MarqueeHoleAdapter(R.id.rv_screen);
        activity.screenAdapter.listener = activity;
        activity.screenRecyclerView.setAdapter(activity.screenAdapter);
        // This follows the hole type's pattern: highlighted position, redraw, visible layout, and
        // later an argument to configure. showStyleLayout is called only after the water, hole and
        // notch layouts are bound.
        int screenType = MarqueePrefs.getScreenType(activity);
        MarqueeHoleAdapter screenAdapter = activity.screenAdapter;
        screenAdapter.selectedPosition = screenType;
        screenAdapter.notifyDataSetChanged();
        activity.showStyleLayout(screenType);
        activity.radianOutLabel = activity.findViewById(R.id.img_settings_outRadius);
        activity.radianLabel = activity.findViewById(R.id.img_settings_inRadius);
        activity.widthLabel = activity.findViewById(R.id.img_settings_width);
        activity.speedLabel = activity.findViewById(R.id.img_settings_speed);
        activity.radiusIcon = activity.findViewById(R.id.img_speed_icon);
        activity.gradientLayout = activity.findViewById(R.id.mainRelLayout);
        activity.previewContainer = activity.findViewById(R.id.contentRelLayout);
        activity.topBar = activity.findViewById(R.id.nav);
        activity.divider0 = activity.findViewById(R.id.floatingLine);
        activity.divider1 = activity.findViewById(R.id.line02);
        activity.divider2 = activity.findViewById(R.id.line03);
        activity.divider3 = activity.findViewById(R.id.line04);
        activity.divider4 = activity.findViewById(R.id.line05);
        activity.divider5 = activity.findViewById(R.id.line06);
        activity.divider6 = activity.findViewById(R.id.line_run_style);
        activity.divider7 = activity.findViewById(R.id.line_color);
        activity.returnIcon = activity.findViewById(R.id.menuBtn);
        // Clicks on the back icon are handled by the activity's exitHelper object.
        activity.returnIcon.setOnClickListener(activity.exitHelper);
        activity.titleView = activity.findViewById(R.id.title_main_text);
        activity.enableSwitch = activity.findViewById(R.id.marqueeSwitch);
        activity.secondSwitch = activity.findViewById(R.id.marqueeSwitch2_icon);
        activity.edgeSwitch = activity.findViewById(R.id.marqueeSwitch2_bg);
        // Only the main switch is shown. The other two are hidden, though the second still gets a
        // listener.
        activity.enableSwitch.setVisibility(View.VISIBLE);
        activity.secondSwitch.setVisibility(View.GONE);
        activity.edgeSwitch.setVisibility(View.GONE);
        activity.enableSwitch.setOnchangeListener(new SwitchListener(activity, 2));
        activity.secondSwitch.setOnchangeListener(new SeekListener(activity, 3));

        // the floating window needs both the saved setting and the overlay permission
        boolean floatingEnabled;
        if (MarqueePrefs.isFloatingEnabled(activity)) {
            PermissionHelper.getInstance();
            floatingEnabled = PermissionHelper.isGranted(activity);
        } else {
            floatingEnabled = false;
        }
        activity.checkedFlag = floatingEnabled;
        // The effective value is written back, so a saved true without the permission becomes
        // false. For example, if the setting is on and isGranted returns false, floatingEnabled is
        // false and false is stored.
        MarqueePrefs.setFloatingEnabled(activity, floatingEnabled);
        activity.enableCheckBox = activity.findViewById(R.id.floatingCheckBox);
        boolean floatingChecked;
        // Read again once the checkbox exists, so the checkbox starts in the same effective state
        // that is passed to setFloatingEnabled.
        if (MarqueePrefs.isFloatingEnabled(activity)) {
            PermissionHelper.getInstance();
            floatingChecked = PermissionHelper.isGranted(activity);
        } else {
            floatingChecked = false;
        }
        // checkedFlag is overwritten with the second result. That result is what the checkbox
        // shows and what is stored again.
        activity.checkedFlag = floatingChecked;
        activity.enableCheckBox.setChecked(floatingChecked);
        MarqueePrefs.setFloatingEnabled(activity, activity.checkedFlag);
        // The listener is attached after setChecked, so setting the starting state does not reach
        // CheckedListener.
        activity.enableCheckBox.setOnCheckedChangeListener(new CheckedListener(activity, 1));
        activity.enableLabel = activity.findViewById(R.id.tv_link);
        activity.soundCheckBox = activity.findViewById(R.id.chk_link);
        // The link flag is read from the same preference file. Its default of true means the inner
        // and outer radii start linked when nothing is saved.
        activity.linkOuterRadians = ((Context) new WeakReference<>(activity).get()).getSharedPreferences("setting_preference", Context.MODE_PRIVATE).getBoolean("marquee_link_outer_radians", true);

        activity.soundCheckBox.setChecked(activity.linkOuterRadians);
        // The label text follows the link state. The checkbox listener is attached only after the
        // starting state is set, for the same reason as the floating checkbox.
        activity.enableLabel.setText(activity.getResources().getString(activity.linkOuterRadians ? R.string.marquee_link_outer_radians : R.string.marquee_unlink_outer_radians));
        activity.soundCheckBox.setOnCheckedChangeListener(new CheckedListener(activity, 0));
        activity.floatingIcon = activity.findViewById(R.id.floatingIcon);
        activity.floatingIcon.setOnClickListener(new FloatingIconClickListener(activity));
        activity.radianIcon = activity.findViewById(R.id.radianIcon);
        activity.radianOutIcon = activity.findViewById(R.id.radianTopOutIcon);
        activity.widthIcon = activity.findViewById(R.id.widthIcon);
        activity.speedIcon = activity.findViewById(R.id.speedIcon);
        activity.radianText = activity.findViewById(R.id.radianTv);
        activity.radianTopOutText = activity.findViewById(R.id.radianTopOutTv);
        activity.widthText = activity.findViewById(R.id.widthTv);
        activity.speedText = activity.findViewById(R.id.speedTv);
        activity.radianSeekBar = activity.findViewById(R.id.radianView);
        activity.radianOutSeekBar = activity.findViewById(R.id.radianTopOutView);
        activity.widthSeekBar = activity.findViewById(R.id.widthView);
        activity.speedSeekBar = activity.findViewById(R.id.speedView);
        activity.waterWidthSeekBar = activity.findViewById(R.id.water_width);
        activity.waterHeightSeekBar = activity.findViewById(R.id.water_height);
        activity.waterTopRadiusSeekBar = activity.findViewById(R.id.water_top_radius);
        activity.waterBottomRadiusSeekBar = activity.findViewById(R.id.water_bottom_radius);
        activity.waterWidthValue = activity.findViewById(R.id.water_width_tv);
        activity.waterHeightValue = activity.findViewById(R.id.water_height_tv);
        activity.waterTopRadiusValue = activity.findViewById(R.id.water_top_radius_tv);
        activity.waterBottomRadiusValue = activity.findViewById(R.id.water_bottom_radius_tv);
        activity.notchTopWidthSeekBar = activity.findViewById(R.id.notch_top_width);
        activity.notchBottomWidthSeekBar = activity.findViewById(R.id.notch_bottom_width);
        activity.notchHeightSeekBar = activity.findViewById(R.id.notch_height);
        activity.notchTopRadiusSeekBar = activity.findViewById(R.id.notch_top_radius);
        activity.notchBottomRadiusSeekBar = activity.findViewById(R.id.notch_bottom_radius);
        activity.notchTopWidthValue = activity.findViewById(R.id.notch_top_width_tv);
        activity.notchBottomWidthValue = activity.findViewById(R.id.notch_bottom_width_tv);
        activity.notchHeightValue = activity.findViewById(R.id.notch_height_tv);
        activity.notchTopRadiusValue = activity.findViewById(R.id.notch_top_radius_tv);
        activity.notchBottomRadiusValue = activity.findViewById(R.id.notch_bottom_radius_tv);
        activity.circleSizeSeekBar = activity.findViewById(R.id.sb_circle_size);
        activity.circleSizeValue = activity.findViewById(R.id.circle_size_tv);
        activity.capsuleWidthSeekBar = activity.findViewById(R.id.sb_capsule_width);
        activity.capsuleHeightSeekBar = activity.findViewById(R.id.sb_capsule_height);
        activity.capsuleWidthValue = activity.findViewById(R.id.capsule_width_tv);
        activity.capsuleHeightValue = activity.findViewById(R.id.capsule_height_tv);


        // When linked, the inner radian takes the outer value and the saved marquee_radian is
        // ignored. For example, linked with marquee_radian_top_out 12 and marquee_radian 30,
        // radian is 12 for the label, the bar and configure.
        int radianTopOut = activity.sharedPreferences.getInt("marquee_radian_top_out", 0);
        int radian = activity.linkOuterRadians ? radianTopOut : activity.sharedPreferences.getInt("marquee_radian", 0);
        // Defaults when nothing is saved: width 10, speed 5, water width 60.
        int width = activity.sharedPreferences.getInt("marquee_width", 10);
        int speed = activity.sharedPreferences.getInt("marquee_speed", 5);
        int waterWidth = activity.sharedPreferences.getInt("marquee_water_width", 60);
        // Cutout heights, circle and capsule sizes and positions default to values DeviceDimensions
        // computes for this device when nothing is saved.
        int waterHeight = activity.sharedPreferences.getInt("marquee_water_height", DeviceDimensions.notchHeight(activity));
        int waterTopRadius = activity.sharedPreferences.getInt("marquee_water_top_radius", 10);
        int waterBottomRadius = activity.sharedPreferences.getInt("marquee_water_bottom_radius", 4);
        int notchTopWidth = activity.sharedPreferences.getInt("marquee_notch_top_width", 86);
        int notchBottomWidth = activity.sharedPreferences.getInt("marquee_notch_bottom_width", 64);
        int notchHeight = activity.sharedPreferences.getInt("marquee_notch_height", DeviceDimensions.notchHeight(activity));
        int notchTopRadius = activity.sharedPreferences.getInt("marquee_notch_top_radius", 28);
        int notchBottomRadius = activity.sharedPreferences.getInt("marquee_notch_bottom_radius", 28);
        int circleSize = activity.sharedPreferences.getInt("marquee_hole_circle_size", DeviceDimensions.holeSize(activity));
        // Circle and capsule positions are stored as floats and read with getFloat, while the
        // sizes are ints. Reading a key with the other type fails in SharedPreferences.
        float circleX = activity.sharedPreferences.getFloat("marquee_hole_circle_position_x", DeviceDimensions.holeX(activity));
        float circleY = activity.sharedPreferences.getFloat("marquee_hole_circle_position_y", DeviceDimensions.holeY(activity));
        int capsuleWidth = activity.sharedPreferences.getInt("marquee_hole_capsule_width", 50);
        int capsuleHeight = activity.sharedPreferences.getInt("marquee_hole_capsule_height", DeviceDimensions.capsuleHeight(activity));
        float capsuleX = activity.sharedPreferences.getFloat("marquee_hole_capsule_position_x", DeviceDimensions.capsuleX(activity));
        float capsuleY = activity.sharedPreferences.getFloat("marquee_hole_capsule_position_y", DeviceDimensions.capsuleY(activity));

        // Every value label shows the stored number as it is, except width.
        activity.radianTopOutText.setText(String.valueOf(radianTopOut));
        activity.radianText.setText(String.valueOf(radian));
        // The width label shows the stored value plus one. For example, a stored 10 shows as 11,
        // and the bar's maximum of 20 shows as 21. The seek bar and configure get the raw value.
        activity.widthText.setText(String.valueOf(width + 1));
        activity.speedText.setText(String.valueOf(speed));
        activity.waterWidthValue.setText(String.valueOf(waterWidth));
        activity.waterHeightValue.setText(String.valueOf(waterHeight));
        activity.waterTopRadiusValue.setText(String.valueOf(waterTopRadius));
        activity.waterBottomRadiusValue.setText(String.valueOf(waterBottomRadius));
        activity.notchTopWidthValue.setText(String.valueOf(notchTopWidth));
        activity.notchBottomWidthValue.setText(String.valueOf(notchBottomWidth));
        activity.notchHeightValue.setText(String.valueOf(notchHeight));
        activity.notchTopRadiusValue.setText(String.valueOf(notchTopRadius));
        activity.notchBottomRadiusValue.setText(String.valueOf(notchBottomRadius));
        activity.circleSizeValue.setText(String.valueOf(circleSize));
        activity.capsuleWidthValue.setText(String.valueOf(capsuleWidth));
        activity.capsuleHeightValue.setText(String.valueOf(capsuleHeight));
        // Each seek bar is set up in the same order: enabled, coloured, given its maximum, given
        // its starting progress, and given its listener last.
        activity.radianOutSeekBar.setEnable(true);
        activity.radianOutSeekBar.updateColor(MarqueeTheme.radianColor, true);
        // Both radian bars run from 0 to 60.
        activity.radianOutSeekBar.setMaxValue(60);
        activity.radianOutSeekBar.setInitProgress(radianTopOut);
        activity.radianOutSeekBar.setOnSeekBarChangeListener(new SeekListener(activity, 0));
        activity.radianSeekBar.setEnable(true);
        activity.radianSeekBar.updateColor(MarqueeTheme.radianColor, true);
        activity.radianSeekBar.setMaxValue(60);
        activity.radianSeekBar.setInitProgress(radian);
        // The inner bar is also told the link state, which is read once above.
        activity.radianSeekBar.setLink(activity.linkOuterRadians);
        activity.radianSeekBar.setOnSeekBarChangeListener(new RadianSeekListener(activity, 0));
        activity.widthSeekBar.setEnable(true);
        activity.widthSeekBar.updateColor(MarqueeTheme.widthColor, true);
        // Width runs 0 to 20 as stored, shown as 1 to 21 in its label.
        activity.widthSeekBar.setMaxValue(20);
        activity.widthSeekBar.setInitProgress(width);
        activity.widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener(activity, 0));
        activity.speedSeekBar.setEnable(true);
        activity.speedSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        // Speed runs 0 to 15. Its default of 5 lies inside that range.
        activity.speedSeekBar.setMaxValue(15);
        activity.speedSeekBar.setInitProgress(speed);
        activity.speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(activity, 0));
        activity.waterWidthSeekBar.setEnable(true);
        activity.waterWidthSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        // For the water cutout, width and both radii go up to 80 and height up to 120. The height
        // default comes from DeviceDimensions and is passed through unchanged.
        activity.waterWidthSeekBar.setMaxValue(80);
        activity.waterWidthSeekBar.setInitProgress(waterWidth);
        activity.waterWidthSeekBar.setOnSeekBarChangeListener(new WheelPositionListener(activity, 0));
        activity.waterHeightSeekBar.setEnable(true);
        activity.waterHeightSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.waterHeightSeekBar.setMaxValue(120);
        activity.waterHeightSeekBar.setInitProgress(waterHeight);
        activity.waterHeightSeekBar.setOnSeekBarChangeListener(new CapsuleWheelListener(activity, 0));
        activity.waterTopRadiusSeekBar.setEnable(true);
        activity.waterTopRadiusSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.waterTopRadiusSeekBar.setMaxValue(80);
        activity.waterTopRadiusSeekBar.setInitProgress(waterTopRadius);
        activity.waterTopRadiusSeekBar.setOnSeekBarChangeListener(new SwitchListener(activity, 0));
        activity.waterBottomRadiusSeekBar.setEnable(true);
        activity.waterBottomRadiusSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.waterBottomRadiusSeekBar.setMaxValue(80);
        activity.waterBottomRadiusSeekBar.setInitProgress(waterBottomRadius);
        activity.waterBottomRadiusSeekBar.setOnSeekBarChangeListener(new SeekListener(activity, 1));
        activity.notchTopWidthSeekBar.setEnable(true);
        activity.notchTopWidthSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        // All five notch bars share a maximum of 120, while their defaults differ.
        activity.notchTopWidthSeekBar.setMaxValue(120);
        activity.notchTopWidthSeekBar.setInitProgress(notchTopWidth);
        activity.notchTopWidthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener(activity, 1));
        activity.notchBottomWidthSeekBar.setEnable(true);
        activity.notchBottomWidthSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.notchBottomWidthSeekBar.setMaxValue(120);
        activity.notchBottomWidthSeekBar.setInitProgress(notchBottomWidth);
        activity.notchBottomWidthSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(activity, 1));
        activity.notchHeightSeekBar.setEnable(true);
        activity.notchHeightSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.notchHeightSeekBar.setMaxValue(120);
        activity.notchHeightSeekBar.setInitProgress(notchHeight);
        activity.notchHeightSeekBar.setOnSeekBarChangeListener(new WheelPositionListener(activity, 1));
        activity.notchTopRadiusSeekBar.setEnable(true);
        activity.notchTopRadiusSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.notchTopRadiusSeekBar.setMaxValue(120);
        activity.notchTopRadiusSeekBar.setInitProgress(notchTopRadius);
        activity.notchTopRadiusSeekBar.setOnSeekBarChangeListener(new CapsuleWheelListener(activity, 1));
        activity.notchBottomRadiusSeekBar.setEnable(true);
        activity.notchBottomRadiusSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.notchBottomRadiusSeekBar.setMaxValue(120);
        activity.notchBottomRadiusSeekBar.setInitProgress(notchBottomRadius);
        activity.notchBottomRadiusSeekBar.setOnSeekBarChangeListener(new SwitchListener(activity, 1));
        activity.circleSizeSeekBar.setEnable(true);
        activity.circleSizeSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        // The circle size bar and both capsule bars share a maximum of 70. The capsule width
        // default of 50 lies inside it.
        activity.circleSizeSeekBar.setMaxValue(70);
        activity.circleSizeSeekBar.setInitProgress(circleSize);
        activity.circleSizeSeekBar.setOnSeekBarChangeListener(new SeekListener(activity, 2));
        activity.capsuleWidthSeekBar.setEnable(true);
        activity.capsuleWidthSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.capsuleWidthSeekBar.setMaxValue(70);
        activity.capsuleWidthSeekBar.setInitProgress(capsuleWidth);
        activity.capsuleWidthSeekBar.setOnSeekBarChangeListener(new RadianSeekListener(activity, 1));
        activity.capsuleHeightSeekBar.setEnable(true);
        activity.capsuleHeightSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        activity.capsuleHeightSeekBar.setMaxValue(70);
        activity.capsuleHeightSeekBar.setInitProgress(capsuleHeight);
        activity.capsuleHeightSeekBar.setOnSeekBarChangeListener(new WidthSeekListener(activity, 2));

        activity.colorLabel = activity.findViewById(R.id.pickerTitleTv);
        activity.editHintLabel = activity.findViewById(R.id.tv_tip_press);
        activity.editButton = activity.findViewById(R.id.tv_edit);
        // The tag stores the edit mode as a Boolean and starts FALSE, matching the colour
        // adapter's editMode=false below.
        activity.editButton.setTag(Boolean.FALSE);
        activity.editButton.setOnClickListener(activity);
        activity.thumbRecycler = activity.findViewById(R.id.marqueeRecView);
        activity.thumbRecycler.setHasFixedSize(true);
        activity.thumbRecycler.setLayoutManager(new GridLayoutManager(activity, 5));
        // The drag callback lets items of the colour grid be moved by touch. The helper is also
        // kept on the activity.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new GradientColorAdapter.DragCallback(activity));
        activity.itemTouchHelper = touchHelper;
        // attach the touch helper to the color list
        touchHelper.attachToRecyclerView(activity.thumbRecycler);
        // The adapter gets the same list object as activity.gradientColors, not a copy, so changes
        // made through either reference are seen by both.
        ArrayList gradientColors = activity.gradientColors;
        GradientColorAdapter colorAdapter = new GradientColorAdapter();
        colorAdapter.editMode = false;
        colorAdapter.colors = gradientColors;
        colorAdapter.listener = activity;
        activity.colorAdapter = colorAdapter;
        activity.thumbRecycler.setAdapter(colorAdapter);
        // The colour grid is added to the activity's touchViews list.
        activity.touchViews.add(activity.thumbRecycler);
        activity.soundCheckBox.setButtonDrawable(R.drawable.marquee_bg_check_box_link);
        activity.tabLayout = activity.findViewById(R.id.tab_border_style);
        activity.overlayView = activity.findViewById(R.id.vi_tab_mask);
        // Touches on the mask over the tabs go to the activity.
        activity.overlayView.setOnTouchListener(activity);
        activity.borderRecycler = activity.findViewById(R.id.rv_border_style);
        activity.styleRecycler = activity.findViewById(R.id.rv_run_style);
        activity.radiusSeekBar = activity.findViewById(R.id.sb_run_speed);
        activity.radiusLabel = activity.findViewById(R.id.tv_run_speed_number);
        // Defaults when nothing is saved: border group 0, border style 0, run style 1, run speed
        // 6.
        activity.borderStyleGroup = activity.sharedPreferences.getInt("marquee_border_style_group", 0);
        activity.borderStyle = activity.sharedPreferences.getInt("marquee_border_style", 0);
        activity.runStyle = activity.sharedPreferences.getInt("marquee_run_style", 1);
        activity.runSpeed = activity.sharedPreferences.getInt("marquee_run_speed", 6);

        // The border grid scrolls horizontally, with its row count taken from an integer resource.
        int spanCount = activity.getResources().getInteger(R.integer.marquee_border_style_span_count);
        activity.borderRecycler.setLayoutManager(new GridLayoutManager(activity, spanCount, RecyclerView.HORIZONTAL, false));
        MarqueeBorderAdapter borderStyleAdapter = new MarqueeBorderAdapter();
        borderStyleAdapter.group = activity.borderStyleGroup;
        borderStyleAdapter.selectedIndex = activity.borderStyle;
        activity.borderAdapter = borderStyleAdapter;
        activity.borderRecycler.setAdapter(borderStyleAdapter);
        activity.borderAdapter.listener = activity;
        // The selected tab index is the saved border group. A saved value outside 0 to 5 matches
        // no tab in the loop below, so no tab gets the accent background.
        activity.selectedTab = activity.borderStyleGroup;
        // one tab per border style group; the selected one gets the accent-tinted background
        for (int index = 0; index < 6; ++index) {
            TabLayout.Tab tab = activity.tabLayout.newTab();
            String text = activity.getString(MarqueeSettings3Activity.presetIcons[index]);
            tab.setText(text);

            if (activity.selectedTab == index) {
                View view = tab.view;
                int selectedBackground = R.drawable.bg_tab_border_style_select;
                int accentColor = MarqueeTheme.accentColor;
                // If getDrawable returns null, the same resource id is decoded as a bitmap and
                // wrapped instead.
                Drawable drawable = ContextCompat.getDrawable(activity, selectedBackground);
                if (drawable == null) {
                    Resources resources = activity.getResources();
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), selectedBackground);
                    drawable = new BitmapDrawable(resources, bitmap);
                }

                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource. mutate returns the same object, so
                // setting the original drawable as background shows the tinted one.
                Drawable mutated = drawable.mutate();
                DrawableCompat.setTint(mutated, accentColor);
                view.setBackground(drawable);
            } else {
                View view = tab.view;
                int unselectedBackground = R.drawable.bg_tab_border_style_unselect;
                int backgroundColor = MarqueeTheme.backgroundColor;
                Drawable drawable = ContextCompat.getDrawable(activity, unselectedBackground);
                if (drawable == null) {
                    Resources resources = activity.getResources();
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), unselectedBackground);
                    drawable = new BitmapDrawable(resources, bitmap);
                }

                Drawable mutated = drawable.mutate();
                // The unselected background is tinted with -1, which as an ARGB int is opaque
                // white.
                DrawableCompat.setTint(mutated, -1);
                view.setBackground(drawable);
            }

            // A tab made by newTab already has this TabLayout as its parent, so the check passes
            // for tabs created here. selectTab is called before the tab is added.
            if (activity.selectedTab == index) {
                TabLayout parent = tab.parent;
                if (parent == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }

                parent.selectTab(tab, true);
            }

            // The select flag is true only while there are no tabs, so addTab also selects the first
            // tab added.
            activity.tabLayout.addTab(tab, activity.tabLayout.getTabCount() == 0);
        }

        // addOnTabSelectedListener checks that the activity is not registered twice as a tab
        // selection listener.
        activity.tabLayout.addOnTabSelectedListener(activity);

        // Run speed is shown as stored, without the plus one used for width.
        activity.radiusLabel.setText(String.valueOf(activity.runSpeed));
        activity.styleRecycler.setNestedScrollingEnabled(false);
        activity.styleRecycler.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        // The run style adapter receives the saved style when it is built. Its listener is set
        // after it is attached.
        activity.styleAdapter = new RunStyleAdapter(activity, activity.runStyle);
        activity.styleRecycler.setAdapter(activity.styleAdapter);
        activity.styleAdapter.listener = activity;
        activity.radiusSeekBar.setEnable(true);
        activity.radiusSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        // Run speed runs 0 to 20.
        activity.radiusSeekBar.setMaxValue(20);
        activity.radiusSeekBar.setInitProgress(activity.runSpeed);
        activity.radiusSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(activity, 2));
        // This runs only after every saved value and selection above has been read. The arguments
        // are positional, so their order must match configure exactly. Width is passed raw, not
        // plus one.
        activity.gradientView.marqueeState.configure(radianTopOut, radian, width, speed, activity.buildGradientColors(), waterWidth, waterHeight, waterTopRadius, waterBottomRadius, circleSize, circleX, circleY, capsuleWidth, capsuleHeight, capsuleX, capsuleY, notchTopWidth, notchBottomWidth, notchHeight, notchTopRadius, notchBottomRadius, screenType, holeType, activity.borderStyleGroup, activity.borderStyle, activity.runStyle, activity.runSpeed);
        // post queues InitRunnable on the main thread, so it runs after onCreate returns and after
        // the configure call above.
        activity.gradientView.post(new InitRunnable(activity, 1));
        Intent intent = activity.getIntent();
        if (intent != null) {
            // The extra overrides showAd only when the intent carries it. Otherwise the field
            // keeps its current value.
            activity.showAd = intent.getBooleanExtra("marquee_key_show_collapsible_banner", activity.showAd);
        }

        FrameLayout adLayout = activity.adContainer;
        boolean showCollapsibleBanner = activity.showAd;
        // The banner is requested only when the ads helper instance exists and the user is not
        // ad-free.
        if (AdsHelper.instance != null && !SettingsUtils.isAdFree(activity)) {
            AppUtils.showBannerAds(activity, adLayout, showCollapsibleBanner);
        }
        // The subclass hooks run last, once every field above is set: initData first, then
        // applyLaunchState with the first-launch result and false.
        initData();
        applyLaunchState(firstEnter, false);
        // The insets listener is installed on the decor view only on the first launch and only
        // from API 31.
        if (firstEnter && Build.VERSION.SDK_INT >= 31) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsHandler(this));
        }

    }

    /**
     * Called once at the end of onCreate, after initData, with whether this launch was the first
     * and false as the second argument.
     */
    public abstract void applyLaunchState(boolean firstEnter, boolean changeTextColor);

    /**
     * Called at the end of onCreate, before applyLaunchState, once all views, adapters and the
     * preview are set up.
     */
    public abstract void initData();
}
