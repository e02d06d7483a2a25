/*
 * Receives the alarm broadcast, takes the shared wake lock, and passes the ID, message and title
 * on to ReminderService. The lock is released by WakefulIntentService after the service's work, so
 * it has to be acquired here before startService.
 */
package net.brirerel.asiangame.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;

public class OnAlarmReceiver extends BroadcastReceiver {
    private static final String	CLASS_NAME = ComponentInfo.class.getCanonicalName();


    public OnAlarmReceiver() {
        super();

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // get id and msg from the intent.
        int ID = intent.getExtras().getInt("ID");
        String msg = intent.getExtras().getString("MSG");
        String title = intent.getExtras().getString("TITLE");

        // Without this hold, the device could sleep after onReceive returns and before the service
        // runs. Each acquire here is matched by one release in onHandleIntent.
        WakefulIntentService.acquireWakeLock(context);
        Intent serviceIntent = new Intent(context, ReminderService.class);
        serviceIntent.putExtra("ID", ID);
        serviceIntent.putExtra("MSG", msg);
        serviceIntent.putExtra("TITLE", title);
        context.startService(serviceIntent);
    }

}
