/*
 * Qualifier that marks the injected String used as the GCM sender id.
 */
package au.com.lantevio.airport.track.gcm.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SenderId {

}
