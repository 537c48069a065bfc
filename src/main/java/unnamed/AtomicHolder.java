package unnamed;

import com.fenvaro.equalizer10.theme.ThemeSelectActivity;

/**
 * One class for several roles, picked by kind; payload is what the role works on. Kind 26: a click
 * on the theme picker's colour item turns its preview pager to that theme.
 */
public final class AtomicHolder implements ColorAdapter.OnColorClickListener {
    public final int kind;
    public final Object payload;

    public AtomicHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onColorClick(int position) {
        ((ThemeSelectActivity) payload).themeViewPager.setCurrentItem(position);
    }
}
