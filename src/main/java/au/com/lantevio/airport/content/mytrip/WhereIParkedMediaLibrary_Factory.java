/*
 * Builds WhereIParkedMediaLibrary for Dagger from four providers. Each get() pulls a value from
 * every provider and constructs a new library. Separate instances have separate updatesNotifier
 * subjects, so observers of one never see changes made through another unless the factory is
 * scoped.
 */
package au.com.lantevio.airport.content.mytrip;

import android.content.Context;

import au.com.lantevio.airport.util.time.WallTime;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class WhereIParkedMediaLibrary_Factory implements Factory<WhereIParkedMediaLibrary> {

	private final Provider<File> libraryDirectoryProvider;
	private final Provider<Context> contextProvider;
	private final Provider<WallTime> timeProvider;
	private final Provider<Bus> busProvider;

	public WhereIParkedMediaLibrary_Factory(
			Provider<File> libraryDirectoryProvider,
			Provider<Context> contextProvider,
			Provider<WallTime> timeProvider,
			Provider<Bus> busProvider) {
		// These null checks run only when assertions are enabled; otherwise a null provider fails
		// later, in get().
		assert libraryDirectoryProvider != null;
		this.libraryDirectoryProvider = libraryDirectoryProvider;
		assert contextProvider != null;
		this.contextProvider = contextProvider;
		assert timeProvider != null;
		this.timeProvider = timeProvider;
		assert busProvider != null;
		this.busProvider = busProvider;
	}

	@Override
	public WhereIParkedMediaLibrary get() {
		// Arguments are passed in constructor order: directory, context, time, bus.
		return new WhereIParkedMediaLibrary(
				libraryDirectoryProvider.get(), contextProvider.get(),
				timeProvider.get(), busProvider.get());
	}

	public static Factory<WhereIParkedMediaLibrary> create(
			Provider<File> libraryDirectoryProvider,
			Provider<Context> contextProvider,
			Provider<WallTime> timeProvider,
			Provider<Bus> busProvider) {
		return new WhereIParkedMediaLibrary_Factory(
				libraryDirectoryProvider, contextProvider, timeProvider,
				busProvider);
	}
}
