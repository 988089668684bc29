package au.com.lantevio.airport.ui;

import android.app.Activity;
import android.content.Intent;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.ui.auth.LoginActivity;
import au.com.lantevio.airport.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class LauncherActivityTest {

    private static Activity launch() {
        return App.follow(new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class));
    }

    @Test
    public void firstRunOpensSignInAndNoThanksLeadsHomeFromThenOn() {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);

        login.findViewById(R.id.button_no_thanks).performClick();
        Activity home = App.follow(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(home instanceof HomeActivity);

        assertTrue(launch() instanceof HomeActivity);
    }
}
