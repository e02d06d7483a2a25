package net.brirerel.asiangame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.StringJoiner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Not a test: the README's start command. Starts a screen (ScoreActivity, or the one named by
 * -Dscreen) in Robolectric as the launcher would, and prints what it shows: the texts of its
 * visible views and its menu's titles.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        Class<? extends Activity> screen = Class.forName("net.brirerel.asiangame."
                + System.getProperty("screen", "ScoreActivity")).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        // Lets a server's answer arrive (the medal table) before the screen is read.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        System.out.println("== " + activity.getTitle() + " (" + screen.getSimpleName() + ")");
        print(root);
        Menu menu = new PopupMenu(activity, root).getMenu();
        activity.onCreateOptionsMenu(menu);
        System.out.println("== menu");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println(menu.getItem(i).getTitle());
        }
    }

    /** Prints the visible texts, those of a row of plain views on one line. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            StringJoiner row = new StringJoiner(" | ");
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    row = null;
                    break;
                }
                if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                    row.add(((TextView) child).getText());
                }
            }
            if (row != null && group.getChildCount() > 1) {
                System.out.println(row);
            } else {
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
