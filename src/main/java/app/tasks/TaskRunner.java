/*
 * Runs one of many unrelated small jobs, chosen by an integer kind. Each job casts the shared
 * target to the type its kind expects and acts on it. Both fields are fixed at construction, so an
 * instance can be posted to any executor or handler and always does the same job. The jobs include
 * draining a cleared-reference queue and reposting a release task, pruning databases, sending
 * lifecycle events, recreating an activity and loading an emoji font through a fetch-and-callback
 * sequence in loadEmojiFont.
 */
package app.tasks;

import activity.DrawnExecutor;
import activity.FullyDrawnTracker;
import actions.PostedAction;
import analytics.CheckoutRepository;
import app.channel.ChannelDispatcher;
import app.eventstore.EventDbHelper;
import buffers.BufferMapper;
import callbacks.LoadCallback;
import channels.PigeonMessageChannel;
import channels.ServiceIntentRequest;
import checks.KotlinChecks;
import counters.PendingCounter;
import decoder.AsyncCallbackHandler;
import dialogs.DialogDismisser;
import emoji.FontLoadRequest;
import execution.RepositoryTask;
import finalization.FinalizationListener;
import fontinfo.FontResponse;
import holders.FontManagerHolder;
import holders.ImageCacheDatabase;
import hosts.RefreshHost;
import jobs.QueuedJob;
import logging.AppLogger;
import logutil.LogFormatter;
import media.PlaybackTracker;
import messaging.Messenger;
import messaging.PigeonCodec;
import metadata.MetadataReader;
import network.NetworkMonitor;
import network.NetworkStatus;
import network.NetworkTask;
import network.StatusNotifier;
import playback.PlayerEventCollector;
import playback.ReleaseEvent;
import recreation.RecreateHelper;
import recreation.RecreationCallbacks;
import render.RenderWorker;
import scheduler.TaskQueue;
import app.session.SessionSource;
import status.ResultReporter;
import sync.SyncCoordinator;
import typeface.TypefaceLoader;
import work.ScheduledAction;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cashfree.pg.core.api.view.CFNetworkImageView;
import com.cashfree.pg.core.hidden.payment.handler.GooglePlayIntegrityHandler;
import com.phonepe.intent.sdk.ui.TransactionActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;

public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch of run(). Values 0 to 28 have their own cases, and every other value,
     * negatives included, reaches the default.
     */
    public final int kind;
    /**
     * Cast in run() to the type the chosen kind expects; a target of another type makes run()
     * throw ClassCastException.
     */
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Loads the emoji metadata only while a callback is registered. Each outcome after the fetch
     * is reported to whatever callback is still set under the lock, and then cleanUp() is called.
     */
    private void loadEmojiFont() {
        FontLoadRequest request = (FontLoadRequest) target;

        // Reading callback under the lock avoids fetching for a request whose callback is already
        // cleared; a null callback returns with no fetch and no cleanUp().
        synchronized (request.lock) {
            if (request.callback == null) {
                return;
            }
        }

        try {
            FontResponse response = request.fetchFont();
            int resultCode = response.resultCode;
            // A result of 2 only passes through the lock. Since it is not 0, it then reaches the
            // else branch and still ends as a failure reported with code 2.
            if (resultCode == 2) {
                synchronized (request.lock) {
                    // Only waits until the lock is free.
                }
            }
            if (resultCode == 0) {
                PigeonMessageChannel metadataRepo;
                try {
                    Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                    Typeface typeface = TypefaceLoader.impl.createTypeface(request.context, new FontResponse[]{response}, Typeface.NORMAL);
                    MappedByteBuffer byteBuffer = BufferMapper.mapFile(request.context, response.uri);
                    // Both the typeface and the memory-mapped file are needed; either being null
                    // becomes an exception, so the catch reports it through onFailed.
                    if (byteBuffer == null || typeface == null) {
                        throw new RuntimeException("Unable to open file.");
                    }
                    try {
                        // The nested Trace sections close inner first, so the metadata section
                        // always ends before the typeface section.
                        Trace.beginSection("EmojiCompat.MetadataRepo.create");
                        metadataRepo = new PigeonMessageChannel(typeface, MetadataReader.read(byteBuffer));
                    } finally {
                        Trace.endSection();
                    }
                } finally {
                    Trace.endSection();
                }
                // The callback is read again under the lock rather than reusing the earlier read,
                // so a callback cleared in the meantime is not invoked.
                synchronized (request.lock) {
                    LoadCallback loadCallback = request.callback;
                    if (loadCallback != null) {
                        loadCallback.onLoaded(metadataRepo);
                    }
                }
                request.cleanUp();
            } else {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
        } catch (Throwable th) {
            // Any Throwable, including the file and result-code exceptions thrown above, goes to
            // onFailed if a callback is still set, and cleanUp() runs here as well.
            synchronized (request.lock) {
                LoadCallback loadCallback = request.callback;
                if (loadCallback != null) {
                    loadCallback.onFailed(th);
                }
            }
            request.cleanUp();
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // Releases instances whose weak references were cleared, then schedules the next pass.
                WebViewApi webViewApi = (WebViewApi) this.target;
                // Once stopped is set, the pass returns without polling or rescheduling, which
                // ends the periodic cycle.
                if (webViewApi.stopped) {
                    return;
                }
                while (true) {
                    // Each polled reference has already been cleared. If its id is still mapped,
                    // the id is dropped from both instance maps, and a removeStrongReference
                    // message carrying the id as a one-element list is sent on a channel built
                    // from the owner's messenger and the shared lazy codec.
                    WeakReference instanceWeakRef = (WeakReference) webViewApi.referenceQueue.poll();
                    if (instanceWeakRef != null) {
                        Long identifier = webViewApi.weakReferencesToIds.remove(instanceWeakRef);
                        // A reference with no id mapping is discarded, and polling continues.
                        if (identifier != null) {
                            webViewApi.weakInstances.remove(identifier);

                            webViewApi.strongInstances.remove(identifier);

                            FinalizationListener listener = webViewApi.finalizationListener;
                            WebViewInstance reply = new WebViewInstance(identifier);

                            MessengerHolder messengerHolder = listener.owner;
                            PigeonCodec codecForMessenger = (PigeonCodec) MessengerHolder.codec.getValue();
                            Messenger binaryMessenger = messengerHolder.binaryMessenger;
                            PigeonMessageChannel channel = new PigeonMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", codecForMessenger, null);
                            channel.send(Collections.singletonList(identifier), new ChannelDispatcher(reply, 1));
                        }
                    } else {
                        // The queue is empty, so the release task is posted again after
                        // releaseInterval; each pass drains everything queued so far before
                        // rescheduling.
                        webViewApi.handler.postDelayed(webViewApi.releaseTask, webViewApi.releaseInterval);
                        return;
                    }
                }
            case 1:
                NetworkMonitor.check((NetworkMonitor) this.target);
                return;
            case 2:
                StatusNotifier notifier = (StatusNotifier) this.target;
                boolean available = NetworkStatus.isAvailable(notifier.source);
                notifier.listener.onStatus(available);
                return;
            case 3:
                CheckoutRepository repository = (CheckoutRepository) this.target;

                try {
                    // A null where-clause deletes every row, so the three tables are emptied but
                    // kept. Any exception is logged with a "Handled Gracefully" prefix and
                    // swallowed.
                    SQLiteDatabase db = repository.dbHelper.getWritableDatabase();
                    db.delete("PAYMENT_EVENT", null, null);
                    db.delete("USER_EVENT", null, null);
                    db.delete("USER_EXCEPTION", null, null);
                    db.close();
                } catch (Exception e) {
                    AppLogger logger = AppLogger.getInstance();
                    LogFormatter.logWithMessage(e, new StringBuilder("Handled Gracefully, message: "), logger, "CFAnalyticsDatabase");
                }

                return;
            case 4:
                final SessionSource sessionSource = (SessionSource) this.target;

                // The work goes to the repository's executor as a kind-5 RepositoryTask carrying a
                // kind-8 dispatcher for the session source; this case returns without waiting.
                ChannelDispatcher dispatcher = new ChannelDispatcher(sessionSource, 8);
                sessionSource.repository.executor.execute(new RepositoryTask(sessionSource.repository, 5, dispatcher));
                return;
            case 5:
                ((ResultReporter) this.target).report("FAILED");
                return;
            case 6:
                final PlayerEventCollector collector = (PlayerEventCollector) this.target;
                // The event with code 1028, stamped with the current event time, is sent before
                // the listeners are released.
                collector.sendEvent(collector.currentEventTime(), 1028, new ReleaseEvent(28));
                collector.listeners.release();

                return;
            case 7:
                // Falls back to Activity.recreate() whenever the reflective path is unavailable or fails.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    // From API 28, recreate() is used directly. Below that, the reflective path
                    // needs a stop method, and on API 26 and 27 it also needs the relaunch method.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        boolean isApi26Or27 = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
                        Method method = RecreateHelper.relaunchMethod;
                        boolean canRelaunch = !isApi26Or27 || method != null;
                        boolean hasStopMethod = RecreateHelper.performStopLegacyMethod != null || RecreateHelper.performStopMethod != null;
                        boolean canRecreate = canRelaunch && hasStopMethod;
                        if (canRecreate) {
                            try {
                                // The token and the main-thread object are read by reflection; if
                                // either is null, the block is skipped and the plain recreate()
                                // below runs.
                                Object obj = RecreateHelper.tokenField.get(activity);
                                Object activityThread;
                                if (obj != null && (activityThread = RecreateHelper.mainThreadField.get(activity)) != null) {
                                    Application application = activity.getApplication();
                                    final RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(callbacks);

                                    // A kind-1 action carrying the token is posted before
                                    // relaunching. The kind-2 action is posted in finally, so it
                                    // follows whether the relaunch succeeds or throws.
                                    RecreateHelper.mainHandler.post(new PostedAction(callbacks, 1, obj));

                                    try {
                                        if (isApi26Or27) {
                                            method.invoke(activityThread, obj, null, null,
                                                    0,
                                                    Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } finally {
                                        RecreateHelper.mainHandler.post(new PostedAction(application, 2, callbacks));
                                    }
                                    // break leaves the switch after a reflective recreation, so
                                    // the plain recreate() below does not run a second time.
                                    break;
                                }
                            } catch (Throwable unused) {
                            }
                        }
                        // If the reflective relaunch threw, the catch swallows it and this call
                        // still runs, after the kind-2 action has already been posted.
                        activity.recreate();
                    }
                }
                return;
            case 8:
                PlaybackTracker tracker = (PlaybackTracker) this.target;
                // Past five minutes, the renderer is flagged for reset and the count restarts at
                // zero.
                if (tracker.elapsedMs >= 5 * 60 * 1000L) {
                    // Example: an elapsedMs of 300001 sets the flag and zeroes the counter, while
                    // 299999 changes nothing.
                    tracker.host.target.resetPending = true;
                    tracker.elapsedMs = 0L;
                }
                return;
            case 9:
                RefreshHost host = (RefreshHost) this.target;
                KotlinChecks.checkNotNull("this$0", host);
                host.refresh();
                return;
            case 10:
                TransactionActivity transactionActivity = (TransactionActivity) this.target;
                transactionActivity.x.setVisibility(View.VISIBLE);
                transactionActivity.u.setVisibility(View.INVISIBLE);
                return;
            case 11:
                ((NetworkTask) this.target).execute();
                return;
            case 12:
                TaskQueue queue = (TaskQueue) this.target;
                while (true) {
                    ArrayList<QueuedJob> pending = queue.pending;
                    if (pending.isEmpty() || queue.current != null) {
                        return;
                    }
                    // The head job runs before it is removed, so it stays at index 0 while it
                    // runs. A job that leaves current set stops the drain after its own removal,
                    // and a job that throws is never removed.
                    pending.get(0).action.run();
                    pending.remove(0);
                }
            case 13:
                CFNetworkImageView.a((CFNetworkImageView) this.target);
                return;
            case 14:
                AsyncCallbackHandler callbackHandler = (AsyncCallbackHandler) this.target;

                // The counter is decremented under the lock and ignored after shutdown. Example: 1
                // becomes 0 and triggers flushInternal(); 0 becomes -1 and records an
                // IllegalStateException instead of flushing; 3 becomes 2 and does nothing more.
                synchronized (callbackHandler.lock) {
                    if (!callbackHandler.shutDown) {
                        long remaining = callbackHandler.pendingFlushCount - 1;
                        callbackHandler.pendingFlushCount = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException exception = new IllegalStateException();
                                // The holding thread re-enters the same lock here, so this block
                                // does not block.
                                synchronized (callbackHandler.lock) {
                                    callbackHandler.pendingException = exception;
                                }
                            } else {
                                callbackHandler.flushInternal();
                            }
                        }
                    }
                }
                return;
            case 15:
                // Drops images cached more than 30 days ago, then keeps only the 50 most recently accessed.
                ImageCacheDatabase imageCache = (ImageCacheDatabase) this.target;
                EventDbHelper eventDbHelper = imageCache.dbHelper;
                try {
                    SQLiteDatabase writableDatabase = eventDbHelper.getWritableDatabase();
                    if (writableDatabase.isOpen()) {
                        // The cutoff is in seconds: the current time in ms divided by 1000, minus
                        // 2592000 (30 × 86400). With now at 1,700,000,000 s, the cutoff is
                        // 1,697,408,000, and rows created at or before it are deleted.
                        String sql = "DELETE FROM IMAGES WHERE created_timestamp <= "
                                + (System.currentTimeMillis() / 1000 - 2592000L);
                        try {
                            writableDatabase.compileStatement(sql).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The count is taken after the age delete. Example: 73 remaining rows exceed
                    // 50, so the 23 with the oldest accessed_timestamp are deleted.
                    long entryCount = DatabaseUtils.queryNumEntries(eventDbHelper.getReadableDatabase(), "IMAGES");
                    if (entryCount > 50L) {
                        if (writableDatabase.isOpen()) {
                            writableDatabase.compileStatement("DELETE FROM IMAGES WHERE _id NOT IN ( SELECT _id FROM IMAGES ORDER BY accessed_timestamp DESC LIMIT 50)")
                                    .execute();
                        }
                    }
                    writableDatabase.close();
                } catch (Exception e) {
                    // Any exception, such as failing to open the database, is logged with its
                    // message and not rethrown.
                    AppLogger.getInstance().log("ImageCachingDatabase", e.getMessage());
                }
                return;
            case 16:
                ((HandlerThread) this.target).quit();
                return;
            case 17:
                ((RenderWorker) this.target).process();
                return;
            case 18:
                ((DialogDismisser) this.target).owner.dialog.dismiss();
                return;
            case 19:
                PendingCounter counter = (PendingCounter) this.target;
                counter.pendingCount--;
                return;
            case 20:
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                KotlinChecks.checkNotNull("this$0", owner);
                // When both counters are zero, ON_PAUSE is sent first and sets pauseSent, so
                // ON_STOP follows in the same pass. If some activities are resumed but none are
                // started, ON_STOP is sent only if a pause was sent earlier.
                int resumedCount = owner.resumedCounter;
                LifecycleRegistry registry = owner.registry;
                if (resumedCount == 0) {
                    owner.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    owner.stopSent = true;
                }
                return;
            case 21:
                GooglePlayIntegrityHandler.c((GooglePlayIntegrityHandler) this.target);
                return;
            case 22:
                FontManagerHolder fontManagerHolder = (FontManagerHolder) this.target;
                fontManagerHolder.loader.flutterJni.prefetchDefaultFontManager();
                return;
            case 23:
                DrawnExecutor executor = (DrawnExecutor) this.target;
                KotlinChecks.checkNotNull("this$0", executor);
                // The runnable is cleared only after it returns, so one that throws stays set;
                // with none set, this case does nothing.
                Runnable runnable = executor.currentRunnable;
                if (runnable != null) {
                    runnable.run();
                    executor.currentRunnable = null;
                    return;
                }
                return;
            case 24:
                FullyDrawnTracker.notifyDrawn((FullyDrawnTracker) this.target);
                return;
            case 25:
                loadEmojiFont();
                return;
            case 26:
                final SyncCoordinator coordinator = (SyncCoordinator) this.target;
                ScheduledAction action = new ScheduledAction(coordinator, 12);
                coordinator.scheduler.schedule(action);
                return;
            case 27:
                final StateHolder holder = (StateHolder) this.target;
                // Locking items keeps the deque from changing during iteration. Each item is
                // followed by the delimiter, so items a and b with delimiter "," are saved as
                // "a,b,", and an empty deque saves an empty string.
                synchronized (holder.items) {
                    SharedPreferences.Editor editor = ((SharedPreferences) holder.target).edit();
                    String name = (String) holder.name;
                    StringBuilder builder = new StringBuilder();
                    for (String item : (ArrayDeque<String>) holder.items) {
                        builder.append(item);
                        builder.append((String) holder.delimiter);
                    }
                    // commit() writes synchronously on this thread, and its boolean result is
                    // ignored.
                    editor.putString(name, builder.toString()).commit();
                }
                return;
            default:
                ((io.flutter.plugin.platform.q_2) this.target).e(false);
                return;
            case 28:
                ServiceIntentRequest request = (ServiceIntentRequest) this.target;
                // A null intent action is concatenated as "null". The warning is logged first, and
                // then the completion is completed with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                request.completion.complete(null);
                return;
        }
    }
}
