package au.com.lantevio.airport.util;

import android.support.v4.content.FileProvider;

/**
 * A {@link android.support.v4.content.FileProvider} subclass with no added behaviour.
 */
public class GenericFileProvider extends FileProvider {
}
