/*
 * Checks three home-screen widget providers against one running service. For each provider, the
 * effects are switched off, a widget is placed and must show the off image. Clicking its switch
 * yields a start-service intent that the test delivers with startCommand; the effects go on and
 * the widget redraws to the on image. A second widget placed afterwards must show the on image
 * from the current state. The last widget placed must also show the tile icon, and the service is
 * destroyed at the end.
 */
package com.fenvaro.equalizer10.widget;

import static com.fenvaro.equalizer10.service.EQServiceTest.notificationTitle;
import static com.fenvaro.equalizer10.service.EQServiceTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.service.EQService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Compares pixels with sameAs, because the view's drawable and a freshly loaded resource are
     * different objects; both must be BitmapDrawables or the casts throw.
     */
    private boolean shows(int widgetId, int viewId, int drawable) {
        ImageView view = widgets.getViewFor(widgetId).findViewById(viewId);
        Bitmap expected = ((BitmapDrawable) ContextCompat.getDrawable(app, drawable)).getBitmap();
        return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(expected);
    }

    @Test
    public void widgetsShowTheEqStateAndSwitchItOnThroughTheService() throws Exception {
        ServiceController<EQService> controller = Robolectric.buildService(EQService.class).create();
        EQService service = controller.get();
        waitFor(() -> notificationTitle(app) != null);
        // Each row holds the provider class, its layout, the on image and the off image.
        Object[][] kinds = {
                {EQAppWidgetProvider.class, R.layout.appwidget, R.drawable.desktop_4and1_button01_on, R.drawable.desktop_4and1_button01_off},
                {EqSwitchAppWidgetProvider.class, R.layout.eq_switch_appwidget, R.drawable.desktop_1and1_button01_on, R.drawable.desktop_1and1_button01_off},
                {EqSwitchAppWidgetProvider2.class, R.layout.eq_switch_appwidget2, R.drawable.desktop_1and1_button01_on, R.drawable.desktop_1and1_button01_off},
        };
        int added = 0;
        for (Object[] kind : kinds) {
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) kind[0];
            int on = (int) kind[2];
            int off = (int) kind[3];
            // Switching off at the top of each round resets the state that the previous round
            // turned on.
            service.setEffectEnabled(-1, false);
            int placed = widgets.createWidget(provider, (int) kind[1]);
            waitFor(() -> shows(placed, R.id.img_smallNotification_eqSwitch, off));

            // The switch starts the service with the switch action; the effects go on and the
            // service redraws the widget.
            widgets.getViewFor(placed).findViewById(R.id.img_smallNotification_eqSwitch).performClick();
            // Robolectric records the service start instead of running it, so the test delivers
            // the intent itself with startCommand.
            Intent toggle = shadowOf(app).getNextStartedService();
            assertEquals(EQService.class.getName(), toggle.getComponent().getClassName());
            controller.withIntent(toggle).startCommand(0, 1);
            assertTrue(service.isEffectEnabled());
            waitFor(() -> shows(placed, R.id.img_smallNotification_eqSwitch, on));

            // A new widget's update asks the running service, which draws the current state.
            added = widgets.createWidget(provider, (int) kind[1]);
            int id = added;
            waitFor(() -> shows(id, R.id.img_smallNotification_eqSwitch, on));
        }
        // The second switch widget's tile follows the state too.
        assertTrue(shows(added, R.id.eq_switch_layout, R.drawable.desktop_1and1_icon));
        // Destroyed by hand, since this class has no @After hook.
        controller.destroy();
    }
}
