/*
 * Reads and writes the edge light's gradient colours as one comma-joined string in shared
 * preferences, each entry wrapped in a GradientColor. Each getInstance call makes a new provider
 * over the application context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

/** The edge light's gradient colours, kept in "setting_preference" as a comma-separated #RRGGBB list. */
public final class ContextProvider {
    private final Context context;

    private ContextProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ContextProvider getInstance(Context context) {
        return new ContextProvider(context);
    }

    /** The saved colours; green and magenta until the user changes them. */
    public ArrayList<GradientColor> getGradientColors() {
        String saved = context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE)
                .getString("marquee_gradient_colors", "#00FF00,#FF00FF");
        ArrayList<GradientColor> colors = new ArrayList<>();
        // An empty saved string gives no colours; otherwise each piece becomes one entry, so
        // "#00FF00,#FF00FF" gives two.
        for (String hex : TextUtils.split(saved, ",")) {
            colors.add(new GradientColor(hex));
        }
        return colors;
    }

    public void saveColors(ArrayList<?> colors) {
        ArrayList<String> hexes = new ArrayList<>();
        for (Object color : colors) {
            // Each element must be a GradientColor. Any other type makes the cast throw before
            // anything is saved.
            hexes.add(((GradientColor) color).hex);
        }
        context.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
                .putString("marquee_gradient_colors", TextUtils.join(",", hexes)).apply();
    }
}
