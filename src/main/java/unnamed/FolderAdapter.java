/*
 * Lists the image folders, each row showing the name and the image count. A tap starts
 * ImageShowActivity for that folder's bucket id from the listener activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.visualizerlib.picture.ImageShowActivity;

import java.util.ArrayList;

/** The cover picker's folders: a tap opens the folder's images in ImageShowActivity. */
public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    public ArrayList<FolderItem> folders;
    /** The screen that opens a folder and relays the picked path. */
    public Activity listener;

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final FolderItem folder = folders.get(position);
        holder.name.setText(folder.name);
        holder.count.setText(String.valueOf(folder.count));
        // The folder is captured at bind time, so a row opens the folder it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps do nothing.
                if (listener != null) {
                    // The picked result comes back to the listener activity's onActivityResult
                    // with request code 1.
                    listener.startActivityForResult(new Intent(listener, ImageShowActivity.class).putExtra("bucketId", folder.id), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return folders == null ? 0 : folders.size();
    }

    /**
     * Holds the row's two text views, looked up once per inflated row.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_folder_name);
            count = itemView.findViewById(R.id.tv_folder_count);
        }
    }
}
