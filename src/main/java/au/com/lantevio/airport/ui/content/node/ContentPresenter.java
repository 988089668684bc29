/*
 * Fetches one content-service result in the background and delivers it to an attached View.
 * onCreate registers the LOAD_DATA restartable. Each subclass stores its query parameter, starts
 * the load with subscribeRestartable, builds the request in requestContent and saves and restores
 * that parameter. Work runs on the IO scheduler and results come back on the main thread.
 * deliverLatestCache keeps the latest value or error, so a view that attaches later still receives
 * it.
 */
package au.com.lantevio.airport.ui.content.node;

import android.os.Bundle;

import au.com.lantevio.airport.content.ServiceResult;
import au.com.lantevio.airport.content.cms.ContentServiceRequestManager;
import au.com.lantevio.airport.protos.Node;
import au.com.lantevio.airport.protos.ParkingProduct;

import java.util.List;

import nucleus.presenter.RxPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public abstract class ContentPresenter<R> extends RxPresenter<ContentPresenter.View> {
    /**
     * The one restartable id used by both subclasses; each presenter instance has a single load in
     * flight under it.
     */
    private static final int LOAD_DATA = 0;

    public interface View<R> {
        void onData(R r);
        void onError(int errorResId);
    }

    protected final ContentServiceRequestManager contentService;

    public ContentPresenter(final ContentServiceRequestManager contentService) {
        this.contentService = contentService;
    }

    @Override
    protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        // restoreState runs before registerRestartable, so a load restarted from saved state
        // queries the restored parameter instead of the field default.
        if (savedState != null) {
            restoreState(savedState);
        }

        registerRestartable(LOAD_DATA, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                // requestContent is called each time the restartable starts, so it always uses the
                // current nodeId or terminal.
                return requestContent()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(ContentPresenter.this.<R>deliverLatestCache())
                        .subscribe(
                                new Action1<R>() {
                                    @Override
                                    public void call(final R r) {
                                        getView().onData(r);
                                    }
                                },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(final Throwable t) {
                                        // The throwable is turned into a string resource id that
                                        // the view can show.
                                        getView().onError(ServiceResult.errorMessageForObject(t));
                                    }
                                });
            }
        });
    }

    abstract void restoreState(final Bundle savedState);

    abstract Observable<R> requestContent();

    public static class NodePresenter extends ContentPresenter<Node> {
        /**
         * Holds 0 until loadNode or restoreState sets it.
         */
        private int nodeId = 0;

        public NodePresenter(final ContentServiceRequestManager contentService) {
            super(contentService);
        }

        public void loadNode(final int nodeId) {
            this.nodeId = nodeId;

            // The id is stored before subscribing because requestContent reads it when the
            // restartable starts.
            subscribeRestartable(LOAD_DATA);
        }

        @Override
        Observable<Node> requestContent() {
            return contentService.loadNodeObservable(nodeId);
        }

        @Override
        protected void onSave(final Bundle state) {
            super.onSave(state);

            // The key "nodeId" must match the one read in restoreState.
            state.putInt("nodeId", nodeId);
        }

        @Override
        void restoreState(final Bundle state) {
            nodeId = state.getInt("nodeId");
        }
    }

    public static class ParkingPresenter extends ContentPresenter<List<ParkingProduct>> {
        /**
         * Starts as the empty string; restoreState can set it to null if the saved bundle has no
         * "terminal" entry.
         */
        private String terminal = "";

        public ParkingPresenter(final ContentServiceRequestManager contentService) {
            super(contentService);
        }

        public void loadParkingProducts(final String terminal) {
            this.terminal = terminal;

            // The terminal is stored first so that requestContent sees the new value when the load
            // starts.
            subscribeRestartable(LOAD_DATA);
        }

        @Override
        Observable<List<ParkingProduct>> requestContent() {
            return contentService.loadParkingProductsObservable(terminal);
        }

        @Override
        protected void onSave(final Bundle state) {
            super.onSave(state);

            state.putString("terminal", terminal);
        }

        @Override
        void restoreState(final Bundle state) {
            terminal = state.getString("terminal");
        }
    }
}
