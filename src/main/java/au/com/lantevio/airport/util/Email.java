package au.com.lantevio.airport.util;

import android.util.Patterns;

public final class Email {

    private Email() {}

    /**
     * Null is not a valid address.
     */
    public static boolean isValid(String address) {
        return address != null && Patterns.EMAIL_ADDRESS.matcher(address).matches();
    }
}
