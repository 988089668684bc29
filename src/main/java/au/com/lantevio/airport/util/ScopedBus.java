/*
 * Wraps an Otto Bus so that a set of subscribers is attached to it only while the scope is active.
 * register and unregister always update the remembered set, but they touch the bus only when
 * active. resume attaches every remembered object and pause detaches them all, and each does
 * nothing when already in that state. A new instance starts inactive, so objects registered before
 * the first resume receive no events until it is called.
 */
package au.com.lantevio.airport.util;

import com.squareup.otto.Bus;

import java.util.HashSet;

public final class ScopedBus {

    private final Bus mBus;
    private final HashSet<Object> mRegisteredObjects = new HashSet<>();
    private boolean mIsActive = false;

    public ScopedBus(Bus bus) {
        mBus = bus;
    }

    public void post(Object event) {
        // Posting does not depend on the active state.
        mBus.post(event);
    }

    public void register(Object object) {
        // HashSet.add returns false for an object already held, so a repeat call never registers
        // it twice.
        if (mRegisteredObjects.add(object) && mIsActive) {
            mBus.register(object);
        }
    }

    public void unregister(Object object) {
        if (mRegisteredObjects.remove(object) && mIsActive) {
            mBus.unregister(object);
        }
    }

    public void pause() {
        if (mIsActive) {
            mIsActive = false;
            for (Object o : mRegisteredObjects) {
                mBus.unregister(o);
            }
        }
    }

    public void resume() {
        if (!mIsActive) {
            mIsActive = true;
            for (Object o : mRegisteredObjects) {
                mBus.register(o);
            }
        }
    }
}
