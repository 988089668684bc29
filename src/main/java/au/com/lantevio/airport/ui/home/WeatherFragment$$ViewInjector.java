/*
 * Binds the forecast image, temperature text and forecast text of a weather layout to a
 * WeatherFragment's fields, and clears them again. inject finds each view by id in source, with
 * the quoted field name used to describe a missing view, and casts it to the field's type.
 */
package au.com.lantevio.airport.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

public class WeatherFragment$$ViewInjector<T extends WeatherFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_forecast, "field 'imageForecast'");
    target.imageForecast = finder.castView(view, R.id.image_forecast, "field 'imageForecast'");
    view = finder.findRequiredView(source, R.id.text_temperature, "field 'textTemperature'");
    target.textTemperature = finder.castView(view, R.id.text_temperature, "field 'textTemperature'");
    view = finder.findRequiredView(source, R.id.text_forecast, "field 'textForecast'");
    target.textForecast = finder.castView(view, R.id.text_forecast, "field 'textForecast'");
  }

  /**
   * Nulls the same three fields inject sets, so the fragment no longer holds views from a
   * destroyed layout.
   */
  @Override public void reset(T target) {
    target.imageForecast = null;
    target.textTemperature = null;
    target.textForecast = null;
  }
}
