/*
 * Command that moves a SideSheetBehavior to a state fixed at construction. It rejects states 1 and
 * 2 and just records the state when the sheet has no live view. Otherwise it runs a SettleRunnable
 * at once, or posts it on the view.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class SideSheetStateSetter implements AccessibilityCommand {
   public final SideSheetBehavior sheet;
   public final int state;

   public SideSheetStateSetter(SideSheetBehavior sheet, int state) {
      this.sheet = sheet;
      this.state = state;
   }

   @Override
   public final boolean setStateWhenLaidOut(View v) {
      int sheetConstant = SideSheetBehavior.w;
      SideSheetBehavior sheet = this.sheet;
      int state = this.state;
      sheet.getClass();
      // States 1 and 2 are rejected with an IllegalArgumentException naming STATE_DRAGGING or
      // STATE_SETTLING.
      if (state == 1 || state == 2) {
         StringBuilder message = new StringBuilder("STATE_");
         String stateName;
         if (state == 1) {
            stateName = "DRAGGING";
         } else {
            stateName = "SETTLING";
         }

         throw new IllegalArgumentException(StringConcat.concatAll(message, stateName, " should not be set externally."));
      } else {
         Reference viewRef = sheet.viewRef;
         // Without a referenced view that is still alive, the state is stored directly through
         // setStateInternal.
         if (viewRef != null && viewRef.get() != null) {
            View child = (View)sheet.viewRef.get();
            SettleRunnable settle = new SettleRunnable(state, 1, sheet);
            ViewParent parent = child.getParent();
            // When the parent has a layout request pending and the child is attached, the settle
            // is posted to the child. Otherwise it runs immediately on this thread.
            if (parent != null && parent.isLayoutRequested()) {
               WeakHashMap viewMap = ViewCompatSupport.viewMap;
               if (child.isAttachedToWindow()) {
                  child.post(settle);
                  return true;
               }
            }

            settle.run();
         } else {
            sheet.setStateInternal(state);
         }

         // Every path that does not throw returns true.
         return true;
      }
   }
}
