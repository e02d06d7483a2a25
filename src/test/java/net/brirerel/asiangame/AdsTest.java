/*
 * Robolectric tests that build the app's ad-carrying screens and check how each one is left and
 * where its ads end up. The first test leaves each screen twice, once with back and no
 * interstitial loaded and once with home after the shared interstitial is loaded, and expects it
 * to be finishing both times. The other two tests render a fixed InstallAd and compare the text
 * that ShowScreen.lines reads back, or compare the object a holder passes to its delegate. The
 * medal.server property is set before each test and cleared after it, because
 * StandingAsianGameActivity is one of the screens built.
 */
package net.brirerel.asiangame;

import static net.brirerel.asiangame.TestData.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.b;
import com.google.android.gms.ads.formats.e;
import com.google.android.gms.ads.formats.f;
import com.google.android.gms.ads.i;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Jobs 13 and 14: leaving a screen through the interstitial, and the ads in their places. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The six screens both leave paths run through; MyOtherAppActivity is checked after the loop,
     * with the home button only.
     */
    private static final List<Class<? extends Activity>> SCREENS = List.of(ResultActivity.class,
            TabGroupActivity.class, TabBabakActivity.class, KlasemenActivity.class,
            TopScoreActivity.class, StandingAsianGameActivity.class);

    @Before
    public void medalServerOnThisMachine() {
        // A loopback address at port 1 for the medal screen. System properties are shared by the
        // whole JVM, so forgetServer must clear it or later test classes would see it.
        System.setProperty("medal.server", "http://127.0.0.1:1");
    }

    @After
    public void forgetServer() {
        System.clearProperty("medal.server");
    }

    @Test
    public void leavingFinishesAtOnceOrAfterTheLoadedInterstitialCloses() {
        for (Class<? extends Activity> screen : SCREENS) {
            // First pass: back is pressed with no interstitial loaded, and the screen must already
            // be finishing.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());

            // Second pass: a fresh instance, with the application's single interstitial loaded
            // before home is chosen through the options menu.
            activity = Robolectric.buildActivity(screen).setup().get();
            com.google.android.gms.ads.g interstitial = app().getInterstitialAd();
            interstitial.loadForTest();
            activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            // After home, interstitial.a() must be false and the screen must still end up
            // finishing.
            assertFalse(screen.getSimpleName(), interstitial.a());
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
        Activity apps = Robolectric.buildActivity(MyOtherAppActivity.class).setup().get();
        apps.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(apps.isFinishing());
    }

    @Test
    public void bannersStayEmptyAndTheInstallAdFillsTheResultsPlaceholder() {
        // Only these two screens' banners are checked; each AdView must have no child views after
        // setup.
        for (Class<? extends Activity> screen : List.of(KlasemenActivity.class, StandingAsianGameActivity.class)) {
            AdView banner = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.adView);
            assertEquals(0, banner.getChildCount());
        }

        // The ad is queued before ResultActivity is built. The expected line shows which getters
        // reach the screen and in what order: b, d, i, h, f. The rating from g() and the icon do
        // not appear in the text.
        b_2.fillNextForTest(new InstallAd());
        FrameLayout placeholder = Robolectric.buildActivity(ResultActivity.class).setup().get()
                .findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView ad = (NativeAppInstallAdView) placeholder.getChildAt(0);
        assertEquals(List.of("Football Quiz | Test your football knowledge | Free | Play Store | Install now"),
                ShowScreen.lines(ad));
    }

    @Test
    public void aViewHolderHandsTheBoundAdToItsDelegate() {
        // bound collects whatever the holder hands to the method reference.
        List<Object> bound = new ArrayList<>();
        FrameLayout container = new FrameLayout(app());
        e holder = new e(container, bound::add);
        InstallAd ad = new InstallAd();
        holder.a(ad);
        // The delegate must receive ad.wrapper, the object InstallAd.a() returns, and not the ad
        // itself.
        assertEquals(List.of(ad.wrapper), bound);
        // e.a must map the container back to this exact holder, so the check is by identity.
        assertSame(holder, e.a.get(container));
    }

    /** An app install ad, as the ad service would deliver it. */
    private static class InstallAd extends f {
        /**
         * The same wrapper instance is returned on every call, so the delegate test can compare it
         * with equals.
         */
        private final com.google.android.gms.a.a wrapper = new com.google.android.gms.a.a() { };
        /**
         * One icon object serves both the image list from c() and the single image from e().
         */
        private final b.b_2 icon = new b.b_2() {
            @Override
            public Drawable a() {
                return new ColorDrawable(0xff2080ff);
            }
        };

        /**
         * Fixed values, so the rendered line and the delegate check are known in advance.
         */
        @Override protected Object a() { return wrapper; }
        @Override public CharSequence b() { return "Football Quiz"; }
        @Override public List<b.b_2> c() { return List.of(icon); }
        @Override public CharSequence d() { return "Test your football knowledge"; }
        @Override public b.b_2 e() { return icon; }
        @Override public CharSequence f() { return "Install now"; }
        @Override public Double g() { return 4.5; }
        @Override public CharSequence h() { return "Play Store"; }
        @Override public CharSequence i() { return "Free"; }
        @Override public i j() { return new i(); }
    }
}
