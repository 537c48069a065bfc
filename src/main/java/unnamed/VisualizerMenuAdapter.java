/*
 * Shows each visualizer name in a recycled list row. A click on a row fetches the controller
 * registered on the VisualizerManager singleton and passes the row's position as the visualizer
 * index, so the list's order must match the strip's index order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvaro.equalizer10.R;

import java.util.ArrayList;

/** The visualizer names in a list popup: a tap shows that visualizer through the registered controls. */
public final class VisualizerMenuAdapter extends BaseAdapter {
    private final Context context;
    private final Activity activity;
    private final ArrayList<String> names;

    public VisualizerMenuAdapter(Context context, Activity activity, ArrayList<String> names) {
        this.context = context;
        this.activity = activity;
        this.names = names;
    }

    @Override
    public int getCount() {
        // A null name list counts as empty, so the popup shows no rows.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses a row the list hands back, so only the first visible rows are inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_fragment_pop_menu, parent, false);
        ((TextView) view.findViewById(R.id.list_pop_tv)).setText(names.get(position));
        // A new listener is set on every bind and captures this call's position, so a recycled row
        // opens its current entry and not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a controller registered or replaced after the adapter was
                // built is the one used.
                VisualizerControls controls = VisualizerManager.getInstance().getVisualizerController();
                if (controls != null && !activity.isFinishing()) {
                    controls.someVisualizer(position);
                }
            }
        });
        return view;
    }
}
