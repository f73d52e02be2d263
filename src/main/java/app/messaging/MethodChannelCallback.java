/*
 * A method-call handler that answers through the given sink, such as MethodResultAdapter.
 */
package app.messaging;

/** Handles a method call that arrives on a method channel. */
public interface MethodChannelCallback {
    void onMethodCall(MethodCallInfo call, MethodResultSink result);
}
