/*
 * Serves several roles by casting target to whatever the called method needs. The size getters and
 * refreshView need a MarqueeState, onSaveResult needs a PresetNameDialog, and onApplyWindowInsets
 * needs a VisualizerDarkBgActivity. Calling a method whose type does not match target throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.fenvaro.eqlibrary.view.MyEditText;
import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.ui.VisualizerDarkBgActivity;

import kotlin.jvm.internal.Intrinsics;

public class TypedHolder implements ViewSizeProvider, OnApplyWindowInsetsListener
{
   public final int type;
   public Object target;

   public TypedHolder(int type, Object target)
   {
      this.type = type;
      this.target = target;
   }

   @Override
   public int getViewHeight()
   {
      MarqueeState view = (MarqueeState) this.target;
      int rotation = view.rotation;
      // For rotation 1 or 3, width and height are swapped. For example, content 200 wide and 50
      // high reports a height of 200; any other rotation reports both sizes unchanged.
      // getViewWidth mirrors this.
      if (rotation != 1 && rotation != 3)
      {
         return view.getContentHeight();
      }
      return view.getContentWidth();
   }

   @Override
   public int getViewWidth()
   {
      MarqueeState view = (MarqueeState) this.target;
      int rotation = view.rotation;
      if (rotation != 1 && rotation != 3)
      {
         return view.getContentWidth();
      }
      return view.getContentHeight();
   }

   public void onSaveResult(boolean success)
   {
      PresetNameDialog dialog = (PresetNameDialog) this.target;
      Activity ownerActivity = dialog.getOwnerActivity();
      // Nothing happens unless the owner activity is still alive. On failure only a toast is shown
      // and the dialog stays open for another try.
      if (ownerActivity != null && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed())
      {
         if (success)
         {
            Toast.makeText(ownerActivity, R.string.success, Toast.LENGTH_SHORT).show();
            PresetDialogBinding binding = dialog.binding;
            if (binding == null)
            {
               // binding must be set before a successful save; otherwise this throws
               // UninitializedPropertyAccessException.
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) ownerActivity.getSystemService("input_method");
            if (inputMethodManager != null && inputMethodManager.isActive())
            {
               // The keyboard is hidden from the input view's window before the dialog is
               // dismissed, while that window token is still valid.
               inputMethodManager.hideSoftInputFromWindow(((MyEditText) binding.inputView).getWindowToken(), 0);
            }
            if (dialog.isShowing())
            {
               dialog.dismiss();
               return;
            }
         }
         else
         {
            Toast.makeText(ownerActivity, R.string.fail, Toast.LENGTH_SHORT).show();
         }
      }
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
   {
      Insets insetValues = insets.getInsets(135);
      VisualizerDarkBgActivity activity = (VisualizerDarkBgActivity) this.target;
      View topBar = activity.topBar;
      if (topBar != null)
      {
         // The top bar takes left, top and right insets with no bottom padding, and the two
         // buttons below take only the horizontal insets.
         topBar.setPadding(insetValues.left, insetValues.top, insetValues.right, 0);
      }

      ImageButton backButton = activity.backButton;
      int left = insetValues.left;
      int right = insetValues.right;
      VisualizerDarkBgActivity.applyHorizontalInsets(backButton, left, right);
      VisualizerDarkBgActivity.applyHorizontalInsets(activity.moreButton, insetValues.left, right);

      // The same insets are returned, so they continue on to child views.
      return insets;
   }

   public void refreshView()
   {
      MarqueeState view = (MarqueeState) this.target;
      // Reapplies the stored rotation without changing it, so anything applyRotation derives is
      // recomputed.
      view.applyRotation(view.rotation);
   }
}
