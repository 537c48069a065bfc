package net.fenvaro.android.xmlparser.widget.view;

// TEMPORARY (coordinator's integration branch only) until the settings helper's work lands.
public class GiftBadgeActionView extends android.view.View {
    public GiftBadgeActionView(android.content.Context context) {
        super(context);
    }

    public void updateBadge() {
    }
}
