package net.brirerel.asiangame;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import net.brirerel.asiangame.adapter.ScoreAdapter;
import net.brirerel.asiangame.model.Match;
import net.brirerel.asiangame.reminder.AlarmScheduler;

/**
 * The launcher: the upcoming matches grouped by day, each with its kickoff time and a reminder
 * bell, and the menu that opens every other screen.
 */
public class ScoreActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Static so updateFixtureStatus can write without an activity instance. Each onCreate closes
     * the previous connection and opens a new one.
     */
    private static SQLiteDatabase database;

    /**
     * Saves the match's reminder state ("1" set, "0" cleared) for its ID, so that it is still
     * there after a restart. The match is one of AppData.reminders, which see the state at once.
     */
    public static void updateFixtureStatus(Match match) {
        // Needs onCreate to have run once; until then database is null. A code with no row in
        // tbl_fixtures updates nothing.
        ContentValues values = new ContentValues();
        values.put("STATUS", match.getReminder());
        database.update("tbl_fixtures", values, "ID = ?", new String[]{match.getCode()});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreated launcher would otherwise leave the earlier connection open.
        if (database != null) {
            database.close();
        }
        database = new DatabaseHelper(this).getWritableDatabase();

        ((TextView) findViewById(R.id.tvtoday)).setText(R.string.schedule);
        findViewById(R.id.spinnerClub).setVisibility(View.GONE);
        findViewById(R.id.fab_speed_dial).setVisibility(View.GONE);

        // Kickoffs are local "yyyy-MM-dd HH:mm:ss" text, so the day sorts and compares as text.
        String today = AppData.dateFormat.format(new Date());
        // The TreeMap orders the days ascending. Within a day, matches keep their AppData.schedule
        // order, not kickoff order.
        TreeMap<String, ArrayList<Match>> days = new TreeMap<>();
        for (Match m : AppData.schedule) {
            // Keeps the date part, e.g. "2018-08-14 19:00:00" gives "2018-08-14".
            String day = m.getKickoff().split(" ")[0];
            // Earlier days are dropped. Today stays whole, even for matches that have already
            // kicked off.
            if (day.compareTo(today) >= 0) {
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(m);
            }
        }
        ArrayList<FixtureGroup> groups = new ArrayList<>();
        for (Map.Entry<String, ArrayList<Match>> day : days.entrySet()) {
            groups.add(new FixtureGroup(day.getKey(), day.getValue()));
        }

        RecyclerView list = findViewById(R.id.list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.grid_span_1));
        list.setLayoutManager(layoutManager);
        ScoreAdapter adapter = new ScoreAdapter(groups, this);
        // The adapter gets the same layout manager the list uses.
        adapter.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        // The daily sentinel alarm re-sets every saved reminder.
        new AlarmScheduler(this).schedule(AppData.sentinel, Calendar.getInstance(), getString(R.string.app_name), "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_score, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen;
        switch (item.getItemId()) {
            case R.id.menu_result:
                screen = ResultActivity.class;
                break;
            case R.id.menu_group:
                screen = TabGroupActivity.class;
                break;
            case R.id.menu_knockout:
                screen = TabBabakActivity.class;
                break;
            case R.id.menu_standing:
                screen = KlasemenActivity.class;
                break;
            case R.id.menu_top_score:
                screen = TopScoreActivity.class;
                break;
            case R.id.menu_medal:
                screen = StandingAsianGameActivity.class;
                break;
            case R.id.menu_other_app:
                screen = MyOtherAppActivity.class;
                break;
            case R.id.menu_icon_license:
                screen = IconLicenseActivity.class;
                break;
            default:
                // Items not handled here go to the base class.
                return super.onOptionsItemSelected(item);
        }
        Intent intent = new Intent(this, screen);
        if (screen == KlasemenActivity.class) {
            // KlasemenActivity shows the standings for the id "1".
            intent.putExtra("id", "1");
        }
        startActivity(intent);
        return true;
    }
}
