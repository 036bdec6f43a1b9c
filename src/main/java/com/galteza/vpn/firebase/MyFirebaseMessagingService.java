/*
 * Receives push messages, saves each one as an unread row in the local Notification table, stores
 * its url in preferences, and shows a system notification only while the user is logged in.
 * onMessageReceived fills the shared title, body and notificationUrl fields and then calls
 * showNotification, which reads them, so those fields must be set first. onNewToken keeps the
 * latest messaging token in preferences.
 */
package com.galteza.vpn.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galteza.vpn.R;
import com.galteza.vpn.VPNApplication;
import com.galteza.vpn.activities.home.HomeActivity;

import app.storage.AppDatabaseHelper;
import app.storage.PreferenceStore;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public PreferenceStore prefs;
    public Context context=MyFirebaseMessagingService.this;
    /**
     * Set by onMessageReceived before showNotification reads them.
     */
    public String title="",body="";
    public String notificationUrl="";

    /**
     * Does nothing when IS_LOGGED_IN is false or absent. On Android 8.0 and later it builds a
     * channel, a random notification id and an intent carrying the url. Earlier versions get no
     * url extra and always use id 0.
     */
    public final void showNotification()
    {

        SharedPreferences dataLocalSettings = VPNApplication.instance.getSharedPreferences("EasyPreferencePref", MODE_PRIVATE);
        SharedPreferences.Editor editor = dataLocalSettings.edit();
        boolean flag = dataLocalSettings.getBoolean("IS_LOGGED_IN", false);

        if(flag) {
            // Notification channels exist only from Android 8.0 (API 26).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(this, HomeActivity.class);
                // The url is attached as "keyData" only when it is non-empty.
                if (notificationUrl != null && !(notificationUrl.equals("")))
                    intent.putExtra("keyData", notificationUrl);
                // With CLEAR_TOP and SINGLE_TOP, an existing HomeActivity at the top is reused and
                // receives the new intent instead of being recreated.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // The stack holds HomeActivity's declared parents, a plain HomeActivity with its
                // parents, and the intent with the url on top, so back from the opened screen
                // lands on a plain HomeActivity.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntentWithParentStack(new Intent(this, HomeActivity.class));
                stackBuilder.addNextIntent(intent);
                // nextInt(80) gives 0 to 79, so ids run from 10 to 89, and a message that draws an
                // id already shown replaces that notification.
                int notificationId = new Random().nextInt(80) + 10;
                // FLAG_ONE_SHOT lets the pending intent fire only once. The notification id is its
                // request code, so each notification shown keeps its own url; FLAG_UPDATE_CURRENT
                // replaces extras on the pending intent of a replaced notification. Android 12 and
                // later require FLAG_IMMUTABLE or FLAG_MUTABLE.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Bitmap bitmap = BitmapFactory.decodeResource(MyFirebaseMessagingService.this.getResources(), R.drawable.ic_app_notification);
                String id = "my_channel_01";
                CharSequence name = "my_channel";
                String description = "This is my channel";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // Creating a channel whose id already exists only updates its name and
                // description, so importance, lights and vibration stay as first created.
                NotificationChannel mChannel = new NotificationChannel(id, name, importance);
                mChannel.setDescription(description);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.enableVibration(true);
                // Android reads this pattern as alternating off and on durations in milliseconds,
                // starting with a 100 ms delay.
                mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mChannel.setShowBadge(false);
                mNotificationManager.createNotificationChannel(mChannel);

                NotificationCompat.Builder builder;
                builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, id);
                builder.setSmallIcon(R.drawable.ic_app_notification);
                builder.setLargeIcon(bitmap);
                builder.setContentTitle(title);
                builder.setContentText(body);
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                bigStyle.bigText(body);
                builder.setStyle(bigStyle);
                // From Android 8.0 the channel's sound applies and this setting has no effect
                // there.
                builder.setSound(uri);
                builder.setContentIntent(pendingIntent);
                mNotificationManager.notify(notificationId, builder.build());

            } else {
                Intent intent = new Intent(this, HomeActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addParentStack(HomeActivity.class);
                stackBuilder.addNextIntentWithParentStack(new Intent(this, HomeActivity.class));
                stackBuilder.addNextIntent(intent);
                // The fixed request code 0 and the fixed notification id 0 below mean each new
                // notification replaces the previous one on these versions.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Bitmap bitmap = BitmapFactory.decodeResource(MyFirebaseMessagingService.this.getResources(), R.drawable.ic_app_notification);


                NotificationCompat.Builder builder;
                // A null channel id is accepted because channels do not apply below Android 8.0.
                builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, (String) null);
                builder.setSmallIcon(R.drawable.ic_app_notification);
                builder.setLargeIcon(bitmap);
                builder.setContentTitle(title);
                builder.setContentText(body);
                builder.setAutoCancel(true);
                builder.setWhen(System.currentTimeMillis());
                NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                bigStyle.bigText(body);
                builder.setStyle(bigStyle);
                builder.setSound(uri);
                builder.setContentIntent(pendingIntent);
                mNotificationManager.notify(0, builder.build());
            }
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        AppDatabaseHelper handler = new AppDatabaseHelper(MyFirebaseMessagingService.this);
        prefs=new PreferenceStore(MyFirebaseMessagingService.this);

        // getNotification() returns null for data-only messages, so the NullPointerException below
        // skips storing and showing such messages.
        try {
            title =message.getNotification().getTitle();
            body = message.getNotification().getBody();
            // Stored unread (count 1) for the notifications inbox.
            ContentValues row = new ContentValues();
            row.put("title", title);
            row.put("message", body);
            row.put("count", 1);
            handler.getWritableDatabase().insert("Notification", null, row);
            notificationUrl=message.getData().get("url");
            // A message without a "url" data key stores an empty string.
            notificationUrl=notificationUrl!=null?notificationUrl:"";
            // Every message overwrites this key, so only the latest url is kept.
            prefs.setKeyValue("NOTIFICATION_URL",notificationUrl);
            showNotification();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onNewToken(String s) {

        super.onNewToken(s);
        prefs=new PreferenceStore(context);
        // Concatenating with "" stores the text "null" if the token is null.
        prefs.setKeyValue("FIRE_BASE_TOKEN",s + "");
        Log.d("newToken", s);

    }


}
