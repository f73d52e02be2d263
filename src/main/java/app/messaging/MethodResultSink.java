/*
 * An outcome sink; MethodResultAdapter implements it over a MessageReply.
 */
package app.messaging;

/** Where the outcome of a method call goes. */
public interface MethodResultSink {
    void success(Object result);

    void notImplemented();
}
