/*
 * Declares two optional extensions to CacheMetadata: a 64-bit receivedAt at tag 500 and a
 * RequestParameters message at tag 501. The private constructor keeps this holder class from being
 * instantiated.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.Extension;

public final class Ext_flights_meta {
	public static final Extension<CacheMetadata, Long> receivedAt =
			Extension.int64Extending(CacheMetadata.class).setName("flightmeta.receivedAt").setTag(500).buildOptional();

	public static final Extension<CacheMetadata, RequestParameters> requestParameters =
			Extension.messageExtending(RequestParameters.class, CacheMetadata.class).setName("flightmeta.requestParameters").setTag(501).buildOptional();

	private Ext_flights_meta() {
	}
}
