/*
 * Binder callback stub for the measurement upload-batches callback descriptor. Transaction code 2
 * runs the stored runnable, and every other code is reported as not handled.
 */
package unnamed;

import android.os.Parcel;

import java.util.Objects;

public final class UploadBatchesCallback extends ParcelableStub implements UploadBatchesListener {
    public final BatchUploadRunnable callback;

    public UploadBatchesCallback(AnalyticsTask task, BatchUploadRunnable uploadTask) {
        super("com.google.android.gms.measurement.api.internal.IDynamiteUploadBatchesCallback");
        this.callback = uploadTask;
        // The task is only checked for null and is not kept.
        Objects.requireNonNull(task);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel data, Parcel reply) {
        if (i != 2) {
            return false;
        }
        onUploadBatchesDone();
        return true;
    }

    @Override
    public final void onUploadBatchesDone() {
        this.callback.run();
    }
}
