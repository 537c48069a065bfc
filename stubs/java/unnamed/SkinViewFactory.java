/*
 * Unlike skin-support's factory, it records none of the views it makes; ActivitySkinObserver
 * re-skins them by walking the window's view tree instead.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the skin library's view factory (skin-support is not served): the skin inflaters
 * make the skinnable views, AppCompat makes the rest.
 */
public final class SkinViewFactory implements LayoutInflater.Factory2 {
    public final ContextWrapper context;

    public SkinViewFactory(ContextWrapper context) {
        this.context = context;
    }

    @Override
    public View onCreateView(View parent, String name, Context viewContext, AttributeSet attrs) {
        SkinManager manager = SkinManager.instance;
        if (manager != null) {
            for (SkinCallback inflater : manager.listeners) {
                View view = inflater.createView(viewContext, name, attrs);
                if (view != null) {
                    return view;
                }
            }
        }
        if (context instanceof AppCompatActivity) {
            return ((AppCompatActivity) context).getDelegate().createView(parent, name, viewContext, attrs);
        }
        return null;
    }

    @Override
    public View onCreateView(String name, Context viewContext, AttributeSet attrs) {
        return onCreateView(null, name, viewContext, attrs);
    }
}
