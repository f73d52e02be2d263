/*
 * Tests how ChannelDispatcher and InputView deliver rich content committed by a keyboard, how a
 * dispatcher matches classes and forwards activity results and network state, and how
 * FontLoadRequest loads an emoji font. Content is committed through the InputConnection the view
 * creates, and the view records each accepted item in received. Font loads run through TaskRunner
 * with kind 25 and report to a Recorder callback. The assertions check that the callback is
 * dropped after success and after failure.
 */
package app.channel;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import app.activity.ActivityEvent;
import app.input.InputContentHolder;
import app.result.ResultAdapter;
import app.tasks.TaskRunner;
import app.widget.InputView;
import callbacks.LoadCallback;
import channels.PigeonMessageChannel;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import emoji.FontLoadRequest;
import fontinfo.FontResponse;

@RunWith(RobolectricTestRunner.class)
public class ContentAndFontLoadTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds a content URI with a png MIME type and a separate link URI, so the test can tell the
     * two apart after delivery.
     */
    private final InputContentInfo image = new InputContentInfo(Uri.parse("content://app/cat"),
            new ClipDescription("cat", new String[]{"image/png"}), Uri.parse("https://example.com/cat"));

    @Test
    public void committedImageReachesTheInputView() {
        InputView view = new InputView(context, "image/*");
        Bundle extras = new Bundle();
        assertTrue(view.onCreateInputConnection(new EditorInfo()).commitContent(image, 1, extras));
        var taken = view.received.get(0);
        assertEquals(image.getContentUri(), taken.clip.getItemAt(0).getUri());
        assertEquals(image.getLinkUri(), taken.linkUri);
        assertSame(image, taken.extras.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The caller's extras bundle is left empty, so the view puts the InputContentInfo into a
        // bundle of its own.
        assertTrue(extras.isEmpty());
    }

    @Test
    public void refusedPermissionOrUnwantedType() {
        InputView view = new InputView(context, "image/*");
        // A holder whose permission request throws SecurityException, used to check that the
        // failure becomes a false return rather than an exception.
        InputContentHolder refused = new InputContentHolder(image) {
            @Override
            public void requestPermission() { throw new SecurityException(); }
        };
        assertFalse(new ChannelDispatcher(view, 0).commitContent(new InputContentWrapper(refused), 1, null));
        assertFalse(new InputView(context, "text/*").onCreateInputConnection(new EditorInfo()).commitContent(image, 0, null));
    }

    @Test
    public void matchesActivityResultAndNetworkState() {
        // Matches only instances of the listed classes; a plain View and null are both rejected.
        ChannelDispatcher listed = new ChannelDispatcher(new Class<?>[]{InputView.class}, 0);
        assertTrue(listed.matches(new InputView(context)));
        assertFalse(listed.matches(new View(context)));
        assertFalse(listed.matches(null));
        ResultAdapter adapter = new ResultAdapter();
        ActivityEvent event = new ActivityEvent(-1, null);
        // The dispatcher hands the same ActivityEvent object to the adapter.
        new ChannelDispatcher(adapter, 0).onActivityResult(event);
        assertSame(event, adapter.result);
        // isNetworkConnected returns exactly what the INetworkDetails lambda reports.
        assertTrue(new ChannelDispatcher((INetworkDetails) () -> true, 0).isNetworkConnected());
        assertFalse(new ChannelDispatcher((INetworkDetails) () -> false, 0).isNetworkConnected());
    }

    @Test
    public void emojiFontLoads() throws IOException {
        Recorder callback = new Recorder();
        // Builds a small font file in memory; the assertions below show the loader extracts the
        // two trailing bytes 7 and 8 as metadata.
        FontLoadRequest request = new FontLoadRequest(context, fontFile(ByteBuffer.allocate(58)
                .putInt(0x00010000).putShort((short) 1).put(new byte[6]).putInt(0x6D657461).putLong(28).putInt(30)
                .putInt(1).putLong(0).putInt(1).putInt(0x456D6A69).putInt(28).putInt(2).put((byte) 7).put((byte) 8).array()), callback);
        new TaskRunner(request, 25).run();
        assertNotNull(callback.loaded.typeface);
        assertEquals(ByteBuffer.wrap(new byte[]{7, 8}), callback.loaded.metadata);
        // The callback reference is cleared once the load has been reported.
        assertNull(request.callback);
    }

    @Test
    public void emojiFontFailuresAndNoCallback() throws IOException {
        Uri missing = Uri.parse("file:///no/such/emoji.ttf");
        // A file that does not exist and twelve zero bytes must both end in onFailed and clear the
        // callback.
        for (Uri font : new Uri[]{missing, fontFile(new byte[12])}) {
            Recorder callback = new Recorder();
            FontLoadRequest request = new FontLoadRequest(context, font, callback);
            new TaskRunner(request, 25).run();
            assertNotNull(callback.failed);
            assertNull(request.callback);
        }
        int[] fetches = {0};
        // With a null callback the request never calls fetchFont, so the whole load is skipped.
        new TaskRunner(new FontLoadRequest(context, missing, null) {
            @Override
            public FontResponse fetchFont() {
                fetches[0]++;
                return null;
            }
        }, 25).run();
        assertEquals(0, fetches[0]);
    }

    /**
     * Writes the bytes to a new temp file and returns a file URI to it.
     */
    private static Uri fontFile(byte[] bytes) throws IOException {
        return Uri.fromFile(Files.write(Files.createTempFile("emoji", ".ttf"), bytes).toFile());
    }

    /**
     * Records the single outcome of a font load so the test can check which callback fired.
     */
    private static final class Recorder implements LoadCallback {
        PigeonMessageChannel loaded;
        Throwable failed;

        public void onLoaded(PigeonMessageChannel repo) { loaded = repo; }

        public void onFailed(Throwable error) { failed = error; }
    }
}
