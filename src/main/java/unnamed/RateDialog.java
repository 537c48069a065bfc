/*
 * Shows five whole stars in an alert dialog and acts on the first rating the user picks. Four or
 * more stars store is_rated in the default preferences and open the store listing, or the web
 * listing if no store app is there. Fewer stars open a mail to the given address. Either way the
 * dialog then closes. The package and mail travel in the fragment arguments, so they are still
 * there when the framework rebuilds the fragment.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.equalizer10.R;

/**
 * Asks for a rating of one to five stars. Four or five open the app's page in the store; fewer open
 * a mail to the feedback address, so the complaint reaches the maker instead of the store.
 */
public class RateDialog extends DialogFragment implements RatingBar.OnRatingBarChangeListener {
    public static final String TAG = "RateDialog";

    /** packageName "" means this app. */
    public static void show(FragmentManager manager, String mail, String packageName) {
        // Arguments are used rather than fields because a DialogFragment is rebuilt with its
        // no-argument constructor, which would lose fields.
        Bundle args = new Bundle();
        args.putString("mail", mail);
        args.putString("package", packageName);
        RateDialog dialog = new RateDialog();
        dialog.setArguments(args);
        dialog.show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        // A step of 1 keeps ratings whole, so the test against 4 below only ever sees 1 to 5.
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener(this);
        FrameLayout container = new FrameLayout(context);
        container.addView(ratingBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setView(container)
                .create();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Ratings set from code report fromUser as false and are ignored, so only a tap opens the
        // store or the mail.
        if (!fromUser) {
            return;
        }
        Context context = requireContext();
        String packageName = requireArguments().getString("package");
        // A null or empty package means this app; for example, show(manager, mail, "") opens this
        // app's own listing.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (rating >= 4) {
            // The flag is stored before the store is started, so SettingsUtils.isRated reports
            // true once the rating is given, even if the launch that follows throws.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_rated", true).apply();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                // No store app: the store's web page.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            // ACTION_SENDTO with a mailto URI offers only mail apps, and the subject carries the
            // package, so the mail shows which app the feedback is about.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + requireArguments().getString("mail")));
            mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.settings_feedback) + " (" + packageName + ")");
            try {
                startActivity(mail);
            } catch (ActivityNotFoundException e) {
                // With no mail app the failure is only printed, and the dialog still closes below.
                e.printStackTrace();
            }
        }
        // Reached after every rating the user picks, whichever branch ran.
        dismiss();
    }
}
