package au.com.lantevio.airport;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.lantevio.airport.app.ApplicationComponent;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.ui.LauncherActivity;
import au.com.lantevio.airport.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Drives the app in the tests as a person would: starts screens, lets background work finish. */
public final class App {

    private App() {
    }

    /** Creates the content providers of the app's manifest, as its process start does on a phone. */
    public static void startProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
    }

    /** The app's graph, as BneApplication built it. */
    public static ApplicationComponent app() {
        return BneApplication.applicationComponent();
    }

    /** Runs the main looper until the condition holds, while background work goes on (30 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        idleUntil(() -> true);
    }

    /** Starts the given activity, then each activity it starts in turn; returns the last one. */
    public static Activity follow(Intent intent) {
        Activity activity = null;
        while (intent != null) {
            try {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            intent = null;
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(activity.getPackageName())) {
                    intent = next;
                }
            }
        }
        return activity;
    }

    /** As on a phone, a screen another opens over is paused (the host leaves it resumed). */
    public static void covered(Activity activity) {
        ((Instrumentation) ReflectionHelpers.getField(activity, "mInstrumentation")).callActivityOnPause(activity);
    }

    /** Starts the app from the launcher; returns the screen it settles on. */
    public static Activity launch() {
        return follow(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
    }

    /** Starts the app from the launcher as a returning user who chose not to sign in: Home. */
    public static Activity home() {
        app().showSignInScreen().set(false);
        Activity home = launch();
        assertTrue(home instanceof HomeActivity);
        return home;
    }

    /** The next activity the app starts, once it has started one. */
    public static Intent nextStarted() {
        idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Follows the next activity the app starts. */
    public static Activity next() {
        return follow(nextStarted());
    }

    /** Taps the view and follows the screen it opens. */
    public static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return next();
    }

    /** Opens the screen's drawer with the home button, taps the item and follows the screen it opens. */
    public static Activity drawer(Activity screen, int item) {
        Shadows.shadowOf(screen).clickMenuItem(android.R.id.home);
        return tap(screen, item);
    }

    /** The texts of a drawer section, in order. */
    public static List<String> section(Activity screen, int layout) {
        ViewGroup group = (ViewGroup) screen.findViewById(layout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
