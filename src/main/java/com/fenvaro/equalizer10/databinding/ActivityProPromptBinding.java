package com.fenvaro.equalizer10.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvaro.equalizer10.R;

/** The views of the Pro prompt's layout (activity_pro_prompt). */
public final class ActivityProPromptBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView btn;
    public final TextView btnClose;
    public final TextView tvPrice;

    private ActivityProPromptBinding(ConstraintLayout rootView, TextView btn, TextView btnClose, TextView tvPrice) {
        this.rootView = rootView;
        this.btn = btn;
        this.btnClose = btnClose;
        this.tvPrice = tvPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityProPromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pro_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Names the first view the layout lacks. */
    public static ActivityProPromptBinding bind(View rootView) {
        int id = R.id.btn;
        TextView btn = ViewBindings.findChildViewById(rootView, id);
        if (btn != null) {
            id = R.id.btn_close;
            TextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose != null) {
                id = R.id.tv_price;
                TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                if (tvPrice != null) {
                    return new ActivityProPromptBinding((ConstraintLayout) rootView, btn, btnClose, tvPrice);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
