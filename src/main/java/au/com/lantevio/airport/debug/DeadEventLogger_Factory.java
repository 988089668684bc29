/*
 * Enum singleton factory: create() always returns INSTANCE, whose get() builds a new
 * DeadEventLogger each call.
 */
package au.com.lantevio.airport.debug;

import dagger.internal.Factory;

public enum DeadEventLogger_Factory implements Factory<DeadEventLogger> {
  INSTANCE;

  @Override public DeadEventLogger get() {  
    return new DeadEventLogger();
  }

  public static Factory<DeadEventLogger> create() {  
    return INSTANCE;
  }
}
