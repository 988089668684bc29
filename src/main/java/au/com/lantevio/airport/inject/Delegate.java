/*
 * Marker annotation kept at runtime so reflection can see it.
 */
package au.com.lantevio.airport.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Delegate {}
