/*
 * Returns the serializer held in HeaderSwitchMap's Lazy, computing it on first access.
 */
package address;

import kotlin.Lazy;

public final class PostalCodeCompanion {
    public final serial.ParseContext serializer() {
        return (serial.ParseContext) ((Lazy) HeaderSwitchMap.cachedSerializer).getValue();
    }
}
