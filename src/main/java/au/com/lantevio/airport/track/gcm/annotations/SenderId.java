package au.com.lantevio.airport.track.gcm.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tags the injected GCM sender id String; kept at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SenderId {

}
