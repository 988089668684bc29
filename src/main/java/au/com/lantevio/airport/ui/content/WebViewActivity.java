/*
 * Shows one web page inside the navigation-drawer activity's content frame, with the theme, title
 * and start URL taken from the launching intent that createIntent builds. onCreate reads these
 * extras before calling super.onCreate. initialiseContentFrameViews creates and configures the
 * WebView once, and later calls reuse it. Link clicks stay in the WebView only for the first
 * navigation or for URLs containing an allowed part; every other link goes to an outside activity.
 * The lifecycle, back-key and saved-state callbacks all forward to the same webView field, which
 * onDestroy tears down and clears.
 */
package au.com.lantevio.airport.ui.content;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.app.Config;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.util.Intents;
import au.com.lantevio.airport.util.Lists;
import au.com.lantevio.airport.util.WebViews;
import au.com.lantevio.airport.util.common.Predicate;
import au.com.lantevio.airport.util.compat.WebSettingsCompat;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public final class WebViewActivity extends NavDrawerActivity<WebViewActivity.WebViewComponent> {
    private static final java.lang.String EXTRA_MENU_ITEM           = "au.com.lantevio.airport.intent.EXTRA_MENU_ITEM";
    private static final java.lang.String EXTRA_THEME_ID            = "au.com.lantevio.airport.intent.EXTRA_THEME_ID";
    private static final java.lang.String EXTRA_TITLE               = "au.com.lantevio.airport.intent.EXTRA_WEBVIEW_TITLE";
    private static final java.lang.String EXTRA_URL                 = "au.com.lantevio.airport.intent.EXTRA_WEBVIEW_URL";
    private static final java.lang.String EXTRA_ALLOWED_URL_PARTS   = "au.com.lantevio.airport.intent.EXTRA_WEBVIEW_ALLOWED_URL_PARTS";

    /**
     * Filled in by injectMembers through the activity's WebViewComponent.
     */
    @Inject
    protected Config          config;

    protected WebView webView;
    private   java.lang.String        initialUrl;
    /**
     * Stays null when the intent has no allowed-parts list; the link handler treats null or empty
     * as no allowed parts.
     */
    private   List<java.lang.String>  allowedUrlParts;


    public static Intent createIntent(final Context context, final int menu, final int theme, final String url, final String title) {
        return new Intent().setClass(context, WebViewActivity.class)
                .putExtra(EXTRA_MENU_ITEM, menu)
                .putExtra(EXTRA_THEME_ID, theme)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        final Bundle extras = getIntent().getExtras();
        if (!extras.containsKey(EXTRA_THEME_ID)) {
            throw new IllegalStateException(java.lang.String.format("Missing %s", EXTRA_THEME_ID));
        }
        // The theme is set before super.onCreate so that views created there use it.
        setTheme(extras.getInt(EXTRA_THEME_ID, 0));
        setTitle(extras.getString(EXTRA_TITLE));

        if (!extras.containsKey(EXTRA_URL)) {
            throw new IllegalStateException(java.lang.String.format("Missing %s", EXTRA_URL));
        }
        initialUrl = extras.getString(EXTRA_URL);

        // Both fields are filled in before super.onCreate, so they are ready when the content
        // frame views are built.
        allowedUrlParts = extras.getStringArrayList(EXTRA_ALLOWED_URL_PARTS);

        super.onCreate(savedInstanceState);

        // The spinner starts hidden, and onProgressChanged shows it only while a page is loading.
        setProgressBarIndeterminateVisibility(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();
    }

    @Override
    protected void onPause() {
        // This mirrors onResume: the WebView pauses before the activity does and resumes after it.
        webView.onPause();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Blanking and stopping the page, then detaching the WebView from its parent before
        // destroy(), ends page activity before the view is released.
        webView.loadUrl("about:blank");
        webView.stopLoading();
        webView.onPause();

        final ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(webView);
        }

        webView.destroy();
        webView = null;

        super.onDestroy();
    }

    @Override
    protected void initialiseContentFrameViews(final FrameLayout contentFrame) {
        // The WebView is built only once, so when onConfigurationChanged rebuilds the views, the
        // same instance with its loaded page and history is added back.
        if (webView == null) {
            webView = new WebView(this);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    final Uri uri = Uri.parse(url);

                    // stay in the web view for the initial load, or for links matching one of the allowed URL parts
                    final boolean stayInWebView = TextUtils.isEmpty(view.getOriginalUrl())
                            || (allowedUrlParts != null && allowedUrlParts.size() > 0
                            && Lists.contains(allowedUrlParts, new Predicate<java.lang.String>() {
                        @Override
                        public boolean apply(final java.lang.String part) {
                            return !TextUtils.isEmpty(part) && url.toLowerCase().contains(part.toLowerCase());
                        }
                    }));

                    boolean handled = false;
                    // URLs with no host and disallowed links are handed to another app. Returning
                    // true stops the WebView loading them, even when no app can open the URL and
                    // the failure is only logged.
                    if (uri.getHost() == null || !stayInWebView) {
                        try {
                            startActivity(Intents.createUrlIntent(url));
                        } catch (ActivityNotFoundException ignore) {
                            Timber.e(ignore, "Unable to open url");
                        }
                        handled = true;
                    }

                    return handled;
                }
            });

            webView.setWebChromeClient(new WebViews.BneWebChromeClient(WebViewActivity.class.getName() + "-WebView") {
                @Override
                public void onProgressChanged(final WebView view, final int progress) {
                    super.onProgressChanged(view, progress);

                    WebViewActivity.this.setProgressBarIndeterminateVisibility(progress < 100);
                }
            });

            final WebSettings webSettings = webView.getSettings();
            // Scripts, script-opened windows and DOM storage are on. Content-provider and file
            // access are off, including cross-access from file URLs through the compat helper.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);

            webSettings.setAllowContentAccess(false);
            webSettings.setAllowFileAccess(false);
            WebSettingsCompat.setAllowFileAccessFromFileUris(webSettings, false);
            WebSettingsCompat.setAllowUniversalAccessFromFileURLs(webSettings, false);
        }

        contentFrame.addView(webView);

        // A null original URL means this WebView has not loaded anything, so an existing page is
        // not reloaded when the views are rebuilt.
        if (webView.getOriginalUrl() == null) {
            webView.loadUrl(initialUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then steps back through the WebView history, and only
        // then falls through to the default behaviour.
        if (isNavDrawerOpen()) {
            closeNavDrawer();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The WebView's back/forward state goes into the same bundle as the activity's own state,
        // and restoreState reads it back from there.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        webView.restoreState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the views for the new configuration; the existing WebView is reused, not
        // recreated.
        initialiseViews(true);
    }

    @Override
    protected WebViewComponent createComponent() {
        // The activity component combines the application component with an ActivityModule bound
        // to this activity; injectMembers uses it to fill in config.
        return DaggerWebViewActivity_WebViewComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    @PerActivity
    public interface WebViewComponent extends AbstractNavDrawerComponent {
        void inject(WebViewActivity activity);
    }
}
