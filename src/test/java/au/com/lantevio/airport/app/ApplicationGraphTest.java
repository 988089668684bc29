package au.com.lantevio.airport.app;

import au.com.lantevio.airport.AppTestRunner;
import au.com.lantevio.airport.content.MessageCache;
import au.com.lantevio.airport.prefs.DateTimePreference;
import au.com.lantevio.airport.prefs.GsonPreference;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.protos.Weather;
import au.com.lantevio.airport.util.Email;
import au.com.lantevio.airport.util.Strings;
import au.com.lantevio.airport.util.concurrent.LockMap;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The graph as BneApplication builds it. */
@RunWith(AppTestRunner.class)
public class ApplicationGraphTest {

    private static Object provided(String field) throws Exception {
        Field f = DaggerApplicationComponent.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((Provider<?>) f.get(BneApplication.applicationComponent())).get();
    }

    @Test
    public void everyAccessorAnswers() throws Exception {
        ApplicationComponent component = BneApplication.applicationComponent();
        for (Method m : ApplicationComponent.class.getMethods()) {
            assertNotNull(m.getName(), m.invoke(component));
        }
    }

    @Test
    public void contentCacheServesFreshEntryAndReloadsStaleOne() throws Exception {
        MessageCache cache = (MessageCache) provided("provideMessageCacheProvider");
        AtomicInteger calls = new AtomicInteger();
        au.com.lantevio.airport.util.common.Func0<Weather> loader =
                () -> new Weather.Builder().forecast("load " + calls.incrementAndGet()).build();
        long day = 24L * 60 * 60 * 1000;

        assertEquals("load 1", cache.load("weather", loader, Weather.class, day).second.forecast);
        assertEquals("load 1", cache.load("weather", loader, Weather.class, day).second.forecast);
        assertEquals(1, calls.get());

        Thread.sleep(5);
        assertNull(cache.load("weather", null, Weather.class, 0));
        assertEquals("load 2", cache.load("weather", loader, Weather.class, 0).second.forecast);
        assertEquals(2, calls.get());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void preferencesKeepWhatIsSetAndEmitChanges() throws Exception {
        ApplicationComponent component = BneApplication.applicationComponent();
        assertTrue(component.showSignInScreen().get());
        assertFalse(component.signedInSuccessfully().get());
        component.showSignInScreen().set(false);
        component.signedInSuccessfully().set(true);
        assertFalse(component.showSignInScreen().get());
        assertTrue(component.signedInSuccessfully().get());

        DateTimePreference date = component.showSignInScreenDate();
        assertFalse(date.isSet());
        List<Long> seen = new ArrayList<>();
        Subscription subscription = date.observeValue().subscribe(d -> seen.add(d.getMillis()));
        date.set(new DateTime(1_000_000L));
        assertEquals(1_000_000L, component.showSignInScreenDate().get().getMillis());
        subscription.unsubscribe();
        date.set(new DateTime(2_000_000L));
        assertEquals(2, seen.size());
        assertEquals(Long.valueOf(1_000_000L), seen.get(1));

        GsonPreference<UserItem> user = (GsonPreference<UserItem>) provided("provideUserPreferenceProvider");
        assertNull(user.get());
        List<String> names = new ArrayList<>();
        user.observeValue().subscribe(u -> names.add(u == null ? null : u.firstName));
        user.set(new UserItem.Builder().firstName("Jane").lastName("Doe").email("jane@example.com").build());
        assertEquals("jane@example.com", ((GsonPreference<UserItem>) provided("provideUserPreferenceProvider")).get().email);
        assertEquals(Arrays.asList(null, "Jane"), names);
    }

    @Test
    public void utilRulesCallersRelyOn() {
        assertTrue(Email.isValid("jane.doe@example.com.au"));
        for (String bad : new String[]{null, "", "jane", "jane@", "@example.com", "jane doe@example.com"}) {
            assertFalse(String.valueOf(bad), Email.isValid(bad));
        }

        assertTrue(Strings.isNullOrEmpty(null));
        assertTrue(Strings.isNullOrEmpty(""));
        assertFalse(Strings.isNullOrEmpty(" "));
        assertTrue(Strings.containsIgnoreCase("Brisbane Airport", "AIRPORT"));
        assertFalse(Strings.containsIgnoreCase(null, "a"));
        assertFalse(Strings.containsIgnoreCase("a", null));
        assertFalse(Strings.containsIgnoreCase("ab", "abc"));
        assertEquals(Arrays.asList("QF", "VA"), Strings.split("QF||VA|", '|'));
        assertEquals(Collections.emptyList(), Strings.split("", '|'));
        assertEquals("id,email", Strings.concat(",", "id", "email"));
        assertEquals("International Terminal", Strings.toTitleCase("INTERNATIONAL terminal"));
        assertNull(Strings.toTitleCase(null));

        LockMap<String> locks = new LockMap<>();
        assertSame(locks.get("QF51"), locks.get(new String("QF51")));
        assertNotSame(locks.get("QF51"), locks.get("QF52"));
    }
}
