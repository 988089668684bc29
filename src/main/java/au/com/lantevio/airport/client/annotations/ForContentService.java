/*
 * Marker annotation with no members, retained at runtime for reflection.
 */
package au.com.lantevio.airport.client.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ForContentService {

}
