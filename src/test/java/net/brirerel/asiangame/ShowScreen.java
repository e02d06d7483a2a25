package net.brirerel.asiangame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: the README's start command. Starts a screen (ScoreActivity, or the one named by
 * -Dscreen) in Robolectric as the launcher would, and prints what it shows: the texts of its
 * visible views, a row of them on one line, a toast, then its menu's titles. The tests read
 * screens through {@link #lines}.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        // A name outside this package fails with ClassNotFoundException; a class that is not an
        // Activity fails in asSubclass with ClassCastException.
        Class<? extends Activity> screen = Class.forName("net.brirerel.asiangame."
                + System.getProperty("screen", "ScoreActivity")).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // launch would.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Lets a server's answer arrive (the medal table) before the screen is read.
        for (int i = 0; i < 100; i++) {
            // The wait is always the full 100 × 30 ms, about 3 seconds, even when the answer comes
            // sooner.
            Thread.sleep(30);
            // The looper is paused, so posted callbacks, among them the answer's handling, run
            // only when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getTitle() + " (" + screen.getSimpleName() + ")");
        lines(activity.getWindow().getDecorView()).forEach(System.out::println);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The PopupMenu only supplies an empty Menu to fill; the titles printed are the ones
        // onCreateOptionsMenu adds.
        Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
        activity.onCreateOptionsMenu(menu);
        System.out.println("== menu");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println(menu.getItem(i).getTitle());
        }
    }

    /** The texts that the view shows (robolectric.properties sets a screen tall enough for all rows). */
    public static List<String> lines(View view) {
        // Idling first applies pending posts and layout, so the texts are the settled ones.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> lines = new ArrayList<>();
        read(view, lines);
        return lines;
    }

    private static void read(View view, List<String> lines) {
        // Skips views that are hidden themselves or through an ancestor, and views with no part on
        // screen.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) {
                lines.add(((TextView) view).getText().toString());
            }
            return;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // A group with two or more children and no child group gives one line of its shown texts,
        // e.g. "19:00 | Indonesia | Laos"; empty texts stay in the row, and non-text children are
        // left out.
        StringJoiner row = new StringJoiner(" | ");
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Any nested group ends the row rule, and each child is read on its own.
                row = null;
                break;
            }
            if (child instanceof TextView && child.isShown()) {
                row.add(((TextView) child).getText());
            }
        }
        // A single child falls through and is read as its own line.
        if (row != null && group.getChildCount() > 1) {
            lines.add(row.toString());
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            read(group.getChildAt(i), lines);
        }
    }
}
