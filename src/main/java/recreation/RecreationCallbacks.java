/*
 * Lifecycle callbacks for one activity that use RecreateHelper to stop the replaced instance when
 * the platform pauses it without a stop. The stopped flag, set by a real stop or by the forced
 * one, means the forced stop runs at most once and never after a real stop. All callbacks and the
 * posted action run on the main thread.
 */
package recreation;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * Watches an activity that is relaunched below API 28. Once its token has been handed in, a
 * pause of that instance that is not followed by a stop gets the stop from the activity thread,
 * so the old instance saves its state before it is replaced.
 */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    private Activity activity;
    /** The token of the instance being replaced; set on the main thread by PostedAction kind 1. */
    public Object token;
    private boolean stopped;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity paused) {
        // Pauses of other activities, and pauses before the token is handed in, are ignored.
        if (paused != activity || token == null) {
            return;
        }
        // The activity and token are captured now because the action runs later, when the fields
        // may have changed.
        final Activity old = paused;
        final Object oldToken = token;
        // Posted at the front of the queue so it runs before messages already waiting on the main
        // thread.
        RecreateHelper.mainHandler.postAtFrontOfQueue(() -> {
            if (stopped) {
                return;
            }
            // Set before the call, so a second posted action returns at once even if this stop
            // throws.
            stopped = true;
            try {
                Object thread = RecreateHelper.mainThreadField.get(old);
                if (RecreateHelper.performStopMethod != null) {
                    RecreateHelper.performStopMethod.invoke(thread, oldToken, false, "recreation");
                } else {
                    RecreateHelper.performStopLegacyMethod.invoke(thread, oldToken, false);
                }
            } catch (Throwable e) {
                Log.w("RecreationCallbacks", "Stopping the replaced activity failed", e);
            }
        });
    }

    @Override
    public void onActivityStopped(Activity stoppedActivity) {
        if (stoppedActivity == activity) {
            stopped = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            // Dropping the reference lets the destroyed instance be collected; every later pause
            // then fails the identity check.
            activity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity created, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity started) {
    }

    @Override
    public void onActivityResumed(Activity resumed) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity saving, Bundle outState) {
    }
}
