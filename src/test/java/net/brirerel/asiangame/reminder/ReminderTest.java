/*
 * Exercises the reminder path in Robolectric. Matches are written into the database, and the app
 * restarts so it reloads its lists. AppData.scheduleReminders, a boot broadcast or the daily
 * sentinel then sets alarms through the system AlarmManager. The shadow alarm manager yields those
 * alarms, and fire sends one and runs ReminderService by hand so the notification it posts can be
 * read back. Alarms are looked up by exact trigger time, so each test derives its kickoff from
 * TestData.at and compares milliseconds.
 */
package net.brirerel.asiangame.reminder;

import static net.brirerel.asiangame.TestData.addMatch;
import static net.brirerel.asiangame.TestData.app;
import static net.brirerel.asiangame.TestData.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.brirerel.asiangame.AppData;
import net.brirerel.asiangame.R;
import net.brirerel.asiangame.ScoreActivity;
import net.brirerel.asiangame.TestData;
import net.brirerel.asiangame.model.Match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Jobs 3 and 4: an alarm ends in a notification; boot and the sentinel re-set the reminders. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * The application's alarm manager; its Robolectric shadow keeps the alarms the app schedules,
     * which alarmTimes and alarmAt read.
     */
    private final AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);

    private List<Long> alarmTimes() {
        List<Long> times = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            times.add(alarm.getTriggerAtMs());
        }
        return times;
    }

    /** Fires the alarm set for the time as the system would, and runs the service it starts. */
    private static void fire(ScheduledAlarm alarm) throws Exception {
        alarm.operation.send();
        // Runs what the send posted to the main looper before the started service is taken.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(ReminderService.class.getName(), started.getComponent().getClassName());
        // Creating the service does not deliver the intent, so onHandleIntent is called directly
        // and the reminder work finishes on the test thread before fire returns.
        Robolectric.buildService(ReminderService.class, started).create().get().onHandleIntent(started);
    }

    private ScheduledAlarm alarmAt(long time) {
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() == time) {
                return alarm;
            }
        }
        // The failure message lists every scheduled trigger time to show what was set instead.
        throw new AssertionError("no alarm at " + time + " in " + alarmTimes());
    }

    @Test
    public void alarmPostsANotificationThatOpensTheSchedule() throws Exception {
        Calendar kickoff = at(1, 19);
        int id = (int) addMatch(kickoff, "Indonesia", "Laos", "1");
        // Reloads the app's lists so the row just inserted is among the reminders scheduled.
        TestData.restart();
        AppData.scheduleReminders(app());

        fire(alarmAt(kickoff.getTimeInMillis()));
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is expected under the match's row ID.
        Notification shown = shadowOf(notifications).getNotification(id);
        assertNotNull(shown);
        assertEquals(app().getString(R.string.app_name), shadowOf(shown).getContentTitle());
        // The kickoff is stored in GMT but shown in local time: tomorrow at 19:00 local reads back
        // as 19:00.
        assertEquals("19:00 | Indonesia vs Laos", shadowOf(shown).getContentText());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ScoreActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void bootAndTheDailySentinelReSetSavedRemindersInAFreshProcess() throws Exception {
        Calendar kickoff = at(2, 20);
        addMatch(kickoff, "China", "Syria", "1");
        TestData.restart();

        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ScheduledAlarm reminder = alarmAt(kickoff.getTimeInMillis());

        // Cancelled so that the final alarmAt can only pass if the sentinel sets the reminder
        // again.
        alarms.cancel(reminder.operation);
        // The launcher sets the daily sentinel; when it fires, the reminder is set again.
        Robolectric.buildActivity(ScoreActivity.class).setup();
        ScheduledAlarm sentinel = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, sentinel.getIntervalMs());
        fire(sentinel);
        alarmAt(kickoff.getTimeInMillis());
    }

    @Test
    public void scheduleRemindersSkipsPastUnparsableAndClearedReminders() {
        Calendar future = at(1, 18);
        // The reminders list is static, so it is emptied first; items left by other tests would
        // otherwise add alarms.
        AppData.reminders.clear();
        AppData.reminders.add(match("1", at(-1, 18), "1"));
        AppData.reminders.add(match("2", future, "0"));
        AppData.reminders.add(match("3", future, "1"));
        Match unparsable = new Match();
        unparsable.setCode("4");
        unparsable.setKickoff("soon");
        unparsable.setReminder("1");
        AppData.reminders.add(unparsable);

        AppData.scheduleReminders(app());
        // Of the four, only code 3 has reminder 1, a future kickoff and a parsable time, so
        // exactly one alarm is expected.
        assertEquals(List.of(future.getTimeInMillis()), alarmTimes());
    }

    private static Match match(String code, Calendar kickoff, String reminder) {
        Match match = new Match();
        match.setCode(code);
        match.setKickoff(TestData.gmt(kickoff));
        match.setReminder(reminder);
        return match;
    }
}
