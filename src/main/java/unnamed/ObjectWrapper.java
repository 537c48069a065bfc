/*
 * Dispatches several callbacks through one object, with the kind field choosing the branch and the
 * payload cast to what that branch expects. Permission results expect a WeakReference to an
 * Activity, load results expect an EQActivity for kind 12 or a GuideActivity otherwise, and
 * placement checks expect any Activity. Each caller must pair a kind with a matching payload,
 * because every cast is unchecked.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.fenvaro.equalizer10.EQActivity;
import com.fenvaro.equalizer10.GuideActivity;

import java.lang.ref.WeakReference;

public class ObjectWrapper implements PermissionCallback, AdCallback {
   public final int kind;
   public Object payload;

   public ObjectWrapper(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

    @Override
    public void onPermissionResult(boolean granted) {
       if (granted) {
          Activity activity = (Activity)((WeakReference)payload).get();
          Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
          Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
          intent.setData(uri);
          activity.startActivityForResult(intent, 1);
       } else {
          Log.e("FloatWindowManager", "ROM:meizu, user manually refuse OVERLAY_PERMISSION");
       }
    }

    /**
     * Kind 12: the main screen's banner has loaded, so its slot is the one to let go of. Kind 18:
     * the guide's banner has loaded, so its bottom controls make room for it.
     */
    @Override
    public void onResult(FeatureFacade holder) {
       if (kind == 12) {
          EQActivity activity = (EQActivity) payload;
          // A null holder means nothing was loaded, so null is passed instead of the container.
          activity.setAdBannerLayout(holder != null ? activity.getAdContainer() : null);
          return;
       }
       // Every kind other than 12 reaches this branch, so its payload must be a GuideActivity.
       GuideActivity guide = (GuideActivity) payload;
       guide.setHasBanner(holder != null);
       guide.updateBottomMargins();
    }

    @Override
    public boolean shouldPlace() {
       return !((Activity) payload).isFinishing();
    }
}
