/*
 * Shows the theme picker's ColorItem list in a RecyclerView and reports taps by position. Each
 * bind paints a fresh oval in the item's colour, passes the selected flag to SelectedThemeView,
 * and shows the Pro badge only for Pro items. The activity, items and listener are public fields
 * that the caller sets.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.view.SelectedThemeView;

import java.util.ArrayList;

/** The theme picker's colour list: a dot per theme, framed when selected, marked when Pro. */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public interface OnColorClickListener {
        void onColorClick(int position);
    }

    public Activity activity;
    public ArrayList items;
    public OnColorClickListener listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        public final View colorView;
        public final SelectedThemeView selectedView;
        public final View proView;

        public Holder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.item_color_view);
            selectedView = itemView.findViewById(R.id.item_selected_view);
            proView = itemView.findViewById(R.id.item_pro_iv);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_theme_color, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ColorItem item = (ColorItem) items.get(position);
        // A new drawable is made on each bind, so recycled rows never share one background.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(item.color);
        holder.colorView.setBackground(dot);
        holder.selectedView.setSel(item.selected);
        holder.proView.setVisibility(item.pro ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, so a row that has moved since binding
                // reports its current place; a row that is no longer bound reports
                // RecyclerView.NO_POSITION.
                listener.onColorClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty picker instead of failing.
        return items == null ? 0 : items.size();
    }
}
