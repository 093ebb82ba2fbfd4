/*
 * PreferenceKeys subtype that passes its int argument straight to the superclass.
 */
package task;

import payment.PreferenceKeys;

public final class IntTask extends PreferenceKeys {
    public IntTask(int i) {
        super(i);
    }
}
