/*
 * Binds the fragment's WebView from its layout by id, and nulls the field on reset, which
 * WebViewFragment runs in onDestroyView.
 */
package au.com.lantevio.airport.ui.common;

import android.view.View;
import android.webkit.WebView;

import au.com.lantevio.airport.R;

import butterknife.ButterKnife;

@SuppressWarnings("unused")
public class WebViewFragment$$ViewInjector<T extends WebViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_content, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_content, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
