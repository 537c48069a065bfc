package net.fenvaro.android.xmlparser.feedback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionService;

import unnamed.ResultFuture;

/**
 * Waits for the uploads of one feedback batch, then sends the text with the names the server gave
 * the files. The future gets true when the server took the feedback; a failed upload or send fails
 * it, and a cancelled batch cancels it.
 */
public final class FeedbackSendTask implements Runnable {
    public final FeedbackUploader uploader;
    public final List<String> items;
    public final CompletionService<String> uploads;
    public final ResultFuture future;
    public final String message;

    public FeedbackSendTask(FeedbackUploader uploader, List<String> items, CompletionService<String> uploads,
            ResultFuture future, String message) {
        this.uploader = uploader;
        this.items = items;
        this.uploads = uploads;
        this.future = future;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (uploader.cancelled.get()) {
                    future.cancel(false);
                    return;
                }
                names.add(uploads.take().get());
            }
            if (uploader.cancelled.get()) {
                future.cancel(false);
                return;
            }
            future.set(uploader.send(message, names));
        } catch (Exception e) {
            future.setException(e);
        }
    }
}
