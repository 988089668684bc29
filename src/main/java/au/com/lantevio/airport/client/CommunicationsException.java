/*
 * Unchecked wrapper for a failed API call, carrying one of three type codes that say why it
 * failed.
 */
package au.com.lantevio.airport.client;

public final class CommunicationsException extends RuntimeException {
    public static final int TYPE_NO_CONNECTION = 0;
    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_OTHER = 2;
    public final int type;

    public CommunicationsException(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }
}
