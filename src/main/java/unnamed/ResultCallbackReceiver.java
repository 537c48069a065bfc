/*
 * Turns result codes delivered through a ResultReceiver on the given Handler into
 * LocationStatusListener status values. Code 1 becomes -1, code 2 becomes 0, and every other code
 * becomes 1. resultData is ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultCallbackReceiver extends ResultReceiver {
   public final LocationStatusListener callback;

   public ResultCallbackReceiver(Handler handler, LocationStatusListener callback) {
      super(handler);
      this.callback = callback;
   }

   @Override
   public final void onReceiveResult(int resultCode, Bundle resultData) {
      LocationStatusListener callback = this.callback;
      if (resultCode != 1) {
         if (resultCode != 2) {
            callback.onStatusChanged(1);
         } else {
            callback.onStatusChanged(0);
         }
      } else {
         callback.onStatusChanged(-1);
      }
   }
}
