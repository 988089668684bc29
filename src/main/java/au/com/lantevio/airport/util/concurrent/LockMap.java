package au.com.lantevio.airport.util.concurrent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One lock per key, made on first use. Equal keys always get the same lock, from any thread.
 * Locks are never removed.
 */
public final class LockMap<K> {

    private final ConcurrentMap<K, Lock> locks = new ConcurrentHashMap<>();

    public Lock get(K key) {
        Lock lock = locks.get(key);
        if (lock == null) {
            Lock created = new ReentrantLock();
            lock = locks.putIfAbsent(key, created);
            if (lock == null) {
                lock = created;
            }
        }
        return lock;
    }
}
