/*
 * Bundles a task's state in one of two shapes. The prefs shape fills target, items, name and
 * delimiter and leaves instanceManager null. The registrar shape fills only target and
 * instanceManager. Every field is typed Object, so each user casts it back to the shape it built.
 */
package app.tasks;

import messaging.Messenger;
import messaging.PigeonCodec;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * One name for two roles. As the web-view bridge's registrar it holds the messenger (target) and
 * the instance manager, a WebViewApi. As a prefs queue it holds the deque (items) that TaskRunner
 * case 27 saves as one string under name in the SharedPreferences in target, each item followed
 * by delimiter.
 */
public final class StateHolder {
    /**
     * A SharedPreferences in the prefs shape and a Messenger in the registrar shape, so readers
     * must know which constructor was used.
     */
    public final Object target;
    public final Object items;
    public final Object name;
    public final Object delimiter;
    public final Object instanceManager;

    public StateHolder(SharedPreferences target, ArrayDeque<String> items, String name, String delimiter) {
        this.target = target;
        this.items = items;
        this.name = name;
        this.delimiter = delimiter;
        this.instanceManager = null;
    }

    public StateHolder(Messenger messenger, WebViewApi instanceManager) {
        this.target = messenger;
        this.items = null;
        this.name = null;
        this.delimiter = null;
        this.instanceManager = instanceManager;
    }

    /** The codec of the registrar's channels: an instance it registered goes out as its identifier. */
    public PigeonCodec getCodec() {
        // A new codec is built on every call, but all of them share the one instance manager, so
        // identifiers agree across channels.
        return new InstanceCodec((WebViewApi) instanceManager);
    }
}
