/*
 * Robolectric tests for the launcher screen. Matches are added through TestData at times around
 * today, and TestData.restart runs before each launch. The first test checks that only days from
 * today onward show, each under a header, and that every menu item starts its screen. The second
 * test checks that the reminder bell sets an alarm at kickoff and that its state is saved in
 * tbl_fixtures. It reads STATUS straight from the database and relaunches to check that the bell
 * still shows the saved state.
 */
package net.brirerel.asiangame;

import static net.brirerel.asiangame.TestData.addMatch;
import static net.brirerel.asiangame.TestData.app;
import static net.brirerel.asiangame.TestData.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Jobs 1 and 2: the launcher's upcoming matches and menu, and the reminder bells. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private static ScoreActivity start() {
        return Robolectric.buildActivity(ScoreActivity.class).setup().get();
    }

    /**
     * The lines are thrown away; the call is there so the list has view holders before
     * findViewHolderForAdapterPosition, which returns null for a position with none. Position 1 is
     * the first match row under the first day header.
     */
    private static View bell(ScoreActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        ShowScreen.lines(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tbReminder);
    }

    /**
     * The drawable resource the bell's background was created from, compared with bell_on or
     * bell_off.
     */
    private static int bellDrawable(View bell) {
        return shadowOf(bell.getBackground()).getCreatedFromResId();
    }

    /**
     * Trigger times of every alarm scheduled through the shadowed AlarmManager.
     */
    private static List<Long> alarmTimes() {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            times.add(alarm.getTriggerAtMs());
        }
        return times;
    }

    /**
     * Opens its own helper and closes it, and the cursor, through try-with-resources. The id goes
     * in as a query argument turned into text.
     */
    private static String savedStatus(long id) {
        try (DatabaseHelper db = new DatabaseHelper(app());
             Cursor row = db.getReadableDatabase().rawQuery(
                     "SELECT STATUS FROM tbl_fixtures WHERE ID = ?", new String[]{"" + id})) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    @Test
    public void launcherShowsUpcomingMatchesByDayAndItsMenuOpensEveryScreen() {
        // Yesterday's match must not show. Tomorrow's two matches share one header in schedule
        // order, 19:00 before 16:00, so rows are not sorted by time within a day. The day three
        // ahead gets the "days to go" label.
        addMatch(at(-1, 18), "Japan", "Nepal", "0");
        addMatch(at(1, 19), "Indonesia", "Laos", "0");
        addMatch(at(1, 16), "Qatar", "Iran", "0");
        addMatch(at(3, 20), "China", "Syria", "0");
        TestData.restart();
        ScoreActivity activity = start();

        String tomorrow = AppData.displayDateFormat.format(at(1, 0).getTime());
        String later = AppData.displayDateFormat.format(at(3, 0).getTime());
        List<String> screen = ShowScreen.lines(activity.findViewById(R.id.list));
        assertEquals(List.of(getString(R.string.tomorrow) + " " + tomorrow,
                "19:00 | Indonesia | ? | ? | Laos", "16:00 | Qatar | ? | ? | Iran",
                later + " (3 " + getString(R.string.daystogo) + ")", "20:00 | China | ? | ? | Syria"), screen);
        // The bell of the first upcoming match starts off.
        assertEquals(R.drawable.bell_off, bellDrawable(bell(activity, 1)));

        // Parallel arrays: item i must start screens[i]. Only KlasemenActivity gets the id extra
        // "1"; every other intent carries none.
        Class<?>[] screens = {ResultActivity.class, TabGroupActivity.class, TabBabakActivity.class,
                KlasemenActivity.class, TopScoreActivity.class, StandingAsianGameActivity.class,
                MyOtherAppActivity.class, IconLicenseActivity.class};
        int[] items = {R.id.menu_result, R.id.menu_group, R.id.menu_knockout, R.id.menu_standing,
                R.id.menu_top_score, R.id.menu_medal, R.id.menu_other_app, R.id.menu_icon_license};
        for (int i = 0; i < items.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(items[i]));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(screens[i] == KlasemenActivity.class ? "1" : null, next.getStringExtra("id"));
        }
    }

    @Test
    public void bellSetsAndClearsTheReminderAndBothStayAfterARestart() {
        // Kickoff two days ahead at 19:00; an alarm must be scheduled for exactly this instant.
        Calendar kickoff = at(2, 19);
        long id = addMatch(kickoff, "Indonesia", "Laos", "0");
        TestData.restart();
        ScoreActivity activity = start();

        // One click must switch the drawable, schedule the kickoff alarm and write "1" to STATUS.
        bell(activity, 1).performClick();
        assertEquals(R.drawable.bell_on, bellDrawable(bell(activity, 1)));
        assertTrue(alarmTimes().contains(kickoff.getTimeInMillis()));
        assertEquals("1", savedStatus(id));

        // After a restart the bell must still read on, and after it is cleared and restarted again
        // it must read off.
        TestData.restart();
        activity = start();
        assertEquals(R.drawable.bell_on, bellDrawable(bell(activity, 1)));

        bell(activity, 1).performClick();
        assertEquals("0", savedStatus(id));
        TestData.restart();
        assertEquals(R.drawable.bell_off, bellDrawable(bell(start(), 1)));
    }

    private static String getString(int id) {
        return app().getString(id);
    }
}
