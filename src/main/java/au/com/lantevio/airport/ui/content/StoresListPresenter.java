/*
 * Loads the store listing for a terminal and set of categories away from the main thread and
 * passes results to its View. onCreate registers the load as restartable under LOAD_STORES_LIST,
 * and loadStores or retryLoadStores start it. Each run reads the current terminal and categories,
 * calls the content service on the io scheduler, and delivers on the main thread through
 * deliverLatestCache. The terminal, the categories and a flag marking that the category list was
 * already shown are saved in onSave and restored in onCreate, so a recreated presenter keeps its
 * filter.
 */
package au.com.lantevio.airport.ui.content;

import android.os.Bundle;

import au.com.lantevio.airport.content.ServiceResult;
import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.StoreListing;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class StoresListPresenter extends AsyncRxPresenter<StoresListPresenter.View> {

    public interface View {
        void onStoresList(StoreListing storesListing);
        void onStoresListError(int messageResId);
        void onDisplayCategoryList(List<Integer> selectedCategories);

    }

    /**
     * Returns the field itself, not a copy.
     */
    public ArrayList<Integer> getSelectedCategories() {
        return selectedCategories;
    }

    private final static int LOAD_STORES_LIST = 0;

    /**
     * An empty string rather than null means the equals call in loadStores cannot throw on the
     * first load.
     */
    protected String terminal = "";
    protected ArrayList<Integer> selectedCategories = new ArrayList<Integer>();
    /**
     * Becomes true after the first successful delivery, so the view is asked to show the category
     * list at most once per presenter, even across saved state.
     */
    protected boolean categoryDisplayRequested = false;

    protected final ContentServiceRequestManager contentService;


    public StoresListPresenter(ContentServiceRequestManager contentService) {
        this.contentService = contentService;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // On recreation, the values written by onSave replace the defaults before the restartable
        // is registered, so a restarted load uses them.
        if(savedState != null) {
            terminal = savedState.getString("terminal");
            selectedCategories = savedState.getIntegerArrayList("selectedCategories");
            categoryDisplayRequested = savedState.getBoolean("categoryDisplayRequested");
        }
        registerRestartable(LOAD_STORES_LIST, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                // Copies the fields when a run starts, so a later loadStores call cannot change
                // the request already in flight.
                final String terminal = StoresListPresenter.this.terminal;
                final ArrayList<Integer> categories = StoresListPresenter.this.selectedCategories;
                Observable<StoreListing> stores = (Observable.defer(new Func0<Observable<StoreListing>>() {
                    @Override
                    public Observable<StoreListing> call() {
                        // defer holds the blocking service call until subscription, so it runs on
                        // the io thread chosen by subscribeOn instead of the caller's thread.
                        return Observable.just(contentService.loadStores(terminal,categories));
                    }
                }));
                    return stores.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(StoresListPresenter.this.<StoreListing>deliverLatestCache())
                            .subscribe(new Action1<StoreListing>() {
                                           @Override
                                           public void call(StoreListing storeListing) {
                                               getView().onStoresList(storeListing);
                                               // Only the first listing triggers
                                               // onDisplayCategoryList; later listings just refresh
                                               // the rows.
                                               if(!categoryDisplayRequested) {
                                                   getView().onDisplayCategoryList(selectedCategories);
                                                   categoryDisplayRequested = true;
                                               }
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Turns the failure into a string resource id for the
                                            // view's error state.
                                            getView().onStoresListError(ServiceResult.errorMessageForObject(throwable));
                                        }
                                    });

                }

        });
    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        state.putString("terminal",terminal);
        state.putIntegerArrayList("selectedCategories",selectedCategories);
        state.putBoolean("categoryDisplayRequested",categoryDisplayRequested);
    }

    public void retryLoadStores() {
        // Re-runs the load with the stored terminal and categories, skipping the change check in
        // loadStores.
        subscribeRestartable(LOAD_STORES_LIST);
    }

    public void loadStores(String terminal, ArrayList<Integer> selectedCategories) {
        // Example: with terminal T and categories [] stored, loadStores(T, [3]) reloads and
        // loadStores(T, []) does nothing; a null selection never equals the stored list, so it
        // always triggers a load.
        if(!this.terminal.equals(terminal) || !this.selectedCategories.equals(selectedCategories)) {
            this.terminal = terminal;
            // The caller's list is stored as is, and null becomes an empty list, so the equals
            // check above always has a non-null receiver.
            this.selectedCategories = (selectedCategories==null) ? new ArrayList<Integer>() : selectedCategories;
            subscribeRestartable(LOAD_STORES_LIST);
        }
    }



}
