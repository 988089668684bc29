/*
 * Loads the attributions page off the main thread and hands it to the attached view. onCreate
 * registers a restartable under LOAD_CONTENT and starts it at once. Its observable reads
 * attributions.html from the app's assets, replaces a placeholder with the Google Play services
 * licence text, and delivers the result on the main thread. deliverLatestCache keeps the latest
 * string, so a view that attaches later still receives it.
 */
package au.com.lantevio.airport.ui.about;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.util.PlayServices;
import au.com.lantevio.airport.util.asset.Assets;

import java.io.IOException;

import nucleus.presenter.RxPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class AttributionsPresenter extends RxPresenter<AttributionsPresenter.View> {

    public interface View {

        void onAttributionsHtml(String html);

    }

    private static final String ASSET = "attributions.html";
    private static final String PLAY_LICENSE_PLACEHOLDER = "[[GOOGLE_SERVICES_LICENSE]]";

    private static final int LOAD_CONTENT = 0;

    protected final Context      appContext;
    protected final AssetManager assetManager;

    public AttributionsPresenter(@ForApplication Context appContext) {
        this.appContext = appContext;
        this.assetManager = appContext.getAssets();
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registering as a restartable lets Nucleus subscribe to the same load again when the
        // presenter is restored.
        registerRestartable(LOAD_CONTENT, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                // The work runs on the io scheduler, and observeOn moves delivery to the main
                // thread, where the WebView is touched.
                return createLoadContentObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(AttributionsPresenter.this.<String>deliverLatestCache())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String attributions) {
                                // deliverLatestCache emits only while a view is attached, so
                                // getView is non-null here.
                                getView().onAttributionsHtml(attributions);
                            }
                        });
            }
        });
        subscribeRestartable(LOAD_CONTENT);
    }

    private Observable<String> createLoadContentObservable() {
        // defer postpones reading the asset and the licence until subscription, so the reads run
        // on the io thread rather than when the observable is built.
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                try {
                    String attributions = Assets.readUtf8Asset(assetManager, ASSET);
                    // String.replace swaps every occurrence of the placeholder for the licence
                    // text.
                    String playLicense = PlayServices.getGoogleApi().getOpenSourceSoftwareLicenseInfo(appContext);
                    return Observable.just(attributions.replace(PLAY_LICENSE_PLACEHOLDER, playLicense));
                } catch (IOException e) {
                    // The checked IOException is wrapped so it can leave the Func0; thrown inside
                    // defer, it ends the observable with an error.
                    throw new RuntimeException(e);
                }
            }
        });
    }

}
