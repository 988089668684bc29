package au.com.lantevio.airport.net;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The string that represents the current user's application when making requests to server.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface UserAgent {}
