/*
 * Runs a driving-directions screen made of an origin text box, a destination spinner, an
 * avoid-tolls checkbox and a tab host that switches between a map fragment and a step-list
 * fragment. A search starts from the keyboard's search action or from a changed spinner selection
 * and goes through callSearch to the presenter held by the Nucleus delegate. The presenter answers
 * through onResult or onError, and each answer replaces a BehaviorSubject that propagateObservable
 * hands to the fragment now shown in the tab container. Lifecycle callbacks are passed on to the
 * delegate in matching order.
 */
package au.com.lantevio.airport.ui.maps;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v13.app.FragmentTabHost;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.directions.DirectionsRequestManager;
import au.com.lantevio.airport.inject.PerActivity;
import au.com.lantevio.airport.nucleus.DaggerPresenterFactory;
import au.com.lantevio.airport.nucleus.NucleusDelegate;
import au.com.lantevio.airport.protos.Directions;
import au.com.lantevio.airport.ui.AbstractNavDrawerComponent;
import au.com.lantevio.airport.ui.ActivityModule;
import au.com.lantevio.airport.ui.NavDrawerActivity;
import au.com.lantevio.airport.util.ResourceHelper;
import au.com.lantevio.airport.util.inputmethod.InputMethodManagerUtil;
import au.com.lantevio.airport.widget.PairArrayAdapter;

import butterknife.ButterKnife;

import com.google.android.gms.common.api.Status;

import nucleus.manager.PresenterManager;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public abstract class DirectionsActivity extends NavDrawerActivity<DirectionsActivity.DirectionsComponent>
      implements TabHost.OnTabChangeListener, DirectionsPresenter.View {

   private static final String FRAGMENT_TAG_MAP = "map";
   private static final String FRAGMENT_TAG_LIST = "list";

   private static final String STATE_ASKED_CHECK_SETTINGS = "asked_check_settings";
   private static final int REQUEST_CODE_CHECK_SETTINGS = 1;
   /**
    * Set once a location-settings resolution has been started. It is saved in onSaveInstanceState
    * and restored in onCreate, so a recreated activity does not ask again.
    */
   private boolean askedCheckSettings = false;

   protected FragmentTabHost tabHost;
   protected EditText editOrigin;
   protected Spinner spinnerDestination;
   protected CheckBox checkBoxAvoidTolls;
   protected PairArrayAdapter<String, String> destinationAdapter;

   /**
    * Null until the first result or error arrives. As a BehaviorSubject it replays its latest item
    * to late subscribers, so a fragment shown after a tab switch still receives the current route.
    */
   private BehaviorSubject<DirectionsRequestManager.Result> directionsSubject;

   /**
    * The class is abstract, so getClass() yields the concrete subclass, and the presenter factory
    * is looked up for that runtime class.
    */
   private NucleusDelegate<DirectionsPresenter.View, DirectionsPresenter> nucleus =
         new NucleusDelegate<>(PresenterManager.getInstance(),
               DaggerPresenterFactory.fromViewClass(
                     BneApplication.applicationComponent().presentersComponent(),
                     getClass()));

   @Override
   protected void initialiseContentFrameViews(FrameLayout contentFrame) {
      // Inflates with attachToRoot true so the layout lands in the content frame, then binds the
      // view fields that onCreate's setup calls depend on.
      View directionsLayout = getLayoutInflater().inflate(R.layout.content_directions,
            contentFrame, true);
      ButterKnife.inject(this, directionsLayout);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // A window feature has to be requested before any content is set, which is why this call
      // comes before super.onCreate.
      requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
      super.onCreate(savedInstanceState);
      setProgressBarIndeterminate(true);

      nucleus.create(this, savedInstanceState);

      // Without saved state, or without the key, the flag keeps its default of false.
      if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ASKED_CHECK_SETTINGS)) {
         askedCheckSettings = savedInstanceState.getBoolean(STATE_ASKED_CHECK_SETTINGS);
      }

      setupDestinations();
      setupTabs();

      editOrigin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action triggers a query. Returning false lets the editor's default
            // handling of the action go on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               InputMethodManagerUtil.hideSoftInput(DirectionsActivity.this);
               callSearch();
            }
            return false;
         }
      });
   }

   @Override
   protected void onResume() {
      super.onResume();
      nucleus.resume();
   }

   @Override
   protected void onPause() {
      super.onPause();
      nucleus.pause();
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      nucleus.save(outState);
      outState.putBoolean(STATE_ASKED_CHECK_SETTINGS, askedCheckSettings);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      nucleus.destroy();
   }

   /**
    * Gathers the origin text, the selected destination pair and the toll choice, then passes them
    * to the presenter. If the origin still holds the default label that onMyLocationAvailable
    * fills in, it is replaced by the token "origin_is_my_location".
    */
   protected void callSearch() {
      setProgressBarVisibility(true);

      String origin = editOrigin.getText().toString();
      Pair<String, String> selectedDestination = (Pair<String, String>) spinnerDestination
            .getSelectedItem();
      DirectionsRequestManager.Destination destination = new DirectionsRequestManager.Destination(
            selectedDestination.first, selectedDestination.second);
      boolean avoidTolls = checkBoxAvoidTolls.isChecked();
      // For example, when the box shows exactly the default_source_location string, the presenter
      // receives the token; any other text is sent as typed.
      if (origin.equals(getString(R.string.default_source_location))) {
         origin = "origin_is_my_location";
      }


      nucleus.getPresenter().search(origin, destination, avoidTolls);
   }

   private void setupTabs() {
      // Tab fragments are placed into the content_selected_tab container, which
      // propagateObservable later reads back by id.
      tabHost.setup(this, getFragmentManager(), R.id.content_selected_tab);

      TabWidget tabs = (TabWidget) findViewById(android.R.id.tabs);
      View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
            tabs, false);
      ((TextView) indicator.findViewById(android.R.id.title)).setText(R.string.tab_map);
      tabHost.addTab(tabHost.newTabSpec(FRAGMENT_TAG_MAP).setIndicator(
            indicator), DirectionsMapFragment.class, new Bundle());

      indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabs, false);
      ((TextView) indicator.findViewById(android.R.id.title)).setText(R.string.tab_list_all_steps);
      tabHost.addTab(tabHost.newTabSpec(FRAGMENT_TAG_LIST).setIndicator(
            indicator), DirectionsListFragment.class, new Bundle());

      // The first onTabChanged call is posted to run after the pending setup work, so the initial
      // tab's fragment can be found once its transaction is executed.
      tabHost.post(new Runnable() {
         @Override
         public void run() {
            onTabChanged(tabHost.getCurrentTabTag());
         }
      });

      // The listener is registered only after both tabs exist. The posted call above handles the
      // initial tab.
      tabHost.setOnTabChangedListener(this);
   }

   private void setupDestinations() {
      // The launching intent must carry extras; the boolean picks between the full set of driving
      // locations and the car-park set.
      boolean listAllDestinations = getIntent().getExtras()
            .getBoolean("au.com.lantevio.airport.intent.EXTRA_ALL_DRIVING_LOCATIONS");
      destinationAdapter = new PairArrayAdapter<String, String>(this, android.R.layout
            .simple_spinner_item,
            true);
      destinationAdapter.setDropDownViewResource(android.R.layout
            .simple_spinner_dropdown_item);
      // Builds pairs from two parallel string arrays, the point array and the name array, chosen
      // together by the same flag.
      destinationAdapter.addAll(ResourceHelper.stringArraysToPairs(getResources(),
            listAllDestinations ? R.array.directions_all_location_points : R.array
                  .directions_carpark_location_points,
            listAllDestinations ? R.array.directions_all_location_names : R.array
                  .directions_carpark_location_names));
      spinnerDestination.setAdapter(destinationAdapter);

      spinnerDestination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         // A spinner reports its initial selection without any user action. The first callback
         // therefore only records the position, and later callbacks search only when the position
         // has really changed.
         boolean initialSelectionSuppressed = false;
         int lastPosition = -1;

         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position,
               long id) {
            // For example, the initial position 0 is recorded silently; picking 2 searches,
            // picking 2 again does nothing, and picking 0 then searches again.
            if (!initialSelectionSuppressed) {
               lastPosition = position;
               initialSelectionSuppressed = true;
            } else {
               if (lastPosition != position) {
                  lastPosition = position;
                  editOrigin.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                  callSearch();
               }
            }
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
            // Resetting to -1 makes the next selection count as a change.
            editOrigin.setImeOptions(EditorInfo.IME_ACTION_DONE);
            lastPosition = -1;
         }
      });

      checkBoxAvoidTolls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The checkbox only flips the presenter's toll setting; no search is started here.
            nucleus.getPresenter().toggleAvoidTolls();
         }
      });
   }

   @Override
   public void onTabChanged(String tabId) {
      // Executing pending transactions first makes sure that findFragmentById in
      // propagateObservable returns the fragment for the newly selected tab.
      getFragmentManager().executePendingTransactions();
      propagateObservable();
   }

   /**
    * Does nothing before the first result or error. Whatever fragment fills the tab container is
    * cast to RouteDisplay, so every tab fragment class must implement it.
    */
   protected void propagateObservable() {
      if (directionsSubject != null) {
         ((RouteDisplay) getFragmentManager()
               .findFragmentById(R.id.content_selected_tab))
               .setDirectionsObservable(directionsSubject);
      }
   }

   @Override
   public void onMyLocationAvailable() {
      // Fills in the default label only when the box is empty, so an origin the user has typed is
      // never overwritten.
      if (editOrigin.getText().toString().isEmpty()) {
         editOrigin.setText(R.string.default_source_location);
      }
   }

   @Override
   public void onResolveLocationIssue(Status status) {
      if (!askedCheckSettings) {
         // The flag is set before the attempt, so a failed launch also counts as having asked.
         askedCheckSettings = true;
         try {
            status.startResolutionForResult(this, REQUEST_CODE_CHECK_SETTINGS);
         } catch (IntentSender.SendIntentException e) {
            Timber.e(e, "Error resolving location issue.");
         }
      } else {
         Timber.d("User was previously asked to resolve location issue - not asking again.");
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (requestCode == REQUEST_CODE_CHECK_SETTINGS) {
         // Any result from the settings request, whether accepted or cancelled, makes the
         // presenter check location availability again.
         nucleus.getPresenter().checkMyLocationAvailability();
      } else {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onResult(DirectionsRequestManager.Result data) {
      if (directionsSubject != null) {
         directionsSubject.onCompleted();
      }
      directionsSubject = BehaviorSubject.create();
      propagateObservable();
      setProgressBarVisibility(false);

      // Shows the resolved start address, so the my-location token or typed text is replaced by
      // the address the route actually starts from.
      editOrigin.setText(data.directions.routes.get(0).legs.get(0).startAddress);
      directionsSubject.onNext(data);
   }

   @Override
   public void onError(int errorStringResource) {
      if (directionsSubject != null) {
         directionsSubject.onCompleted();
      }
      setProgressBarVisibility(false);
      directionsSubject = BehaviorSubject.create();
      propagateObservable();
      Toast.makeText(this, errorStringResource, Toast.LENGTH_LONG).show();
      directionsSubject.onNext(new DirectionsRequestManager.Result(new Directions.Builder()
            .build(), new DirectionsRequestManager.Destination("", ""),
            false));
   }

   @Override
   protected DirectionsComponent createComponent() {
      return DaggerDirectionsActivity_DirectionsComponent.builder()
            .applicationComponent(BneApplication.applicationComponent())
            .activityModule(new ActivityModule(this))
            .build();
   }

   @Override
   protected void injectMembers() {
      getComponent().inject(this);
   }

   /**
    * Implemented by the tab fragments to receive the stream of directions results.
    */
   public interface RouteDisplay {
      void setDirectionsObservable(Observable<DirectionsRequestManager.Result> observable);
   }

   /**
    * Extends DirectionsListFragment.Injector so that the list fragment can inject itself through
    * the activity's component.
    */
   @PerActivity
   public interface DirectionsComponent
         extends AbstractNavDrawerComponent, DirectionsListFragment.Injector {

      void inject(DirectionsActivity directionsActivity);
   }
}
