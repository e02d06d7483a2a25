/*
 * Does the work for each alarm forwarded by OnAlarmReceiver, on IntentService's worker thread. The
 * sentinel ID reschedules all reminders through AppData. Any other ID posts a high-importance
 * notification that uses the extras as title and text and opens ScoreActivity with the ID. The
 * alarm ID also serves as the notification ID and the PendingIntent request code, so a later
 * reminder with the same ID replaces the earlier one. The base class releases the wake lock after
 * this returns.
 */
package net.brirerel.asiangame.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import net.brirerel.asiangame.AppData;
import net.brirerel.asiangame.R;
import net.brirerel.asiangame.ScoreActivity;

public class ReminderService extends WakefulIntentService {

    public ReminderService() {
        super("ReminderService");

    }

    @Override
    void handleWork(Intent intent) {
        // get id and msg from the intent.
        int ID = intent.getExtras().getInt("ID");
        String msg = intent.getExtras().getString("MSG");
        String title = intent.getExtras().getString("TITLE");


        if(ID == AppData.sentinel){
            // daily alarm: re-schedule all reminders
            AppData.scheduleReminders(this);
        } else{
            // From Android O a notification needs an existing channel. Creating one again with the
            // same ID keeps the existing channel, so doing it on every alarm is fine.
            final String CHANNEL_ID = "channel-05"; // The id of the channel.
            NotificationManager notificationManager =
                    (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                NotificationChannel channel = new NotificationChannel(
                        CHANNEL_ID,
                        "Channel-5",
                        NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }


            // ScoreActivity receives the alarm ID as its "ID" extra when the notification is
            // tapped.
            Intent streamIntent = new Intent(this, ScoreActivity.class);
            streamIntent.putExtra("ID", ID);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, ID, streamIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis())
                    .build();


            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Posting with an ID that is already shown replaces that notification instead of
            // adding another.
            notificationManager.notify(ID, notification);
        }
    }


}
