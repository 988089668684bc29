/*
 * Lets a Tape file-backed queue hold Wire protobuf messages of one class. Each entry is written as
 * the message's encoded bytes and read back by parsing those bytes into that same class.
 */
package au.com.lantevio.airport.util.tape;

import com.squareup.tape.FileObjectQueue;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.io.OutputStream;

public class WireObjectQueueConverter<T extends Message> implements FileObjectQueue.Converter<T> {

    private final Wire wire;

    private final Class<T> messageClass;

    public WireObjectQueueConverter(Wire wire, Class<T> messageClass) {
        this.wire = wire;
        this.messageClass = messageClass;
    }

    @Override
    public T from(byte[] bytes) throws IOException {
        // Parsing always targets messageClass, so one queue must only ever hold messages of that
        // class.
        return wire.parseFrom(bytes, messageClass);
    }

    @Override
    public void toStream(T object, OutputStream bytes) throws IOException {
        bytes.write(object.toByteArray());
    }

}
