/*
 * Holds the output array that ViewInvoker.consume iterates; the array is stored as given, not
 * copied.
 */
package app.holder;

import app.captions.ViewListener;

/** The outputs that timed samples are written to. */
public final class ViewArrayHolder {
    public final ViewListener[] outputs;

    public ViewArrayHolder(ViewListener[] outputs) {
        this.outputs = outputs;
    }
}
