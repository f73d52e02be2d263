/*
 * Tests single-step jobs started through TaskRunner, each chosen by a kind number and acting on
 * the target it is given. The cases cover network checks driven by the shadow ConnectivityManager,
 * view and dialog updates, thread quitting, counters, activity recreation, a job queue, process
 * lifecycle events, one-shot executors, preference writes, a service request timeout, and a few
 * kinds that reach library classes. Robolectric supplies the Application and shadows, and the main
 * looper is idled wherever a job posts work instead of running it inline.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import activity.DrawnExecutor;
import activity.FullyDrawnTracker;
import channels.ServiceIntentRequest;
import counters.PendingCounter;
import dialogs.DialogDismisser;
import dialogs.DialogOwner;
import engine.EngineLoader;
import holders.FontManagerHolder;
import hosts.RefreshHost;
import jobs.QueuedJob;
import network.NetworkMonitor;
import network.NetworkTask;
import network.StatusListener;
import network.StatusNotifier;
import scheduler.TaskQueue;
import scheduling.TaskScheduler;
import status.ResultReporter;
import sync.SyncCoordinator;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.payment.handler.GooglePlayIntegrityHandler;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.q_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilityTasksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the job for the given kind on the given target synchronously on the test thread.
     */
    private static void run(Object target, int kind) {
        new TaskRunner(target, kind).run();
    }

    @Test
    public void networkKindsFollowTheConnectivityManager() {
        StatusListener listener = new StatusListener();
        List<String> calls = new ArrayList<>();
        // The default shadow connectivity state has an active network, so kind 1 reports it as
        // available.
        run(new NetworkMonitor(app, listener), 1);
        assertEquals(Boolean.TRUE, listener.available);
        // Kind 11 calls its callback only while online, so only "online" is recorded.
        run(new NetworkTask(app, () -> calls.add("online")), 11);

        // Removing the active network info is what both the notifier and the network task below
        // read as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        run(new StatusNotifier(app, listener), 2);
        assertEquals(Boolean.FALSE, listener.available);
        // Offline, kind 11 skips its callback, leaving just the earlier "online" call.
        run(new NetworkTask(app, () -> calls.add("offline")), 11);
        assertEquals(List.of("online"), calls);
    }

    @Test
    public void singleStepJobsActOnTheirTarget() throws Exception {
        ResultReporter reporter = new ResultReporter();
        // Kind 5 sets the reporter's status to FAILED.
        run(reporter, 5);
        assertEquals("FAILED", reporter.status);

        View view = new View(app);
        shadowOf(view).clearWasInvalidated();
        // The invalidation flag is cleared first so the assertion can only pass if kind 9
        // invalidated the view.
        run(new RefreshHost(view), 9);
        assertTrue(shadowOf(view).wasInvalidated());

        HandlerThread thread = new HandlerThread("worker");
        thread.start();
        // Kind 16 makes the HandlerThread quit its looper so the thread can end.
        run(thread, 16);
        // The join is capped at five seconds, so a thread that does not quit fails the assertion
        // instead of hanging.
        thread.join(5000);
        assertFalse(thread.isAlive());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // Kind 18 dismisses the dialog held by the owner.
        run(new DialogDismisser(new DialogOwner(dialog)), 18);
        assertFalse(dialog.isShowing());

        PendingCounter counter = new PendingCounter(3);
        // Kind 19 lowers the pending count by one, from 3 to 2.
        run(counter, 19);
        assertEquals(2, counter.pendingCount);

        // Kind 24 reports the activity as fully drawn.
        run(new FullyDrawnTracker(activity), 24);
        assertTrue(shadowOf(activity).getReportFullyDrawn());

        List<String> synced = new ArrayList<>();
        // The scheduler runs tasks inline, so the sync has run before the assertion is reached.
        run(new SyncCoordinator(new TaskScheduler(Runnable::run), () -> synced.add("sync")), 26);
        assertEquals(List.of("sync"), synced);
    }

    @Test
    public void recreatesOnlyAnActivityThatIsNotFinishing() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity first = controller.get();
        // Kind 7 asks the activity to recreate, which happens only when the main looper runs.
        run(first, 7);
        // Idling the main looper carries out the recreation, so the controller then returns a new
        // instance.
        shadowOf(Looper.getMainLooper()).idle();
        Activity second = controller.get();
        assertNotSame(first, second);

        // A finishing activity must be left alone, so the controller still returns the same
        // object.
        second.finish();
        run(second, 7);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, controller.get());
    }

    @Test
    public void queueRunsInOrderUntilEmptyOrAJobIsCurrent() {
        TaskQueue queue = new TaskQueue();
        List<String> order = new ArrayList<>();
        // Three jobs; the second sets current, which should halt the queue after it runs.
        queue.pending.add(new QueuedJob(() -> order.add("a")));
        queue.pending.add(new QueuedJob(() -> {
            order.add("b");
            queue.current = "b";
        }));
        queue.pending.add(new QueuedJob(() -> order.add("c")));
        // Kind 12 runs a and b, then stops because current is set, leaving c pending.
        run(queue, 12);
        assertEquals(List.of("a", "b"), order);

        // Clearing current lets the next run go on with c and empty the queue.
        queue.current = null;
        run(queue, 12);
        assertEquals(List.of("a", "b", "c"), order);
        assertTrue(queue.pending.isEmpty());
    }

    @Test
    public void lifecycleSendsStopOnlyAfterPause() {
        List<Lifecycle.Event> events = new ArrayList<>();
        ProcessLifecycleOwner idle = new ProcessLifecycleOwner();
        // With no resumed activity counted and no pause sent, kind 20 sends ON_PAUSE and then
        // ON_STOP.
        idle.pauseSent = false;
        idle.registry.addObserver((LifecycleEventObserver) (source, event) -> events.add(event));
        run(idle, 20);
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), events);

        events.clear();
        ProcessLifecycleOwner resumed = new ProcessLifecycleOwner();
        // One resumed activity means kind 20 sends no events.
        resumed.resumedCounter = 1;
        resumed.pauseSent = false;
        resumed.registry.addObserver((LifecycleEventObserver) (source, event) -> events.add(event));
        run(resumed, 20);
        assertTrue(events.isEmpty());
    }

    @Test
    public void drawnExecutorRunsOnceAndClears() {
        List<String> runs = new ArrayList<>();
        DrawnExecutor executor = new DrawnExecutor(() -> runs.add("drawn"));
        // Kind 23 runs its task on the first call only, so the second call adds nothing.
        run(executor, 23);
        run(executor, 23);
        assertEquals(List.of("drawn"), runs);
    }

    @Test
    public void prefsQueueIsJoinedWithTrailingDelimiters() {
        SharedPreferences prefs = app.getSharedPreferences("queue", Context.MODE_PRIVATE);
        // Kind 27 writes the deque items joined with the delimiter after every item, giving "a;b;"
        // for a and b.
        run(new StateHolder(prefs, new ArrayDeque<>(List.of("a", "b")), "items", ";"), 27);
        assertEquals("a;b;", prefs.getString("items", null));
        // An empty deque stores an empty string under the key instead of removing it.
        run(new StateHolder(prefs, new ArrayDeque<>(), "items", ";"), 27);
        assertEquals("", prefs.getString("items", null));
    }

    @Test
    public void serviceTimeoutLogsAndCompletesWithNull() throws Exception {
        ServiceIntentRequest request = new ServiceIntentRequest(new Intent("app.SYNC"));
        // Kind 28 logs the intent action under the messaging tag and completes the request's
        // future.
        run(request, 28);
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg.contains("app.SYNC"));
        assertTrue(request.completion.isDone());
        // The future completes with null rather than with an exception.
        assertNull(request.completion.get());
    }

    @Test
    public void outsideKindsReachTheirStandIns() {
        CFNetworkImageView image = new CFNetworkImageView(app);
        shadowOf(image).clearWasInvalidated();
        // Kind 13 invalidates the image view, checked with the flag cleared first as above.
        run(image, 13);
        assertTrue(shadowOf(image).wasInvalidated());

        GooglePlayIntegrityHandler integrity = new GooglePlayIntegrityHandler();
        // Kind 21 completes the integrity handler's token future.
        run(integrity, 21);
        assertTrue(integrity.token.isDone());

        List<String> calls = new ArrayList<>();
        // Kind 22 goes through the holder and loader to prefetchDefaultFontManager on the
        // FlutterJNI instance.
        run(new FontManagerHolder(new EngineLoader(new FlutterJNI() {
            @Override
            public void prefetchDefaultFontManager() {
                calls.add("prefetch");
            }
        })), 22);
        // Kind 99 with a q_2 target ends up calling e with false, recorded as "efalse".
        run(new q_2() {
            @Override
            public void e(boolean flag) {
                calls.add("e" + flag);
            }
        }, 99);
        assertEquals(List.of("prefetch", "efalse"), calls);
    }
}
