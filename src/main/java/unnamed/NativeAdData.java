/*
 * Read and control surface for a native ad: text fields, rating, icon and images, media and
 * AdChoices views, click-handling overrides and extras. It also tracks which views of a container
 * can be clicked and offers impression recording and destruction.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.Map;

public interface NativeAdData {
    String getAdvertiser();
    String getBody();
    String getCallToAction();
    String getHeadline();
    String getPrice();
    String getStore();
    float getStarRating();
    NativeAd.Image getIcon();
    ArrayList getImages();
    void setMediaView(View mediaView);
    View getMediaView();
    boolean getHasVideoContent();
    boolean getOverrideImageClickHandling();
    boolean getOverrideClickHandling();
    /**
     * clickableViews is a raw Map whose key and value types are left to implementers.
     */
    void trackViews(FrameLayout containerView, Map clickableViews);
    View getAdChoicesView();
    void setAdChoicesView(FrameLayout adChoicesView);
    Bundle getExtras();
    void recordImpression();
    void destroy();
}
