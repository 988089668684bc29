/*
 * Keeps the list of accounts that have signed in, loaded lazily from a MessagePersister on the
 * first addUser. Each change publishes a new Users snapshot on a BehaviorSubject. A single
 * subscriber, made during loading, writes every snapshot to storage on the io scheduler, in order.
 */
package au.com.lantevio.airport.auth;

import au.com.lantevio.airport.content.common.MessagePersister;
import au.com.lantevio.airport.protos.UserItem;
import au.com.lantevio.airport.protos.Users;
import au.com.lantevio.airport.util.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public final class UserManager {

    private final BehaviorSubject<Users> itemsSubject;
    private final MessagePersister<Users> storage;
    private List<UserItem> userItems;
    private boolean loaded = false;

    public UserManager(MessagePersister<Users> storage) {
        this.storage = storage;
        itemsSubject = BehaviorSubject.create();
    }

    public synchronized void addUser(UserItem user) {
        initDataIfRequired();

        // An entry with the same login type and profile id is replaced; otherwise the user is
        // appended, so signing in again with one account does not add a second entry.
        if (!Lists.replaceFirst(userItems, new UserPredicate(user.loginType, user.profileId), user)) {
            userItems.add(user);
        }

        onDataChanged();
    }

    private synchronized void initDataIfRequired() {
        if(!loaded) {
            Timber.d("Loading shared Users data");

            Users data = null;
            try {
                data = storage.read();
            } catch (IOException ioe) {
                Timber.e(ioe, "Error reading Users stored data");
            }

            // Missing or unreadable data starts an empty list; a copy is taken so that entries can
            // be added and replaced.
            userItems = data == null || data.items == null ? new ArrayList<UserItem>() : new ArrayList<>(data.items);

            // Published before subscribing: the BehaviorSubject hands this latest snapshot to the
            // new subscriber, so the loaded list is written back once.
            onDataChanged();

            Timber.d("Subscribing to User changes for save");
            itemsSubject.observeOn(Schedulers.io()).serialize().subscribe(new Action1<Users>() {
                @Override
                public void call(final Users users) {
                    try {
                        Timber.d("Saving Users data on change");
                        storage.write(users);
                    } catch (IOException ioe) {
                        Timber.e(ioe, "Error writing Users data");
                    }
                }
            });

            loaded = true;
        }
    }

    private void onDataChanged() {
        itemsSubject.onNext(new Users.Builder().items(userItems).build());
    }
}
