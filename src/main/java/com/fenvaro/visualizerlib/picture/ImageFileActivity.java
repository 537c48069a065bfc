/*
 * Lists the device's image folders by querying MediaStore for every external image and grouping
 * the rows by bucket id, with a count per folder. onCreate reads the theme extras into static
 * fields, builds the list, and starts loader 1; onLoadFinished rebuilds the shared folders list
 * and refreshes the FolderAdapter. The static colorPrimary and shouldWhite are read again by
 * ImageShowActivity, so this activity must have been created first for that screen to pick up the
 * same colours. A "key_cover_path" result coming back from a child activity is passed up unchanged
 * and this activity finishes.
 */
package com.fenvaro.visualizerlib.picture;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.BackCallbackWrapper;
import unnamed.BackInvokeHelper;
import unnamed.FolderAdapter;
import unnamed.FolderItem;
import unnamed.StatusBarHelper;

@Deprecated
public class ImageFileActivity extends Activity implements View.OnClickListener, LoaderManager.LoaderCallbacks {
    /**
     * Static so that ImageShowActivity can read the same text and icon choice without another
     * extra; true selects white title text and the light close icon.
     */
    public static boolean shouldWhite;
    public TextView titleView;
    public ImageView backButton;
    public FolderAdapter adapter;
    public final ArrayList<FolderItem> folders = new ArrayList<>();
    /**
     * Maps a bucket id to its FolderItem so that every image row in the same bucket updates one
     * entry during a load.
     */
    public final HashMap<String, FolderItem> folderMap = new HashMap<>();
    /**
     * Zero means no colour was supplied, and the resource colorPrimary is used for the status bar
     * instead. It keeps its value across instances until the next onCreate that has an intent.
     */
    public static int colorPrimary;
    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BackInvokeHelper.registerFileBackCallback(getOnBackInvokedDispatcher(), new BackCallbackWrapper(2, this));
        }
        // When there is no intent, both statics keep whatever an earlier instance stored.
        if (getIntent() != null) {
            colorPrimary = getIntent().getIntExtra("IMAGEFILE_COLORPRIMARY", 0);
            shouldWhite = getIntent().getBooleanExtra("IMAGEFILE_SHOULDWHITE", true);
            if (colorPrimary != 0) {
                StatusBarHelper.setStatusBarColor(this, colorPrimary);
            } else {
                StatusBarHelper.setStatusBarColor(this, this.getResources().getColor(R.color.colorPrimary));
            }
        }
        setContentView(R.layout.activity_image_file);
        titleView = findViewById(R.id.tv_file_title);
        rootLayout = findViewById(R.id.aif_root_rl);
        recyclerView = findViewById(R.id.file_recycleView);
        backButton = findViewById(R.id.iv_file_back);
        backButton.setOnClickListener(this);

        if (colorPrimary != 0) {
            rootLayout.setBackgroundColor(colorPrimary);
        }

        titleView.setTextColor(shouldWhite ? Color.WHITE : Color.BLACK);
        backButton.setImageResource(shouldWhite ? R.drawable.image_close : R.drawable.image_close_dark);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FolderAdapter();
        // The adapter holds the same list object that onLoadFinished clears and refills, so
        // notifyDataSetChanged is enough to show new folders.
        adapter.folders = folders;
        recyclerView.setAdapter(adapter);
        // initLoader with id 1 reuses an existing loader of that id if there is one, so a
        // recreated activity gets the cached cursor instead of running the query again.
        getLoaderManager().initLoader(1, null, this);
        adapter.listener = this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_file_back) {
            finish();
            overridePendingTransition(R.anim.fragment_none, R.anim.fragment_right_out);
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fragment_none, R.anim.fragment_right_out);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply is treated as a chosen image. Its path is copied into a new result
        // for this activity's caller, so the pick passes up through the chain of screens.
        if (resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("key_cover_path", data.getStringExtra("key_cover_path"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        final String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_ID};
        // Newest images come first, by the date they were taken. With no selection, every external
        // image row is returned.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " desc");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Both collections are emptied before the rows are read, so a repeated load replaces the
        // old folders instead of adding to them.
        folders.clear();
        folderMap.clear();
        if (cursor != null) {
            if (cursor.moveToNext()) {
                // The column lookups happen once, on the first row; getColumnIndexOrThrow throws
                // if the cursor lacks a projected column.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int columnIndex2 = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int columnIndex3 = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                do {
                    String path = cursor.getString(columnIndex);
                    String folderName = cursor.getString(columnIndex2);
                    String bucketId = cursor.getString(columnIndex3);
                    // The first row seen for a bucket creates its entry and sets its name. Because
                    // the rows are sorted by date, that first row is the bucket's newest image.
                    FolderItem item = folderMap.get(bucketId);
                    if (item == null) {
                        item = new FolderItem();
                        folderMap.put(bucketId, item);
                        item.name = folderName;
                        if (path != null) {
                            File parentFile = new File(path).getParentFile();
                            if (parentFile != null) {
                                String path2 = parentFile.getAbsolutePath();
                            }
                        }
                        item.id = bucketId;
                    }
                    // Runs for every row, including the row that created the entry. For example,
                    // rows in buckets A, A, B give two entries, with A incremented twice and B
                    // once.
                    item.count++;
                } while (cursor.moveToNext());
            }

            // HashMap iteration order is not defined, so folders are not listed in date or name
            // order.
            for (Map.Entry<String, FolderItem> stringFolderItemEntry : folderMap.entrySet()) {
                Map.Entry entry = (Map.Entry) stringFolderItemEntry;
                FolderItem folder = (FolderItem) entry.getValue();
                folders.add(folder);
            }
        }
        // With a null cursor the lists stay cleared and the adapter shows no folders.
        adapter.folders = folders;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader loader) {

    }
}
