package au.com.lantevio.airport.util;

import java.io.File;
import java.util.Comparator;

public final class Files {

    private Files() {}

    /**
     * Recursively delete everything in {@code dir}.
     *
     * @param rootDir The directory to delete
     *
     * @return {@code true} if and only if the file or directory is
     * successfully deleted; {@code false} otherwise
     */
    public static boolean deleteRecursively(File rootDir) {
        // A missing directory skips the walk but still reaches delete(), which then returns false.
        if (rootDir.exists()) {
            File[] files = rootDir.listFiles();
            // listFiles() returns null for non-directories or on I/O errors; that is treated as no
            // children.
            int len = files != null ? files.length : 0;
            for (int i = 0; i < len; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                }
                // Subdirectories are emptied first because File.delete() fails on a non-empty
                // directory; per-file results are ignored.
                files[i].delete();
            }
        }
        return rootDir.delete();
    }

    public static final class FileLastModifiedComparator implements Comparator<File> {

        @Override
        public int compare(File lhs, File rhs) {
            int result;

            // Nulls sort before any file.
            if (lhs == null && rhs == null) result = 0;
            else if (lhs == null) result = -1;
            else if (rhs == null) result = 1;
            else {
                // The long difference is reduced to -1, 0 or 1 rather than cast, since it may not
                // fit in an int.
                long difference = lhs.lastModified() - rhs.lastModified();
                if (difference == 0L) result = 0;
                else if (difference > 0L) result = 1;
                else result = -1;
            }

            return result;
        }
    }
}
