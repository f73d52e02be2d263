/*
 * Tracks bridge instances by numeric identifier in three maps kept in step. The strong map keeps
 * each instance alive. The weak references, registered with referenceQueue, reveal when an
 * instance is collected. The reverse map turns a queued reference back into its identifier.
 * Release passes run through the main looper's handler.
 */
package app.tasks;

import finalization.FinalizationListener;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The instance manager of the web-view bridge: keeps each instance under its identifier, strongly
 * and weakly. Its release pass (TaskRunner case 0), first posted here, drops the instances whose
 * weak references were cleared, tells the host through finalizationListener, and posts itself
 * again every releaseInterval ms until stopped.
 */
public final class WebViewApi {
    public final Map<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    public final Map<Long, Object> strongInstances = new HashMap<>();
    /**
     * Keyed by the reference object itself, which uses identity equality, so a reference polled
     * from referenceQueue finds its identifier.
     */
    public final Map<WeakReference<Object>, Long> weakReferencesToIds = new HashMap<>();
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final FinalizationListener finalizationListener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable releaseTask = new TaskRunner(this, 0);
    public final long releaseInterval = 3000;
    public boolean stopped;

    public WebViewApi(FinalizationListener finalizationListener) {
        this.finalizationListener = finalizationListener;
        // Scheduling from the constructor starts the release cycle about 3000 ms after the manager
        // is created.
        handler.postDelayed(releaseTask, releaseInterval);
    }

    /** Registers instance under identifier; throws IllegalArgumentException when it is in use. */
    public void addInstance(long identifier, Object instance) {
        // An identifier found in either map is rejected. For example, adding 7 twice throws on the
        // second call and leaves the first instance registered.
        if (weakInstances.containsKey(identifier) || strongInstances.containsKey(identifier)) {
            throw new IllegalArgumentException("Identifier has already been added: " + identifier);
        }
        // Registering with referenceQueue is what lets the release pass learn of collection. The
        // strong entry, added last, keeps the instance reachable until something removes it.
        WeakReference<Object> reference = new WeakReference<>(instance, referenceQueue);
        weakInstances.put(identifier, reference);
        weakReferencesToIds.put(reference, identifier);
        strongInstances.put(identifier, instance);
    }

    /** The identifier of instance while it is registered, else null. */
    public Long identifierOf(Object instance) {
        if (instance == null) {
            return null;
        }
        // A linear scan over the weak map that compares by identity (==), not equals. Its cost
        // grows with the number of instances, and an instance whose reference was cleared is no
        // longer found.
        for (Map.Entry<Long, WeakReference<Object>> entry : weakInstances.entrySet()) {
            if (entry.getValue().get() == instance) {
                return entry.getKey();
            }
        }
        return null;
    }
}
