/*
 * Opens a URI through the content resolver and, when the stream is backed by a file, maps the
 * file's whole length read-only.
 */
package buffers;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps files into memory. */
public final class BufferMapper {
    private BufferMapper() {
    }

    /** The whole file at uri, mapped read-only; null when it cannot be opened or mapped. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Only FileInputStream exposes a FileChannel, so streams of any other kind give null
            // instead of a copy. A null stream also fails this test.
            if (!(in instanceof FileInputStream)) {
                return null;
            }
            FileChannel channel = ((FileInputStream) in).getChannel();
            // A mapping stays valid after its channel closes, which is why it can be returned
            // after the try closes the stream.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
