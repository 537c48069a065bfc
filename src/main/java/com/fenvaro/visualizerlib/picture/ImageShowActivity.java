/*
 * Shows the images of one MediaStore bucket, chosen by the "bucketId" extra, in a three-column
 * grid ordered by date added, newest first. It takes its status bar colour, background colour and
 * text colour from the static fields that ImageFileActivity set, falling back to the resource
 * colorPrimary when that colour is zero. onCreate starts loader 1, whose cursor onLoadFinished
 * turns into the shared images list shown by ImageGridAdapter. A "key_cover_path" result from a
 * child activity is passed up to this activity's caller.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;

import java.util.ArrayList;

import unnamed.BackCallbackWrapper;
import unnamed.BackInvokeHelper;
import unnamed.ImageGridAdapter;
import unnamed.StatusBarHelper;

@Deprecated
public class ImageShowActivity extends Activity implements LoaderManager.LoaderCallbacks, View.OnClickListener {
    public static final int emptyFlag = 0;
    public String bucketId;
    public ImageView backButton;
    public ImageGridAdapter adapter;
    /**
     * The adapter is given this same list object, so the loader refills it in place and only a
     * change notification is needed.
     */
    public final ArrayList<String> images = new ArrayList<>();
    public RecyclerView recyclerView;
    public boolean shouldWhite = true;
    public TextView titleView;
    public RelativeLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BackInvokeHelper.registerShowBackCallback(getOnBackInvokedDispatcher(), new BackCallbackWrapper(3, this));
        }

        // These fields are static and were set by ImageFileActivity; if that activity never ran in
        // this process, the colour is 0 and the resource colour is used.
        if (ImageFileActivity.colorPrimary != 0) {
            StatusBarHelper.setStatusBarColor(this, ImageFileActivity.colorPrimary);
        } else {
            try {
                Window window = getWindow();
                // The status bar colour is only drawn when the window draws the system bar
                // backgrounds, so the flag is set before the colour. Any failure is printed and
                // the screen still opens.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Copied once here, so a later change to the static field does not affect this screen.
        shouldWhite = ImageFileActivity.shouldWhite;
        setContentView(R.layout.activity_image_show);
        rootLayout = findViewById(R.id.ais_root_rl);
        titleView = findViewById(R.id.tv_show_title);
        recyclerView = findViewById(R.id.image_recyclerView);
        backButton = findViewById(R.id.iv_show_back);
        backButton.setOnClickListener(this);

        if (ImageFileActivity.colorPrimary != 0) {
            rootLayout.setBackgroundColor(ImageFileActivity.colorPrimary);
        }

        titleView.setTextColor(shouldWhite ? Color.WHITE : Color.BLACK);
        backButton.setImageResource(shouldWhite ? R.drawable.image_close : R.drawable.image_close_dark);
        bucketId = getIntent().getStringExtra("bucketId");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ImageGridAdapter();
        adapter.images = images;
        recyclerView.setAdapter(adapter);
        getLoaderManager().initLoader(1, null, this);
        adapter.listener = this;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_show_back) {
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
        // Only a RESULT_OK reply with data is forwarded. Any other reply leaves this screen open
        // so the user can pick again.
        if (resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("key_cover_path", data.getStringExtra("key_cover_path"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        String[] IMAGE_PROJECTION = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATA};
        // The selection binds bucketId as a query argument, so only rows from that one bucket come
        // back, with the most recently added first.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, "bucket_id=? ", new String[]{bucketId}, "date_added desc");
    }

    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // Cleared before reading, so reloading the same bucket does not duplicate paths.
        images.clear();
        if (cursor != null && cursor.moveToNext()) {
            // getColumnIndex returns -1 instead of throwing when a column is missing from the
            // cursor.
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int columnIndex2 = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);
            int columnIndex3 = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            do {
                String path = cursor.getString(columnIndex);
                long millis = cursor.getLong(columnIndex2);
                String absolutePath = cursor.getString(columnIndex3);
                // The value added for each row is read from the file-path column, so the grid
                // receives one path per image in the cursor's order.
                images.add(absolutePath);
            } while (cursor.moveToNext());
        }
        adapter.images = images;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onLoaderReset(Loader loader) {

    }
}
