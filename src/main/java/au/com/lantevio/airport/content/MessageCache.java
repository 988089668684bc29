package au.com.lantevio.airport.content;

import android.util.Pair;

import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.protos.CacheMetadata;
import au.com.lantevio.airport.util.common.Func0;
import au.com.lantevio.airport.util.time.WallTime;

import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

/**
 * Keeps Wire messages on disk, one file per key, each with a CacheMetadata file beside it that
 * records the application version and the wall time it was stored at. Callers serialise access to
 * a key themselves; different keys never share a file.
 */
public class MessageCache {

    /**
     * Entries written by another application version are never reused.
     */
    private static final int APPLICATION_VERSION = 3030300;
    private static final String METADATA_SUFFIX = ".meta";

    private final File directory;
    private final Wire wire;
    private final WallTime wallTime;

    public MessageCache(File directory, Wire wire, WallTime wallTime) {
        this.directory = directory;
        this.wire = wire;
        this.wallTime = wallTime;
    }

    public <T extends Message> Pair<CacheMetadata, T> load(String key, Func0<T> loader, Class<T> type,
                                                         long maxAgeMillis) {
        return load(key, loader, type, maxAgeMillis, null);
    }

    /**
     * Returns the cached message and its metadata when they are fresh: same application version,
     * wall age at most maxAgeMillis and, with a strategy, accepted by its check. Otherwise the
     * loader runs, and its message is stored with new metadata (extended by the strategy) and
     * returned. With a null loader nothing is loaded and a stale or missing entry gives null.
     * Exceptions thrown by the loader reach the caller.
     */
    public <T extends Message> Pair<CacheMetadata, T> load(String key, Func0<T> loader, Class<T> type,
                                                         long maxAgeMillis,
                                                         MetadataExtensionStrategy strategy) {
        MessagePersister<CacheMetadata> metadataFile = persister(key + METADATA_SUFFIX, CacheMetadata.class);
        MessagePersister<T> messageFile = persister(key, type);

        CacheMetadata metadata = null;
        T message = null;
        try {
            metadata = metadataFile.read();
            if (metadata != null) {
                message = messageFile.read();
            }
        } catch (IOException e) {
            // An unreadable entry is treated like a missing one.
            Timber.w(e, "Unable to read cache entry %s", key);
            metadata = null;
            message = null;
        }

        if (metadata != null && message != null
                && Integer.valueOf(APPLICATION_VERSION).equals(metadata.applicationVersion)
                && Metadata.calculateWallAge(metadata, wallTime) <= maxAgeMillis
                && (strategy == null || strategy.performCheck(metadata))) {
            return Pair.create(metadata, message);
        }

        if (loader == null) {
            return null;
        }

        T loaded = loader.call();
        CacheMetadata newMetadata = new CacheMetadata.Builder()
                .applicationVersion(APPLICATION_VERSION)
                .wallTime(wallTime.wallTime())
                .build();
        if (strategy != null) {
            newMetadata = strategy.attachData(newMetadata);
        }
        if (loaded != null) {
            try {
                directory.mkdirs();
                // The message goes first, so metadata never points at a message not yet written.
                messageFile.write(loaded);
                metadataFile.write(newMetadata);
            } catch (IOException e) {
                // The loaded message is still returned; the next load simply fetches again.
                Timber.w(e, "Unable to store cache entry %s", key);
            }
        }
        return Pair.create(newMetadata, loaded);
    }

    private <M extends Message> MessagePersister<M> persister(String fileName, Class<M> type) {
        return new MessagePersister.AtomicFileMessagePersister<>(wire, type, new File(directory, fileName));
    }

    public static class Metadata {

        /**
         * Milliseconds between the time the entry was stored and now; an entry without a stored
         * time counts as stored at the epoch.
         */
        public static long calculateWallAge(CacheMetadata metadata, WallTime wallTime) {
            long storedAt = metadata.wallTime != null ? metadata.wallTime : CacheMetadata.DEFAULT_WALLTIME;
            return wallTime.wallTime() - storedAt;
        }
    }

    /**
     * Lets a caller add its own data to the metadata of a stored entry, and decide from that data
     * whether a cached entry may be reused.
     */
    public interface MetadataExtensionStrategy {

        CacheMetadata attachData(CacheMetadata base);

        boolean performCheck(CacheMetadata data);
    }
}
