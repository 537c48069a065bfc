package unnamed;

import android.content.Context;

import com.fenvaro.equalizer10.R;

/**
 * The six colour themes, by position (the last two are Pro): the picker has one preview page and
 * one colour item per theme.
 */
public final class ThemeColors {
    /** Each theme's accent: the colorAccent its skin gives. */
    public static final int[] colorValues = {R.color.colorAccent, R.color.colorAccent_ocean, R.color.colorAccent_ruby,
            R.color.colorAccent_amber, R.color.colorAccent_violet, R.color.colorAccent_gold};
    /** Colour of each theme's item in the picker's colour list. */
    public static final int[] itemColors = {0xFF4CAF50, 0xFF2196F3, 0xFFE53935, 0xFFFF9800, 0xFF9C27B0, 0xFFFFC107};
    public static final int[] buttonTextColors = {0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF000000, 0xFFFFFFFF, 0xFF000000};
    public static final int[] buttonBackgrounds = {R.color.theme_btn_bg1, R.color.theme_btn_bg2, R.color.theme_btn_bg3,
            R.color.theme_btn_bg4, R.color.theme_btn_bg5, R.color.theme_btn_bg6};
    public static final int[] themeNames = {R.string.theme_name_01, R.string.theme_name_02, R.string.theme_name_03,
            R.string.theme_name_04, R.string.theme_name_05, R.string.theme_name_06};
    /** The preview image of each theme's page. */
    public static final Integer[] PREVIEWS = {R.drawable.theme01, R.drawable.theme02, R.drawable.theme03,
            R.drawable.theme04, R.drawable.theme05, R.drawable.theme06};
    /** Activity theme of each position: the app theme with that theme's accent. */
    public static final int[] styles = {R.style.AppTheme, R.style.AppTheme_ocean, R.style.AppTheme_ruby,
            R.style.AppTheme_amber, R.style.AppTheme_violet, R.style.AppTheme_gold};

    /** The colour a theme attribute names, read through the applied skin. */
    public static int resolve(Context context, int attr) {
        return SkinResources.getColor(context, SkinThemeUtils.getResourceId(context, new int[] {attr}));
    }
}
