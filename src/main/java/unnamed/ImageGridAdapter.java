package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.picture.ImageDetailActivity;

import java.util.ArrayList;

/** A folder's images in the cover picker: a tap opens them in ImageDetailActivity at that image. */
public final class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {
    public ArrayList<String> images;
    /** The screen that opens the detail and relays the picked path. */
    public Activity listener;

    /** Decodes the image at path, scaled down by powers of two to about maxSize pixels a side. */
    public static Bitmap decode(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxSize && options.outHeight / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.image.setImageBitmap(decode(images.get(position), 240));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.startActivityForResult(new Intent(listener, ImageDetailActivity.class)
                            .putStringArrayListExtra("imageList", images)
                            .putExtra("clickPosition", position), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
