/*
 * Draws a home-screen widget with an equalizer on/off button, an icon and three bar images, and
 * sends it to the AppWidgetManager. There are two ways in. The service calls updateIfWidgetsExist
 * or updateViews, which draw from its live effect and playback state. The system calls onUpdate,
 * which draws a minimal or an "off" look and then broadcasts a refresh command. Both paths end in
 * setClickIntents and then pushUpdate. The bitmaps array is instance state and is reloaded from
 * skin resources on each full draw.
 */
package com.fenvaro.equalizer10.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.RemoteViews;

import com.fenvaro.equalizer10.R;
import com.fenvaro.equalizer10.service.EQService;

import java.util.Random;

import unnamed.PackageActions;
import unnamed.FutureUtils;
import unnamed.ServiceUtils;
import unnamed.SkinResources;

public class EQAppWidgetProvider extends AppWidgetProvider {

    public static EQAppWidgetProvider instance;
    /**
     * Five bar frames, reloaded before each full draw. Index 0 is the resting frame, used when
     * playback is paused, the effect is off or the service is not running.
     */
    public final Bitmap[] bitmaps = new Bitmap[5];

    /**
     * Attaches three tap targets. The switch image starts EQService with a toggle intent. The
     * eq_layout and visualizer_layout areas both open the main activity. FLAG_ACTIVITY_NEW_TASK is
     * needed because the launch comes from outside an Activity. An exception is printed and
     * swallowed, so any listeners set before the failure stay on the views.
     */
    public static void setClickIntents(Context context, RemoteViews views) {
        ComponentName componentName = new ComponentName(context, EQService.class);
        // isEnabled is read once, here. The pending intent keeps what createToggleIntent built
        // from that value until the views are rebuilt through this method.
        Intent intent = FutureUtils.createToggleIntent(context, PackageActions.getInstance(context).isEnabled());
        // Setting the component makes the intent explicit for EQService, whatever component
        // createToggleIntent may have set.
        intent.setComponent(componentName);

        try {
            views.setOnClickPendingIntent(R.id.img_smallNotification_eqSwitch,
                    FutureUtils.createServicePendingIntent(context, intent));

            views.setOnClickPendingIntent(R.id.eq_layout, FutureUtils.createActivityPendingIntent(context, FutureUtils.mainIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));

            views.setOnClickPendingIntent(R.id.visualizer_layout, FutureUtils.createActivityPendingIntent(context, FutureUtils.mainIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no widget of this provider class is placed. A failure while looking up the
     * ids also returns quietly. Otherwise it passes null ids, so pushUpdate refreshes every
     * instance.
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
     * Rebuilds the whole widget from the service's state. Only NullPointerException is caught, so
     * any other exception, such as a failed BitmapDrawable cast, reaches the caller.
     */
    public final void updateViews(EQService eqService, int[] widgetIdArr) {
        try {
            RemoteViews remoteViews = new RemoteViews(eqService.getPackageName(), R.layout.appwidget);

            remoteViews.setImageViewBitmap(R.id.img_bg, ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4_1_bg)).getBitmap());

            Random random = new Random();

            bitmaps[0] = ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_img01)).getBitmap();
            bitmaps[1] = ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_img02)).getBitmap();
            bitmaps[2] = ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_img03)).getBitmap();
            bitmaps[3] = ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_img04)).getBitmap();
            bitmaps[4] = ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_img05)).getBitmap();

            // There are three cases. If the effect is on and music is playing, each bar gets its
            // own random frame; for example, nextInt(5) could give 3, 0 and 4. If the effect is on
            // but nothing is playing, all bars show frame 0. If the effect is off, the bars show
            // frame 0 with the off button and off icon.
            if (eqService.isEffectEnabled()) {
                if (eqService.eqSongInfo.isPlaying()) {
                    // nextInt(bitmaps.length) gives a value from 0 to 4, so the index always stays
                    // inside the five-element array.
                    remoteViews.setImageViewBitmap(R.id.vs1, bitmaps[random.nextInt(bitmaps.length)]);
                    remoteViews.setImageViewBitmap(R.id.vs2, bitmaps[random.nextInt(bitmaps.length)]);
                    remoteViews.setImageViewBitmap(R.id.vs3, bitmaps[random.nextInt(bitmaps.length)]);
                } else {
                    remoteViews.setImageViewBitmap(R.id.vs1, bitmaps[0]);
                    remoteViews.setImageViewBitmap(R.id.vs2, bitmaps[0]);
                    remoteViews.setImageViewBitmap(R.id.vs3, bitmaps[0]);
                }

                remoteViews.setImageViewBitmap(R.id.img_smallNotification_eqSwitch,
                        ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_button01_on)).getBitmap());
                remoteViews.setImageViewBitmap(R.id.eq_layout,
                        ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_icon)).getBitmap());
            } else {
                remoteViews.setImageViewBitmap(R.id.vs1, bitmaps[0]);
                remoteViews.setImageViewBitmap(R.id.vs2, bitmaps[0]);
                remoteViews.setImageViewBitmap(R.id.vs3, bitmaps[0]);
                remoteViews.setImageViewBitmap(R.id.img_smallNotification_eqSwitch,
                        ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_button01_off)).getBitmap());
                remoteViews.setImageViewBitmap(R.id.eq_layout,
                        ((BitmapDrawable) SkinResources.getDrawable(eqService.getApplicationContext(), R.drawable.desktop_4and1_icon_off)).getBitmap());
            }
            // Click intents are attached on every rebuild, because a new RemoteViews carries none
            // from earlier updates. The ids are passed on unchanged, and null means all instances.
            setClickIntents(eqService, remoteViews);
            pushUpdate(eqService, widgetIdArr, remoteViews);
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * With ids, only those widgets are replaced. With null, every widget of this provider's
     * runtime class is replaced through its ComponentName. Exceptions are printed and not
     * rethrown.
     */
    public final void pushUpdate(Context context, int[] widgetIdArr, RemoteViews remoteViews) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        try {
            if (widgetIdArr != null) {
                appWidgetManager.updateAppWidget(widgetIdArr, remoteViews);
                return;
            }
            appWidgetManager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
            return;
        } catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // When the service is running, only the tap targets are set and no images, so the bars,
        // button and icon show whatever the layout defines until an updateViews call draws them.
        if (ServiceUtils.isServiceRunning(context))
        {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget);
            setClickIntents(context, remoteViews);
            pushUpdate(context, appWidgetIds, remoteViews);
        }else {
            // When the service is not running, this branch draws the same look as the effect-off
            // case in updateViews: bars at frame 0, the off button and the off icon.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget);
            remoteViews.setImageViewBitmap(R.id.img_bg, ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_4_1_bg)).getBitmap());
            Random random = new Random();
            bitmaps[0] = ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_4and1_img01)).getBitmap();
            bitmaps[1] = ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_4and1_img02)).getBitmap();
            bitmaps[2] = ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_4and1_img03)).getBitmap();
            bitmaps[3] = ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_4and1_img04)).getBitmap();
            bitmaps[4] = ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_4and1_img05)).getBitmap();
            remoteViews.setImageViewBitmap(R.id.vs1, bitmaps[0]);
            remoteViews.setImageViewBitmap(R.id.vs2, bitmaps[0]);
            remoteViews.setImageViewBitmap(R.id.vs3, bitmaps[0]);
            remoteViews.setImageViewBitmap(R.id.img_smallNotification_eqSwitch,
                    ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_4and1_button01_off)).getBitmap());
            remoteViews.setImageViewBitmap(R.id.eq_layout,
                    ((BitmapDrawable) SkinResources.getDrawable(context.getApplicationContext(), R.drawable.desktop_4and1_icon_off)).getBitmap());
            setClickIntents(context, remoteViews);
            pushUpdate(context, appWidgetIds, remoteViews);
        }

        // Ask the service to refresh these widgets
        if (context!=null){
            // setPackage keeps the broadcast inside this app. FLAG_RECEIVER_REGISTERED_ONLY
            // delivers it only to receivers registered at runtime, so with none alive the request
            // is dropped. The "command" value tells this provider apart from the other widget
            // types.
            Intent intent = new Intent("com.fenvaro.equalizer10.musicservice").setPackage(context.getPackageName());
            intent.putExtra("command", "EQappwidgetupdate");
            intent.putExtra("appWidgetIds", appWidgetIds);
            intent.addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY);
            context.sendBroadcast(intent);
        }

    }
}
