/*
 * An error that supplies a string resource id for its message.
 */
package au.com.lantevio.airport.content.common;

import android.support.annotation.StringRes;

public interface ServiceError {

    @StringRes
    int errorMessage();
}
