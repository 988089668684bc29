package au.com.lantevio.airport;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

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
}
