/*
 * Shows the gradient's colours, and outside edit mode a trailing add slot. A tap asks onItemClick
 * to change a colour or add one through a palette dialog, or in edit mode to remove one.
 * DragCallback swaps colours in edit mode. After each change the adapter is notified and
 * listener.updatePreview() redraws the light.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The gradient's colours and an add button. Tapping a colour picks another one for it; in edit mode
 * tapping removes it (two stay at least) and dragging reorders them.
 */
public final class GradientColorAdapter extends RecyclerView.Adapter<GradientColorAdapter.Holder> {
    public ArrayList colors;
    public boolean editMode;
    /** Takes the changes; null while the edge light is off. */
    public MarqueeSettings3Activity listener;

    @Override
    public int getItemCount() {
        // Outside edit mode one extra item is the add slot: 3 colours give 4 items, and 3 in edit
        // mode.
        int count = colors == null ? 0 : colors.size();
        return editMode ? count : count + 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.marquee_item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Any position past the last colour is the add slot.
        boolean isAdd = position >= colors.size();
        if (isAdd) {
            holder.swatch.setBackgroundResource(R.drawable.marquee_bg_icon_add_color);
        } else {
            // Each hex must parse as a colour for Color.parseColor.
            holder.swatch.setBackgroundColor(Color.parseColor(((GradientColor) colors.get(position)).hex));
        }
        // The delete mark shows only on real colours in edit mode.
        holder.delete.setVisibility(editMode && !isAdd ? View.VISIBLE : View.GONE);
        // Half transparent while there is no listener, matching the taps that are then ignored.
        holder.itemView.setAlpha(listener != null ? 1f : 0.5f);
        // The position is read at click time, as drags may have moved this row since it was bound.
        holder.itemView.setOnClickListener(v -> onItemClick(v.getContext(), holder.getBindingAdapterPosition()));
    }

    private void onItemClick(Context context, int position) {
        MarqueeSettings3Activity activity = listener;
        // NO_POSITION means the row is no longer bound to the adapter.
        if (activity == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (editMode) {
            // Removal stops at two colours: with exactly 2, a tap in edit mode does nothing.
            if (colors.size() > 2) {
                colors.remove(position);
                notifyDataSetChanged();
                activity.updatePreview();
            }
            return;
        }
        String[] palette = context.getResources().getStringArray(R.array.marquee_palette);
        new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.Theme_Material3_DayNight))
                .setTitle(R.string.marquee_pick_color)
                .setItems(palette, (dialog, which) -> {
                    // The position was taken before the dialog opened; one at or past the end is
                    // the add slot, so the pick is appended.
                    if (position >= colors.size()) {
                        colors.add(new GradientColor(palette[which]));
                    } else {
                        ((GradientColor) colors.get(position)).hex = palette[which];
                    }
                    notifyDataSetChanged();
                    activity.updatePreview();
                })
                .show();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final View swatch;
        final ImageView delete;

        Holder(View view) {
            super(view);
            swatch = view.findViewById(R.id.vi_color);
            delete = view.findViewById(R.id.iv_color_delete);
        }
    }

    /** Drags the colours into another order while the list is in edit mode. */
    public static final class DragCallback extends ItemTouchHelper.Callback {
        private final MarqueeSettings3Activity activity;

        public DragCallback(MarqueeSettings3Activity activity) {
            this.activity = activity;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            GradientColorAdapter adapter = activity.colorAdapter;
            // Drag is allowed only in edit mode with a listener; edit mode has no add slot, so
            // only colours can move.
            boolean draggable = adapter.editMode && adapter.listener != null;
            int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // The swipe flags are 0, so swiping is off.
            return makeMovementFlags(draggable ? drag : 0, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            GradientColorAdapter adapter = activity.colorAdapter;
            int fromPosition = from.getBindingAdapterPosition();
            int toPosition = to.getBindingAdapterPosition();
            Collections.swap(adapter.colors, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);
            activity.updatePreview();
            return true;
        }

        /**
         * Left empty, as swiping is never turned on.
         */
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }
}
