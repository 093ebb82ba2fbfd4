/*
 * Holds a HeaderSwitchMap value, a boolean and an optional CameraAnimationCallback. It can be
 * built directly, or from a deserializer that passes a presence bitmask in which the bits worth 1
 * and 2 must both be set.
 */
package address;

import serial.ParseContext;
import serial.SerializableType;
import serialplugin.MissingFieldErrors;

@SerializableType
public final class Address2 {
    public final HeaderSwitchMap region;
    public final boolean required;
    public final CameraAnimationCallback extra;
    /**
     * Child serializers in property order: only the region slot has one, and the boolean and extra
     * slots are null.
     */
    public static final ParseContext[] $childSerializers = {HeaderSwitchMap.Companion.serializer(), null, null};
    public static final Companion Companion = new Companion();

    public Address2(int i, HeaderSwitchMap regionExample, boolean required, CameraAnimationCallback formats) {
        // the first two properties are required
        if (3 != (i & 3)) {
            MissingFieldErrors.throwMissingFields(i, 3, ObserveMarkers.INSTANCE.getDescriptor());
            // Reached only if throwMissingFields returns; throw null then raises
            // NullPointerException, so no partial object is built.
            throw null;
        }
        this.region = regionExample;
        this.required = required;
        // The bit worth 4 marks extra as present: i = 3 leaves it null, i = 7 stores formats, and
        // i = 5 has already failed above.
        if ((i & 4) == 0) {
            this.extra = null;
        } else {
            this.extra = formats;
        }
    }

    public Address2(HeaderSwitchMap regionExample, boolean required, CameraAnimationCallback formats) {
        this.region = regionExample;
        this.required = required;
        this.extra = formats;
    }
}
