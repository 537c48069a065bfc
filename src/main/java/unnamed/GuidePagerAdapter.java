package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.equalizer10.R;

/** The first-run guide's four pages, one picture each. */
public final class GuidePagerAdapter extends RecyclerView.Adapter<GuidePagerAdapter.Holder> {
    public static final int[] PAGES = {R.drawable.bg_guide_page_01, R.drawable.bg_guide_page_02,
            R.drawable.bg_guide_page_03, R.drawable.bg_guide_page_04};

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_guide_page);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_page, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.image.setImageResource(PAGES[position]);
    }

    @Override
    public int getItemCount() {
        return PAGES.length;
    }
}
