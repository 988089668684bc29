package au.com.lantevio.airport.content;

import android.content.Context;
import android.preference.PreferenceManager;

import au.com.lantevio.airport.content.annotations.ForCmsContent;
import au.com.lantevio.airport.content.annotations.ForDraftParking;
import au.com.lantevio.airport.content.annotations.ForDynamicMenuContent;
import au.com.lantevio.airport.content.annotations.ForFlightContent;
import au.com.lantevio.airport.content.annotations.ForParkingPhotoLibrary;
import au.com.lantevio.airport.content.annotations.ForQrCodes;
import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.inject.Delegate;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.prefs.GsonPreference;
import au.com.lantevio.airport.protos.MyTrips;
import au.com.lantevio.airport.protos.TrackFlightOp;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.protos.Users;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.util.tape.WireObjectQueueConverter;
import au.com.lantevio.airport.util.time.WallTime;

import com.google.gson.Gson;
import com.squareup.tape.FileObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.wire.Wire;

import java.io.File;
import java.io.IOException;

/**
 * Places every file the app keeps on the device. Caches that can be fetched again live under the
 * cache directory; trips, users, the draft parking record, photos, QR codes and the tracking queue
 * live under the files directory. Changing a name here leaves the data under the old name unread.
 */
public class PersistenceModule {

    private static final String ACTIVE_USER_KEY = "active_user";

    @ForCmsContent
    MessageCache provideMessageCache(@ForApplication Context context, Wire wire) {
        return new MessageCache(new File(context.getCacheDir(), "content_cache"), wire, WallTime.SYSTEM);
    }

    @ForFlightContent
    MessageCache provideFlightMessageCache(@ForApplication Context context, Wire wire) {
        return new MessageCache(new File(context.getCacheDir(), "flight_cache"), wire, WallTime.SYSTEM);
    }

    @ForDynamicMenuContent
    MessageCache provideNavDrawerMessageCache(@ForApplication Context context, Wire wire) {
        return new MessageCache(new File(context.getCacheDir(), "menu_cache"), wire, WallTime.SYSTEM);
    }

    MessagePersister<MyTrips> provideMyTripsStorage(@ForApplication Context context, Wire wire) {
        return new MessagePersister.AtomicFileMessagePersister<>(wire, MyTrips.class,
                new File(context.getFilesDir(), "my_trips"));
    }

    MessagePersister<Users> provideUsersStorage(@ForApplication Context context, Wire wire) {
        return new MessagePersister.AtomicFileMessagePersister<>(wire, Users.class,
                new File(context.getFilesDir(), "users"));
    }

    @ForDraftParking
    MessagePersister<WhereIParked> provideDraftParkingPersister(@ForApplication Context context, Wire wire) {
        return new MessagePersister.AtomicFileMessagePersister<>(wire, WhereIParked.class,
                new File(context.getFilesDir(), "draft_parking"));
    }

    /**
     * The library creates the directory itself when the first photo is added.
     */
    @ForParkingPhotoLibrary
    File provideMediaLibraryLocation(@ForApplication Context context) {
        return new File(context.getFilesDir(), "parking_photos");
    }

    /**
     * Operations survive a restart in this file until the queue processor has sent them.
     */
    @Delegate
    ObjectQueue<TrackFlightOp> provideBackingQueue(@ForApplication Context context, Wire wire) {
        try {
            return new FileObjectQueue<>(new File(context.getFilesDir(), "tracking_queue"),
                    new WireObjectQueueConverter<>(wire, TrackFlightOp.class));
        } catch (IOException e) {
            throw new RuntimeException("Unable to open the tracking queue", e);
        }
    }

    @ForQrCodes
    KeyValueStore provideQrCodeLibrary(@ForApplication Context context) {
        return new KeyValueStore(new File(context.getFilesDir(), "qr_codes"));
    }

    /**
     * The active user is kept as JSON in the default preferences, with no default value.
     */
    GsonPreference<UserItem> provideUserPreference(@ForApplication Context context) {
        return new GsonPreference<>(new Gson(), UserItem.class,
                PreferenceManager.getDefaultSharedPreferences(context), ACTIVE_USER_KEY);
    }
}
