package unnamed;

import android.content.Context;

import com.fenvaro.equalizer10.EQActivity;
import com.fenvaro.equalizer10.theme.ThemeSelectActivity;
import com.fenvaro.equalizer10.view.ArcProgressView;

/**
 * One class for several roles, picked by kind; payload is what the role works on. Kind 12: the main
 * screen's loudness knob (0 to 10000, in hundredths of a percent); its level goes to the service
 * while it turns and is saved when the touch ends. Kind 26: a click on the theme picker's colour
 * item turns its preview pager to that theme.
 */
public final class AtomicHolder extends KnobListener implements ColorAdapter.OnColorClickListener {
    public final int kind;
    public final Object payload;

    public AtomicHolder(int kind, Object payload) {
        super(payload instanceof EQActivity ? (EQActivity) payload : null);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onColorClick(int position) {
        ((ThemeSelectActivity) payload).themeViewPager.setCurrentItem(position);
    }

    @Override
    public void onChange(int percent) {
        ((EQActivity) payload).setEqIndex(percent * 100);
    }

    @Override
    public void onTouchEnded(ArcProgressView view) {
        EQActivity activity = (EQActivity) payload;
        activity.getSharedPreferences("setting_preference", Context.MODE_PRIVATE).edit()
                .putInt(PackageActions.getInstance(activity).volumeLevelKey(), view.getValue()).apply();
    }
}
