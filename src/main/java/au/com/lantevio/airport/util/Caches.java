/*
 * Sizes a disk cache from the free space on the filesystem holding a directory: one fiftieth of
 * it, kept between 5MB and 25MB.
 */
package au.com.lantevio.airport.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.StatFs;

import java.io.File;

public final class Caches {
    private static final long MAX_CACHE_SIZE = 25 * 1024 * 1024; // 25MB
    private static final long MIN_CACHE_SIZE = 5 * 1024 * 1024; // 5MB

    private Caches() {}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long calculateDiskCacheSize(File dir) {
        StatFs statFs = new StatFs(dir.getAbsolutePath());

        long availableBytes;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableBytes = statFs.getAvailableBytes();
        } else {
            // Casting to long before multiplying keeps the block-count product from overflowing
            // int.
            availableBytes = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        }

        // Example: 2GB free gives about 41MB, clamped down to 25MB; 100MB free gives 2MB, raised
        // up to 5MB.
        return Math.min(Math.max(availableBytes / 50, MIN_CACHE_SIZE), MAX_CACHE_SIZE);
    }
}
