/*
 * Draws a second small switch widget from its own layout. Besides the background and the on/off
 * button, its eq_switch_layout area gets an on or off icon image. The service redraws it through
 * updateIfWidgetsExist or updateViews. The system's onUpdate draws either a minimal or an "off"
 * version and then broadcasts a refresh command with this widget's ids. setClickIntents and
 * pushUpdate are shared by both paths.
 */
package com.fenvaro.equalizer10.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RemoteViews;

import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.service.EQService;

import unnamed.PackageActions;
import unnamed.FutureUtils;
import unnamed.ServiceUtils;
import unnamed.SkinResources;

public class EqSwitchAppWidgetProvider2 extends AppWidgetProvider {

    public static EqSwitchAppWidgetProvider2 instance;

    /**
     * The button starts EQService with a toggle intent built from the enabled flag read now, and
     * the eq_switch_layout area opens the main activity. Failures are printed, and any handler set
     * before the failure remains.
     */
    public static void setClickIntents(Context context, RemoteViews views) {
        ComponentName componentName = new ComponentName(context, EQService.class);
        Intent intent = FutureUtils.createToggleIntent(context, PackageActions.getInstance(context).isEnabled());

        intent.setComponent(componentName);

        try {
            views.setOnClickPendingIntent(R.id.img_smallNotification_eqSwitch,
                    FutureUtils.createServicePendingIntent(context, intent));

            views.setOnClickPendingIntent(R.id.eq_switch_layout, FutureUtils.createActivityPendingIntent(context, FutureUtils.mainIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Skips drawing when no instance of this provider is placed or the lookup throws. Otherwise
     * null ids make pushUpdate refresh every instance.
     */
    public final void updateIfWidgetsExist(EQService momentService) {

        try {
            if (AppWidgetManager.getInstance(momentService)
                    .getAppWidgetIds(new ComponentName(momentService, getClass())).length <= 0)
                return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        updateViews(momentService, null);
    }

    /**
     * Uses the eq_switch_appwidget2 layout. Unlike the other switch widget, it also swaps the
     * eq_switch_layout image between the icon and icon_off, alongside the button. Nothing here is
     * caught, so resource or cast failures reach the calling service.
     */
    public final void updateViews(EQService eqService, int[] widgetIdArr) {
        RemoteViews remoteViews = new RemoteViews(eqService.getPackageName(), R.layout.eq_switch_appwidget2);

        remoteViews.setImageViewBitmap(R.id.imgBg, ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_1and1_bg)).getBitmap());
        if (eqService.isEffectEnabled()) {
            remoteViews.setImageViewBitmap(R.id.img_smallNotification_eqSwitch,
                    ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_1and1_button01_on)).getBitmap());
            remoteViews.setImageViewBitmap(R.id.eq_switch_layout,
                    ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_1and1_icon)).getBitmap());
        } else {
            remoteViews.setImageViewBitmap(R.id.img_smallNotification_eqSwitch,
                    ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_1and1_button01_off)).getBitmap());
            remoteViews.setImageViewBitmap(R.id.eq_switch_layout,
                    ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_1and1_icon_off)).getBitmap());
        }

        // Click intents must be reattached on every rebuild, because a fresh RemoteViews has none.
        setClickIntents(eqService, remoteViews);
        pushUpdate(eqService, widgetIdArr, remoteViews);
    }

    /**
     * With ids, only those widgets are updated, and with null, all widgets of this runtime class
     * are updated. There is no try block here, so an AppWidgetManager exception propagates to
     * updateViews or onUpdate.
     */
    public final void pushUpdate(Context context, int[] widgetIdArr, RemoteViews remoteViews) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (widgetIdArr != null) {
            appWidgetManager.updateAppWidget(widgetIdArr, remoteViews);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // When the service is running, only the tap targets are set, so both images keep the
        // layout's defaults until updateViews draws them.
        if (ServiceUtils.isServiceRunning(context))
        {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.eq_switch_appwidget2);
            setClickIntents(context, remoteViews);
            pushUpdate(context, appWidgetIds, remoteViews);
        }else{
            // When the service is not running, the widget is drawn fully off: the background, the
            // off button and the off icon, matching the disabled branch of updateViews.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.eq_switch_appwidget2);

            remoteViews.setImageViewBitmap(R.id.imgBg, ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_1and1_bg)).getBitmap());
            remoteViews.setImageViewBitmap(R.id.img_smallNotification_eqSwitch, ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_1and1_button01_off)).getBitmap());
            remoteViews.setImageViewBitmap(R.id.eq_switch_layout, ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_1and1_icon_off)).getBitmap());

            setClickIntents(context, remoteViews);
            pushUpdate(context, appWidgetIds, remoteViews);
        }
        // Ask the service to refresh these widgets
        if (context!=null){
            Intent intent=new Intent("com.fenvaro.equalizer10.musicservice").setPackage(context.getPackageName());

            // The command string names this widget type. The broadcast stays within the app and
            // reaches only receivers registered at runtime, so it is dropped when none is alive.
            intent.putExtra("command","EqSwitchappwidgetupdate2");
            intent.putExtra("appWidgetIds",appWidgetIds);
            intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
            context.sendBroadcast(intent);
        }

    }
}
