package net.brirerel.asiangame;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: rows written into the app's copied database, and restarts of the app. */
public final class TestData {

    private TestData() {
    }

    /**
     * The cast holds only while the test run's Application is MyApplication.
     */
    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** The local time in days from now at hour:00. */
    public static Calendar at(int days, int hour) {
        // at(1, 19) gives tomorrow at 19:00:00.000 in the default time zone.
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, days);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, 0);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        return when;
    }

    /** The time as the database keeps kickoffs: "yyyy-MM-dd HH:mm:ss" in GMT. */
    public static String gmt(Calendar time) {
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Example: 19:00 local in a GMT+7 zone is written as 12:00:00 of the same day.
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        return gmt.format(time.getTime());
    }

    /** Adds an unplayed match of group A, kicking off at the given time, and returns its ID. */
    public static long addMatch(Calendar kickoff, String home, String away, String status) {
        ContentValues row = new ContentValues();
        row.put("DDATE", gmt(kickoff));
        row.put("HOME_TEAM", home);
        row.put("AWAY_TEAM", away);
        // Both scores at -1 is how these rows mark a match that is not played yet.
        row.put("HT_SCORE", -1);
        row.put("AT_SCORE", -1);
        row.put("STATUS", status);
        row.put("GRUP", "A");
        try (DatabaseHelper db = new DatabaseHelper(app())) {
            // insert gives -1 when the row can't be written, so a failed insert shows up as ID -1,
            // not as an exception.
            return db.getWritableDatabase().insert("tbl_fixtures", null, row);
        }
    }

    /** A new start of the process: the Application loads AppData's lists anew. */
    public static void restart() {
        // Rows added before this call are in the reloaded lists; rows added after it are not.
        app().onCreate();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 × 20 ms gives five seconds. A condition that already holds returns at once, without
        // idling.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // false means the time ran out.
        return condition.getAsBoolean();
    }
}
