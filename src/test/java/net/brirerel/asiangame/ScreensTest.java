/*
 * Robolectric tests that open each screen the launcher's menu reaches and read it back as text
 * lines through ShowScreen.lines, compared with the data the app starts with. Tab screens are
 * checked through their TabLayout titles and the view of the first fragment. Day headers carry a
 * count that changes with the date of the run, so they are found by their date prefix through
 * daysAgo instead of by exact text. The last tests check the store and launch intents of the
 * other-apps list and the icon credits.
 */
package net.brirerel.asiangame;

import static net.brirerel.asiangame.TestData.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 to 9, 11 and 12: the screens the launcher's menu opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds the activity with the given intent and runs setup; the one-argument form passes a
     * plain intent for the class.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app(), screen));
    }

    private static List<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** The first page of a tab screen, as it shows. */
    private static List<String> firstPage(AppCompatActivity activity) {
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        return ShowScreen.lines(page.getView());
    }

    /**
     * Finds the header that starts with the date followed by " (", whatever count follows it. A
     * missing day gives an empty string, and indexOf of that is -1, which fails the order checks
     * below.
     */
    private static String daysAgo(String day, List<String> screen) {
        return screen.stream().filter(line -> line.startsWith(day + " (")).findFirst().orElse("");
    }

    @Test
    public void resultsShowPastMatchesNewestDayFirstAndTheClubSpinnerNarrowsThem() {
        ResultActivity activity = open(ResultActivity.class);
        List<String> screen = ShowScreen.lines(activity.findViewById(R.id.list));
        // The newest past day comes first; its count is matched by pattern because it grows with
        // each day the tests are run.
        assertTrue(screen.get(0).matches("01-Sep-2018 \\(\\d+ days ago\\)"));
        assertEquals("FT | United Arab Emirates | 1 | 1 | Vietnam", screen.get(1));
        assertTrue(screen.indexOf(daysAgo("29-Aug-2018", screen)) > 0);
        // Newest first: 10-Aug-2018 must come after 29-Aug-2018.
        assertTrue(screen.indexOf(daysAgo("10-Aug-2018", screen)) > screen.indexOf(daysAgo("29-Aug-2018", screen)));

        Spinner clubs = activity.findViewById(R.id.spinnerClub);
        assertEquals(app().getString(R.string.allclub), clubs.getItemAtPosition(0));
        // The spinner position is taken from teamNames, so this relies on the spinner listing
        // teamNames in the same order.
        clubs.setSelection(AppData.teamNames.indexOf("Nepal"));
        // Idling the main looper lets the selection reach its listener before the list is read
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        screen = ShowScreen.lines(activity.findViewById(R.id.list));
        // Only Nepal's three matches remain, each under its own day, newest first.
        assertEquals(List.of(daysAgo("19-Aug-2018", screen), "FT | Pakistan | 2 | 1 | Nepal",
                daysAgo("16-Aug-2018", screen), "FT | Vietnam | 2 | 0 | Nepal",
                daysAgo("14-Aug-2018", screen), "FT | Japan | 1 | 0 | Nepal"), screen);
    }

    @Test
    public void groupStageHasATabPerGroupWithItsTableAndMatchesByDay() {
        TabGroupActivity activity = open(TabGroupActivity.class);
        assertEquals(List.of("A", "B", "C", "D", "E", "F"), tabs(activity));
        List<String> page = firstPage(activity);
        // Group title, column header, then five teams ranked by points from 9 down to 1.
        assertEquals(List.of("Group A", "No | Name | P | W | D | L | F | A | PT",
                "1 | Indonesia | 4 | 3 | 0 | 1 | 11 | 3 | 9", "2 | Palestine | 4 | 2 | 2 | 0 | 5 | 3 | 8",
                "3 | Hong Kong | 4 | 2 | 1 | 1 | 7 | 5 | 7", "4 | Laos | 4 | 1 | 0 | 3 | 4 | 9 | 3",
                "5 | Chinese Taipei | 4 | 0 | 1 | 3 | 2 | 9 | 1"), page.subList(0, 7));
        assertEquals(daysAgo("10-Aug-2018", page), page.get(7));
        assertEquals(List.of("FT | Hong Kong | 3 | 0 | Laos", "FT | Chinese Taipei | 0 | 0 | Palestine"),
                page.subList(8, 10));
        // Five teams that each played 4 matches make 5*4/2 = 10 matches, each row starting with
        // FT.
        assertEquals(10, page.stream().filter(line -> line.startsWith("FT")).count());
    }

    @Test
    public void knockoutRoundsHaveATabPerRoundWithItsMatchesByDay() {
        TabBabakActivity activity = open(TabBabakActivity.class);
        // One tab for each AppData.roundNames entry, in order. The first page holds eight matches,
        // four on each of two days.
        assertEquals(List.of(AppData.roundNames), tabs(activity));
        List<String> page = firstPage(activity);
        assertEquals(List.of(daysAgo("23-Aug-2018", page), "FT | China | 3 | 4 | Saudi Arabia",
                "FT | South Korea | 2 | 0 | Iran", "FT | Uzbekistan | 3 | 0 | Hong Kong",
                "FT | North Korea | 3 | 1 | Bangladesh", daysAgo("24-Aug-2018", page),
                "FT | Japan | 1 | 0 | Malaysia", "FT | Vietnam | 1 | 0 | Bahrain",
                "FT | United Arab Emirates | 2 | 2 | Indonesia", "FT | Syria | 3 | 1 | Palestine"), page);
    }

    @Test
    public void standingsShowTheHeaderRowThenEveryTeamNumberedFromOne() {
        // The same id extra ScoreActivity adds when the standings item is chosen.
        Intent intent = new Intent(app(), KlasemenActivity.class).putExtra("id", "1");
        List<String> screen = ShowScreen.lines(open(KlasemenActivity.class, intent).findViewById(android.R.id.content));
        assertEquals(List.of(app().getString(R.string.standing), "No | Name | P | W | D | L | F | A | PT",
                "1 | China | 3 | 3 | 0 | 0 | 11 | 1 | 9", "2 | Indonesia | 4 | 3 | 0 | 1 | 11 | 3 | 9"),
                screen.subList(0, 4));
        // Title, column header and 25 numbered teams make 27 lines, so the last one, at index 26,
        // starts with "25 | ".
        assertEquals(2 + 25, screen.size());
        assertTrue(screen.get(26).startsWith("25 | "));
    }

    @Test
    public void topScorersShowAHeaderRowThenScorersByGoals() {
        List<String> screen = ShowScreen.lines(open(TopScoreActivity.class).findViewById(android.R.id.content));
        assertEquals(List.of(app().getString(R.string.top_5_goal_scorer), "Name | Goal", "Hwang Ui-jo | 9",
                "Stefano Lilipaly | 4"), screen.subList(0, 4));
        // A title, a header row and six scorer rows.
        assertEquals(2 + 6, screen.size());
    }

    @Test
    public void otherAppsListFiveAppsAndATapOpensTheAppOrItsStorePage() {
        MyOtherAppActivity activity = open(MyOtherAppActivity.class);
        ListView apps = activity.findViewById(R.id.listviewicon);
        List<String> screen = ShowScreen.lines(apps);
        assertEquals(5, screen.size());
        assertEquals("Catatan Belanja | Catat dan hitung Belanja jadi lebih mudah", screen.get(1));
        ImageView icon = apps.getChildAt(1).findViewById(R.id.icon);
        assertEquals(R.drawable.cabel, shadowOf(icon.getDrawable()).getCreatedFromResId());

        apps.performItemClick(apps.getChildAt(1), 1, 1);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=net.example.catatbelanja", store.getDataString());

        // Registering a launcher activity for that package makes it count as installed, so the
        // same tap now starts that component.
        ComponentName installed = new ComponentName("net.example.catatbelanja", "net.example.catatbelanja.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(installed);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(installed, launcher);
        apps.performItemClick(apps.getChildAt(1), 1, 1);
        assertEquals(installed, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void iconLicenceShowsItsCredits() {
        List<String> screen = ShowScreen.lines(open(IconLicenseActivity.class).findViewById(android.R.id.content));
        // Only the first line is checked, and only for a phrase it contains.
        assertTrue(screen.get(0).contains("placeholder images"));
    }
}
