/*
 * Robolectric tests for StandingAsianGameActivity's medal table. The data comes from a MedalServer
 * started on a free local port over a temporary file of country rows. The first test checks the
 * ranked rows and a flag while the server is up. It then stops the server but leaves medal.server
 * pointing at that port, and expects a timeout toast. The second test calls the private
 * loadStandings by reflection with a reply that lacks a key and expects no adapter to be set.
 */
package net.brirerel.asiangame;

import static net.brirerel.asiangame.TestData.app;
import static net.brirerel.asiangame.TestData.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import medalserver.MedalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the medal table from the medal server stand-in, and its errors. */
@RunWith(RobolectricTestRunner.class)
public class MedalTableTest {

    @After
    public void forgetServer() {
        System.clearProperty("medal.server");
    }

    private static StandingAsianGameActivity open() {
        return Robolectric.buildActivity(StandingAsianGameActivity.class).setup().get();
    }

    @Test
    public void medalTableListsTheServersCountriesRankedAndATimeoutToastWhenItIsDown() throws Exception {
        Path medals = Files.createTempFile("medals", ".txt");
        // Rows are not in rank order, so the test shows that the screen ranks them itself. Each
        // line ends with the sum, for example 132+92+65 = 289 for China. Qatar and Iran are level
        // on 20 and 20, and Qatar's 23 against Iran's 22 puts Qatar third.
        Files.writeString(medals, "Japan,75,56,74\nChina,132,92,65\nIran,20,20,22\nQatar,20,20,23\n");
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the property.
        HttpServer server = MedalServer.start(0, medals);
        System.setProperty("medal.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            StandingAsianGameActivity activity = open();
            RecyclerView table = activity.findViewById(R.id.top_recycler_view);
            // The adapter is set only once the reply has been handled, so the test waits with
            // idleUntil instead of asserting straight after setup.
            assertTrue(idleUntil(() -> table.getAdapter() != null));
            assertEquals(List.of("1 | China | 132 | 92 | 65 | 289", "2 | Japan | 75 | 56 | 74 | 205",
                    "3 | Qatar | 20 | 20 | 23 | 63", "4 | Iran | 20 | 20 | 22 | 62"), ShowScreen.lines(table));
            ImageView flag = table.getChildAt(0).findViewById(R.id.imgcluba);
            // The first row's flag must be the drawable named after its country, China.
            assertEquals(R.drawable.china, shadowOf(flag.getDrawable()).getCreatedFromResId());
        } finally {
            server.stop(0);
        }

        // The server is now stopped but medal.server still names its port, so this launch gets no
        // reply and must show error_timeout.
        open();
        assertTrue(idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(app().getString(R.string.error_timeout), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyWithAMissingKeyShowsNoTable() throws Exception {
        System.setProperty("medal.server", "http://127.0.0.1:1");
        StandingAsianGameActivity activity = open();
        // loadStandings is private and takes the reply body as a String.
        Method load = StandingAsianGameActivity.class.getDeclaredMethod("loadStandings", String.class);
        load.setAccessible(true);
        // This row has COUNTRY, GOLD, SILVER and TOTAL only, so one of the keys the table reads is
        // absent and no adapter may be set.
        load.invoke(activity, "{\"data\":[{\"COUNTRY\":\"China\",\"GOLD\":\"1\",\"SILVER\":\"2\",\"TOTAL\":\"3\"}]}");
        assertNull(((RecyclerView) activity.findViewById(R.id.top_recycler_view)).getAdapter());
    }
}
