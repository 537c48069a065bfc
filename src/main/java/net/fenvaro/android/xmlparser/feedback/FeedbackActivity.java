/*
 * Collects feedback text, sends it through a FeedbackPresenter built on a FeedbackUploader, and
 * reports the outcome by toast. submit disables the button while a send is pending. onSent closes
 * the form on success or recomputes the button state on failure. onDestroy sets the uploader's
 * cancelled flag so that FeedbackSendTask drops an unfinished batch.
 */
package net.fenvaro.android.xmlparser.feedback;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fenvaro.eqlibrary.view.MyEditText;
import com.fenvaro.equalizer10.R;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import unnamed.FeedbackPresenter;
import unnamed.FeedbackTextWatcher;
import unnamed.FenvaroBaseActivity;
import unnamed.RateParams;
import unnamed.ResultFuture;
import unnamed.UiModeConfig;

/**
 * The feedback form: the text goes to the feedback server (FeedbackUploader). The form takes the
 * night mode given in the extra ui_mode. An empty text is not sent.
 */
public class FeedbackActivity extends FenvaroBaseActivity {
    public MyEditText contentView;
    public TextView submitView;
    public FeedbackPresenter presenter;

    /** The submit button is enabled only while there is text to send. */
    public static void onInputTextChanged(FeedbackActivity activity) {
        activity.submitView.setEnabled(!TextUtils.isEmpty(activity.contentView.getText().toString().trim()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the delegate already has this night mode when the
        // activity is created; without the extra it uses UiModeConfig.uiMode.
        getDelegate().setLocalNightMode(getIntent().getIntExtra("ui_mode", UiModeConfig.uiMode));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        contentView = findViewById(R.id.feedbackContent);
        submitView = findViewById(R.id.feedbackSubmit);
        presenter = new FeedbackPresenter(new FeedbackUploader(this));
        contentView.addTextChangedListener(new FeedbackTextWatcher(this, 0));
        submitView.setOnClickListener(v -> submit());
        // Sets the starting button state, since a text watcher fires only on later edits.
        onInputTextChanged(this);
    }

    public void submit() {
        String content = contentView.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        submitView.setEnabled(false);
        ResultFuture future = (ResultFuture) presenter.apply(new RateParams(new ArrayList<String>(), content));
        // The listener runs on the main executor, so onSent may touch views and show toasts.
        future.addListener(() -> onSent(future), ContextCompat.getMainExecutor(this));
    }

    private void onSent(ResultFuture future) {
        // The future can complete after the form has closed, and then no toast or finish follows.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        boolean sent;
        try {
            // A null or false result counts as a failure, as does a cancelled, interrupted or
            // failed future.
            sent = Boolean.TRUE.equals(future.get());
        } catch (CancellationException | InterruptedException | ExecutionException e) {
            e.printStackTrace();
            sent = false;
        }
        if (sent) {
            Toast.makeText(this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
            // Re-enables the button only if the text is still non-empty, so the user can retry.
            onInputTextChanged(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FeedbackSendTask checks this flag before each upload wait and before sending, and then
        // cancels the future instead of posting.
        presenter.uploader.cancelled.set(true);
    }
}
