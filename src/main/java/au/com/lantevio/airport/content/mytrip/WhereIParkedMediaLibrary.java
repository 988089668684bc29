/*
 * Keeps parking photos per uuid, each uuid in its own subdirectory of the library directory, with
 * each photo a rotated, downscaled WEBP named by its wall-clock time of addition. Adds and removes
 * are synchronized. After a change, the uuid is sent through Events.postOnMain as a ModifiedEvent
 * and pushed to updatesNotifier. observeParkingPhotos filters that stream by uuid and lists the
 * directory again on the io scheduler. A camera capture at a fixed external-storage temp path is
 * deleted once it has been imported.
 */
package au.com.lantevio.airport.content.mytrip;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import au.com.lantevio.airport.content.annotations.ForParkingPhotoLibrary;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.protos.WhereIParked;
import au.com.lantevio.airport.util.Events;
import au.com.lantevio.airport.util.Files;
import au.com.lantevio.airport.util.GenericFileProvider;
import au.com.lantevio.airport.util.media.Exif;
import au.com.lantevio.airport.util.time.WallTime;

import com.squareup.otto.Bus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public final class WhereIParkedMediaLibrary {

	private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.WEBP;
	private static final int COMPRESS_QUALITY = 85;
	private static final int TARGET_MAX_WIDTH = 480;
	private static final int TARGET_MAX_HEIGHT = 380;

	private final File libraryDirectory;
	private final ContentResolver contentResolver;
	private final Context context;
	private final WallTime wallTime;
	private final Bus bus;
	/**
	 * Emits the uuid of each change. As a BehaviorSubject it also replays the latest uuid to each
	 * new subscriber.
	 */
	private final BehaviorSubject<String> updatesNotifier = BehaviorSubject.create();

	public WhereIParkedMediaLibrary(@ForParkingPhotoLibrary File libraryDirectory,
			@ForApplication Context context,
			WallTime time,
			Bus bus) {
		this.libraryDirectory = libraryDirectory;
		this.contentResolver = context.getContentResolver();
		this.context = context.getApplicationContext();
		this.wallTime = time;
		this.bus = bus;
	}

	/* Postcondition: Deletes the directory provided and everything under it. */
	public synchronized boolean removeParkingPhotos(WhereIParked data) {
		final boolean ok;
		// buildParkingPhotoDirectory creates the directory if it is absent, so removing photos for
		// an unknown uuid first creates the directory and then deletes it.
		File uuidDirectory = buildParkingPhotoDirectory(data.uuid);
		if (uuidDirectory != null) {
			boolean removed = Files.deleteRecursively(uuidDirectory);
			// Counts as success even if deleteRecursively reports false, provided the directory no
			// longer exists.
			ok = (removed || !uuidDirectory.exists());
			// Listeners are notified whether or not the deletion succeeded.
			Events.postOnMain(bus, new ModifiedEvent(data.uuid));
			updatesNotifier.onNext(data.uuid);
		} else {
			ok = false;
		}
		return ok;
	}

	public synchronized boolean removeParkingPhoto(String uuid, String filename) {
		File uuidDirectory = buildParkingPhotoDirectory(uuid);
		if (uuidDirectory == null) {
			return false;
		}
		// filename is resolved inside the uuid directory; notifications are sent only when the
		// delete actually succeeded.
		File toRemove = new File(uuidDirectory, filename);
		boolean removed = toRemove.delete();
		if (removed) {
			Events.postOnMain(bus, new ModifiedEvent(uuid));
			updatesNotifier.onNext(uuid);
		}
		return removed;
	}

	private File buildPhotoFilename(String uuid, long timeAdded) {
		File out = null;
		// True if the path exists, was just created, or is a directory; when it is false, or the
		// uuid directory cannot be made, the method returns null.
		Boolean libraryDirectoryIsInPlace = (libraryDirectory.exists() || libraryDirectory.mkdirs() || libraryDirectory.isDirectory());
		if (libraryDirectoryIsInPlace) {
			File photoDir = buildParkingPhotoDirectory(uuid);
			if (photoDir != null) {
				// The file name is the decimal millisecond value of timeAdded.
				out = new File(photoDir, String.valueOf(timeAdded));
			}
		}
		return out;
	}

	private File buildParkingPhotoDirectory(String uuid) {
		File directory = new File(libraryDirectory + File.separator + uuid);
		// The method returns null only when the directory is absent, mkdirs fails and
		// libraryDirectory is not a directory; otherwise it returns the File even if that File
		// does not exist.
		if (!directory.exists() && !directory.mkdirs() && !libraryDirectory.isDirectory()) {
			directory = null;
		}
		return directory;
	}

	/**
	 * Accepts only URIs whose scheme is file or content.
	 */
	public boolean isSupportedSource(final Uri source) {
		return "file".equals(source.getScheme()) ||
				"content".equals(source.getScheme());
	}

	/**
	 * Decodes and scales the source, writes it into the uuid directory, deletes the camera temp
	 * file if that file was the source, then notifies. An IOException while decoding leaves
	 * nothing written and sends no notification.
	 */
	public synchronized void addToLibrary(Uri fromUri, String uuid) throws IOException {
		OutputStream os = null;
		try {
			Bitmap data = loadAsScaledBitmap(fromUri);
			// The output file is opened only after a successful decode, so an unreadable image
			// leaves no empty photo.
			os = new FileOutputStream(buildPhotoFilename(uuid, wallTime.wallTime()));
			data.compress(COMPRESS_FORMAT, COMPRESS_QUALITY, os);
		} finally {
			if (os != null) {
				os.close();
			}
		}
		//Remove the temporary file if it was taken from a camera intent
		if (fromUri.equals(determineTemporaryFileUri(context))) {
			// This is the same fixed file that determineTemporaryFileUri exposes. When storage is
			// unmounted that method returns null, the URIs never match, and the file is kept.
			new File(Environment.getExternalStorageDirectory(), "parking_photo.tmp").delete();
		}
		Events.postOnMain(bus, new ModifiedEvent(uuid));
		updatesNotifier.onNext(uuid);
	}

	/**
	 * Opens the URI three times: for the bounds only, for a subsampled decode, and for the EXIF
	 * orientation. It then rotates the image and scales it to fit within 480x380, keeping its
	 * aspect ratio.
	 */
	private Bitmap loadAsScaledBitmap(Uri uri) throws IOException {
		InputStream is = null;
		try {
			//Determine the width and height of the image
			is = contentResolver.openInputStream(uri);
			BitmapFactory.Options sizeOnlyOptions = new BitmapFactory.Options();
			sizeOnlyOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, sizeOnlyOptions);
			int w = sizeOnlyOptions.outWidth;
			int h = sizeOnlyOptions.outHeight;
			//Calculate the inSampleSize for a rough scale down first, this reduces the amount of memory used
			int inSampleSize = Math.max(w / TARGET_MAX_WIDTH, h / TARGET_MAX_HEIGHT);
			//Reopen the input stream because rewinding the previous is not allowed
			is.close();
			//Load the image roughly scaled down, the original rotation will be preserved
			BitmapFactory.Options sampleSizeOptions = new BitmapFactory.Options();
			// For a 4000x3000 source, max(4000/480, 3000/380) = max(8, 7) = 8, which decodes to
			// 500x375. BitmapFactory treats values below 1 as 1, so small images are decoded at
			// full size.
			sampleSizeOptions.inSampleSize = inSampleSize;
			sampleSizeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			is = contentResolver.openInputStream(uri);
			Bitmap sampledImage = BitmapFactory.decodeStream(is, null, sampleSizeOptions);
			if (sampledImage == null) {
				throw new IOException("Unable to decode image: " + uri);
			}
			is.close();
			//Get the orientation from the exif data
			is = contentResolver.openInputStream(uri);
			// Read from a fresh stream because the previous streams have already been consumed by
			// decoding.
			int orientationDegrees = Exif.getOrientation(is);
			is.close();
			//Rotate the image if necessary
			if (orientationDegrees != 0) {
				Matrix rotationMatrix = new Matrix();
				rotationMatrix.setRotate(orientationDegrees);
				Bitmap originalSampledImage = sampledImage;
				sampledImage = Bitmap.createBitmap(sampledImage, 0, 0,
						sampledImage.getWidth(), sampledImage.getHeight(),
						rotationMatrix, false);
				// Frees the unrotated bitmap's pixels straight after the rotated copy is made, so
				// two full bitmaps are not held.
				originalSampledImage.recycle();
			}
			//Determine the target size and apply
			w = sampledImage.getWidth();
			h = sampledImage.getHeight();
			// Continuing the example at 500x375: hr = 375/380 ≈ 0.99 and wr = 500/480 ≈ 1.04, so
			// the ratio is 1.04 and the output is 480x360. An image smaller than both limits gives
			// a ratio below 1 and is enlarged until one side reaches its limit.
			float hr = h / (float)TARGET_MAX_HEIGHT;
			float wr = w / (float)TARGET_MAX_WIDTH;
			float ratio = Math.max(hr, wr);
			return Bitmap.createScaledBitmap(sampledImage, (int)(w / ratio), (int)(h / ratio), true);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	public Observable<File[]> observeParkingPhotos(final String uuid) {
		// startWith gives each subscriber an initial listing, and the filter lets through only
		// changes to this uuid. If the replayed latest uuid also matches, the first listing
		// arrives twice.
		return updatesNotifier
				.filter(new Func1<String, Boolean>() {
					@Override
					public Boolean call(String updatedUuid) {
						return uuid.equals(updatedUuid);
					}
				})
				.startWith(uuid)
				.observeOn(Schedulers.io())
				.map(new Func1<String, File[]>() {
					@Override
					public File[] call(String uuid) {
						return listParkingPhotos(uuid);
					}
				});
	}

	public File[] listParkingPhotos(String uuid) {
		// An absent directory yields an empty array. Files are ordered by
		// Files.FileLastModifiedComparator.
		File dir = buildParkingPhotoDirectory(uuid);
		File[] files;
		if (dir != null && dir.exists()) {
			files = dir.listFiles();
		} else {
			files = new File[0];
		}
		Arrays.sort(files, new Files.FileLastModifiedComparator());
		return files;
	}

	/**
	 * Carries the uuid whose photos were added or removed.
	 */
	public static final class ModifiedEvent {

		public final String uuid;

		public ModifiedEvent(String uuid) {
			this.uuid = uuid;
		}
	}

	/**
	 * Returns null when external storage is not mounted.
	 */
	public static Uri determineTemporaryFileUri(final Context context) {
		Uri photoUri = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The authority is the package name plus a fixed suffix; it has to equal the authority
			// declared for the file provider.
			final String authority = context.getApplicationContext().getPackageName() + ".au.com.lantevio.airport.util.GenericFileProvider";
			photoUri = GenericFileProvider.getUriForFile(context, authority, new File(Environment.getExternalStorageDirectory(), "parking_photo.tmp"));
		}
		return photoUri;
	}
}
