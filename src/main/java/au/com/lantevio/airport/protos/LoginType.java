/*
 * Login providers as a protobuf enum, encoded as values 1 and 2.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.ProtoEnum;

public enum LoginType {

    @ProtoEnum(1) FACEBOOK,
    @ProtoEnum(2) GOOGLE,
    ;

}
