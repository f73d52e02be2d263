/*
 * Handles uncaught exceptions for a thread. It walks the throwable and its chain of causes and
 * scans each stack frame with FrameMatcher. At the first frame that matches, it records the
 * top-level throwable and posts a CrashReport event, at most once per crash. Whether or not
 * anything matched, it then passes the crash to the wrapped default handler when one was given.
 */
package app.crash;

import reporting.CrashType;

import checks.KotlinChecks;

import app.sdk.MapHolder;

import logs.ExceptionRecorder;

import bus.CrashEvent;

import stack.FrameMatcher;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;
    public CrashHandler(Thread.UncaughtExceptionHandler defaultUEHandler) {
        this.defaultHandler = defaultUEHandler;
    }

    public static CrashHandler instance;
    public static final MapHolder sharedMap = new MapHolder(8);

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        KotlinChecks.checkParameter("t", t);
        KotlinChecks.checkParameter("e", e);
        // Tracking previous stops the walk if getCause returns the same throwable again. For
        // example, if e has no matching frame but its cause's third frame matches, e itself, not
        // the cause, is recorded.
        Throwable previous = null;
        Throwable current = e;
        // Walks the cause chain and reports once if any frame matches.
        outer:
        while (current != null && current != previous) {
            StackTraceElement[] stackTrace = current.getStackTrace();
            KotlinChecks.checkValue("t.stackTrace", stackTrace);
            int length = stackTrace.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    previous = current;
                    current = current.getCause();
                    break;
                }
                StackTraceElement stackTraceElement = stackTrace[i];
                i++;
                KotlinChecks.checkValue("element", stackTraceElement);
                if (FrameMatcher.matches(stackTraceElement)) {
                    ExceptionRecorder.record(e);
                    CrashEvent.fromThrowable(e, CrashType.CrashReport).post();
                    break outer;
                }
            }
        }
        if (defaultHandler != null)
            defaultHandler.uncaughtException(t, e);
    }
}
