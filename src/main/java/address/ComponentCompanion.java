/*
 * Returns the serializer held in PrayerTimeEntry's Lazy, computing it on first access.
 */
package address;

import kotlin.Lazy;

public final class ComponentCompanion {
    public final serial.ParseContext serializer() {
        return (serial.ParseContext) ((Lazy) PrayerTimeEntry.cachedSerializer).getValue();
    }
}
