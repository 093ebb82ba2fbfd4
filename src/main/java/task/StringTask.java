/*
 * PreferenceKeys subtype constructed with 14 that also carries a String label.
 */
package task;

import payment.PreferenceKeys;

public final class StringTask extends PreferenceKeys {
    public final String label;

    public StringTask(String str) {
        super(14);
        this.label = str;
    }
}
