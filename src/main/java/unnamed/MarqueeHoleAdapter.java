/*
 * Lists either the four screen cut-out types or the two punch-hole shapes, chosen by the list's
 * view id, from parallel icon and name arrays. A tap saves the position as that type in
 * MarqueePrefs, marks the item and asks the settings activity to show the matching layout. While
 * listener is null, items are drawn at half opacity and taps do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/**
 * The cut-out choices of the edge-lighting screen: the screen types (none, water drop, notch, punch
 * hole) for the list rv_screen, the punch-hole shapes (circle, capsule) for any other list.
 */
public final class MarqueeHoleAdapter extends RecyclerView.Adapter<MarqueeHoleAdapter.Holder> {
    /**
     * The index is the saved screen type: 0 none, 1 water drop, 2 notch, 3 punch hole. The name
     * array must keep the same order.
     */
    private static final int[] SCREEN_ICONS = {R.drawable.ic_shape_full_screen, R.drawable.ic_shape_water_drop_screen,
            R.drawable.ic_shape_fringe_screen, R.drawable.ic_shape_digging_screen};
    private static final int[] SCREEN_NAMES = {R.string.marquee_screen_full, R.string.marquee_screen_water_drop,
            R.string.marquee_screen_notch, R.string.marquee_screen_hole};
    /**
     * The index is the saved hole type: 0 circle, 1 capsule. The circle reuses the punch-hole
     * screen icon.
     */
    private static final int[] HOLE_ICONS = {R.drawable.ic_shape_digging_screen, R.drawable.ic_shape_digging_screen_capsule};
    private static final int[] HOLE_NAMES = {R.string.marquee_hole_circle, R.string.marquee_hole_capsule};

    public final int listId;
    /** Takes the picks; null while the edge light is off, when picks are ignored. */
    public MarqueeSettings3Activity listener;
    /**
     * Position of the marked item; it starts at 0 unless given, and after a tap it equals the
     * saved type.
     */
    public int selectedPosition;

    public MarqueeHoleAdapter(int listId) {
        this(listId, 0);
    }

    public MarqueeHoleAdapter(int listId, int selectedPosition) {
        this.listId = listId;
        this.selectedPosition = selectedPosition;
    }

    private boolean isScreenList() {
        // Any id other than rv_screen makes this the hole-shape list.
        return listId == R.id.rv_screen;
    }

    @Override
    public int getItemCount() {
        return isScreenList() ? SCREEN_ICONS.length : HOLE_ICONS.length;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.marquee_item_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.icon.setImageResource(isScreenList() ? SCREEN_ICONS[position] : HOLE_ICONS[position]);
        holder.name.setText(isScreenList() ? SCREEN_NAMES[position] : HOLE_NAMES[position]);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setAlpha(listener != null ? 1f : 0.5f);
        // The position is read at click time; a holder that is no longer bound reports
        // NO_POSITION, which select ignores.
        holder.itemView.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
    }

    private void select(int position) {
        MarqueeSettings3Activity activity = listener;
        if (activity == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        selectedPosition = position;
        // Rebinds every item so the previous mark clears.
        notifyDataSetChanged();
        // The position is the saved value, so the array order above fixes what each saved number
        // means.
        if (isScreenList()) {
            MarqueePrefs.setScreenType(activity, position);
            activity.showStyleLayout(position);
        } else {
            MarqueePrefs.setHoleType(activity, position);
            activity.showHoleLayout(position);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_screen);
            name = view.findViewById(R.id.tv_screen);
        }
    }
}
