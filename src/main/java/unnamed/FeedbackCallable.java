package unnamed;

import java.util.concurrent.Callable;

import net.fenvaro.android.xmlparser.feedback.FeedbackUploader;

/** Uploads one attachment of a feedback (kind 0) and gives the name the server keeps it under. */
public final class FeedbackCallable implements Callable<String> {
    public final FeedbackUploader uploader;
    public final int kind;
    public final String item;

    public FeedbackCallable(FeedbackUploader uploader, int kind, String item) {
        this.uploader = uploader;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public String call() throws Exception {
        return uploader.upload(item);
    }
}
