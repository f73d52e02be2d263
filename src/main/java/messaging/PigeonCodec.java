/*
 * Turns channel messages into a tagged, length-prefixed, big-endian byte format and parses them
 * back. encodeMessage and decodeMessage wrap the recursive writeValue and readValue and turn I/O
 * failures into unchecked exceptions. Lists nest by recursion, so a list of lists round-trips.
 * Integers come back as Integer and longs as Long, because each keeps its own tag.
 */
package messaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The message codec of a channel: turns a message into the bytes that cross the messenger, and
 * back. Each value is a tag byte and its content; null, Boolean, Integer, Long, String and List
 * are known. A subclass may write other values as known ones.
 */
public class PigeonCodec {
    /**
     * Tag bytes that reader and writer must agree on; any other byte read back is rejected as
     * corrupt.
     */
    private static final int NULL = 0;
    private static final int TRUE = 1;
    private static final int FALSE = 2;
    private static final int INT = 3;
    private static final int LONG = 4;
    private static final int STRING = 7;
    private static final int LIST = 12;

    public final ByteBuffer encodeMessage(Object message) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A ByteArrayOutputStream does not fail on write, but DataOutputStream declares
        // IOException, so that exception is rethrown unchecked.
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            writeValue(out, message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The stream is closed by now, and the buffer wraps a fresh copy of the bytes at position
        // 0.
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    /** A null message (no answer) decodes to null. */
    public final Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        // duplicate() reads the bytes without moving the caller's buffer position.
        message.duplicate().get(bytes);
        try {
            return readValue(new DataInputStream(new ByteArrayInputStream(bytes)));
        } catch (IOException e) {
            // A truncated message makes the DataInputStream throw EOFException, which surfaces as
            // this IllegalArgumentException.
            throw new IllegalArgumentException("Message corrupted", e);
        }
    }

    protected void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            // Booleans carry no content; the tag alone holds the value.
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof String) {
            // The length written is the UTF-8 byte count, not the char count: "é" is one char but
            // two bytes.
            byte[] text = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.writeByte(STRING);
            out.writeInt(text.length);
            out.write(text);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            // The list [1, "a"] encodes as 12, 0 0 0 2, then 3, 0 0 0 1, then 7, 0 0 0 1, 0x61,
            // which is sixteen bytes.
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else {
            // Reached for any other type, including a subclass's own values when writeValue is not
            // overridden; encodeMessage lets this exception through.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass().getName() + "'");
        }
    }

    private Object readValue(DataInputStream in) throws IOException {
        // An unsigned read makes a tag byte above 127 reach the default branch instead of a
        // negative value.
        switch (in.readUnsignedByte()) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case STRING:
                byte[] text = new byte[in.readInt()];
                in.readFully(text);
                return new String(text, StandardCharsets.UTF_8);
            case LIST:
                int size = in.readInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
