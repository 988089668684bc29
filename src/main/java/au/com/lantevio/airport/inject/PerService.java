package au.com.lantevio.airport.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A scoping annotation to permit objects whose lifetime should
 * conform to the life of a {@link android.app.Service} to be memoized in the
 * correct component.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {}
