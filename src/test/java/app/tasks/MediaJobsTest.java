/*
 * Tests media and playback jobs: ImageDecoder sniffing, reading, seeking and release; codec
 * scoring; listener and visitor dispatch through ChannelDispatcher; and several TaskRunner kinds
 * on player, render and decoder state. Most cases build a dispatcher or runner with a target and a
 * kind number and check the target's fields afterwards. Byte arrays serve both as sniff input and
 * as the sample payload that is compared back.
 */
package app.tasks;

import static org.junit.Assert.*;

import app.captions.ViewListener;
import app.channel.ChannelDispatcher;
import app.codec.CodecInfo;
import app.cues.StreamHandler;
import app.decoder.*;
import app.holder.ViewArrayHolder;
import app.media.ParsableBytes;
import app.net.ConnectionSettings;
import app.player.*;
import app.state.ContentState;
import app.stats.*;
import decoder.AsyncCallbackHandler;
import extractor.*;
import image.codec.ImageDecoder;
import java.io.IOException;
import java.util.*;
import media.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import playback.*;
import render.RenderWorker;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * Short headers used as whole files; the same bytes are expected back as the emitted sample.
     */
    private static final byte[] PNG = {(byte) 0x89, 0x50, 7}, BMP = {0x42, 0x4D, 7};

    /**
     * Wraps the bytes in an ExtractorInput and returns the decoder's sniff verdict.
     */
    private static boolean sniff(ImageDecoder decoder, byte[] file) {
        return decoder.sniff(new ExtractorInput(file));
    }

    @Test
    public void imageDecoderSniffsReadsSeeksAndReleases() throws IOException {
        // The first constructor argument picks the accepted format: 1 accepts PNG but not BMP, and
        // 0 the reverse.
        ImageDecoder png = new ImageDecoder(1, (byte) 0), bmp = new ImageDecoder(0, (byte) 0);
        assertTrue(sniff(png, PNG) && !sniff(png, BMP) && sniff(bmp, BMP) && !sniff(bmp, PNG));
        // Kind 3 accepts this two-byte header, and kind 2 accepts the BMP bytes.
        assertTrue(sniff(new ImageDecoder(3), new byte[] {(byte) 0xFF, (byte) 0xD8}));
        assertTrue(sniff(new ImageDecoder(2), BMP));

        ExtractorOutput out = new ExtractorOutput();
        png.init(out);
        // The first read emits the whole input as one sample and ends output with MIME type
        // image/png.
        png.read(new ExtractorInput(PNG), null);
        // A second read without a seek adds nothing, so samples stays at one.
        png.read(new ExtractorInput(PNG), null);
        assertTrue(out.ended && "image/png".equals(out.mimeType) && out.samples.size() == 1);
        assertArrayEquals(PNG, out.samples.get(0));
        // Seeking back to 0 lets the next read emit the image again, giving two samples.
        png.seek(0, 0);
        png.read(new ExtractorInput(PNG), null);
        assertEquals(2, out.samples.size());

        // Releasing the PNG decoder keeps its extractor's output, while releasing the kind 3
        // decoder below clears it to null.
        png.release();
        assertSame(out, ((ImageExtractor) png.delegate).output);
        ImageDecoder jpeg = new ImageDecoder(3);
        jpeg.init(out);
        jpeg.release();
        assertNull(((ImageExtractor) jpeg.delegate).output);
    }

    @Test
    public void scoreNeedsMatchingTypeAndSupport() {
        ChannelDispatcher flac = new ChannelDispatcher(new LoadListener("audio/x-flac"), 0);
        // A flac codec scores 1 whether its MIME type is written audio/x-flac or audio/flac, as
        // long as the second CodecInfo argument is false.
        assertEquals(1, flac.score(new CodecInfo("audio/x-flac", false)));
        assertEquals(1, flac.score(new CodecInfo("audio/flac", false)));
        // The same MIME type with that argument true scores 0, as does a different MIME type.
        assertEquals(0, flac.score(new CodecInfo("audio/flac", true)));
        assertEquals(0, flac.score(new CodecInfo("audio/mpeg", false)));
    }

    @Test
    public void consumeAndDispatchReachTheirListeners() {
        List<Object> seen = new ArrayList<>();
        ViewListener sink = (time, data) -> seen.add(time + ":" + data.data[0]);
        // consume passes the time and bytes to every listener in the array, so a listener listed
        // twice is called twice.
        new ChannelDispatcher(new ViewArrayHolder(new ViewListener[] {sink, sink}), 0).consume(5L, new ParsableBytes(new byte[] {1}));
        assertEquals(List.of("5:1", "5:1"), seen);

        seen.clear();
        ResultVisitor visitor = new ResultVisitor() {
            public void onAction(ActionRequest r) { seen.add(r); }
            public void onResponse(ResponseHandler r) { seen.add(r); }
            public void onStream(StreamHandler r) { seen.add(r); }
            public void onDownload(DownloadRequest r) { seen.add(r); }
            public void onItems(List<?> r) { seen.add(r); }
        };
        ActionRequest action = new ActionRequest();
        // Wraps the action so the DataWrapper case can deliver it again.
        RequestDataHolder request = new RequestDataHolder(action);
        List<Object> sent = List.of(action, new ResponseHandler(), new StreamHandler(),
                new DataWrapper(request), new DownloadRequest(), List.of());
        // Kinds 9 to 14 are paired with the six objects in order; each must reach the matching
        // visitor method.
        for (int i = 0; i < 6; i++) {
            new ChannelDispatcher(sent.get(i), 9 + i).dispatch(visitor);
        }
        // The DataWrapper case delivers the ActionRequest held two wrappers down, so action
        // appears twice.
        assertEquals(List.of(action, sent.get(1), sent.get(2), action, sent.get(4), sent.get(5)), seen);

        ResponseBuilder stats = new ResponseBuilder();
        stats.totalDropped = 3;
        stats.totalSkipped = 1;
        // TransferState(2, 4) adds to the running totals: dropped 3 + 2 = 5 and skipped 1 + 4 = 5.
        new ChannelDispatcher(new TransferState(2, 4), 16).dispatch(stats);
        assertEquals(List.of(5, 5), List.of(stats.totalDropped, stats.totalSkipped));
        new ChannelDispatcher(request, 17).dispatch(stats);
        assertSame(request, stats.requestData);
        // The five-argument dispatcher copies the ContentState value into stats.state.
        new ChannelDispatcher(new ObjectFactory(), new ConnectionSettings(), new ContentState("ready"),
                new IOException(), false).dispatch(stats);
        assertEquals("ready", stats.state);
    }

    @Test
    public void taskRunnerMediaCases() {
        PlayerEventCollector collector = new PlayerEventCollector();
        List<Integer> events = new ArrayList<>();
        // Each listener call records the event id and the event kind.
        collector.listeners.add((time, id, event) -> events.addAll(List.of(id, event.kind)));
        new TaskRunner(collector, 6).run();
        assertEquals(List.of(1028, 28), events);
        // A second run emits nothing more, so the collector sends its event only once.
        new TaskRunner(collector, 6).run();
        assertEquals(2, events.size());

        RenderWorker worker = new RenderWorker();
        // Kind 17 runs and drains the pending tasks; this one empties events, showing it ran.
        worker.pending.add(events::clear);
        new TaskRunner(worker, 17).run();
        assertTrue(events.isEmpty() && worker.pending.isEmpty());

        RendererState renderer = new RendererState();
        PlaybackTracker tracker = new PlaybackTracker(renderer);
        // One millisecond under 300000 leaves the tracker alone.
        tracker.elapsedMs = 299_999;
        new TaskRunner(tracker, 8).run();
        assertFalse(renderer.resetPending || tracker.elapsedMs == 0);
        // At exactly 300000 ms the tracker marks a renderer reset and restarts its elapsed count
        // at 0.
        tracker.elapsedMs = 300_000;
        new TaskRunner(tracker, 8).run();
        assertTrue(renderer.resetPending && tracker.elapsedMs == 0);

        AsyncCallbackHandler handler = new AsyncCallbackHandler();
        handler.pendingFlushCount = 2;
        handler.availableBuffers.add(7);
        // With two flushes pending, the first run leaves the buffers in place.
        new TaskRunner(handler, 14).run();
        assertFalse(handler.availableBuffers.isEmpty());
        // The second run flushes the buffers without recording an exception.
        new TaskRunner(handler, 14).run();
        assertTrue(handler.availableBuffers.isEmpty() && handler.pendingException == null);
        // A third run with no flush left records a pending exception.
        new TaskRunner(handler, 14).run();
        assertNotNull(handler.pendingException);
        // After shut-down, a run leaves pendingFlushCount at -1.
        handler.shutDown = true;
        new TaskRunner(handler, 14).run();
        assertEquals(-1, handler.pendingFlushCount);
    }
}
