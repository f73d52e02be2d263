/*
 * An immutable wrapper that carries an input method's committed content holder as a single object.
 */
package app.channel;

import app.input.InputContentHolder;

/** Content that an input method commits, as handed to ChannelDispatcher.commitContent. */
public final class InputContentWrapper {
    public final InputContentHolder content;

    public InputContentWrapper(InputContentHolder content) {
        this.content = content;
    }
}
