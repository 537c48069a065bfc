/*
 * Serves two kinds of menu view through one r91 subclass and switches on a mode fixed by the
 * constructor used. Mode 0 wraps an ActionMenuItemView, and mode 1 wraps an s4 button whose anchor
 * is given separately to the superclass. b looks up a popup helper and returns its a() result or
 * null. c and d act on the view's presenter, except in mode 0, where c goes through the item's k
 * field and b, and d defers to the superclass.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class MenuItemViewHolder extends r91 {
    public final int mode;
    public final View view;

    public MenuItemViewHolder(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.mode = 0;
        this.view = actionMenuItemView;
    }

    /**
     * The anchor goes to super, while overflowButton is the view that b, c and d later cast to s4.
     */
    public MenuItemViewHolder(s4 overflowButton, s4 anchor) {
        super(anchor);
        this.mode = 1;
        this.view = overflowButton;
    }

    @Override
    public final ct3 b() {
        switch (this.mode) {
            case 0:
                // Mode 0 reaches the helper through the item's m field and then its a.u; a null at
                // either step yields null.
                p4 popupCallback = ((ActionMenuItemView) this.view).m;
                if (popupCallback != null) {
                    hi2 popupHelper = ((r4) popupCallback).a.u;
                    if (popupHelper == null) {
                        return null;
                    }
                    return popupHelper.a();
                }
                return null;
            default:
                hi2 popupHelper = ((s4) this.view).a.t;
                if (popupHelper != null) {
                    return popupHelper.a();
                }
                return null;
        }
    }

    @Override
    public final boolean c() {
        switch (this.mode) {
            case 0:
                ActionMenuItemView item = (ActionMenuItemView) this.view;
                ph2 menuPresenter = item.k;
                // Returns false without consulting the popup when k is null or its a call on
                // item.h returns false.
                if (menuPresenter == null || !menuPresenter.a(item.h)) {
                    return false;
                }
                ct3 popup = b();
                // True only when b yields a popup whose a() also returns true.
                if (popup != null && popup.a()) {
                    return true;
                }

                return false;
            default:
                v4 presenter = ((s4) this.view).a;
                // Mode 1 returns true whenever presenter.n returns normally.
                presenter.n();
                return true;
        }
    }

    @Override
    public boolean d() {
        switch (this.mode) {
            case 0:
                return super.d();
            default:
                v4 presenter = ((s4) this.view).a;
                boolean bool;
                // presenter.j is called, and true returned, only when presenter.v is null; a
                // non-null v returns false with no call.
                if (presenter.v != null) {
                    bool = false;
                }
                else {
                    presenter.j();
                    bool = true;
                }
                return bool;
        }
    }
}
