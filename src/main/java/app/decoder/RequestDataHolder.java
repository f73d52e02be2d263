/*
 * An immutable one-field holder for an ActionRequest; ResponseBuilder keeps one as its
 * requestData.
 */
package app.decoder;

import app.player.ActionRequest;

/** The data of one request: the action it asks for. */
public final class RequestDataHolder {
    public final ActionRequest actionRequest;

    public RequestDataHolder(ActionRequest actionRequest) {
        this.actionRequest = actionRequest;
    }
}
