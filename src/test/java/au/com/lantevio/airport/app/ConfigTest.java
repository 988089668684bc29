/*
 * Checks the builders of Config and Config.ServiceConfiguration: a valid set of values builds and
 * reads back, and a bad or missing value makes build throw a given exception type. Service values
 * that are wrong give IllegalArgumentException, while a Config missing one of its three parts
 * gives IllegalStateException.
 */
package au.com.lantevio.airport.app;

import au.com.lantevio.airport.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(AppTestRunner.class)
public class ConfigTest {

    /**
     * A valid baseline; most rejection cases below change one value of it, so the failure comes
     * from that value alone.
     */
    private static Config.ServiceConfiguration.Builder service() {
        return new Config.ServiceConfiguration.Builder().setBaseUrl("https://host.example/api").setMaxAge(0);
    }

    /**
     * The class is compared exactly, so a subclass of the expected type fails the test. If build
     * does not throw, fail raises an AssertionError, which is an Error and not a RuntimeException,
     * so it passes through the catch.
     */
    private static void assertRejected(Class<? extends RuntimeException> type, Runnable build) {
        try {
            build.run();
            fail("expected " + type.getSimpleName());
        } catch (RuntimeException e) {
            assertEquals(type, e.getClass());
        }
    }

    @Test
    public void serviceConfigurationNeedsMaxAgeAndValidBaseUrl() {
        Config.ServiceConfiguration ok = service().build();
        assertEquals(0, ok.getMaxAge());
        assertEquals("https://host.example/api", ok.getBaseUrl());

        // Unlike service(), this builder never sets max age and its base URL has no path.
        assertRejected(IllegalArgumentException.class, () -> new Config.ServiceConfiguration.Builder()
                .setBaseUrl("https://host.example").build());
        // A negative max age is rejected, while 0 was accepted above.
        assertRejected(IllegalArgumentException.class, () -> service().setMaxAge(-5).build());
        assertRejected(IllegalArgumentException.class, () -> service().setBaseUrl(null).build());
        assertRejected(IllegalArgumentException.class, () -> service().setBaseUrl("").build());
        assertRejected(IllegalArgumentException.class, () -> service().setBaseUrl("not a url").build());
    }

    @Test
    public void configNeedsAllThreeParts() {
        // The same service configuration fills both the flight and the content slot.
        Config.ServiceConfiguration s = service().build();
        Config ok = new Config.Builder().setFlightServiceConfiguration(s).setContentServiceConfiguration(s)
                .setFlightContentBaseUrl("https://host.example").build();
        assertEquals("https://host.example", ok.getFlightContentBaseUrl());

        // Each case leaves out exactly one of the three setters.
        assertRejected(IllegalStateException.class, () -> new Config.Builder().setContentServiceConfiguration(s)
                .setFlightContentBaseUrl("https://host.example").build());
        assertRejected(IllegalStateException.class, () -> new Config.Builder().setFlightServiceConfiguration(s)
                .setFlightContentBaseUrl("https://host.example").build());
        assertRejected(IllegalStateException.class, () -> new Config.Builder().setFlightServiceConfiguration(s)
                .setContentServiceConfiguration(s).build());
    }
}
