/*
 * Walks the three cover-picker screens in turn: the folder list, a folder's image grid and the
 * image detail. Each screen is built from the intent the previous one started for a result.
 * relay() then passes each result back up to check that the folder list returns the chosen image's
 * path. A ContentProvider registered under MediaStore's authority supplies rows built from real
 * PNG files in the cache directory. AsyncTask work runs inline so the loaders finish while the
 * looper idles.
 */
package com.fenvaro.visualizerlib.picture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The cover picker: folders, a folder's images, one image opened and its path returned. */
@RunWith(RobolectricTestRunner.class)
public class CoverPickerTest {
    /**
     * Every fake image sits in this one bucket, which the folder screen passes on as "bucketId".
     */
    private static final String BUCKET_ID = "42";

    /** The images of one folder, as MediaStore lists them. */
    public static final class Images extends ContentProvider {
        /**
         * This is set after the provider is created, and query reads it on each call.
         */
        File[] files;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File file : files) {
                // With selection args, rows are listed only when the first arg names BUCKET_ID,
                // which every file shares. Without args, all files are listed.
                if (args != null && !BUCKET_ID.equals(args[0])) {
                    continue;
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // DATA gets the path, the bucket name gets the parent folder's name, and the
                    // bucket id gets BUCKET_ID. Any other column gets the modification time in
                    // seconds; for example, 12345678 ms becomes 12345.
                    row[i] = column.equals(MediaStore.Images.Media.DATA) ? file.getAbsolutePath()
                            : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? file.getParentFile().getName()
                            : column.equals(MediaStore.Images.Media.BUCKET_ID) ? BUCKET_ID : file.lastModified() / 1000;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File image(File folder, String name, int color) throws Exception {
        File file = new File(folder, name);
        // A 40 × 30 image filled with one colour is written as lossless PNG, so it decodes as a
        // real image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lets the screen's loader finish and lays out its list, then taps the item at position. */
    private static Intent tapItem(Activity activity, int listId, int count, int position) {
        // 100 ms of main-looper time lets the loader deliver its rows before the item count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = activity.findViewById(listId);
        assertEquals(count, list.getAdapter().getItemCount());
        list.measure(320, 470);
        // The list is laid out at 320 × 470 so that view holders exist for the tap.
        list.layout(0, 0, 320, 470);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static Intent relay(Activity activity, Intent started, ShadowActivity child) {
        // The child's result code and data are delivered as the result of the request that started
        // it, matched by that intent. The parent must then finish with RESULT_OK.
        shadowOf(activity).receiveResult(started, child.getResultCode(), child.getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void listsTheFolderOpensAnImageAndReturnsItsPath() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "covers");
        folder.mkdirs();
        Images images = Robolectric.buildContentProvider(Images.class).create().get();
        images.files = new File[]{image(folder, "a.png", Color.RED), image(folder, "b.png", Color.BLUE)};
        // Queries to MediaStore's authority now reach the fake provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, images);
        // Runs AsyncTask bodies on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Activity files = Robolectric.buildActivity(ImageFileActivity.class).setup().get();
        // The two files share one folder, so the folder list shows a single item.
        Intent openFolder = tapItem(files, R.id.file_recycleView, 1, 0);
        assertEquals(BUCKET_ID, openFolder.getStringExtra("bucketId"));

        Activity grid = Robolectric.buildActivity(ImageShowActivity.class, openFolder).setup().get();
        // Position 1 is the second file, the blue b.png, whose path is expected at the end.
        Intent openImage = tapItem(grid, R.id.image_recyclerView, 2, 1);

        Activity detail = Robolectric.buildActivity(ImageDetailActivity.class, openImage).setup().get();
        detail.findViewById(R.id.iv_detail_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // The detail's OK result goes to the grid, which then finishes with its own result for the
        // folder list.
        relay(grid, openImage, shadowOf(detail));
        Intent fromFiles = relay(files, openFolder, shadowOf(grid));
        assertEquals(images.files[1].getAbsolutePath(), fromFiles.getStringExtra("key_cover_path"));
    }
}
