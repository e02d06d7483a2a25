/*
 * Rebuilds the reminder alarms through AppData.scheduleReminders on whatever broadcast it
 * receives; the action is not checked. Alarms set with AlarmManager do not survive a reboot, so
 * they must be set again.
 */
package net.brirerel.asiangame.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;

import net.brirerel.asiangame.AppData;

public class OnBootReceiver extends BroadcastReceiver {
    private static final String	CLASS_NAME = ComponentInfo.class.getCanonicalName();


    public OnBootReceiver() {
        super();

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppData.scheduleReminders(context);
    }

}
