package bridge;

/** The native-to-JS callback adapter handed to EventLogger under the "bridgeCallback" param. */
public interface BridgeCallback {
}
