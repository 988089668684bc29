/*
 * Fetches the weather and hands it to the attached View. onCreate registers subscribeToWeather
 * under LOAD_WEATHER and starts it. The blocking WeatherService call runs on the io scheduler. Its
 * result or error arrives on the main thread as onWeatherLoaded or onWeatherError.
 */
package au.com.lantevio.airport.ui.home;

import android.os.Bundle;

import au.com.lantevio.airport.client.WeatherService;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.Weather;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Presenter for weather feature.
 */
public final class WeatherPresenter extends AsyncRxPresenter<WeatherPresenter.View> {
  /**
   * Id that pairs the registered subscription factory with the subscribeRestartable call in
   * onCreate.
   */
  private static final int LOAD_WEATHER = 0;

  protected final WeatherService weatherService;

  public WeatherPresenter(WeatherService weatherService) {
    this.weatherService = weatherService;
  }

  @Override public void onCreate(Bundle savedState) {
    super.onCreate(savedState);

    registerRestartable(LOAD_WEATHER, new Func0<Subscription>() {
      @Override public Subscription call() {
        return subscribeToWeather();
      }
    });

    subscribeRestartable(LOAD_WEATHER);
  }

  protected Subscription subscribeToWeather() {
    // An exception thrown by weather() inside defer becomes an error emission, which is routed to
    // onWeatherError.
    Observable<Weather> o = Observable.defer(new Func0<Observable<Weather>>() {
      @Override public Observable<Weather> call() {
        // Weather service is synchronous, create observable that will defer execution until
        // subscribed.
        return Observable.just(weatherService.weather());
      }
    });

    // subscribeOn moves the deferred call off the main thread, and observeOn brings results back
    // to it before deliverLatestCache passes them on to the view callbacks.
    return o.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Weather>deliverLatestCache())
        .subscribe(new Action1<Weather>() {
          @Override public void call(Weather weather) {
            getView().onWeatherLoaded(weather);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            getView().onWeatherError();
          }
        });
  }

  /**
   * Implemented by WeatherFragment; both callbacks are invoked on the main thread.
   */
  public interface View {
    void onWeatherLoaded(Weather weather);
    void onWeatherError();
  }
}
