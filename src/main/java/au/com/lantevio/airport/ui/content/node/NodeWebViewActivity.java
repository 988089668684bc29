/*
 * Hosts a NodeWebViewFragment full screen and uses the loaded node's title as its own. The
 * launching intent carries a theme and a node id. onCreate applies the theme, adds the fragment
 * only when the fragment manager does not already hold one, and then registers itself as the load
 * listener, so a recreated activity still gets onNodeLoaded. Its component also acts as the
 * fragment's Injector.
 */
package au.com.lantevio.airport.ui.content.node;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.protos.Node;
import au.com.lantevio.airport.ui.AbstractActivityComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportActivity;

public final class NodeWebViewActivity extends AirportActivity<NodeWebViewActivity.NodeWebViewComponent> implements NodeWebViewFragment.NodeLoadListener {
    private static final java.lang.String EXTRA_THEME_ID = "au.com.lantevio.airport.intent.EXTRA_THEME_ID";
    private static final java.lang.String EXTRA_NODE_ID  = "au.com.lantevio.airport.intent.EXTRA_NODE_ID";

    public static Intent createIntent(final Context context, final int theme, final int nodeId) {
        return new Intent(context, NodeWebViewActivity.class)
                .putExtra(EXTRA_THEME_ID, theme)
                .putExtra(EXTRA_NODE_ID, nodeId);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        final Bundle extras = getIntent().getExtras();
        if (!extras.containsKey(EXTRA_THEME_ID)) {
            throw new IllegalStateException(java.lang.String.format("Missing %s", EXTRA_THEME_ID));
        }
        // The theme is applied before super.onCreate so that views created there use it.
        setTheme(extras.getInt(EXTRA_THEME_ID, 0));

        super.onCreate(savedInstanceState);

        // After recreation the fragment manager has already restored the fragment in
        // android.R.id.content, so the node id extra is read only on first creation.
        NodeWebViewFragment webViewFragment = (NodeWebViewFragment)getFragmentManager().findFragmentById(android.R.id.content);
        if (webViewFragment == null) {
            if (!extras.containsKey(EXTRA_NODE_ID)) {
                throw new IllegalStateException(java.lang.String.format("Missing %s", EXTRA_NODE_ID));
            }
            // An empty style attribute makes the fragment write a plain style tag.
            webViewFragment = NodeWebViewFragment.newInstance(extras.getInt(EXTRA_NODE_ID), "");

            getFragmentManager().beginTransaction().add(android.R.id.content, webViewFragment).commit();
        }
        // The listener is set on new and restored fragments alike, because a restored fragment
        // does not keep the old activity as its listener.
        webViewFragment.setNodeListener(this);

        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final boolean handled;

        switch(menuItem.getItemId()) {
            case android.R.id.home: {
                // Home finishes this activity instead of navigating to a declared parent.
                finish();
                handled = true;
                break;
            }
            default: {
                handled = super.onOptionsItemSelected(menuItem);
            }
        }

        return handled;
    }

    @Override
    public void onNodeLoaded(final Node node) {
        // With no node, the title is cleared instead of left from an earlier load.
        if (node == null) {
            setTitle("");
        } else {
            setTitle(node.title);
        }
    }

    @Override
    protected NodeWebViewComponent createComponent() {
        return DaggerNodeWebViewActivity_NodeWebViewComponent.builder()
                .applicationComponent(BneApplication.applicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
    }

    @Override
    protected void injectMembers() {
        getComponent().inject(this);
    }

    @PerActivity
    public interface NodeWebViewComponent extends AbstractActivityComponent, NodeWebViewFragment.Injector {
        void inject(NodeWebViewActivity activity);
    }
}
