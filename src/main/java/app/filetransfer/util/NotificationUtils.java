package app.filetransfer.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import bravania.shareapps.filetransfer.shareit.bluetooth.R;

import app.ads.util.AdUtils;
import app.callbacks.ChannelFactory;
import app.callbacks.ChannelFactoryCompat;
import app.callbacks.ReceiverCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import android.content.pm.ServiceInfo;
import strings.StringDecoder;
public final class NotificationUtils {

    public static void showNotification(Context context, int i, String str) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(ChannelFactory.create(str));
        }
        notificationManager.notify(111, buildNotification(context, str, i, null));
    }

    public static Notification buildNotification(Context context, String str, int i, PendingIntent pendingIntent) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), AdUtils.isRtlLanguage(context) ? R.layout.layout_notification_fo : R.layout.layout_notification);
        remoteViews.setTextViewText(R.id.title, context.getApplicationContext().getString(i));
        remoteViews.setTextViewText(R.id.content, context.getApplicationContext().getString(R.string.app_transfers));
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, str);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notify_small);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setCustomContentView(remoteViews);
        notificationBuilder.setCustomBigContentView(remoteViews);
        return notificationBuilder.build();
    }


    public static int dpToPx(Resources resources, float f) {
        return (int) (f * resources.getDisplayMetrics().density);
    }

    @TargetApi(17)
    public static boolean isRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == 1;
    }


    public static void startForegroundCompat(Service service, String str, int notificationId, Class<?> cls, int whiteTitleId, boolean z) {
        NotificationManager notificationManager;
        NotificationChannel notificationChannel = null;
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                notificationChannel = service.getSystemService(NotificationManager.class).getNotificationChannel(str);
                if (notificationChannel == null) {
                    notificationChannel = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                notificationChannel = null;
            }
        }
        if (notificationChannel == null && (notificationManager = (NotificationManager) service.getSystemService("notification")) != null) {
            notificationManager.createNotificationChannel(ChannelFactoryCompat.create(str, service.getString(R.string.app_notification_id_1)));
        }
        Intent intent = new Intent(service, cls);
        intent.setPackage(service.getPackageName());
        intent.putExtra("clickHotspotNotify", z);
        intent.putExtra("isSimpleOpenPage", true);
        // FLAG_CANCEL_CURRENT | FLAG_IMMUTABLE
        Notification notification = buildNotification(service, str, whiteTitleId, PendingIntent.getActivity(service, 0, intent, 335544320));
        try {
            if (Build.VERSION.SDK_INT >= 34) {
                ServiceCompat.startForeground(service, notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE);
            } else {
                service.startForeground(notificationId, notification);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    public static void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiver(context, broadcastReceiver, intentFilter);
        } else {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }


    public static void registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        registerReceiverCompat(context, broadcastReceiver, intentFilter);
    }

    public static void handlePermissionDenied(Context context) {
        showToast(context);
    }

    public static void onPermissionDenied(Context context) {
        showToast(context);
    }

    public static void showToast(Context context) {
        if (context == null) {
            return;
        }

        String message = context.getString(R.string.record_delete);
        if (message == null) {
            return;
        }
        Toast toast = new Toast(context);
        // the screen height is looked up once and cached
        if (DisplayCache.fragment == 0) {
            DisplayCache.fragment = ((WindowManager) context.getSystemService(StringDecoder.decode("", ""))).getDefaultDisplay().getHeight();
        }
        toast.setGravity(81, 0, DisplayCache.fragment / 6);
        toast.setDuration(1);
        View view = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(message);
        toast.setView(view);
        toast.show();
    }
}
