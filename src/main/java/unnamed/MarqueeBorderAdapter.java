/*
 * Shows one group's thirty border-style icons, each found by name from the group's drawable prefix
 * plus its one-based position. A tap stores the group and style on the settings activity, marks
 * the tapped item and asks the activity to redraw its preview. While listener is null, items are
 * drawn at half opacity and taps do nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/** The border styles of one tab (group): thirty icons, the picked one marked. */
public final class MarqueeBorderAdapter extends RecyclerView.Adapter<MarqueeBorderAdapter.Holder> {
    private static final int STYLES_PER_GROUP = 30;

    /** The picked style in the shown group, or -1 when the pick is in another group. */
    public int selectedIndex;
    public int group;
    /** Takes the picks; null while the edge light is off. */
    public MarqueeSettings3Activity listener;

    @Override
    public int getItemCount() {
        return STYLES_PER_GROUP;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.marquee_item_border_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        View item = holder.itemView;
        // Names are one-based: position 0 in group 1 looks up "ic_border_style_emoji_1";
        // getIdentifier returns 0 when no drawable has that name.
        int id = item.getResources().getIdentifier(MarqueeState.BORDER_ICON_PREFIXES[group] + (position + 1), "drawable",
                item.getContext().getPackageName());
        holder.icon.setImageResource(id);
        // A selectedIndex of -1 matches no position, so nothing is marked while the pick lies in
        // another group.
        item.setSelected(position == selectedIndex);
        item.setAlpha(listener != null ? 1f : 0.5f);
        // The position is read at click time because a holder's bound position can change after
        // binding; select ignores NO_POSITION.
        item.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
    }

    private void select(int position) {
        MarqueeSettings3Activity activity = listener;
        if (activity == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        activity.borderStyleGroup = group;
        activity.borderStyle = position;
        selectedIndex = position;
        // Rebinds every item so the old mark clears as well as the new one showing.
        notifyDataSetChanged();
        activity.updatePreview();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_border_style);
        }
    }
}
