/*
 * Builds a table indexed by the ordinals of google's constants that maps SDK to 1 and leaves every
 * other constant at 0.
 */
package app.calendar.hijri;

import app.activity.google;

@SuppressWarnings({"JavadocBlankLines", "ClassCanBeRecord"})
public abstract class ActivityTypeSwitchMap {

    public static final int[] map = new int[ google.values().length ];

    static {
        // If the SDK constant is missing at run time, the error is swallowed and the table still
        // loads.
        try {
            map[ google.SDK.ordinal() ] = 1;
        }
        catch( NoSuchFieldError ignored ){
        }
    }
}
