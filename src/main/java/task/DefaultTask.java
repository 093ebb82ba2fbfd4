/*
 * PreferenceKeys subtype with a shared DEFAULT instance constructed with 14.
 */
package task;

import payment.PreferenceKeys;

public final class DefaultTask extends PreferenceKeys {
    public static final DefaultTask DEFAULT = new DefaultTask(14);

    public DefaultTask(int i) {
        super(i);
    }
}
