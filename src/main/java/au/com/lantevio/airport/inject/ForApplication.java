package au.com.lantevio.airport.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A fully-qualified {@link android.content.Context} that is the lifetime of the application.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ForApplication {}
