/*
 * Base fragment that shows web content in a WebView with a loading and error overlay, and leaves
 * retry handling to subclasses. onCreateView binds the view, wires a LoadingViewHelper, and sets
 * clients that switch between loading and content as pages start and finish. onActivityCreated
 * then sets up the WebView, including a user agent that begins with the injected appUserAgent.
 * Links stay in the view only when they match the page first loaded; other links and any new
 * windows go out as ACTION_VIEW intents. The lifecycle callbacks pause, resume and save the
 * WebView, then detach and destroy it.
 */
package au.com.lantevio.airport.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.net.UserAgent;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.util.Objects;
import au.com.lantevio.airport.util.WebViews;
import au.com.lantevio.airport.util.compat.WebSettingsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import javax.inject.Inject;

import nucleus.presenter.Presenter;

import timber.log.Timber;

public abstract class WebViewFragment<V, P extends Presenter<V>> extends AirportFragment.NucleusFragment<V, P> {
    /**
     * Set by WebViewFragment_MembersInjector. onActivityCreated puts it at the front of the user
     * agent string.
     */
    @Inject @UserAgent protected String appUserAgent;
    @InjectView(R.id.webview_content) protected WebView webView;
    /**
     * Exists from onCreateView until onDestroyView. The page client calls it on every page start
     * and finish.
     */
    protected LoadingViewHelper loadingViewHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.inject(this, view);

        // Takes the error stub, content and progress ids, and forwards a retry tap to the
        // subclass's onRetryClicked.
        loadingViewHelper = new LoadingViewHelper(view, R.id.error_stub, R.id.webview_content, R.id.webview_progress) {
            @Override
            protected void onRetryClicked() {
                WebViewFragment.this.onRetryClicked();
            }
        };

        // The log tag is the fully qualified class name plus "-WebView".
        webView.setWebChromeClient(new NewWindowChromeClient(WebViewFragment.class.getName() + "-WebView"));

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingViewHelper.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingViewHelper.showContent();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                final boolean isHandled;
                // With no view or context there is nothing to start an activity from, so the load
                // is reported as handled and dropped.
                if (view == null || view.getContext() == null) {
                    isHandled = true;
                } else {
                    if (// Phone and email links are always handed off to another app
                            !url.startsWith("tel:")
                            && !url.startsWith("mailto:")
                            // Load in place when the original url is not set yet
                            && (view.getOriginalUrl() == null
                            // or the requested url matches the original, ignoring everything but authority/path
                            || view.getOriginalUrl().equals(url)
                            || compareUriAuthorityAndPathOnly(Uri.parse(view.getOriginalUrl()), Uri.parse(url)))) {
                        Timber.d("Not overriding url loading. {url: %s, originalUrl: %s}", url, view.getOriginalUrl());
                        isHandled = false;
                    } else {
                        Timber.d("Override URL loading. {url: %s, originalUrl: %s}", url, view.getOriginalUrl());
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            view.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException ignore) {
                            Timber.e(ignore, "Unable to open url");
                        }

                        // Returns true even when no app was found, so the WebView never loads
                        // these URLs itself.
                        isHandled = true;
                    }
                }

                return isHandled;
            }
        });

        if (savedInstanceState != null) {
            // Restores history and page from the bundle that onSaveInstanceState wrote.
            webView.restoreState(savedInstanceState);
        }

        return view;
    }

    protected abstract void onRetryClicked();

    protected static boolean compareUriAuthorityAndPathOnly(Uri a, Uri b) {
        final boolean areTheSame;
        if (a != null && b != null) {
            areTheSame = Objects.firstNonNull(a.getAuthority(), "").equals(Objects.firstNonNull(b.getAuthority(), ""))
                    && Objects.firstNonNull(a.getPath(), "").equals(Objects.firstNonNull(b.getPath(), ""));
        } else {
            areTheSame = false;
        }

        return areTheSame;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebSettings settings = webView.getSettings();
        // Removes every "Android" and "Mobile" substring from the platform agent. For example,
        // "Foo (Android) Mobile Bar" becomes "Foo ()  Bar".
        String old = settings.getUserAgentString().replace("Android", "").replace("Mobile", "");

        // The app agent comes first, followed by one space.
        settings.setUserAgentString(appUserAgent + " " + old);
        settings.setJavaScriptEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setAllowContentAccess(false);

        settings.setAllowFileAccess(false);
        WebSettingsCompat.setAllowFileAccessFromFileUris(settings, false);
        WebSettingsCompat.setAllowUniversalAccessFromFileURLs(settings, false);

        settings.setGeolocationEnabled(false);

        settings.setSaveFormData(true);
        settings.setSavePassword(false);

        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Multiple windows must be on for NewWindowChromeClient.onCreateWindow to be called, while
        // script still cannot open windows on its own.
        settings.setSupportMultipleWindows(true);

        settings.setSupportZoom(true);
        settings.setUseWideViewPort(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // webView is null after ButterKnife.reset in onDestroyView, so state is saved only while
        // the view exists.
        if (webView != null) {
            webView.saveState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        // Pauses the WebView before the fragment's own pause, the mirror of onResume, which
        // resumes it after.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Break reference in this fragment
        loadingViewHelper = null;

        webView.onPause();

        // Removes the WebView from its parent before destroy, so the destroyed view is no longer
        // in the hierarchy.
        ViewParent parentView = webView.getParent();
        if (parentView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) parentView;
            parent.removeView(webView);
        }
        webView.destroy();

        // Nulls webView, so nothing after this point may touch it.
        ButterKnife.reset(this);
    }

    protected final void setHtml(String html) {
        Timber.d("Setting html %s", html);
        webView.loadDataWithBaseURL("http://localhost", html, "text/html", "UTF-8", null);
    }

    protected final void setUrl(String url) {

        // Loads only while no page has loaded yet, so later setUrl calls are ignored.
        if (webView.getOriginalUrl() == null) {
            Timber.d("Setting url %s", url);
            webView.loadUrl(url);
        } else {
            Timber.d("URL already set, ignoring %s", url);
        }
    }

    protected final WebView getWebView() {
        return webView;
    }

    protected static class NewWindowChromeClient extends WebViews.BneWebChromeClient {
        /**
         * One client instance is shared by every temporary window that this chrome client creates.
         */
        private final IntentWebViewClient intentWebViewClient = new IntentWebViewClient();

        public NewWindowChromeClient(String logTag) {
            super(logTag);
        }

        @Override
        @SuppressFBWarnings(
                value = "BC_IMPOSSIBLE_CAST",
                justification = "Cast to WebView.WebViewTransport has been confirmed correct."
        )
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // resultMsg.obj carries the WebViewTransport that the platform supplies for the new
            // window.
            final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            // Create a temporary webview to allow android to manage the multiple windows
            WebView temporaryWebView = new WebView(view.getContext());
            temporaryWebView.setWebViewClient(intentWebViewClient);
            transport.setWebView(temporaryWebView);
            // Sending the message completes window creation with the temporary view.
            resultMsg.sendToTarget();

            return true;
        }

        protected static class IntentWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Timber.d("New WebView Window handler starting activity for url: %s", url);
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException ignore) {
                    Timber.e(ignore, "Unable to open new window");
                }

                view.stopLoading();
                view.destroy();

                return true;
            }

        }
    }
}
