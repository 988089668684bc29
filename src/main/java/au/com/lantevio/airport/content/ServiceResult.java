/*
 * Immutable result that holds either a value or a Throwable and is built only through the success
 * and error factories. It also maps any error object to a string resource id for display. The
 * choice depends on the exception type and, for communications failures, on the failure type.
 */
package au.com.lantevio.airport.content;

import au.com.lantevio.airport.R;
import au.com.lantevio.airport.client.CommunicationsException;
import au.com.lantevio.airport.content.common.ServiceError;

public final class ServiceResult<T> {

	private final T value;
	private final Throwable error;

	private ServiceResult(final T value, final Throwable error) {
		this.value = value;
		this.error = error;
	}

	/**
	 * success(null) yields a result with neither a value nor an error, and hasError() reports it
	 * as not failed.
	 */
	public static <T> ServiceResult<T> success(final T value) {
		return new ServiceResult<T>(value, null);
	}

	public static <T> ServiceResult<T> error(final Throwable error) {
		return new ServiceResult<T>(null, error);
	}

	public T getValue() {
		return value;
	}

	public boolean hasError() {
		return (null != error);
	}

	/**
	 * On a success result the error is null, so this falls through to the generic unknown-error
	 * message.
	 */
	public int errorMessage() {
		return errorMessageForObject(error);
	}

	public Throwable getError() {
		return error;
	}

	public static int errorMessageForObject(final Object errorObject) {
		final int messageId;
		if (errorObject instanceof CommunicationsException) {
			switch (((CommunicationsException) errorObject).type) {
				case CommunicationsException.TYPE_NO_CONNECTION:
					messageId = R.string.error_webservice_no_connection;
					break;
				case CommunicationsException.TYPE_NETWORK:
					messageId = R.string.error_webservice_network;
					break;
				default:
					messageId = R.string.error_webservice_unknown;
					break;
			}
		} else if (errorObject instanceof ServiceError) {
			messageId = ((ServiceError) errorObject).errorMessage();
		} else {
			messageId = R.string.error_unknown;
		}

		return messageId;
	}

}
