/*
 * Finds the 'meta' table in a font's table directory, then the 'Emji' entry among that table's
 * data maps, and returns a slice that covers only that entry's bytes. Every read uses absolute
 * offsets on a duplicate, so the caller's buffer keeps its position and limit.
 */
package metadata;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/** Reads the emoji metadata that an OpenType font keeps in its 'meta' table under the tag 'Emji'. */
public final class MetadataReader {
    private static final int META_TAG = 0x6D657461; // "meta"
    private static final int EMOJI_TAG = 0x456D6A69; // "Emji"

    private MetadataReader() {
    }

    /** The emoji metadata bytes of the font; throws IOException when the font has none. */
    public static ByteBuffer read(MappedByteBuffer font) throws IOException {
        // A duplicate has big-endian order, as OpenType requires, whatever order the mapped buffer
        // was given.
        ByteBuffer buffer = font.duplicate();
        // Offset table: sfnt version (4), table count (2), then 6 bytes; table records of 16 bytes
        // (tag, checksum, offset, length) follow at 12.
        int tableCount = buffer.getShort(4) & 0xFFFF;
        for (int table = 0; table < tableCount; table++) {
            // The third table record, index 2, sits at 12 + 16 * 2 = 44, and its offset field at
            // 52.
            int record = 12 + 16 * table;
            if (buffer.getInt(record) != META_TAG) {
                continue;
            }
            int meta = buffer.getInt(record + 8);
            // meta table: version, flags, reserved, data map count, then maps of (tag, offset, length)
            // with offsets from the start of the table.
            int mapCount = buffer.getInt(meta + 12);
            for (int map = 0; map < mapCount; map++) {
                int entry = meta + 16 + 12 * map;
                if (buffer.getInt(entry) == EMOJI_TAG) {
                    // With the meta table at 1000 and an entry offset of 200 and length 50, the
                    // slice covers bytes 1200 to 1249.
                    int start = meta + buffer.getInt(entry + 4);
                    buffer.limit(start + buffer.getInt(entry + 8));
                    buffer.position(start);
                    return buffer.slice();
                }
            }
        }
        throw new IOException("The font has no emoji metadata.");
    }
}
