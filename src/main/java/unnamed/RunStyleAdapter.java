/*
 * Lists RUN_STYLES rows numbered from 1 and keeps the picked index in selected, starting from the
 * constructor's runStyle. A tap goes through select, which writes the index to the screen's
 * runStyle, rebinds every row to move the mark and redraws the preview. While listener is null,
 * rows are drawn half transparent and taps change nothing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;
import com.fenvaro.marquee.ui.MarqueeSettings3Activity;

/** The ten run styles (how the lit parts move round the border), the picked one marked. */
public final class RunStyleAdapter extends RecyclerView.Adapter<RunStyleAdapter.Holder> {
    private static final int RUN_STYLES = 10;

    private final MarqueeSettings3Activity activity;
    private int selected;
    /** Takes the picks; null while the edge light is off. */
    public MarqueeSettings3Activity listener;

    public RunStyleAdapter(MarqueeSettings3Activity activity, int runStyle) {
        this.activity = activity;
        this.selected = runStyle;
    }

    @Override
    public int getItemCount() {
        return RUN_STYLES;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.marquee_item_run_style, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(activity.getString(R.string.marquee_run_style_item, position + 1));
        holder.itemView.setSelected(position == selected);
        holder.itemView.setAlpha(listener != null ? 1f : 0.5f);
        // The position is read when the tap happens, not when the row is bound, so a row moved
        // since binding reports its current index. NO_POSITION, for a row being removed, is
        // ignored in select.
        holder.itemView.setOnClickListener(v -> select(holder.getBindingAdapterPosition()));
    }

    private void select(int position) {
        MarqueeSettings3Activity screen = listener;
        if (screen == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        selected = position;
        screen.runStyle = position;
        // A full rebind is used because both the old and the new selected rows change, and each
        // row also rereads listener for its alpha.
        notifyDataSetChanged();
        screen.updatePreview();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_run_style);
        }
    }
}
