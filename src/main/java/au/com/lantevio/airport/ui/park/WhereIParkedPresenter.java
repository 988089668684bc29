/*
 * Shows one parking record (location, level, bay, notes and photos) to a view, loads it either
 * from a draft store or from the trip manager by uuid, and writes edits back to whichever source
 * it came from. Loading, photo changes and saves run on the io scheduler, and most results are
 * observed on the main thread before they reach the view. The loaded record lives in whereIParked,
 * while requestedDraft and requestedUuid remember which source was asked for. All three are saved
 * to and restored from the Bundle so a recreated presenter can resume. The photo-list restartable
 * is registered in onCreate and is subscribed again each time a record is set, because it is keyed
 * by that record's uuid. addToMyTrip works only for drafts: it saves the draft as a trip item and
 * swaps in a fresh empty draft.
 */
package au.com.lantevio.airport.ui.park;

import android.net.Uri;
import android.os.Bundle;

import au.com.lantevio.airport.analytics.AppTracker;
import au.com.lantevio.airport.app.BneApplication;
import au.com.lantevio.airport.content.annotations.ForDraftParking;
import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.content.mytrip.MyTripManager;
import au.com.lantevio.airport.content.mytrip.WhereIParkedMediaLibrary;
import au.com.lantevio.airport.nucleus.AsyncRxPresenter;
import au.com.lantevio.airport.protos.MyTripItem;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.util.wire.WireBundle;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;
import rx.util.async.Async;

import timber.log.Timber;

public class WhereIParkedPresenter extends AsyncRxPresenter<WhereIParkedPresenter.View> {

    /**
     * Passed to addPhoto only to choose which analytics event is recorded once the photo has been
     * added.
     */
    public enum PhotoSource {
        CAMERA, PICKER
    }

    /**
     * Callbacks the presenter makes; onPhotoData receives the whole current photo list each time,
     * not just what changed.
     */
    public interface View {
        void onParkingDetailData(WhereIParked whereIParked);

        void onPhotoData(File[] file);

        void onAddPhotoError(String errorMessage);

        void onAddToMyTripSuccess();

        void onAddToMyTripError();

        void invokeGallery();

        void invokeCamera(Uri fileUri);
    }

    /**
     * Id for the photo-list subscription, so subscribeRestartable can start it again whenever a
     * record is loaded or replaced.
     */
    private static final int LOAD_PHOTOS_LIST = 0;

    protected final WhereIParkedMediaLibrary mediaLibrary;
    protected final MyTripManager myTripManager;
    protected final AppTracker tracker;
    protected final MessagePersister<WhereIParked> draftStore;

    /**
     * Null until a load completes; once it is set, later load results are ignored, and addToMyTrip
     * replaces it with a new draft.
     */
    protected WhereIParked whereIParked = null;
    /**
     * Boxed so that null means no source has been chosen yet; true means the record is the draft
     * and edits go to draftStore.
     */
    protected Boolean requestedDraft = null;
    /**
     * Uuid of the requested trip item; null when a draft was requested, since each loader clears
     * the other field.
     */
    String requestedUuid = null;

    public WhereIParkedPresenter(WhereIParkedMediaLibrary mediaLibrary, MyTripManager myTripManager, AppTracker tracker, @ForDraftParking MessagePersister<WhereIParked> draftStore) {
        super();

        this.mediaLibrary = mediaLibrary;
        this.myTripManager = myTripManager;
        this.draftStore = draftStore;
        this.tracker = tracker;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // When the record itself was saved it is reused directly, and the null check further down
        // then skips any reload.
        if (null != savedState) {
            whereIParked = WireBundle.getWireMessage(savedState, "whereIParked");
            if (savedState.containsKey("isDraft")) {
                requestedDraft = savedState.getBoolean("isDraft");
            }
            if (savedState.containsKey("requestedUuid")) {
                requestedUuid = savedState.getString("requestedUuid");
            }
        }
        // The factory reads whereIParked when it is subscribed, so a subscription made before any
        // record exists is empty; the load callbacks resubscribe once whereIParked is set.
        registerRestartable(LOAD_PHOTOS_LIST, new Func0<Subscription>() {
            @Override
            public Subscription call() {
                Subscription subscription;
                if (null == whereIParked) {
                    subscription = Subscriptions.empty();
                } else {
                    final String uuid = whereIParked.uuid;
                    subscription = mediaLibrary.observeParkingPhotos(uuid)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(WhereIParkedPresenter.this.<File[]>deliverLatestCache())
                            .subscribe(new Action1<File[]>() {
                                @Override
                                public void call(File[] file) {
                                    getView().onPhotoData(file);
                                }
                            });
                }
                return subscription;
            }
        });
        // Reloads only when no record was restored; the draft flag is checked before the uuid,
        // though the loaders never leave both set.
        if (null == whereIParked) {
            if (null != requestedDraft && requestedDraft) {
                loadDraftParkingRecord();
            } else if (null != requestedUuid) {
                loadExistingParkingRecord(requestedUuid);
            }
        }

    }

    @Override
    protected void onSave(Bundle state) {
        super.onSave(state);
        // The record is saved whole, so onCreate can restore it without touching either store.
        WireBundle.putWireMessage(state, "whereIParked", whereIParked);
        if (null != requestedDraft) {
            state.putBoolean("isDraft", requestedDraft);
        }
        if (null != requestedUuid) {
            state.putString("requestedUuid", requestedUuid);
        }
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        // Pushes an already-loaded record to a newly attached view; if loading is still in
        // progress, the load callback delivers it instead.
        final WhereIParked data = whereIParked;
        if (null != data) {
            view.onParkingDetailData(data);
        }
    }

    /**
     * Records the source before loading starts, so onSave keeps the request even if the load has
     * not finished.
     */
    public void loadExistingParkingRecord(final String uuid) {
        requestedDraft = null;
        requestedUuid = uuid;

        final Func0<WhereIParked> load = new Func0<WhereIParked>() {
            @Override
            public WhereIParked call() {
                final MyTripItem item = myTripManager.retrieveParking(uuid);
                // A missing item becomes an error that the handler below only logs; the view gets
                // no callback.
                if (null == item) {
                    throw new IllegalArgumentException("Parking record does not exist");
                }
                return item.parking;
            }
        };
        Async.toAsync(load, Schedulers.io()).call()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WhereIParked>deliverWithUnsubscribe())
                .subscribe(new Action1<WhereIParked>() {
                    @Override
                    public void call(WhereIParked data) {
                        // Whichever record is set first wins, for example a restored record or an
                        // earlier draft load, and this result is dropped.
                        if (null != whereIParked) {
                            Timber.w("Ignoring request, parking item has already been loaded");
                        } else {
                            whereIParked = data;
                            subscribeRestartable(LOAD_PHOTOS_LIST);
                            getView().onParkingDetailData(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Timber.e(throwable, "Error loading parking record");
                    }
                });
    }

    /**
     * Never fails visibly: a read IOException is logged and handled the same way as having no
     * stored draft.
     */
    public void loadDraftParkingRecord() {
        final Func0<WhereIParked> load = new Func0<WhereIParked>() {
            @Override
            public WhereIParked call() {
                WhereIParked data = null;
                try {
                    data = draftStore.read();
                } catch (IOException e) {
                    Timber.e(e, "Error loading draft");
                }
                // With no stored draft, a new record with a random uuid and the current time is
                // made; it is not written here, only later by update or addToMyTrip.
                if (null == data) {
                    data = new WhereIParked.Builder()
                            .timeCreated(System.currentTimeMillis())
                            .uuid(UUID.randomUUID().toString())
                            .build();
                }
                return data;
            }
        };

        requestedDraft = true;
        requestedUuid = null;
        Async.toAsync(load, Schedulers.io()).call()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<WhereIParked>deliverWithUnsubscribe())
                .subscribe(new Action1<WhereIParked>() {
                    @Override
                    public void call(WhereIParked data) {
                        if (null != whereIParked) {
                            Timber.w("Ignoring request, parking item has already been loaded");
                        } else {
                            whereIParked = data;
                            subscribeRestartable(LOAD_PHOTOS_LIST);
                            getView().onParkingDetailData(data);
                        }
                    }
                });
    }

    /**
     * Throws IllegalStateException unless the current source is the draft.
     */
    public void addToMyTrip(final String location, final String level, final String notes, final String bay) {
        if (null == requestedDraft || !requestedDraft) {
            throw new IllegalStateException("addToMyTrip can only be used for drafts");
        }

        // timeCreated is reset to now, so the trip item carries the save time rather than the time
        // the draft was created.
        final WhereIParked recordToSave = new WhereIParked.Builder(whereIParked)
                .locationCode(location)
                .levelCode(level)
                .notes(notes)
                .bay(bay)
                .timeCreated(System.currentTimeMillis())
                .build();

        // Rejects a wholly empty record, meaning all four text fields are empty and there are no
        // photos; this photo listing runs on the calling thread, unlike the save below.
        if (     recordToSave.locationCode.isEmpty()
              && recordToSave.levelCode.isEmpty()
              && recordToSave.bay.isEmpty()
              && recordToSave.notes.isEmpty()
              && mediaLibrary.listParkingPhotos(recordToSave.uuid).length == 0 ) {

            getView().onAddToMyTripError();
        } else {

            // Built up front so the background action can store it and the view can be switched to
            // it at once, without waiting for the save.
            final WhereIParked newDraft = new WhereIParked.Builder()
                    .timeCreated(System.currentTimeMillis())
                    .uuid(UUID.randomUUID().toString())
                    .build();
            final Action0 clearStoredDraftAndAddToMyTrip = new Action0() {
                @Override
                public void call() {
                    try {
                        // The new draft is written before the trip item is saved; if the write
                        // fails, the save is skipped and the error handler calls
                        // onAddToMyTripError.
                        draftStore.write(newDraft);
                    } catch (IOException e) {
                        throw new RuntimeException("Unable to write new draft", e);
                    }
                    myTripManager.saveParking(recordToSave);
                    // The photo count is taken after saving so the event can tell saves with
                    // photos from saves without, and report how many there are.
                    int photoCount= mediaLibrary.listParkingPhotos(recordToSave.uuid).length;
                    if (photoCount>0) {
                        tracker.trackEvent("Parking", "Add to Trip", "With Photos", photoCount);
                    }
                    else {
                        tracker.trackEvent("Parking", "Add to Trip", "Without Photos");
                    }
                }
            };
            Async.toAsync(clearStoredDraftAndAddToMyTrip, Schedulers.io()).call()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Void>deliverWithUnsubscribe())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            getView().onAddToMyTripSuccess();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Timber.e(throwable, "Error adding parking to trip");
                            getView().onAddToMyTripError();
                        }
                    });

            // Switches to the new empty draft at once, not after the background save; the view
            // gets the new record and an empty photo list, and the photo subscription restarts for
            // the new uuid.
            whereIParked = newDraft;
            getView().onParkingDetailData(newDraft);
            getView().onPhotoData(new File[0]);

            subscribeRestartable(LOAD_PHOTOS_LIST);
        }
    }

    public void takePhoto() {
        // A null uri means no temporary file location was found, so the view gets a storage error
        // instead of the camera.
        Uri targetUri = WhereIParkedMediaLibrary.determineTemporaryFileUri(BneApplication.getInstance());
        if (null != targetUri) {
            getView().invokeCamera(targetUri);
        } else {
            getView().onAddPhotoError("Storage is not available");
        }
    }

    public void addGalleryPhoto() {
        getView().invokeGallery();
    }

    /**
     * whereIParked.uuid is read inside the action when it runs on the io thread, not when this
     * method is called.
     */
    public void addPhoto(final Uri photoDataUri, final PhotoSource source) {

        final Action0 add = new Action0() {

            @Override
            public void call() {
                // An unsupported uri throws IllegalArgumentException, which the handler maps to
                // "could not be read"; a wrapped IOException maps to "could not be added"; any
                // other error reaches the view as no callback.
                if (mediaLibrary.isSupportedSource(photoDataUri)) {
                    try {
                        mediaLibrary.addToLibrary(photoDataUri, whereIParked.uuid);
                    } catch (IOException e) {
                        throw new RuntimeException("Unable to add photo", e);
                    }
                    if (source==PhotoSource.CAMERA) {
                        tracker.trackEvent("Parking", "Take Photo");
                    }
                    else {
                        tracker.trackEvent("Parking", "Add Gallery Photo");
                    }
                } else {
                    throw new IllegalArgumentException("photoUri is not a supported Uri type");
                }
            }
        };

        Async.toAsync(add, Schedulers.io()).call()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>deliverWithUnsubscribe())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {

                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (throwable instanceof IllegalArgumentException) {
                                       getView().onAddPhotoError("The photo could not be read");
                                   } else if (null != throwable.getCause() && throwable.getCause() instanceof IOException) {
                                       getView().onAddPhotoError("The photo could not be added");
                                   }
                               }
                           }
                );

    }

    /**
     * Does nothing but log when no record is loaded; the uuid is captured now, so the removal
     * targets the record that is current at call time.
     */
    public void removePhoto(final String name) {
        if (null == whereIParked) {
            Timber.d("No data loaded");
        } else {
            final String uuid = whereIParked.uuid;

            final Func0<Boolean> remove = new Func0<Boolean>() {
                @Override
                public Boolean call() {
                    return mediaLibrary.removeParkingPhoto(uuid, name);
                }
            };
            Async.toAsync(remove, Schedulers.io()).call()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<Boolean>deliverWithUnsubscribe())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean removed) {
                            // Only a false result is reported, through the photo-error callback
                            // the view already uses for adding.
                            if (!removed) {
                                getView().onAddPhotoError("Error removing photo");
                            }
                        }
                    });
        }
    }

    /**
     * The in-memory record is rebuilt at once, then saved in the background to the draft store or
     * to the trip manager, depending on requestedDraft; unlike addToMyTrip, timeCreated is kept.
     */
    public void update(final String location, final String level, final String notes, final String bay) {
        if (null == whereIParked) {
            Timber.w("No data to update");
        } else {
            whereIParked = new WhereIParked.Builder(whereIParked)
                    .locationCode(location)
                    .levelCode(level)
                    .notes(notes)
                    .bay(bay)
                    .build();
            Action0 action;
            if (null != requestedDraft && requestedDraft) {
                action = new Action0() {
                    @Override
                    public void call() {
                        try {
                            // Reads whereIParked when the action runs, so it writes whichever
                            // record is current then, which may come from a later update.
                            draftStore.write(whereIParked);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                };
            } else {
                action = new Action0() {
                    @Override
                    public void call() {
                        myTripManager.saveParking(whereIParked);
                    }
                };
            }
            // No observeOn here because success is ignored and errors are only logged.
            Async.toAsync(action, Schedulers.io()).call()
                    .compose(this.<Void>deliverWithUnsubscribe())
                    .subscribe(Actions.empty(), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Timber.e(throwable, "Error updating parking record");
                        }
                    });
        }
    }

    /**
     * Throws IllegalStateException when nothing is loaded; otherwise deletes the trip item by uuid
     * in the background, leaving whereIParked and the view unchanged.
     */
    public void delete() {
        if (null == whereIParked) {
            throw new IllegalStateException("Data is not loaded");
        }
        final String uuid = whereIParked.uuid;
        Action0 delete = new Action0() {
            @Override
            public void call() {
                myTripManager.deleteParking(uuid);
            }
        };

        Async.toAsync(delete, Schedulers.io()).call()
                .compose(this.<Void>deliverWithUnsubscribe())
                .subscribe();
    }

}
