/*
 * Combines the base per-activity bindings with the nav drawer menu fragment's injector.
 */
package au.com.lantevio.airport.ui;

import au.com.lantevio.airport.inject.PerActivity;

@PerActivity
public interface AbstractNavDrawerComponent extends AbstractActivityComponent, NavDrawerMenuFragment.Injector {
}
