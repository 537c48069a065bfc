/*
 * Binds the views of the theme selection screen layout to typed fields so callers avoid repeated
 * ID lookups. inflate builds the view tree from the layout resource, optionally attaches it to a
 * parent, and passes it to bind. bind looks up each required child by ID and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 * getRootView returns the root for use as the screen's content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.equalizer10.R;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityThemeSelectBinding {
    public final AppBarLayout appBar;
    public final FrameLayout bannerLayout;
    public final RelativeLayout contentLayout;
    public final RecyclerView recyclerView;
    /**
     * rootView and contentLayout refer to the same RelativeLayout, because bind passes the root
     * view for both.
     */
    public final RelativeLayout rootView;
    public final TextView skipText;
    public final TextView startText;
    public final Toolbar toolbar;
    public final ViewPager themeViewPager;
    public final TextView titleText;

    public ActivityThemeSelectBinding(RelativeLayout rootView, AppBarLayout appBar, RecyclerView recyclerView, RelativeLayout contentLayout, TextView skipText, TextView startText, TextView titleText, ViewPager themeViewPager, FrameLayout bannerLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.skipText = skipText;
        this.startText = startText;
        this.titleText = titleText;
        this.themeViewPager = themeViewPager;
        this.bannerLayout = bannerLayout;
        this.toolbar = toolbar;
    }

    /**
     * Looks up children in a fixed order: app bar, color list, skip text, start text, title text,
     * pager, banner frame, then toolbar. The passed view must itself be a RelativeLayout, or the
     * cast below throws ClassCastException.
     */
    public static ActivityThemeSelectBinding bind(View view) {
        // i is reassigned before each lookup, so on failure it holds the ID of the first child not
        // found. For example, if every view except the toolbar is present, i ends as R.id.toolbar.
        int i = R.id.abl;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.ats_color_rv;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (recyclerView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = R.id.ats_skipTv;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.ats_start_tv;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.ats_themeTitleTv;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.ats_theme_vp;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, i);
                            if (viewPager != null) {
                                i = R.id.fl_banner_layout;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout != null) {
                                    i = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                    if (toolbar != null) {
                                        return new ActivityThemeSelectBinding(relativeLayout, appBarLayout, recyclerView, relativeLayout, textView, textView2, textView3, viewPager, frameLayout, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message uses the resource name of the
        // ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ActivityThemeSelectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so the parent only supplies layout parameters. When z
        // is true, the view is attached separately by the addView call below.
        View inflate = layoutInflater.inflate(R.layout.activity_theme_select, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityThemeSelectBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, no layout parameters come from a parent and the view is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
