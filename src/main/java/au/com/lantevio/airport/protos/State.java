/*
 * Maps each of nine constants to a fixed protobuf enum number, with OTHER as 0.
 */
package au.com.lantevio.airport.protos;

import com.squareup.wire.ProtoEnum;

public enum State {
  @ProtoEnum(0) OTHER,
  @ProtoEnum(1) NSW,
  @ProtoEnum(2) VIC,
  @ProtoEnum(3) QLD,
  @ProtoEnum(4) SA,
  @ProtoEnum(5) WA,
  @ProtoEnum(6) TAS,
  @ProtoEnum(7) NT,
  @ProtoEnum(8) ACT
}
