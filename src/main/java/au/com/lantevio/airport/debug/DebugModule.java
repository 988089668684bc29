package au.com.lantevio.airport.debug;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class DebugModule {

    // Bus that logs events nobody subscribed to.
    Bus provideDeadEventLoggingBus(DeadEventLogger deadEventLogger) {
        // ThreadEnforcer.MAIN makes the bus throw when used off the main thread.
        Bus bus = new Bus(ThreadEnforcer.MAIN);
        bus.register(deadEventLogger);
        return bus;
    }
}
