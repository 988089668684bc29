package au.com.lantevio.airport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.lantevio.airport.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start command (README): starts the app from LauncherActivity against the stand-in server,
 * follows the activities it starts, optionally taps the views named (by id) in -Dstart.click=a,b,
 * and prints the screen it reached with the texts it shows. Not a test: surefire runs it only
 * when asked with -Dtest=StartApp.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity screen = App.follow(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        settle();
        for (String name : System.getProperty("start.click", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            print(screen);
            int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
            System.out.println("--- tap " + name);
            if (screen.findViewById(id) == null) {
                // a drawer item: open the drawer with the home button first
                Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
                settle();
            }
            screen.findViewById(id).performClick();
            settle();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = App.follow(next);
                settle();
            }
        }
        print(screen);
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        App.idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static void print(Activity screen) {
        System.out.println("=== screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        texts(screen.getWindow().getDecorView());
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i));
            }
        }
    }
}
