/*
 * Robolectric tests for the rules the screens rely on: DatabaseHelper's fixture and standings
 * queries over the rows the database starts with, and AppData's time conversion, zone label and
 * flag lookup. They also cover how a Match shows its goals and time, ScoreActivity's adapter
 * labels and bold leading side, and ResultActivity's club filter. One test changes the default
 * time zone, so the zone is captured when the test instance is created and restored after each
 * test.
 */
package net.brirerel.asiangame;

import static net.brirerel.asiangame.TestData.app;
import static net.brirerel.asiangame.TestData.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import net.brirerel.asiangame.adapter.ScoreAdapter;
import net.brirerel.asiangame.model.Fixture;
import net.brirerel.asiangame.model.Match;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on: queries, times, flags, matches, day labels and the club filter. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * JUnit makes a new instance for each test, so this holds the zone as it was before that test
     * ran.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static List<String> codes(List<Match> matches) {
        return matches.stream().map(Match::getCode).collect(Collectors.toList());
    }

    @Test
    public void getFixturesBranchesAndGetStandingsOrder() {
        DatabaseHelper helper = new DatabaseHelper(app());
        SQLiteDatabase db = helper.getReadableDatabase();
        // Empty from and to bounds return every fixture, 56 in all, with id 1 first.
        List<Match> all = helper.getFixtures(db, "", "");
        assertEquals(56, all.size());
        assertEquals("1", all.get(0).getCode());
        // Before the 13th (GMT): the first two matchdays of group A, by id.
        assertEquals(List.of("1", "2", "3", "4", "11", "12", "29", "30"),
                codes(helper.getFixtures(db, "", "2018-08-13 00:00:00")));
        // From the 31st on, by kickoff, whatever "to" says.
        assertEquals(List.of("55", "56"), codes(helper.getFixtures(db, "2018-08-31 00:00:00", "2018-08-01")));
        // Only a from bound is given. The first four ids come back as 41, 45, 42, 47, which is not
        // id order, so these rows follow kickoff.
        List<String> fromRoundOf16 = codes(helper.getFixtures(db, "2018-08-23 00:00:00", ""));
        assertEquals(List.of("41", "45", "42", "47"), fromRoundOf16.subList(0, 4));

        // Both extra teams have 10 points, more than the 9 of China and Indonesia, so they head
        // the table. Alpha 1-0 and Beta 2-1 both have a goal difference of +1, so only goals
        // scored separates them, and Beta's 2 beats Alpha's 1.
        for (String[] team : new String[][]{{"Alpha", "1", "0"}, {"Beta", "2", "1"}}) {
            ContentValues row = new ContentValues();
            row.put("TEAM_NAME", team[0]);
            row.put("POINT", 10);
            row.put("GF", Integer.parseInt(team[1]));
            row.put("GA", Integer.parseInt(team[2]));
            helper.getWritableDatabase().insert("tbl_standings", null, row);
        }
        List<String> teams = helper.getStandings(db).stream().map(Fixture::getTeamName).collect(Collectors.toList());
        // Points, then goal difference (China and Indonesia on 9), then goals scored (Beta and Alpha).
        assertEquals(List.of("Beta", "Alpha", "China", "Indonesia", "Vietnam", "Uzbekistan", "Palestine"),
                teams.subList(0, 7));
        helper.close();
    }

    @Test
    public void convertTimeAndTimeZoneLabelKeepSignsAndMinutes() throws Exception {
        // With the default zone set to GMT, the parsed inputs are GMT instants and the whole
        // change comes from the target offset. 09:00 + 5:30 gives 14:30, and 03:15 - 3:30 gives
        // 23:45 on the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String pattern = "yyyy-MM-dd HH:mm";
        assertEquals("2018-08-14 14:30", AppData.convertTime(gmt.parse("2018-08-14 09:00"), "GMT+05:30", pattern));
        assertEquals("2018-08-13 23:45", AppData.convertTime(gmt.parse("2018-08-14 03:15"), "GMT-03:30", pattern));
        assertEquals("2018-08-14 09:00", AppData.convertTime(gmt.parse("2018-08-14 09:00"), "GMT+00:00", pattern));

        // The label must keep both the minutes and the sign: +05:45 is not rounded to a whole
        // hour, and -03:30 keeps its minus.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:45"));
        assertEquals("GMT+05:45", AppData.getTimeZoneLabel());
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
        assertEquals("GMT-03:30", AppData.getTimeZoneLabel());
    }

    @Test
    public void flagsAndTheGoalsAndTimeOfPlayedAndUnplayedMatches() {
        // The lookup ignores case, so both spellings give south_korea; a name with no flag falls
        // back to noflag.
        assertEquals("south_korea", AppData.getFlag("South Korea"));
        assertEquals("south_korea", AppData.getFlag("SOUTH KOREA"));
        assertEquals("noflag", AppData.getFlag("Atlantis"));

        // With no goals set, both sides show "?". Once goals are set, the time reads FT instead of
        // the kickoff.
        Match unplayed = new Match();
        unplayed.setKickoff(TestData.gmt(at(1, 0)));
        Match played = new Match();
        played.setHomeGoals("2");
        played.setAwayGoals("1");
        assertEquals(List.of("?", "?"), List.of(unplayed.getHomeGoals(), unplayed.getAwayGoals()));
        assertEquals(List.of("2", "1", "FT"), List.of(played.getHomeGoals(), played.getAwayGoals(), played.getTime()));
        // The kickoff shows in the device's zone.
        assertEquals("00:00", unplayed.getTime());
    }

    @Test
    public void scoreAdapterLabelsDaysAndBoldsTheLeadingSide() {
        // One match per day, at these offsets from today. Negative offsets get a 0-1 score, so the
        // away side leads; the others get 2-1, so the home side leads.
        int[] offsets = {0, 1, -1, -3, 5};
        ArrayList<FixtureGroup> days = new ArrayList<>();
        for (int days_ : offsets) {
            Match match = new Match();
            match.setHome("Japan");
            match.setAway("Nepal");
            match.setHomeGoals(days_ < 0 ? "0" : "2");
            match.setAwayGoals("1");
            ArrayList<Match> one = new ArrayList<>(List.of(match));
            days.add(new FixtureGroup(AppData.dateFormat.format(at(days_, 12).getTime()), one));
        }
        ScoreActivity host = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        ScoreAdapter adapter = new ScoreAdapter(days, host);
        FrameLayout parent = new FrameLayout(host);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < offsets.length; i++) {
            // One view-type -2 holder per group, each bound with onBindHeaderViewHolder at the
            // group's own index, so labels[i] belongs to offsets[i].
            RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, -2);
            adapter.onBindHeaderViewHolder(header, i);
            labels.add(((TextView) header.itemView).getText().toString());
        }
        // The labels wrap each group's getDisplayDate text. Today and Tomorrow come before the
        // date; Yesterday and "N days ago" or "N days to go" follow it in brackets. For example,
        // offset -3 gives "date (3 days ago)".
        String[] shown = days.stream().map(FixtureGroup::getDisplayDate).toArray(String[]::new);
        assertEquals(List.of("Today " + shown[0], "Tomorrow " + shown[1], shown[2] + " (Yesterday)",
                shown[3] + " (3 days ago)", shown[4] + " (5 days to go)"), labels);

        // Second argument 0 is the offset-0 day at 2-1, so the home club and score must be bold.
        // Second argument 2 is the offset -1 day at 0-1, so the away club and score are bold
        // instead.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, -1);
        adapter.onBindViewHolder(row, 0, 0, 1);
        assertEquals(List.of(true, true, false, false), bold(row, R.id.cluba, R.id.scorea, R.id.clubb, R.id.scoreb));
        adapter.onBindViewHolder(row, 2, 0, 5);
        assertEquals(List.of(false, false, true, true), bold(row, R.id.cluba, R.id.scorea, R.id.clubb, R.id.scoreb));
    }

    /**
     * A text counts as bold only if it has a typeface whose style is exactly BOLD; a null typeface
     * counts as not bold.
     */
    private static List<Boolean> bold(RecyclerView.ViewHolder row, int... ids) {
        List<Boolean> bold = new ArrayList<>();
        for (int id : ids) {
            TextView text = row.itemView.findViewById(id);
            bold.add(text.getTypeface() != null && text.getTypeface().getStyle() == Typeface.BOLD);
        }
        return bold;
    }

    @Test
    public void filterByClubKeepsAllForAllClubsAndNoneForAClubWithoutMatches() {
        // Both filters run on the same screen. After the second call, filteredMatches and
        // dayGroups must be empty, not still holding the 56 matches and 13 days from the first
        // call.
        ResultActivity results = Robolectric.buildActivity(ResultActivity.class).setup().get();
        results.filterByClub(app().getString(R.string.allclub));
        assertEquals(56, results.filteredMatches.size());
        assertEquals(13, results.dayGroups.size());
        results.filterByClub("Atlantis");
        assertTrue(results.filteredMatches.isEmpty());
        assertTrue(results.dayGroups.isEmpty());
    }
}
