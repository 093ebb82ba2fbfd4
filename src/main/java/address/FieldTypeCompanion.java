/*
 * Returns the shared LayoutIds.INSTANCE serializer on every call.
 */
package address;

public final class FieldTypeCompanion {
    public final serial.ParseContext serializer() {
        return LayoutIds.INSTANCE;
    }
}
