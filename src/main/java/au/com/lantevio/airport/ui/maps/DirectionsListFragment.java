package au.com.lantevio.airport.ui.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.content.directions.DirectionsRequestManager;
import au.com.lantevio.airport.inject.HasComponent;
import au.com.lantevio.airport.protos.Route;
import au.com.lantevio.airport.ui.AirportFragment;
import au.com.lantevio.airport.ui.directions.StepsAdapter;

import butterknife.ButterKnife;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.app.AppObservable;

public class DirectionsListFragment extends AirportFragment implements DirectionsActivity.RouteDisplay {

   protected ListView list;
   protected TextView textCopyright;

   @Inject
   protected StepsAdapter stepsAdapter;
   private Observable<DirectionsRequestManager.Result> directionsObservable;
   private Subscription directionsSubscription;

   public DirectionsListFragment() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      View v = inflater.inflate(R.layout.fragment_directions_list, container, false);
      ButterKnife.inject(this, v);
      return v;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The adapter has to be injected by this point, and subscribeToRoute needs the bound views
      // as well.
      list.setAdapter(stepsAdapter);
      subscribeToRoute();
   }

   @Override
   public void onDestroyView() {
      // After reset the view fields are null. setDirectionsObservable therefore subscribes only
      // while getView() is non-null.
      ButterKnife.reset(this);
      if (directionsSubscription != null && !directionsSubscription.isUnsubscribed()) {
         directionsSubscription.unsubscribe();
         directionsSubscription = null;
      }
      super.onDestroyView();
   }

   @Override
   protected void injectMembers() {
      ((Injector) ((HasComponent) getActivity()).getComponent()).inject(this);
   }

   @Override
   public void setDirectionsObservable(
         Observable<DirectionsRequestManager.Result> observable) {
      if (directionsSubscription != null && !directionsSubscription.isUnsubscribed()) {
         directionsSubscription.unsubscribe();
         directionsSubscription = null;
      }

      directionsObservable = observable;
      // While there is no view, the observable is only stored. onActivityCreated subscribes to it
      // later.
      if (getView() != null) {
         subscribeToRoute();
      }
   }

   private void subscribeToRoute() {
      if (directionsSubscription != null && !directionsSubscription.isUnsubscribed()) {
         directionsSubscription.unsubscribe();
         directionsSubscription = null;
      }

      stepsAdapter.swapData(null);
      textCopyright.setText("");

      if (directionsObservable != null) {
         // bindFragment ties delivery to this fragment, so items arrive on the main thread while
         // it is attached.
         directionsSubscription = AppObservable.bindFragment(this, directionsObservable)
               .subscribe(new Subscriber<DirectionsRequestManager.Result>() {
                  @Override
                  public void onCompleted() {
                  }

                  // Errors are ignored, so the list keeps whatever it last showed.
                  @Override
                  public void onError(Throwable e) {
                  }

                  @Override
                  public void onNext(DirectionsRequestManager.Result result) {
                     Route route = result.directions.routes.isEmpty()
                           ? null : result.directions.routes.get(0);
                     if (route != null && route.legs != null && route.legs.size() != 0) {
                        stepsAdapter.swapData(route.legs.get(0).steps);
                        textCopyright.setText(route.copyrights);
                     } else {
                        stepsAdapter.swapData(null);
                     }
                  }
               });
      }
   }

   public interface Injector {
      void inject(DirectionsListFragment directionsListFragment);
   }
}
