/*
 * Shows the current weather as a forecast icon, a Celsius temperature and the forecast text, with
 * loading and error states switched by a LoadingViewHelper. WeatherPresenter pushes results in
 * through onWeatherLoaded or onWeatherError. The fragment maps the forecast phrase to a drawable
 * and loads it with Picasso. The helper's state is saved in onSaveInstanceState and replayed in
 * onViewCreated. The view fields and the helper are only set between onCreateView and
 * onDestroyView.
 */
package au.com.lantevio.airport.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.protos.Weather;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.common.LoadingViewHelper;
import au.com.lantevio.airport.util.ResourceHelper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.phrase.Phrase;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import nucleus.factory.RequiresPresenter;

import timber.log.Timber;

@RequiresPresenter(WeatherPresenter.class)
public class WeatherFragment extends AirportFragment.NucleusFragment<WeatherPresenter.View, WeatherPresenter>
    implements WeatherPresenter.View {
  /**
   * Bundle key for the helper's state int, written in onSaveInstanceState and read back in
   * onViewCreated.
   */
  private static final String STATE_LOADINGVIEWHELPER = "state_loading_view_helper";

  @InjectView(R.id.image_forecast) ImageView imageForecast;
  @InjectView(R.id.text_temperature) TextView textTemperature;
  @InjectView(R.id.text_forecast) TextView textForecast;
  /**
   * Built in onCreateView from the ids of the error message, content and progress views of this
   * layout, and nulled in onDestroyView.
   */
  LoadingViewHelper loadingViewHelper;

  public static WeatherFragment create() {
    return new WeatherFragment();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View layout = inflater.inflate(R.layout.fragment_weather, container, false);
    // Fills the three @InjectView fields from the inflated layout; they stay null until this runs.
    ButterKnife.inject(this, layout);

    loadingViewHelper = new LoadingViewHelper(layout, R.id.text_error_message, R.id.content, R.id.progress);

    return layout;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A restored fragment replays the saved helper state instead of going back to the spinner. A
    // fresh one starts in loading until the presenter reports back.
    if (savedInstanceState != null) {
      initialiseLoadingViewHelper(savedInstanceState.getInt(STATE_LOADINGVIEWHELPER));
    } else {
      loadingViewHelper.showLoading();
    }
  }

  // States: 0 = loading, 1 = content, 2 = error
  @SuppressLint("SwitchIntDef")
  private void initialiseLoadingViewHelper(int state) {
    // Any other value leaves the helper as constructed.
    switch (state) {
      case LoadingViewHelper.STATE_LOADING:
        loadingViewHelper.showLoading();
        break;

      case LoadingViewHelper.STATE_LOADED:
        loadingViewHelper.showContent();
        break;

      case LoadingViewHelper.STATE_ERROR:
        // Goes through onWeatherError so the error_weather message is shown again, not just the
        // error view.
        onWeatherError();
        break;
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the helper's current state so initialiseLoadingViewHelper can replay it after
    // recreation.
    outState.putInt(STATE_LOADINGVIEWHELPER, loadingViewHelper.getState());
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Nulls the injected views through the injector's reset. The helper is dropped too, since it
    // was built on this layout.
    ButterKnife.reset(this);
    loadingViewHelper = null;
  }

  @Override protected WeatherPresenter.View viewInstance() {
    return this;
  }

  @Override public void onWeatherLoaded(Weather weather) {
    loadingViewHelper.showContent();
    int drawableResId = mapForecastDescriptionToResId(weather.forecast);
    Picasso picasso = BneApplication.applicationComponent().picasso();
    // -1 means no icon matched. The pending Picasso request for the view is cancelled before the
    // image is cleared, so an earlier load cannot fill it afterwards.
    if (drawableResId != -1) {
      picasso.load(drawableResId)
          .fit()
          .into(imageForecast);
    } else {
      picasso.cancelRequest(imageForecast);
      imageForecast.setImageBitmap(null);
    }
    // Phrase fills the temp placeholder of weather_display_celsius with the temperature's string
    // form.
    textTemperature.setText(Phrase.from(this, R.string.weather_display_celsius).put("temp", weather.temperature.toString()).format());
    textForecast.setText(weather.forecast);
  }

  @Override public void onWeatherError() {
    loadingViewHelper.showError(R.string.error_weather);
  }

  /**
   * Returns a drawable id for a forecast phrase, or -1 for null or unrecognised text. For example,
   * "Heavy Rain Showers" lower-cases to "heavy rain showers" and loses its "heavy " prefix to
   * become "rain showers". That maps to "rain" and resolves "weather_rain". "Windy" falls to the
   * default and gives -1.
   */
  private int mapForecastDescriptionToResId(@Nullable String forecast) {
    if (forecast == null) {
      return -1;
    }

    // Locale.US keeps lower-casing independent of the device locale, so the lower-case case labels
    // still match.
    forecast = forecast.toLowerCase(Locale.US);
    // Both prefixes are six characters including the space, so substring(6) drops either one.
    // "Light snow" and "snow" get the same icon.
    if (forecast.startsWith("light ") || forecast.startsWith("heavy ")) {
      forecast = forecast.substring(6);
    }

    final String iconName;
    switch (forecast) {
      case "chance of flurries":
        iconName = "chanceflurries";
        break;
      case "chance of rain":
      case "chance rain":
        iconName = "chancerain";
        break;
      case "chance of freezing rain":
      case "chance of sleet":
        iconName = "chancesleet";
        break;
      case "chance of snow":
        iconName = "chancesnow";
        break;
      case "chance of thunderstorms":
      case "chance of a thunderstorm":
        iconName = "chancetstorms";
        break;
      case "thunderstorms":
      case "thunderstorm":
        iconName = "tstorms";
        break;
      case "clear":
        iconName = "clear";
        break;
      case "cloudy":
      case "overcast":
        iconName = "cloudy";
        break;
      case "flurries":
        iconName = "flurries";
        break;
      case "fog":
      case "patches of fog":
      case "shallow fog":
      case "partial fog":
      case "fog patches":
        iconName = "fog";
        break;
      case "haze":
      case "mist":
        iconName = "hazy";
        break;
      case "mostly cloudy":
        iconName = "mostlycloudy";
        break;
      case "partly cloudy":
      case "scattered clouds":
        iconName = "partlycloudy";
        break;
      case "partly sunny":
        iconName = "partlysunny";
        break;
      case "rain":
      case "rain showers":
      case "drizzle":
        iconName = "rain";
        break;
      case "freezing drizzle":
      case "freezing rain":
      case "sleet":
      case "ice pellets":
      case "ice crystals":
      case "hail showers":
      case "hail":
        iconName = "sleet";
        break;
      case "snow":
      case "snow grains":
        iconName = "snow";
        break;
      case "sunny":
        iconName = "sunny";
        break;
      case "mostly sunny":
        iconName = "mostlysunny";
        break;
      default:
        iconName = "unknown";
        break;
    }

    // Only known names reach ResourceHelper, with the weather_ prefix added to form the drawable
    // name.
    if (!iconName.equals("unknown")) {
      Timber.d("Weather mapped to drawable %s", iconName);
      return ResourceHelper.getDrawableResId("weather_" + iconName);
    } else {
      return -1;
    }
  }
}
