/*
 * Posts a broadcast to OnAlarmReceiver at a given Calendar time through AlarmManager, carrying the
 * ID, title and message as extras. The ID equal to AppData.sentinel gets an inexact alarm
 * repeating daily; any other ID gets a one-shot wake-up alarm.
 */
package net.brirerel.asiangame.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import net.brirerel.asiangame.AppData;

public class AlarmScheduler {

    private AlarmManager alarmManager;
    private Context context;

    public AlarmScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void schedule(int ID, Calendar when, String title, String msg) {
        Intent intent = new Intent(context, OnAlarmReceiver.class);
        intent.putExtra("ID", ID);
        intent.putExtra("MSG", msg);
        intent.putExtra("TITLE", title);

        // The ID is the request code, so a second call with the same ID matches the existing
        // PendingIntent. FLAG_UPDATE_CURRENT then refreshes its extras, and AlarmManager replaces
        // the earlier alarm rather than adding a second one.
        PendingIntent operation = PendingIntent.getBroadcast(context,
                ID,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        if(ID == AppData.sentinel) {
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    when.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY,
                    operation);
        } else{
            // From API 19 set() may be deferred or batched, so setExact keeps reminders on time;
            // earlier versions treat set() as exact.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                when.getTimeInMillis(),
                operation);
            }else {
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                when.getTimeInMillis(),
                operation);
            }

        }
    }

}
