/*
 * Shows a theme picker: a pager of theme pages above a horizontal row of six colour swatches, with
 * Skip and Start/Apply buttons. The chosen index lives in themePosition, is read from the default
 * SharedPreferences key "theme_position" and survives recreation through "key_color_position".
 * When the "first_install" preference is still true (its default), the toolbar is hidden and a
 * delayed runnable is posted; otherwise the screen gets an up button, an Apply label and, unless
 * ad-free, a banner. Start saves the index, sends two broadcasts and opens the main screen, but
 * swatches 4 and 5 are pro and open the upgrade prompt instead.
 */
package com.fenvaro.equalizer10.theme;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.equalizer10.EQActivity;
import com.fenvaro.equalizer10.ProPromptActivity;
import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.service.EQService;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.widget.view.GiftBadgeActionView;

import unnamed.ActivityThemeSelectBinding;
import unnamed.ApiInsetsController;
import unnamed.ApiInsetsController30;
import unnamed.AppUtils;
import unnamed.AtomicHolder;
import unnamed.BackPressedHandler;
import unnamed.BaseActivity;
import unnamed.ColorAdapter;
import unnamed.ColorItem;
import unnamed.ColorScrollRunnable;
import unnamed.DelayedRunnable;
import unnamed.EdgeToEdgeUtils;
import unnamed.FutureUtils;
import unnamed.InsetsController;
import unnamed.InsetsHelperLegacy;
import unnamed.ItemsUpdateListener;
import unnamed.PackageUtils;
import unnamed.PageChangeListener;
import unnamed.SettingsUtils;
import unnamed.ThemeColors;
import unnamed.ThemeHelper;
import unnamed.ThemePagerAdapter;
import unnamed.ThemeStorage;

public class ThemeSelectActivity extends BaseActivity implements View.OnClickListener, ItemsUpdateListener {
    public Toolbar toolbar;
    /**
     * Generated view binding; it stays set after onCreate, and onDestroy reads it to clear the
     * banner container.
     */
    public ActivityThemeSelectBinding viewHolder;
    public TextView skipTv, startTv, themeTitleTv;
    public ViewPager themeViewPager;
    public RelativeLayout rootLayout;
    public RecyclerView colorRecyclerView;
    public LinearLayoutManager layoutManager;
    public ColorAdapter colorAdapter;
    /**
     * Holds exactly six ColorItem entries, rebuilt on each onCreate; the adapter is given this
     * same list, and onClick reads it by selectedPosition.
     */
    public final ArrayList colorItems = new ArrayList<>();

    /**
     * Theme index applied to the title and button and saved by Start; it indexes
     * ThemeColors.themeNames, buttonTextColors and buttonBackgrounds, so it must lie within each
     * of them.
     */
    public int themePosition;
    /**
     * Index that Start checks against the pro flag; apart from the restore branch in onCreate, it
     * is written outside this class.
     */
    public int selectedPosition;
    public int nextPosition;
    /**
     * Created during construction, so it uses the looper of the thread that builds the activity;
     * both delayed runnables run on it.
     */
    public final Handler handler = new Handler();
    public boolean isFirstInstall;
    public static final int initialPosition = 0;
    public LinearLayout bannerLayout;
    public GiftBadgeActionView giftBadgeView;
    public MenuItem giftMenuItem;
    public boolean isFromKey = false;
    /**
     * -1 means nothing was restored; only 0 to 5 are taken from saved state.
     */
    public int savedColorPosition = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the views are
        // inflated with it.
        ThemeHelper.applyTheme(this);
        // From API 29 the system may add a contrast scrim behind the bars; both scrims are turned
        // off here.
        if (Build.VERSION.SDK_INT >= 29) {
            EdgeToEdgeUtils.disableStatusBarContrast(getWindow());
            EdgeToEdgeUtils.disableNavigationBarContrast(getWindow());
        }
        // Dark status bar icons off
        Window window = getWindow();
        SoftwareKeyboardControllerCompat keyboardController = new SoftwareKeyboardControllerCompat(getWindow().getDecorView());
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsController statusBarController;
        // Picks the controller by API level: 30 and up wraps the window's own insets controller,
        // 26 to 29 uses ApiInsetsController, and older versions use the legacy helper. The 30+
        // controller also gets its window field set after it is built.
        if (sdkInt >= 30) {
            ApiInsetsController30 controller30 = new ApiInsetsController30(window.getInsetsController(), keyboardController);
            statusBarController = controller30;
            controller30.window = window;
        } else {
            statusBarController = sdkInt >= 26 ? new ApiInsetsController(window, keyboardController) : new InsetsHelperLegacy(window, keyboardController);
        }
        statusBarController.setLightStatusBars(false);
        // Dark navigation bar icons off
        Window navWindow = getWindow();
        SoftwareKeyboardControllerCompat navKeyboardController = new SoftwareKeyboardControllerCompat(getWindow().getDecorView());
        int navSdkInt = Build.VERSION.SDK_INT;
        InsetsController navBarController;
        if (navSdkInt >= 30) {
            ApiInsetsController30 controller30 = new ApiInsetsController30(navWindow.getInsetsController(), navKeyboardController);
            navBarController = controller30;
            controller30.window = navWindow;
        } else {
            navBarController = navSdkInt >= 26 ? new ApiInsetsController(navWindow, navKeyboardController) : new InsetsHelperLegacy(navWindow, navKeyboardController);
        }
        navBarController.setLightNavigationBars(false);
        super.onCreate(savedInstanceState);

        // A restored position overrides the stored preference further down, so a swatch picked but
        // not yet applied survives recreation.
        if (savedInstanceState != null) {
            savedColorPosition = savedInstanceState.getInt("key_color_position", -1);
        }
        // The binding throws, naming the first view the layout lacks.
        ActivityThemeSelectBinding viewHolder = ActivityThemeSelectBinding.inflate(getLayoutInflater());
        this.viewHolder = viewHolder;
        setContentView(viewHolder.getRootView());
        Intent intent = getIntent();
        // Defaults to false when the extra or the intent is absent; only the up button reads it.
        if (intent != null) {
            isFromKey = intent.getBooleanExtra("is_from_key", false);
        }

        this.toolbar = this.viewHolder.toolbar;
        this.colorRecyclerView = this.viewHolder.recyclerView;
        TextView textView = this.viewHolder.skipText;
        this.skipTv = textView;
        this.themeTitleTv = this.viewHolder.titleText;
        this.startTv = this.viewHolder.startText;
        this.themeViewPager = this.viewHolder.themeViewPager;
        this.rootLayout = this.viewHolder.rootView;
        textView.setOnClickListener(this);
        this.startTv.setOnClickListener(this);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ThemePagerAdapter themePagerAdapter = new ThemePagerAdapter(supportFragmentManager);
        themeViewPager.setAdapter(themePagerAdapter);
        themeViewPager.addOnPageChangeListener(pageChangeListener);
        // createFromAsset throws if the font asset cannot be found, which would abort onCreate.
        Typeface texType = Typeface.createFromAsset(getAssets(), "fonts/ARLRDBD.TTF");
        this.themeTitleTv.setTypeface(texType);
        this.themePosition = PreferenceManager.getDefaultSharedPreferences(this).getInt("theme_position", 0);

        // Example: if 5 was saved, both indices become 5, and nextPosition becomes 0 when
        // colorValues has six entries.
        if (savedColorPosition >= 0 && savedColorPosition < 6) {
            themePosition = savedColorPosition;
            selectedPosition = savedColorPosition;
            nextPosition = (savedColorPosition + 1) % ThemeColors.colorValues.length;
        }

        int i = this.themePosition;
        this.startTv.setSelected(true);
        this.startTv.setTextColor(ThemeColors.buttonTextColors[i]);
        this.startTv.setBackgroundResource(ThemeColors.buttonBackgrounds[i]);
        // -1 is opaque white.
        this.themeTitleTv.setTextColor(-1);
        this.skipTv.setTextColor(-1);
        this.skipTv.setBackground(getResources().getDrawable(R.drawable.style_shape_tv));
        int i2 = this.themePosition;
        this.themeTitleTv.setText(ThemeColors.themeNames[i2]);
        this.startTv.setBackgroundResource(ThemeColors.buttonBackgrounds[i2]);
        this.startTv.setTextColor(ThemeColors.buttonTextColors[i2]);
        this.layoutManager = new LinearLayoutManager(this);
        // 0 is horizontal orientation.
        this.layoutManager.setOrientation(0);
        this.colorRecyclerView.setLayoutManager(this.layoutManager);
        colorItems.clear();
        // Each swatch uses the same colour for color and accentColor; only the one matching
        // themePosition starts selected.
        for (int i3 = 0; i3 < 6; i3++) {
            int color = ThemeColors.itemColors[i3];
            ColorItem item = new ColorItem();
            item.pro = false;
            item.color = color;
            item.accentColor = color;

            if (this.themePosition == i3) {
                item.selected = true;
            }
            if (i3 >= 4) {
                item.pro = true;
            }
            colorItems.add(item);
        }
        ColorAdapter themeAdapter = new ColorAdapter();
        themeAdapter.activity = this;
        themeAdapter.items = colorItems;
        this.colorAdapter = themeAdapter;
        // post() queues the runnable on the view's message queue, so it runs after onCreate
        // returns rather than immediately.
        colorRecyclerView.post(new ColorScrollRunnable(20, this));
        this.colorAdapter.listener = new AtomicHolder(26, this);

        this.isFirstInstall = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_install", true);
        // On first install the auto-skip runnable fires 100 ms later unless Skip or Start removes
        // it first.
        if (this.isFirstInstall) {
            this.handler.postDelayed(autoSkipRunnable, 100L);
            this.toolbar.setVisibility(View.GONE);
        } else {
            this.toolbar.setVisibility(View.VISIBLE);
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setTitle(getResources().getString(R.string.fenvaro_themes));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
            this.skipTv.setVisibility(View.GONE);
            this.startTv.setText(getString(R.string.fenvaro_apply));//设置成Apply
            if (!SettingsUtils.isAdFree(this)) {
                LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; gravity 17 is CENTER.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                layoutParams.gravity = 17;
                linearLayout.setLayoutParams(layoutParams);
                // Kept in a field so onDestroy can release this banner; it stays null when ad-free
                // or on first install.
                this.bannerLayout = linearLayout;
                this.viewHolder.bannerLayout.addView(linearLayout);
                AppUtils.showBannerAds(this, this.bannerLayout, false);
            }
        }
        // Posted on both paths; onDestroy removes it if it has not run yet.
        this.handler.postDelayed(this.delayedActionRunnable, 100L);
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedHandler(this, 5));
    }

    public final PageChangeListener pageChangeListener = new PageChangeListener(this, 1);

    public final DelayedRunnable autoSkipRunnable = new DelayedRunnable(this, 0);

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Skip clears the first-install flag so later launches show the normal Apply screen, then
        // leaves for EQActivity without saving a theme.
        if (id == R.id.ats_skipTv) {
            this.handler.removeCallbacks(this.autoSkipRunnable);
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit.putBoolean("first_install", false);
            edit.apply();
            startActivity(new Intent(this, EQActivity.class));
            finishWithFade();
            return;
        }
        if (id == R.id.ats_start_tv) {
            this.handler.removeCallbacks(this.autoSkipRunnable);
            // The pro check uses selectedPosition, while the value saved below is themePosition.
            if (((ColorItem) colorItems.get(selectedPosition)).pro) {
                startActivity(new Intent(this, ProPromptActivity.class));
                return;
            }
            int i2 = this.themePosition;
            // apply() updates the in-memory preferences at once, so the new index is readable by
            // the time the broadcasts below go out.
            SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(this).edit();
            edit2.putInt("theme_position", i2);
            edit2.apply();
            ThemeStorage.saveTheme(this, this.themePosition);
            int qEnabled = EQService.NO_FLAGS;
            sendBroadcast(FutureUtils.buildIntent(this, "com.fenvaro.equalizer10.updateui"));
            sendBroadcast(FutureUtils.buildIntent(this, "update_noti_and_widget"));
            // The first-install path never shows an interstitial; later visits open the main
            // screen and then try to show one.
            if (this.isFirstInstall) {
                SharedPreferences.Editor edit3 = PreferenceManager.getDefaultSharedPreferences(this).edit();
                edit3.putBoolean("first_install", false);
                edit3.apply();
                startActivity(FutureUtils.mainIntent(this));
                finishWithFade();
                return;
            }

            startActivity(FutureUtils.mainIntent(this));
            showInterstitialAd();
            finishWithFade();
        }
    }

    /**
     * overridePendingTransition has to follow finish() directly to replace the default exit
     * animation.
     */
    public final void finishWithFade() {
        finish();
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public final void onItemsUpdated(ArrayList colorItems) {
        SettingsUtils.setPendingItems(colorItems);
        invalidateOptionsMenu();
    }

    public final DelayedRunnable delayedActionRunnable = new DelayedRunnable(this, 1);

    public final void showInterstitialAd() {
        if (!SettingsUtils.isAdFree(this)) {
            Application application = getApplication();
            AdsHelper.Companion companion = AdsHelper.Companion;
            AdsHelper.getInstance(application).showInterstitialAd(this);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recommend_wall, menu);
        // The gift item is looked up only when the Play Store package is installed; otherwise
        // giftMenuItem and giftBadgeView stay null and onResume skips them.
        if (PackageUtils.isAppInstalled(this, "com.android.vending")) {
            this.giftMenuItem = menu.findItem(R.id.ml_menu_gift);
            MenuItem menuItem = this.giftMenuItem;
            if (menuItem != null) {
                menuItem.setVisible(!SettingsUtils.isGiftDisabled());
                this.giftBadgeView = (GiftBadgeActionView) this.giftMenuItem.getActionView();
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LinearLayout linearLayout = this.bannerLayout;
        if (linearLayout != null) {
            AdsHelper.Companion companion = AdsHelper.Companion;
            Application application = getApplication();
            AdsHelper.getInstance(application).releaseBanner(linearLayout);
        }
        this.viewHolder.bannerLayout.removeAllViews();
        this.handler.removeCallbacks(this.autoSkipRunnable);
        this.handler.removeCallbacks(this.delayedActionRunnable);
        // Passing null removes all callbacks and messages on this handler, including any not named
        // above.
        this.handler.removeCallbacksAndMessages(null);
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_install", true)) {
            SettingsUtils.release(getApplication());
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // No interstitial on first install or when the screen was opened with "is_from_key"
            // set.
            if (!this.isFirstInstall && !isFromKey) {
                showInterstitialAd();
            }
            finishWithFade();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MenuItem menuItem = this.giftMenuItem;
        if (menuItem != null) {
            menuItem.setVisible(!SettingsUtils.isGiftDisabled());
        }
        GiftBadgeActionView giftBadgeActionView = this.giftBadgeView;
        if (giftBadgeActionView != null) {
            giftBadgeActionView.updateBadge();
        }
        try {
            this.themeViewPager.setCurrentItem(this.themePosition);
        } catch (Throwable th) {
            Log.d("", "异常##" + th.getMessage());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores themePosition, not selectedPosition; onCreate reads it back into both.
        outState.putInt("key_color_position", themePosition);
    }
}
