/*
 * Shows further map content as a content node rendered in a web view fragment, with an up button
 * that simply finishes the activity. The fragment receives the node id and a CSS string that gives
 * every even list item a background colour taken from the app's resources.
 */
package au.com.lantevio.airport.ui.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.cms.NodeIds;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.ui.AbstractActivityComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.AirportActivity;
import au.com.lantevio.airport.ui.content.node.NodeWebViewFragment;
import au.com.lantevio.airport.util.ResourceHelper;

public final class MoreMapsActivity extends AirportActivity<MoreMapsActivity.MoreMapsComponent> {
  private static final int MORE_MAPS_NODE_ID = Integer.valueOf(NodeIds.MAPS);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActionBar().setDisplayHomeAsUpEnabled(true);
    // A fragment already in the content container after recreation is kept, so recreating the
    // activity does not add a second copy.
    if (getFragmentManager().findFragmentById(android.R.id.content) == null) {
      Fragment fragment = NodeWebViewFragment.newInstance(MORE_MAPS_NODE_ID, styleAttr());
      getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up closes this screen rather than navigating to a parent, which returns the user to
        // whichever activity started it.
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Built on each call because the row colour comes from resources; the format inserts the RGB
   * string from ResourceHelper into the even-row rule, which makes the backgrounds alternate down
   * the list.
   */
  private String styleAttr() {
    return "type=\"text/css\">body ul{list-style:none; margin:0; padding: 0} li a{text-decoration:none; color: black; display:block; padding: 10} " +
        String.format("li:nth-child(even) {background-color:%s} ", ResourceHelper.getRgbColour(getResources(), R.color.alternate_list_item_row)) +
        "li {padding: 5 10}";
  }

  @Override
  protected MoreMapsComponent createComponent() {
    return DaggerMoreMapsActivity_MoreMapsComponent.builder().applicationComponent(BneApplication.applicationComponent()).activityModule(new ActivityModule(this)).build();
  }

  @Override
  protected void injectMembers() {
    getComponent().inject(this);
  }

  @PerActivity
  public interface MoreMapsComponent extends AbstractActivityComponent, NodeWebViewFragment.Injector {
    void inject(MoreMapsActivity activity);
  }
}
