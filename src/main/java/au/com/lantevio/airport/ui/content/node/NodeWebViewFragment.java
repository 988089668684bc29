/*
 * Shows a content node's summary in the web view of its base fragment, with a NodePresenter
 * fetching the node. On first creation it asks the presenter to load the node id from its
 * arguments. onData either loads the summary as a URL or wraps it in an HTML page, and then tells
 * the optional NodeLoadListener. Errors show through loadingViewHelper, and retry repeats the same
 * load.
 */
package au.com.lantevio.airport.ui.content.node;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.protos.Node;
import au.com.lantevio.airport.ui.common.WebViewFragment;
import au.com.lantevio.airport.util.LocaleHelper;
import au.com.lantevio.airport.util.ResourceHelper;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ContentPresenter.NodePresenter.class)
public final class NodeWebViewFragment extends WebViewFragment<ContentPresenter.View, ContentPresenter.NodePresenter> implements ContentPresenter.View<Node> {
    private static final String KEY_NODE_ID = "nodeId";
    private static final String KEY_STYLE_ATTR = "styleAttr";

    /**
     * May be null; onData checks it before calling.
     */
    protected NodeLoadListener nodeLoadListener;

    public static NodeWebViewFragment newInstance(final int nodeId, final String styleAttr) {
        final NodeWebViewFragment fragment = new NodeWebViewFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt(KEY_NODE_ID, nodeId);
        arguments.putString(KEY_STYLE_ATTR, styleAttr);

        fragment.setArguments(arguments);

        return fragment;
    }

    public void setNodeListener(final NodeLoadListener listener) {
        nodeLoadListener = listener;
    }

    /**
     * The hosting activity must implement HasComponent, and its component must implement Injector;
     * otherwise these casts throw ClassCastException.
     */
    @Override
    protected void injectMembers() {
        ((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
    }

    @Override
    public ContentPresenter.View<Node> viewInstance() {
        return this;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when the fragment is restored, so a recreated fragment does not start a second
        // request from here.
        if (savedInstanceState == null) {
            getPresenter().loadNode(getArguments().getInt(KEY_NODE_ID));
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loading state stays until onData or onError replaces it.
        loadingViewHelper.showLoading();
    }

    @Override
    public void onError(final int errorResId) {
        loadingViewHelper.showError(errorResId);
    }

    @Override
    public void onData(final Node nodeObject) {
        loadingViewHelper.showContent();
        // Picks the English, Chinese, Japanese or Korean summary to match the locale.
        final String summary = LocaleHelper.getLocaleSpecificValue(nodeObject.englishSummary, nodeObject.chineseSummary, nodeObject.japaneseSummary, nodeObject.koreanSummary);

        // Only a summary that is entirely one web address is loaded directly; any other text,
        // including markup, is wrapped in a page.
        if (Patterns.WEB_URL.matcher(summary).matches()) {
            setUrl(summary);
        } else {
            // The attribute text goes inside the opening style tag, so type="text/css" produces
            // <style type="text/css">.
            final String styleAttr = getArguments().getString(KEY_STYLE_ATTR, null);

            final StringBuilder html = new StringBuilder();
            html.append("<html><head>");
            // Lets the WebView detect phone numbers in the summary.
            html.append("<meta name=\"format-detection\" content=\"telephone=yes\" />");
            if (!TextUtils.isEmpty(styleAttr)) {
                html.append("<style ").append(styleAttr.trim()).append(">");
            } else {
                html.append("<style>");
            }
            // Link colour comes from the app's colour resource, written as an RGB value.
            html.append("a:link {color:").append(ResourceHelper.getRgbColour(getActivity().getResources(), R.color.link_text_color_default)).append(";}");
            html.append("</style>");
            html.append("</head>");
            html.append("<body style=\"margin: 10px\">");
            html.append(summary);
            html.append("</body>");
            html.append("</html>");

            setHtml(html.toString());
        }

        if (nodeLoadListener != null) {
            nodeLoadListener.onNodeLoaded(nodeObject);
        }
    }

    @Override
    protected void onRetryClicked() {
        // Retry reloads the same node id that was given in the arguments.
        getPresenter().loadNode(getArguments().getInt(KEY_NODE_ID));
    }

    public interface NodeLoadListener {
        void onNodeLoaded(Node node);
    }

    public interface Injector {
        void inject(NodeWebViewFragment fragment);
    }
}
