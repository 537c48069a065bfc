/*
 * Runs a settings screen for a border effect whose radius, width, speed, colors, style and
 * screen-cutout shape (water drop, notch, circle or capsule hole) are previewed live in a
 * MarqueeSweepGradientView. onCreate restores one saved flag and posts an InitRunnable onto the
 * decor view. initData applies theme colors. applyLaunchState enables or disables every control
 * from the stored "marquee_enable" flag and the launch mode. updatePreview pushes seek bar values,
 * gradient colors and style picks into the preview's MarqueeState, and onPause writes them all,
 * with the hole positions, to sharedPreferences. onResume and onActivityResult keep enableCheckBox
 * matched to the PermissionHelper check and the MarqueePrefs floating flag.
 */
package com.fenvaro.marquee.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.MarqueeSeekBarView;
import com.fenvaro.marquee.MarqueeSweepGradientView;
import com.fenvaro.marquee.MarqueeSwitchButton;
import com.fenvaro.marquee.MarqueeSwitchButton2;
import com.fenvaro.marquee.view.SteeringWheelView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.BackPressedHandler;
import unnamed.BillingUtils;
import unnamed.CapsuleHoleState;
import unnamed.CircleHoleState;
import unnamed.ContextProvider;
import unnamed.ExitHelper;
import unnamed.GradientColor;
import unnamed.GradientColorAdapter;
import unnamed.InitRunnable;
import unnamed.MarqueeBorderAdapter;
import unnamed.MarqueeHoleAdapter;
import unnamed.MarqueePrefs;
import unnamed.MarqueeSettingsBaseActivity;
import unnamed.MarqueeState;
import unnamed.MarqueeTheme;
import unnamed.PermissionHelper;
import unnamed.RunStyleAdapter;
import unnamed.TouchUtils;
import unnamed.ViewSizeProvider;

public class MarqueeSettings3Activity extends MarqueeSettingsBaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, View.OnTouchListener {

    /**
     * Holds six string resource ids, not drawable ids, in a fixed order.
     */
    public static final int[] presetIcons = {
            R.string.marquee_default, R.string.marquee_emoji, R.string.marquee_love,
            R.string.marquee_sign, R.string.marquee_festival, R.string.marquee_foods
    };

    /**
     * Built with this activity while the instance is constructed, so it exists before onCreate
     * runs.
     */
    public final ExitHelper exitHelper = new ExitHelper(this);

    public boolean enabledFlag;
    /**
     * Mirrors enableCheckBox. It is set true when the permission check passes after request code
     * 1, and false in onResume when the permission or the stored floating flag is missing.
     */
    public boolean checkedFlag;
    /**
     * Read in onDestroy when the banner in adContainer is released.
     */
    public boolean showAd = true;
    /**
     * dismissTipDialog dismisses this dialog and sets it to null, and onDestroy calls
     * dismissTipDialog.
     */
    public AlertDialog dialog;
    /**
     * Holds the multi-window tip created by showMultiWindowTip; onDestroy dismisses it if it is
     * still showing.
     */
    public AlertDialog tipDialog;
    /**
     * Saved under "marquee_multi_window_tip_shown" in onSaveInstanceState and read back in
     * onCreate, so the tip appears at most once even when the activity is recreated.
     */
    public boolean multiWindowTipShown;
    /** While true, the bottom corner radius follows the top one. */
    public boolean linkOuterRadians;

    public ConstraintLayout topBar, gradientLayout;
    public ImageView floatingIcon;
    public ImageView returnIcon;
    public ImageView radianIcon, radianOutIcon, widthIcon, speedIcon, radiusIcon;
    public ImageView waterWidthIcon, waterHeightIcon, waterTopRadiusIcon, waterBottomRadiusIcon;
    public ImageView notchTopWidthIcon, notchBottomWidthIcon, notchHeightIcon, notchTopRadiusIcon, notchBottomRadiusIcon;
    public ImageView circleSizeIcon, circlePositionIcon, capsuleWidthIcon, capsuleHeightIcon, capsulePositionIcon;
    public TextView titleView, enableLabel, radianText, widthLabel, borderLabel, borderStyleLabel, radianLabel, radianOutLabel;
    public TextView runStyleLabel, radiusLabel, runSpeedLabel, colorLabel, editButton, speedLabel, editHintLabel;
    public TextView cutoutLabel, waterLabel, notchLabel, holeLabel, speedText, radianTopOutText, widthText;
    public TextView waterWidthValue, waterWidthTitle, waterHeightValue, waterHeightTitle;
    public TextView waterTopRadiusValue, waterTopRadiusTitle, waterBottomRadiusValue, waterBottomRadiusTitle;
    public TextView circleSizeValue, circleSizeTitle, circlePositionTitle;
    public TextView capsuleWidthValue, capsuleWidthTitle, capsuleHeightValue, capsuleHeightTitle, capsulePositionTitle, notchTitle;
    public TextView notchTopWidthValue, notchTopWidthTitle, notchBottomWidthValue, notchBottomWidthTitle, notchHeightValue, notchHeightTitle;
    public TextView notchTopRadiusValue, notchTopRadiusTitle, notchBottomRadiusValue, notchBottomRadiusTitle;
    public AppCompatCheckBox enableCheckBox, soundCheckBox;
    public RadioButton positionRadio1, positionRadio2, positionRadio3, positionRadio4, positionRadio5, positionRadio6;
    public RadioGroup circleRadioGroup, capsuleRadioGroup;
    public RelativeLayout previewContainer;
    public FrameLayout adContainer;
    public View overlayView, divider0, divider1, divider2, divider3, divider4, divider5, divider6, divider7;
    public ConstraintLayout waterLayout, notchLayout, circleTypeLayout, capsuleTypeLayout, holeLayout;
    public MarqueeSeekBarView radianSeekBar, radianOutSeekBar, widthSeekBar, speedSeekBar, radiusSeekBar;
    public MarqueeSeekBarView waterWidthSeekBar, waterHeightSeekBar, waterTopRadiusSeekBar, waterBottomRadiusSeekBar;
    public MarqueeSeekBarView notchTopWidthSeekBar, notchBottomWidthSeekBar, notchHeightSeekBar, notchTopRadiusSeekBar, notchBottomRadiusSeekBar;
    public MarqueeSeekBarView circleSizeSeekBar, capsuleWidthSeekBar, capsuleHeightSeekBar;
    public MarqueeSwitchButton enableSwitch, secondSwitch;
    public MarqueeSwitchButton2 edgeSwitch;
    public MarqueeSweepGradientView gradientView;
    public RecyclerView holeScreenRecyclerView, screenRecyclerView;
    public RecyclerView thumbRecycler, borderRecycler;
    public TabLayout tabLayout;
    public RecyclerView styleRecycler;
    public MarqueeHoleAdapter holeScreenAdapter;
    public MarqueeHoleAdapter screenAdapter;
    public GradientColorAdapter colorAdapter;
    public MarqueeBorderAdapter borderAdapter;
    public RunStyleAdapter styleAdapter;
    public SteeringWheelView steeringWheelView, capsuleSteeringWheelView;
    public ItemTouchHelper itemTouchHelper;

    /**
     * Holds GradientColor entries whose hex strings buildGradientColors parses. While it is null,
     * onPause skips saving colors.
     */
    public ArrayList gradientColors;
    /**
     * Tab index that owns the chosen border style. Together with borderStyle it names one item,
     * and onTabSelected highlights borderStyle only while this tab is shown.
     */
    public int borderStyleGroup;
    /**
     * Last position passed to onTabSelected; applyLaunchState uses it to decide which tab gets the
     * accent background.
     */
    public int selectedTab;
    public int borderStyle;
    /**
     * runStyle and runSpeed have no seek bar on this screen. Their values reach the preview
     * through updatePreview and are persisted in onPause.
     */
    public int runStyle;
    public int runSpeed;
    /**
     * A press that starts inside one of these views never hides the soft keyboard;
     * dispatchTouchEvent checks them before anything else.
     */
    public final ArrayList touchViews = new ArrayList<>();

    // Checks the capsule radio button for the horizontal third the capsule hole sits in.
    public static void syncCapsuleRadio(MarqueeSettings3Activity activity) {
        // The preview's MarqueeState holds the capsule position read below.
        MarqueeSweepGradientView gradientView = activity.gradientView;
        // Does nothing until both the preview and the capsule radio group exist.
        if (gradientView != null && activity.capsuleRadioGroup != null) {
            MarqueeState marqueeState = gradientView.marqueeState;

            int curIndex;
            CapsuleHoleState capsuleHoleState = marqueeState.capsuleHole;
            ViewSizeProvider holderView = capsuleHoleState.holeView;
            if (holderView != null) {
                float viewWidth = holderView.getViewWidth();
                // Splits the hole view's width into thirds. For example, a width of 900 gives
                // bounds 300 and 600, so a positionX of 150 gives index 0 in a left-to-right
                // layout.
                float leftBound = 1.0F * viewWidth / 3.0F;
                float rightBound = viewWidth * 2.0F / 3.0F;
                // getLayoutDirectionFromLocale returns 1 for right-to-left locales, and then the
                // outer indices swap. With width 900, a positionX of 150 gives index 2, so index 0
                // stays on the side where text starts.
                boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
                float positionX = capsuleHoleState.positionX;
                if (isRtl) {
                    if (positionX > rightBound) {
                        curIndex = 0;
                    } else if (positionX < leftBound) {
                        curIndex = 2;
                    } else {
                        curIndex = 1;
                    }
                } else {
                    if (positionX < leftBound) {
                        curIndex = 0;
                    } else if (positionX > rightBound) {
                        curIndex = 2;
                    } else {
                        curIndex = 1;
                    }
                }
            } else {
                // Without a hole view there is no width to split, so the middle index is used.
                curIndex = 1;
            }

            // The computed index passes through marqueeState.resolvePosition before a button is
            // picked. Any result other than 0 or 1 checks the right button.
            int index = marqueeState.resolvePosition(curIndex);
            if (index == 0) {
                activity.capsuleRadioGroup.check(R.id.rb_left_capsule);
            } else if (index == 1) {
                activity.capsuleRadioGroup.check(R.id.rb_middle_capsule);
            } else {
                activity.capsuleRadioGroup.check(R.id.rb_right_capsule);
            }
        }
    }

    // Checks the circle radio button for the horizontal third the circle hole sits in.
    public static void syncCircleRadio(MarqueeSettings3Activity activity) {
        MarqueeSweepGradientView gradientView = activity.gradientView;
        // Applies the same thirds rule as syncCapsuleRadio, using the circle hole's positionX and
        // the circle radio buttons.
        if (gradientView != null && activity.circleRadioGroup != null) {
            MarqueeState marqueeState = gradientView.marqueeState;

            int curIndex;
            CircleHoleState circleHoleState = marqueeState.circleHole;
            ViewSizeProvider holderView = circleHoleState.holeView;
            if (holderView != null) {
                // For example, a width of 600 gives bounds 200 and 400. A positionX of 450 lies
                // past 400, giving index 2 left-to-right and index 0 right-to-left.
                float viewWidth = holderView.getViewWidth();
                float leftBound = 1.0F * viewWidth / 3.0F;
                float rightBound = viewWidth * 2.0F / 3.0F;
                boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
                float positionX = circleHoleState.positionX;
                if (isRtl) {
                    if (positionX > rightBound) {
                        curIndex = 0;
                    } else if (positionX < leftBound) {
                        curIndex = 2;
                    } else {
                        curIndex = 1;
                    }
                } else {
                    if (positionX < leftBound) {
                        curIndex = 0;
                    } else if (positionX > rightBound) {
                        curIndex = 2;
                    } else {
                        curIndex = 1;
                    }
                }
            } else {
                // No hole view means no width to split, so the middle index is used.
                curIndex = 1;
            }

            // As with the capsule, resolvePosition has the final say, and any result other than 0
            // or 1 checks the right circle button.
            int index = marqueeState.resolvePosition(curIndex);
            if (index == 0) {
                activity.circleRadioGroup.check(R.id.rb_left_circle);
            } else if (index == 1) {
                activity.circleRadioGroup.check(R.id.rb_middle_circle);
            } else {
                activity.circleRadioGroup.check(R.id.rb_right_circle);
            }
        }
    }

    /**
     * Restores the tip-shown flag, then hands the remaining setup to an InitRunnable posted on the
     * decor view. The runnable runs from the main-thread queue after onCreate has returned.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A null bundle means a fresh start, so the flag starts false.
        boolean hasSavedState = false;
        if (bundle != null) {
            hasSavedState = bundle.getBoolean("marquee_multi_window_tip_shown", false);
        }
        multiWindowTipShown = hasSavedState;

        Window window = getWindow();
        View decor = window.getDecorView();
        decor.post(new InitRunnable(this, 0));
        // The callback is registered with this activity as lifecycle owner, so the dispatcher
        // drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, 3));
    }

    /**
     * Applies theme colors. Title bar and preview get the theme background, labels and icons turn
     * white, check and radio buttons get accent or white tints, and the five main seek bars are
     * enabled in seekBarColor. applyLaunchState sets these same seek bars from the stored flag.
     */
    @Override
    public final void initData() {
        int titleBarColor = MarqueeTheme.titleBarColor;
        // A titleBarColor of 0 counts as unset, and both views fall back to one fixed color.
        if (titleBarColor != 0) {
            this.topBar.setBackgroundColor(titleBarColor);
            this.previewContainer.setBackgroundColor(MarqueeTheme.titleBarColor);
        } else {
            int defaultColor = Color.parseColor("#FF5722");
            this.topBar.setBackgroundColor(defaultColor);
            this.previewContainer.setBackgroundColor(defaultColor);
        }
        this.gradientLayout.setBackgroundColor(MarqueeTheme.backgroundColor);
        this.returnIcon.setImageResource(R.drawable.marquee_btn_top_return_white);
        this.titleView.setTextColor(-1);
        // The negated attribute matches the unchecked state, and the first matching row wins. So
        // unchecked maps to the first color of each pair and checked to the second.
        int[][] states = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        // Replaces the accent color's alpha with 7F, about half opacity. %08X prints all eight hex
        // digits, with negative ints printed unsigned, and substring(2) drops the alpha pair. For
        // example, an accent of 0xFF2196F3 gives "#7F2196F3".
        String hex = "#7F" + String.format("%08X", Integer.valueOf(MarqueeTheme.accentColor)).substring(2);
        CompoundButtonCompat.setButtonTintList(this.enableCheckBox, new ColorStateList(states, new int[]{Color.parseColor(hex), MarqueeTheme.accentColor}));
        CompoundButtonCompat.setButtonTintList(this.positionRadio1, new ColorStateList(states, new int[]{Color.parseColor(hex), MarqueeTheme.accentColor}));
        CompoundButtonCompat.setButtonTintList(this.positionRadio2, new ColorStateList(states, new int[]{Color.parseColor(hex), MarqueeTheme.accentColor}));
        CompoundButtonCompat.setButtonTintList(this.positionRadio3, new ColorStateList(states, new int[]{Color.parseColor(hex), MarqueeTheme.accentColor}));
        CompoundButtonCompat.setButtonTintList(this.positionRadio4, new ColorStateList(states, new int[]{Color.parseColor(hex), MarqueeTheme.accentColor}));
        CompoundButtonCompat.setButtonTintList(this.positionRadio5, new ColorStateList(states, new int[]{Color.parseColor(hex), MarqueeTheme.accentColor}));
        CompoundButtonCompat.setButtonTintList(this.positionRadio6, new ColorStateList(states, new int[]{Color.parseColor(hex), MarqueeTheme.accentColor}));
        // Applies the same alpha swap to white: -1 prints as FFFFFFFF, giving "#7FFFFFFF" for the
        // unchecked sound box while the checked state stays opaque white.
        int halfWhite = Color.parseColor("#7F" + String.format("%08X", Integer.valueOf(-1)).substring(2));
        CompoundButtonCompat.setButtonTintList(this.soundCheckBox, new ColorStateList(states, new int[]{halfWhite, -1}));
        this.positionRadio1.setTextColor(-1);
        this.positionRadio2.setTextColor(-1);
        this.positionRadio3.setTextColor(-1);
        this.positionRadio4.setTextColor(-1);
        this.positionRadio5.setTextColor(-1);
        this.positionRadio6.setTextColor(-1);
        this.enableLabel.setTextColor(-1);
        this.radianText.setTextColor(-1);
        this.widthLabel.setTextColor(-1);
        this.borderLabel.setTextColor(-1);
        this.borderStyleLabel.setTextColor(-1);
        this.radianLabel.setTextColor(-1);
        this.radianOutLabel.setTextColor(-1);
        this.runStyleLabel.setTextColor(-1);
        this.radiusLabel.setTextColor(-1);
        this.runSpeedLabel.setTextColor(-1);
        this.colorLabel.setTextColor(-1);
        this.editButton.setTextColor(-1);
        this.speedLabel.setTextColor(-1);
        this.editHintLabel.setTextColor(-1);
        this.divider0.setBackgroundColor(-1);
        // Each divider is white drawn at 20 percent opacity.
        this.divider0.setAlpha(0.2f);
        this.divider1.setBackgroundColor(-1);
        this.divider1.setAlpha(0.2f);
        this.divider2.setBackgroundColor(-1);
        this.divider2.setAlpha(0.2f);
        this.divider3.setBackgroundColor(-1);
        this.divider3.setAlpha(0.2f);
        this.divider4.setBackgroundColor(-1);
        this.divider4.setAlpha(0.2f);
        this.divider5.setBackgroundColor(-1);
        this.divider5.setAlpha(0.2f);
        this.divider6.setBackgroundColor(-1);
        this.divider6.setAlpha(0.2f);
        this.divider7.setBackgroundColor(-1);
        this.divider7.setAlpha(0.2f);
        this.cutoutLabel.setTextColor(-1);
        this.waterLabel.setTextColor(-1);
        this.holeLabel.setTextColor(-1);
        this.speedText.setTextColor(-1);
        this.notchLabel.setTextColor(-1);
        this.tabLayout.setTabTextColors(-1, -1);
        this.radianTopOutText.setTextColor(-1);
        this.widthText.setTextColor(-1);
        this.waterWidthValue.setTextColor(-1);
        this.waterWidthTitle.setTextColor(-1);
        this.waterHeightValue.setTextColor(-1);
        this.waterHeightTitle.setTextColor(-1);
        this.waterTopRadiusValue.setTextColor(-1);
        this.waterTopRadiusTitle.setTextColor(-1);
        this.waterBottomRadiusValue.setTextColor(-1);
        this.waterBottomRadiusTitle.setTextColor(-1);
        this.circleSizeTitle.setTextColor(-1);
        this.circleSizeValue.setTextColor(-1);
        this.circlePositionTitle.setTextColor(-1);
        this.capsuleWidthTitle.setTextColor(-1);
        this.capsuleWidthValue.setTextColor(-1);
        this.capsuleHeightTitle.setTextColor(-1);
        this.capsuleHeightValue.setTextColor(-1);
        this.capsulePositionTitle.setTextColor(-1);
        this.notchTitle.setTextColor(-1);
        this.notchTopWidthTitle.setTextColor(-1);
        this.notchTopWidthValue.setTextColor(-1);
        this.notchBottomWidthTitle.setTextColor(-1);
        this.notchBottomWidthValue.setTextColor(-1);
        this.notchHeightTitle.setTextColor(-1);
        this.notchHeightValue.setTextColor(-1);
        this.notchTopRadiusTitle.setTextColor(-1);
        this.notchTopRadiusValue.setTextColor(-1);
        this.notchBottomRadiusTitle.setTextColor(-1);
        this.notchBottomRadiusValue.setTextColor(-1);
        int editIconRes = R.drawable.marquee_ic_color_edit;
        Drawable drawable = ContextCompat.getDrawable(this, editIconRes);
        // When ContextCompat returns null, the resource is decoded as a bitmap instead, so a
        // drawable is always tinted and set.
        if (drawable == null) {
            drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), editIconRes));
        }
        // mutate() keeps the white tint from reaching other drawables loaded from the same
        // resource. Drawable.mutate returns the drawable itself, so the tinted object is the one
        // set on the button.
        Drawable mutate = drawable.mutate();
        DrawableCompat.setTint(mutate, -1);
        this.editButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        this.radianIcon.setColorFilter(-1);
        this.radianOutIcon.setColorFilter(-1);
        this.widthIcon.setColorFilter(-1);
        this.speedIcon.setColorFilter(-1);
        this.radiusIcon.setColorFilter(-1);
        this.waterWidthIcon.setColorFilter(-1);
        this.waterHeightIcon.setColorFilter(-1);
        this.waterTopRadiusIcon.setColorFilter(-1);
        this.waterBottomRadiusIcon.setColorFilter(-1);
        this.notchTopWidthIcon.setColorFilter(-1);
        this.notchBottomWidthIcon.setColorFilter(-1);
        this.notchHeightIcon.setColorFilter(-1);
        this.notchTopRadiusIcon.setColorFilter(-1);
        this.notchBottomRadiusIcon.setColorFilter(-1);
        this.circleSizeIcon.setColorFilter(-1);
        this.circlePositionIcon.setColorFilter(-1);
        this.capsuleWidthIcon.setColorFilter(-1);
        this.capsuleHeightIcon.setColorFilter(-1);
        this.capsulePositionIcon.setColorFilter(-1);
        // A single tinted instance becomes the background of all five icons below. If it is null,
        // those backgrounds are cleared.
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.marquee_bg_icon_settings);
        if (drawable2 != null) {
            DrawableCompat.setTint(drawable2, -1);
        }
        this.radianIcon.setBackground(drawable2);
        this.radianOutIcon.setBackground(drawable2);
        this.widthIcon.setBackground(drawable2);
        this.speedIcon.setBackground(drawable2);
        this.radiusIcon.setBackground(drawable2);
        // The five main seek bars start enabled in seekBarColor.
        this.radianSeekBar.setEnable(true);
        this.radianSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        this.radianOutSeekBar.setEnable(true);
        this.radianOutSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        this.widthSeekBar.setEnable(true);
        this.widthSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        this.speedSeekBar.setEnable(true);
        this.speedSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
        this.radiusSeekBar.setEnable(true);
        this.radiusSeekBar.updateColor(MarqueeTheme.seekBarColor, true);
    }

    /**
     * Toggles color edit mode when editButton is clicked. The button's tag holds the current mode
     * as a Boolean and is unboxed directly, so it must be set before the first click.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == this.editButton.getId()) {
            boolean tagBoolean = (Boolean) this.editButton.getTag();
            boolean newTag = !tagBoolean;
            this.editButton.setTag(Boolean.valueOf(newTag));
            int switchOnRes = MarqueeTheme.switchOnResId;
            // Icon and text show the state just entered. Going from tag false to true shows the
            // done icon, the done text and the hint label; going back restores the edit icon and
            // text and hides the hint.
            int iconRes = tagBoolean ? R.drawable.marquee_ic_color_edit : R.drawable.marquee_ic_color_done;
            Drawable drawable = ContextCompat.getDrawable(this, iconRes);
            if (drawable == null) {
                drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), iconRes));
            }
            Drawable mutate = drawable.mutate();
            DrawableCompat.setTint(mutate, -1);
            this.editButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            if (!tagBoolean) {
                this.editButton.setText(getResources().getString(R.string.marquee_done));
            } else {
                this.editButton.setText(getResources().getString(R.string.marquee_edit));
            }
            this.editHintLabel.setVisibility(!tagBoolean ? 0 : 8);

            // Once editMode changes, notifyDataSetChanged rebinds every color item.
            GradientColorAdapter adapter = this.colorAdapter;
            adapter.editMode = newTag;

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the border styles of the chosen tab in borderAdapter and gives the tab an
     * accent-tinted select background.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            int position = tab.getPosition();
            this.selectedTab = position;
            // Only the tab that owns the saved style highlights it. For example, with
            // borderStyleGroup 2 and borderStyle 4, selecting tab 2 sets selectedIndex 4, while
            // selecting tab 0 sets -1 and no item is marked.
            int index = borderStyleGroup == position ? borderStyle : -1;
            MarqueeBorderAdapter adapter = this.borderAdapter;
            // The null check lets the background update run even before borderAdapter is assigned.
            if (adapter != null) {
                adapter.selectedIndex = index;
                adapter.group = position;
                adapter.notifyDataSetChanged();
            }
            View tabRoot = tab.view;
            int selectRes = R.drawable.bg_tab_border_style_select;
            int accentColor = MarqueeTheme.accentColor;
            Drawable drawable = ContextCompat.getDrawable(this, selectRes);
            if (drawable == null) {
                drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), selectRes));
            }
            Drawable mutate = drawable.mutate();
            DrawableCompat.setTint(mutate, accentColor);
            tabRoot.setBackground(drawable);
        }
    }

    /**
     * Resets an unselected tab to the white-tinted unselect background and logs its position.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            Log.e("TAGF", "onTabUnselected_" + tab.getPosition());
            View tabRoot = tab.view;
            int unselectRes = R.drawable.bg_tab_border_style_unselect;
            int switchOnRes = MarqueeTheme.switchOnResId;
            Drawable drawable = ContextCompat.getDrawable(this, unselectRes);
            if (drawable == null) {
                drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), unselectRes));
            }
            Drawable mutate = drawable.mutate();
            DrawableCompat.setTint(mutate, -1);
            tabRoot.setBackground(drawable);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Handles request code 1 only. A granted PermissionHelper check turns enableCheckBox on and
     * stores the floating flag as true. A denial changes nothing here, and the onResume that
     * follows clears the box and the flag.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            PermissionHelper.getInstance();
            if (PermissionHelper.isGranted(this)) {
                this.enableCheckBox.setChecked(true);
                this.checkedFlag = true;
                MarqueePrefs.setFloatingEnabled(this, true);
            }
        }
    }

    /**
     * Closes both dialogs, detaches the tab listener and releases the banner in adContainer. It
     * then clears colorAdapter's listener, so the adapter no longer refers back to this activity.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Dialog shownTipDialog = this.tipDialog;
        if (shownTipDialog != null && shownTipDialog.isShowing()) {
            this.tipDialog.dismiss();
        }
        // Runs after the tipDialog check so the other dialog reference is dismissed and dropped as
        // well.
        dismissTipDialog();
        this.tabLayout.removeOnTabSelectedListener(this);
        FrameLayout frameLayout = this.adContainer;
        boolean showBanner = this.showAd;
        // The banner is released only when an AdsHelper instance already exists, the user is not
        // premium and adContainer is set. Checking AdsHelper.instance first means teardown reaches
        // getInstance only when an instance exists.
        if (AdsHelper.instance != null && !BillingUtils.isPremium(this) && frameLayout != null) {
            if (showBanner) {
                Application application = getApplication();
                AdsHelper.getInstance(application).releaseBanner(frameLayout);
            } else {
                Application application2 = getApplication();
                AdsHelper.getInstance(application2).releaseBanner(frameLayout);
            }
        }
        this.colorAdapter.listener = null;
    }

    /**
     * Enables or disables every control from one flag, then rebinds the adapters and redraws the
     * tab backgrounds to match.
     */
    @Override
    public final void applyLaunchState(boolean isLaunchBubble, boolean isLaunchSettings) {
        // The launch mode overrides the stored flag. isLaunchSettings is checked last, so it wins:
        // with both true, enabled ends false.
        boolean enabled = sharedPreferences.getBoolean("marquee_enable", false);
        if (isLaunchBubble) {
            enabled = true;
        }
        if (isLaunchSettings) {
            enabled = false;
        }
        this.enableSwitch.setIsShow(enabled);
        // The switch's on image comes from MarqueeTheme.switchOnResId whichever state is applied.
        this.enableSwitch.setOnBitmap(MarqueeTheme.switchOnResId);
        this.edgeSwitch.setIsShow(enabled);
        this.secondSwitch.setIsShow(enabled);
        this.radianSeekBar.setEnable(enabled);
        this.radianSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.radianOutSeekBar.setEnable(enabled);
        this.radianOutSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.widthSeekBar.setEnable(enabled);
        this.widthSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.speedSeekBar.setEnable(enabled);
        this.speedSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.radiusSeekBar.setEnable(enabled);
        this.radiusSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.waterWidthSeekBar.setEnable(enabled);
        this.waterWidthSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.waterHeightSeekBar.setEnable(enabled);
        this.waterHeightSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.waterTopRadiusSeekBar.setEnable(enabled);
        this.waterTopRadiusSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.waterBottomRadiusSeekBar.setEnable(enabled);
        this.waterBottomRadiusSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.notchTopWidthSeekBar.setEnable(enabled);
        this.notchTopWidthSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.notchBottomWidthSeekBar.setEnable(enabled);
        this.notchBottomWidthSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.notchHeightSeekBar.setEnable(enabled);
        this.notchHeightSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.notchTopRadiusSeekBar.setEnable(enabled);
        this.notchTopRadiusSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.notchBottomRadiusSeekBar.setEnable(enabled);
        this.notchBottomRadiusSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.circleSizeSeekBar.setEnable(enabled);
        this.circleSizeSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.capsuleWidthSeekBar.setEnable(enabled);
        this.capsuleWidthSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.capsuleHeightSeekBar.setEnable(enabled);
        this.capsuleHeightSeekBar.updateColor(MarqueeTheme.seekBarColor, enabled);
        this.steeringWheelView.setEnable(enabled);
        this.capsuleSteeringWheelView.setEnable(enabled);
        this.holeScreenRecyclerView.setEnabled(enabled);
        this.screenRecyclerView.setEnabled(enabled);
        // When disabled, the adapter listeners are set to null, so the adapters have no activity
        // to report choices to. notifyDataSetChanged then rebinds their items for the new state.
        this.holeScreenAdapter.listener = enabled ? this : null;
        this.screenAdapter.listener = enabled ? this : null;
        this.holeScreenAdapter.notifyDataSetChanged();
        this.screenAdapter.notifyDataSetChanged();
        this.enableLabel.setEnabled(enabled);
        this.enableCheckBox.setEnabled(enabled);
        this.soundCheckBox.setEnabled(enabled);
        // When disabling while edit mode is on, performClick fires the button's click handling
        // while it is still enabled and visible, before setEnabled and setVisibility below switch
        // it off.
        if (!enabled && (Boolean) this.editButton.getTag()) {
            this.editButton.performClick();
        }
        this.editButton.setEnabled(enabled);
        this.editButton.setVisibility(enabled ? 0 : 8);
        this.thumbRecycler.setEnabled(enabled);
        // Visibility 0 is VISIBLE and 8 is GONE. The preview is hidden while disabled, and
        // overlayView does the opposite further down.
        this.gradientView.setVisibility(enabled ? 0 : 8);
        this.circleRadioGroup.setEnabled(enabled);
        this.capsuleRadioGroup.setEnabled(enabled);
        this.positionRadio1.setEnabled(enabled);
        this.positionRadio2.setEnabled(enabled);
        this.positionRadio3.setEnabled(enabled);
        this.positionRadio4.setEnabled(enabled);
        this.positionRadio5.setEnabled(enabled);
        this.positionRadio6.setEnabled(enabled);
        this.colorAdapter.listener = enabled ? this : null;
        this.colorAdapter.notifyDataSetChanged();
        // Covers tab positions 0 to 5, and getTabAt returns null for any position past the last
        // tab, which is skipped. Only selectedTab gets the accent background, and only while
        // enabled; for example, selectedTab 2 with enabled false leaves all six tabs white.
        for (int i = 0; i < 6; i++) {
            TabLayout.Tab tabAt = this.tabLayout.getTabAt(i);
            if (tabAt != null) {
                if (this.selectedTab != i || !enabled) {
                    View tabRoot = tabAt.view;
                    int unselectRes = R.drawable.bg_tab_border_style_unselect;
                    int switchOnRes = MarqueeTheme.switchOnResId;
                    Drawable drawable = ContextCompat.getDrawable(this, unselectRes);
                    if (drawable == null) {
                        drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), unselectRes));
                    }
                    Drawable mutate = drawable.mutate();
                    DrawableCompat.setTint(mutate, -1);
                    tabRoot.setBackground(drawable);
                } else {
                    View tabRoot2 = tabAt.view;
                    int selectRes = R.drawable.bg_tab_border_style_select;
                    int accentColor = MarqueeTheme.accentColor;
                    Drawable drawable2 = ContextCompat.getDrawable(this, selectRes);
                    if (drawable2 == null) {
                        drawable2 = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), selectRes));
                    }
                    Drawable mutate2 = drawable2.mutate();
                    DrawableCompat.setTint(mutate2, accentColor);
                    tabRoot2.setBackground(drawable2);
                }
            }
        }
        this.tabLayout.setEnabled(enabled);
        // overlayView is shown only while the controls are disabled.
        this.overlayView.setVisibility(enabled ? 8 : 0);
        this.borderRecycler.setEnabled(enabled);
        this.borderAdapter.listener = enabled ? this : null;
        this.borderAdapter.notifyDataSetChanged();
        this.styleRecycler.setEnabled(enabled);
        this.styleAdapter.listener = enabled ? this : null;
        this.styleAdapter.notifyDataSetChanged();
    }

    /**
     * Dismisses dialog if it is showing and always drops the reference, so a second call does
     * nothing.
     */
    public final void dismissTipDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }

    /**
     * Saves the tip flag under the same key onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("marquee_multi_window_tip_shown", this.multiWindowTipShown);
    }

    /**
     * Writes every setting to sharedPreferences each time the screen is paused. apply() commits in
     * memory at once and writes to disk in the background.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences.Editor edit = this.sharedPreferences.edit();
        edit.putBoolean("marquee_enable", this.enableSwitch.checked);
        edit.putInt("marquee_radian", this.radianSeekBar.getValue());
        edit.putInt("marquee_radian_top_out", this.radianOutSeekBar.getValue());
        // The bottom inner and outer radius keys are written from the same two seek bars as the
        // top keys, so the bottom values match the top ones.
        edit.putInt("marquee_radian_bottom_in", this.radianSeekBar.getValue());
        edit.putInt("marquee_radian_bottom_out", this.radianOutSeekBar.getValue());
        edit.putInt("marquee_width", this.widthSeekBar.getValue());
        edit.putInt("marquee_speed", this.speedSeekBar.getValue());
        edit.putInt("marquee_border_style_group", this.borderStyleGroup);
        edit.putInt("marquee_border_style", this.borderStyle);
        edit.putInt("marquee_run_style", this.runStyle);
        edit.putInt("marquee_run_speed", this.runSpeed);
        edit.putInt("marquee_water_width", this.waterWidthSeekBar.getValue());
        edit.putInt("marquee_water_height", this.waterHeightSeekBar.getValue());
        edit.putInt("marquee_water_top_radius", this.waterTopRadiusSeekBar.getValue());
        edit.putInt("marquee_water_bottom_radius", this.waterBottomRadiusSeekBar.getValue());
        edit.putInt("marquee_notch_top_width", this.notchTopWidthSeekBar.getValue());
        edit.putInt("marquee_notch_bottom_width", this.notchBottomWidthSeekBar.getValue());
        edit.putInt("marquee_notch_height", this.notchHeightSeekBar.getValue());
        edit.putInt("marquee_notch_top_radius", this.notchTopRadiusSeekBar.getValue());
        edit.putInt("marquee_notch_bottom_radius", this.notchBottomRadiusSeekBar.getValue());
        edit.putInt("marquee_hole_circle_size", this.circleSizeSeekBar.getValue());
        // Hole positions are read from the preview's MarqueeState, the only place this class keeps
        // them.
        CircleHoleState circleHoleState = this.gradientView.marqueeState.circleHole;
        edit.putFloat("marquee_hole_circle_position_x", circleHoleState.positionX);
        CircleHoleState circleHoleState2 = this.gradientView.marqueeState.circleHole;
        edit.putFloat("marquee_hole_circle_position_y", circleHoleState2.positionY);
        edit.putInt("marquee_hole_capsule_width", this.capsuleWidthSeekBar.getValue());
        edit.putInt("marquee_hole_capsule_height", this.capsuleHeightSeekBar.getValue());
        CapsuleHoleState capsuleHoleState = this.gradientView.marqueeState.capsuleHole;
        edit.putFloat("marquee_hole_capsule_position_x", capsuleHoleState.positionX);
        CapsuleHoleState capsuleHoleState2 = this.gradientView.marqueeState.capsuleHole;
        edit.putFloat("marquee_hole_capsule_position_y", capsuleHoleState2.positionY);
        edit.apply();
        // Colors are saved only once gradientColors has been loaded; a null list is skipped.
        if (this.gradientColors != null) {
            ContextProvider.getInstance(this).saveColors(this.gradientColors);
        }
    }

    /**
     * Turns the enable check box off and stores false whenever the permission is missing or the
     * floating flag is already off. A granted permission with the flag on leaves the box as it is.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PermissionHelper.getInstance();
        if (!PermissionHelper.isGranted(this) || !MarqueePrefs.isFloatingEnabled(this)) {
            AppCompatCheckBox checkBox = this.enableCheckBox;
            // The null check skips the update when the check box has not been assigned yet.
            if (checkBox != null) {
                checkBox.setChecked(false);
                this.checkedFlag = false;
                MarqueePrefs.setFloatingEnabled(this, false);
            }
        }
    }

    // Parses the gradient colors and repeats the first one at the end to close the sweep.
    public final int[] buildGradientColors() {
        // Needs gradientColors to be non-null. For example, entries A, B, C yield [A, B, C, A]. An
        // empty list yields a one-element array holding 0, because the only slot copies its own
        // default.
        final ArrayList arrayList = this.gradientColors;
        int size = arrayList.size();
        int[] colors = new int[size + 1];
        int i = 0;
        while (true) {
            int count = size + 1;
            if (i >= count) {
                return colors;
            }
            // Index size is the extra slot. It copies colors[0], which the loop has already
            // filled.
            if (i == size) {
                colors[i] = colors[0];
            } else {
                // Color.parseColor throws IllegalArgumentException for a hex string it cannot
                // parse, and that ends the whole build.
                colors[i] = Color.parseColor(((GradientColor) arrayList.get(i)).hex);
            }
            i++;
        }
    }

    /** Redraws the preview with every setting as the screen now shows it. */
    public final void updatePreview() {
        // Argument order matters: the outer radius bar comes first, then the inner radius bar,
        // width and speed. Hole positions, cutoutType and holeShape are read from the state
        // itself, since no control on this screen holds them.
        MarqueeState marqueeState = this.gradientView.marqueeState;
        marqueeState.configure(this.radianOutSeekBar.getValue(), this.radianSeekBar.getValue(), this.widthSeekBar.getValue(),
                this.speedSeekBar.getValue(), buildGradientColors(), this.waterWidthSeekBar.getValue(),
                this.waterHeightSeekBar.getValue(), this.waterTopRadiusSeekBar.getValue(), this.waterBottomRadiusSeekBar.getValue(),
                this.circleSizeSeekBar.getValue(), marqueeState.circleHole.positionX, marqueeState.circleHole.positionY,
                this.capsuleWidthSeekBar.getValue(), this.capsuleHeightSeekBar.getValue(), marqueeState.capsuleHole.positionX,
                marqueeState.capsuleHole.positionY, this.notchTopWidthSeekBar.getValue(), this.notchBottomWidthSeekBar.getValue(),
                this.notchHeightSeekBar.getValue(), this.notchTopRadiusSeekBar.getValue(), this.notchBottomRadiusSeekBar.getValue(),
                marqueeState.cutoutType, marqueeState.holeShape, this.borderStyleGroup, this.borderStyle, this.runStyle, this.runSpeed);
    }

    /**
     * Shows the tip only if it has not been shown, the activity is not finishing and it is in
     * multi-window mode. The flag is set before the dialog is built, so a repeated call cannot
     * stack a second dialog.
     */
    public final void showMultiWindowTip() {
        if (!this.multiWindowTipShown && !isFinishing() && isInMultiWindowMode()) {
            this.multiWindowTipShown = true;
            // Wrapping the activity in a Material3 DayNight theme gives MaterialAlertDialogBuilder
            // the Material theme attributes it resolves.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(this, R.style.Theme_Material3_DayNight));
            builder.setTitle(R.string.marquee_tip);
            builder.setMessage(R.string.marquee_multi_window_tip);
            // A null listener means OK only closes the dialog.
            builder.setPositiveButton(R.string.marquee_ok, null);
            this.tipDialog = builder.show();
        }
    }

    /**
     * Only entering multi-window mode can show the tip; leaving it does nothing here.
     */
    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, configuration);
        if (isInMultiWindowMode) {
            showMultiWindowTip();
        }
    }

    /**
     * Keeps the current cutout type and changes only the hole shape. Shape 0 shows the circle
     * controls and 1 shows capsuleTypeLayout; any other value hides both.
     */
    public final void showHoleLayout(int holeShape) {
        final MarqueeState marqueeState = this.gradientView.marqueeState;
        int cutoutType = marqueeState.cutoutType;
        marqueeState.cutoutType = cutoutType;
        marqueeState.holeShape = holeShape;
        // updateCutout is given the state's own cutoutConfig after both fields are set, so the
        // preview rebuilds its cutout with the new shape.
        marqueeState.updateCutout(marqueeState.cutoutConfig);
        this.circleTypeLayout.setVisibility(holeShape == 0 ? 0 : 8);
        this.capsuleTypeLayout.setVisibility(holeShape == 1 ? 0 : 8);
    }

    /**
     * Changes only the cutout type and keeps the hole shape. Type 1 shows waterLayout, 2
     * notchLayout and 3 holeLayout, while 0 or any other value hides all three; for example, 2
     * shows only the notch controls.
     */
    public final void showStyleLayout(int cutoutType) {
        final MarqueeState marqueeState = this.gradientView.marqueeState;
        int holeShape = marqueeState.holeShape;
        marqueeState.cutoutType = cutoutType;
        marqueeState.holeShape = holeShape;
        // updateCutout runs after both fields are set, so it sees the new type with the kept
        // shape.
        marqueeState.updateCutout(marqueeState.cutoutConfig);
        this.waterLayout.setVisibility(cutoutType == 1 ? 0 : 8);
        this.notchLayout.setVisibility(cutoutType == 2 ? 0 : 8);
        this.holeLayout.setVisibility(cutoutType == 3 ? 0 : 8);
    }

    /**
     * Returns true for every event, so any view using this listener reports each touch as handled,
     * and that view's own onTouchEvent is not called for it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText and outside the registered views.
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN; every other action goes straight to normal dispatch.
        final ArrayList views = this.touchViews;
        if (event.getAction() != 0) {
            return super.dispatchTouchEvent(event);
        }
        boolean shouldHide = false;
        if (views != null && !views.isEmpty()) {
            // A press inside any registered view skips the keyboard check entirely.
            for (int i = 0; i < views.size(); i++) {
                if (TouchUtils.isTouchInside((View) views.get(i), event)) {
                    return super.dispatchTouchEvent(event);
                }
            }
        }
        View currentFocus = getCurrentFocus();
        // The keyboard is hidden only when an EditText has focus and the press falls outside it. A
        // press inside the focused field, or with no EditText focused, leaves the keyboard alone.
        if (currentFocus != null && (currentFocus instanceof EditText)) {
            shouldHide = !TouchUtils.isTouchInside(currentFocus, event);
        }
        if (shouldHide) {
            Log.d("MarqueeCommonUtil", "hideInputWhenTouchOtherView#正在隐藏软键盘#");
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
        // The event is always dispatched afterwards, so hiding the keyboard never swallows the
        // press.
        return super.dispatchTouchEvent(event);
    }
}
