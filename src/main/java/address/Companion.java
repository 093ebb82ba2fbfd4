/*
 * Returns the shared ObserveMarkers.INSTANCE serializer on every call.
 */
package address;

public final class Companion {
    public final serial.ParseContext serializer() {
        return ObserveMarkers.INSTANCE;
    }
}
