/*
 * Checks launch routing: a first launch opens LoginActivity, tapping no-thanks there opens
 * HomeActivity, and a later launch goes straight to HomeActivity, so the choice has to persist
 * between launches.
 */
package au.com.lantevio.airport.ui;

import android.app.Activity;

import au.com.lantevio.airport.App;
import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.R;
import au.com.lantevio.airport.ui.auth.LoginActivity;
import au.com.lantevio.airport.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void firstRunOpensSignInAndNoThanksLeadsHomeFromThenOn() {
        Activity login = App.launch();
        assertTrue(login instanceof LoginActivity);

        Activity home = App.tap(login, R.id.button_no_thanks);
        assertTrue(home instanceof HomeActivity);

        assertTrue(App.launch() instanceof HomeActivity);
    }
}
