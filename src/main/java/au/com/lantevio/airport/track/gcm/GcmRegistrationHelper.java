/*
 * Keeps one GCM registration id in step with both GCM and the flight tracking server. register()
 * takes a lock, checks Play Services, and either reuses the id held by GcmRegistrationRecord or
 * asks GCM for a new one. It tells the server about any change and only then saves the id stamped
 * with the current version. Failures at each stage surface as GcmRegistrationException, and
 * nothing is saved when the server call fails or reports no success.
 */
package au.com.lantevio.airport.track.gcm;

import android.content.Context;

import au.com.lantevio.airport.client.CommunicationsException;
import au.com.lantevio.airport.client.FlightTrackingService;
import au.com.lantevio.airport.inject.ForApplication;
import au.com.lantevio.airport.track.gcm.annotations.SenderId;
import au.com.lantevio.airport.util.PlayServices;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class GcmRegistrationHelper {

  /**
   * Static, so it makes register() run one call at a time across every helper instance, not just
   * per object.
   */
  private static final Lock REGISTRATION_LOCK = new ReentrantLock();

  protected final Context context;
  protected final GoogleCloudMessaging gcm;
  protected final FlightTrackingService trackingService;
  protected final GcmRegistrationRecord registrationData;
  protected final String senderId;

  public GcmRegistrationHelper(@ForApplication Context context, GoogleCloudMessaging gcm,
      FlightTrackingService trackingService, GcmRegistrationRecord registrationData,
      @SenderId String senderId) {
    this.context = context;
    this.gcm = gcm;
    this.trackingService = trackingService;
    this.registrationData = registrationData;
    this.senderId = senderId;
  }

  /**
   * Registers with GCM and the server to receive push messages.
   * <p/>
   * A saved registration id is reused unless it was stored by a different application version.
   * When the registration id changes, it is sent to the server before being saved.
   */
  public String register() throws GcmRegistrationException {
    String currentRegistrationId;

    try {
      REGISTRATION_LOCK.lock();

      if (!PlayServices.isPlayServicesAvailable(context)) {
        throw new GcmRegistrationException("Google Play Services is not available");
      }

      String savedRegistrationId = getSavedRegistrationId();
      // A missing id, or one stored under a different version, forces a new GCM registration. For
      // example, stored version 0 is the default when nothing was saved, and it never equals
      // 3030300.
      if (savedRegistrationId == null || isSavedRegistrationIdOld()) {
        try {
          //Blocking call
          currentRegistrationId = gcm.register(senderId);
        } catch (IOException ioe) {
          throw new GcmRegistrationException("Unable to register with GCM", ioe);
        }
      } else {
        currentRegistrationId = savedRegistrationId;
      }

      // The server is told only when the id changes; a reused saved id returns without any
      // network call, and a same id from a re-registration is saved under this version.
      if (!currentRegistrationId.equals(savedRegistrationId)) {
        // Saving happens only after the server accepts, so a failed send leaves the old id in
        // place and the next call tries again.
        if (!sendRegistrationId(savedRegistrationId, currentRegistrationId)) {
          throw new GcmRegistrationException("Unable to send registration id to BNE");
        } else {
          updateSavedRegistrationId(currentRegistrationId);
        }
      } else if (isSavedRegistrationIdOld()) {
        updateSavedRegistrationId(currentRegistrationId);
      }
    } finally {
      // Runs on every exit path, including the cases that throw GcmRegistrationException.
      REGISTRATION_LOCK.unlock();
    }

    return currentRegistrationId;
  }

  private boolean sendRegistrationId(String oldRegId, String newRegId)
      throws GcmRegistrationException {
    try {
      // With no saved id the device is registered afresh; otherwise the server is asked to swap
      // the old id for the new one, e.g. changeDevice("A", "B"). A CommunicationsException becomes
      // a GcmRegistrationException.
      return (oldRegId == null
          ? trackingService.registerDevice(newRegId)
          : trackingService.changeDevice(oldRegId, newRegId)).success;
    } catch (CommunicationsException ce) {
      throw new GcmRegistrationException("Unable to register with BNE", ce);
    }
  }

  private void updateSavedRegistrationId(String registrationId) {
    registrationData.saveRegistrationId(registrationId);
  }

  private String getSavedRegistrationId() {
    return registrationData.getRegistrationId();
  }

  private boolean isSavedRegistrationIdOld() {
    // Must match the constant that saveRegistrationId writes, or every call would count as out of
    // date and re-register.
    return registrationData.getApplicationVersion() != 3030300;
  }

  public static class GcmRegistrationException extends Exception {

    public GcmRegistrationException(String message) {
      super(message);
    }

    public GcmRegistrationException(String detailMessage, Throwable throwable) {
      super(detailMessage, throwable);
    }
  }
}
