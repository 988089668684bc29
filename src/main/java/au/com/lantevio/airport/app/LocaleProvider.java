/*
 * Publishes the current Locale as an Rx stream: the BehaviorSubject starts with the locale read at
 * construction and receives each new configuration's locale, and new subscribers get the latest
 * value first.
 */
package au.com.lantevio.airport.app;

import android.content.res.Configuration;

import au.com.lantevio.airport.util.LocaleHelper;

import java.util.Locale;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class LocaleProvider {

    private final BneApplication application;
    private final BehaviorSubject<Locale> subject;

    public LocaleProvider(BneApplication application) {
        this.application = application;
        this.subject = BehaviorSubject.create(LocaleHelper.getCurrentLocale(this.application));
        // Needs BneApplication.onCreate to have run; the listener is never removed, so it lives as
        // long as the application.
        this.application.addConfigurationChangedListener(new BneApplication.ConfigurationChangedListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfiguration) {
                subject.onNext(newConfiguration.locale);
            }
        });
    }

    public Observable<Locale> subscribeToLocale() {
        return this.subject;
    }
}
