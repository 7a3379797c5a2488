/*
 * Builds and posts the game's local notifications. On Android 8.0 and later, createChannels
 * registers five channels, each with its own raw sound, green light and the shared vibration
 * pattern. showNotification then picks one of those channel IDs from the view string, so
 * createChannels must have run first for that channel to exist. On older versions the channel ID
 * is ignored, and showNotification sets sound, lights and vibration on the builder itself,
 * choosing the sound from the same view string. Tapping a notification reopens SplashActivity with
 * the notification count as an extra.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RawRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.activity.SplashActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;

public class NotificationChannels {

    /**
     * Android reads this as alternating off and on durations in milliseconds, starting with off:
     * wait 500, vibrate 400, pause 300, vibrate 700. Both the channels and the pre-8.0 builder
     * path use it.
     */
    public static final long[] vibrationPattern = {500, 400, 300, 700};

    /**
     * Creates one channel with default importance but does not register it; createChannels passes
     * the result to NotificationManager.
     */
    @RequiresApi(26)
    public static NotificationChannel createChannel(final Context context, final String channelId,
                                              @StringRes int strChannelName,
                                              @StringRes int strChannelDescription,
                                              @RawRes int soundResId) {
        NotificationChannel newNotificationChannel = new NotificationChannel(channelId, context.getString(strChannelName),
                NotificationManager.IMPORTANCE_DEFAULT);
        newNotificationChannel.setDescription("");
        final String uri = "android.resource://%s/%d";
        final String soundFilename = String.format(new Locale("en"), uri, context.getPackageName(), soundResId);

        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        newNotificationChannel.setDescription(context.getString(strChannelDescription));
        // Once a channel exists on a device, Android keeps its sound, vibration and light
        // settings, so changes here only reach devices that create the channel fresh.
        newNotificationChannel.setSound(Uri.parse(soundFilename), audioAttributes);
        newNotificationChannel.enableVibration(true);
        newNotificationChannel.setLightColor(Color.GREEN);
        newNotificationChannel.enableLights(true);
        newNotificationChannel.setVibrationPattern(vibrationPattern);
        return newNotificationChannel;
    }

    public static void createChannels(final Context context) {
        // Channels exist only from API 26; older versions skip this and rely on the
        // per-notification settings in showNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                ArrayList<NotificationChannel> notificationChannels = new ArrayList<>();
                notificationChannels.add(createChannel(context, "CHANNEL_ID_COMPLETED", R.string.pushnotif_completed_name, R.string.pushnotif_completed_description, R.raw.pushnotif_completed));
                notificationChannels.add(createChannel(context, "CHANNEL_ID_ARMY", R.string.pushnotif_army_name, R.string.pushnotif_army_description, R.raw.pushnotif_army));
                notificationChannels.add(createChannel(context, "CHANNEL_ID_REALM", R.string.pushnotif_new_realm_name, R.string.pushnotif_new_realm_description, R.raw.pushnotif_new_realm));
                notificationChannels.add(createChannel(context, "CHANNEL_ID_GIFT", R.string.pushnotif_take_this_name, R.string.pushnotif_take_this_description, R.raw.pushnotif_take_this));
                notificationChannels.add(createChannel(context, "CHANNEL_ID_TIME", R.string.pushnotif_time_name, R.string.pushnotif_time_description, R.raw.pushnotif_time));
                // Registering an ID that already exists does not recreate it, so calling this
                // again only updates names and descriptions.
                notificationManager.createNotificationChannels(notificationChannels);
            }
        }
    }

    /**
     * notificationCount is both the notification ID and the PendingIntent request code; posting
     * again with the same count replaces the earlier notification.
     */
    public static void showNotification(final String title, final String text, final int notificationCount, final String view, final Context context) {
        String channelId;
        // View strings that are not listed fall to the default and use the completed channel. A
        // null view throws NullPointerException at this switch.
        switch (view) {
            case ("pn_time"):
            case ("pushnotif_time"):
                channelId = "CHANNEL_ID_TIME";
                break;

            case ("pn_completed"):
            case ("pushnotif_completed"):
            default:
                channelId = "CHANNEL_ID_COMPLETED";
                break;

            case ("pn_new_realm"):
            case ("pushnotif_new_realm"):
                channelId = "CHANNEL_ID_REALM";
                break;

            case ("pn_army"):
            case ("pushnotif_army"):
                channelId = "CHANNEL_ID_ARMY";
                break;

            case ("pn_take_this"):
            case ("pushnotif_take_this"):
                channelId = "CHANNEL_ID_GIFT";
                break;
        }

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);

        // Store this build is released for
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            notificationBuilder.setSmallIcon(R.drawable.img_ic_push_notification_mbc);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.img_ic_push_notification);
        }
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(text);
        notificationBuilder.setTicker(text);

        notificationBuilder.setColor(Color.DKGRAY);

        // Clears system default sound, vibration and lights so only the values set below apply;
        // defaults is zeroed again on the built notification.
        notificationBuilder.setDefaults(0);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(text);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setWhen(System.currentTimeMillis());

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_icon));

        // setVibrate, setLights and setSound on the builder only take effect below API 26; from 26
        // on, the channel's settings are used.
        notificationBuilder.setVibrate(vibrationPattern);

        // Custom sounds
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Unlike the channel switch, an unknown view here gets -1 and so plays the default
            // notification ringtone rather than the completed sound.
            int soundId;
            switch (view) {
                case ("pn_completed"):
                case ("pushnotif_completed"):
                    soundId = R.raw.pushnotif_completed;
                    break;

                case ("pn_time"):
                case ("pushnotif_time"):
                    soundId = R.raw.pushnotif_time;
                    break;

                case ("pn_new_realm"):
                case ("pushnotif_new_realm"):
                    soundId = R.raw.pushnotif_new_realm;
                    break;

                case ("pn_army"):
                case ("pushnotif_army"):
                    soundId = R.raw.pushnotif_army;
                    break;

                case ("pn_take_this"):
                case ("pushnotif_take_this"):
                    soundId = R.raw.pushnotif_take_this;
                    break;

                default:
                    soundId = -1;
                    break;
            }
            if (soundId == -1) {
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), -1);
            } else {
                final String soundFilename = "android.resource://%s/%d";
                notificationBuilder.setSound(Uri.parse(String.format(new Locale("en"), soundFilename, context.getPackageName(), soundId)), -1);
            }
        }

        Intent intent = new Intent(context, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        // SINGLE_TOP with CLEAR_TOP brings an existing SplashActivity to the front and clears
        // activities above it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("notification_id_extra", notificationCount);


        PendingIntent pendingIntent;
        // From API 31 a PendingIntent must declare its mutability, hence FLAG_MUTABLE. Below that,
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code. Using notificationCount as the request code keeps different notifications
        // from sharing one PendingIntent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, notificationCount, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, notificationCount, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setLights(Color.GREEN, 1000, 3000);
        notificationBuilder.setAutoCancel(true);

        Notification notification = notificationBuilder.build();
        notification.defaults = 0;

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationCount, notification);
    }
}
