package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.fenvaro.visualizerlib.picture.ImageDetailActivity;

/** Keeps ImageDetailActivity's current position on the page shown, which its OK button returns. */
public final class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ImageDetailActivity activity;
    public final int kind;

    public DetailPageChangeListener(ImageDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }
}
