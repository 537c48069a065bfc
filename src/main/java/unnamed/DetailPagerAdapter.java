/*
 * Builds each pager page on demand from an image path, decoding it into a bitmap, and removes that
 * view when the pager discards it. The returned view also serves as the page key that
 * isViewFromObject matches.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvaro.visualizerlib.picture.ZoomImageView;

import java.util.ArrayList;

/** ImageDetailActivity's pages: each image in a ZoomImageView. */
public final class DetailPagerAdapter extends PagerAdapter {
    public Activity activity;
    /**
     * Holds image path strings; it must be set before the pager calls getCount.
     */
    public ArrayList images;

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView page = new ZoomImageView(activity, null);
        // Each instantiation decodes the file again, so scrolling back to a page repeats the work.
        page.setImageBitmap(ImageGridAdapter.decode((String) images.get(position), 1080));
        container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
