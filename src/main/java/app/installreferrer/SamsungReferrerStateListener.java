/*
 * Declares a final Samsung install-referrer state listener with no members of its own.
 */
package app.installreferrer;

import com.samsung.android.sdk.sinstallreferrer.api.InstallReferrerStateListener;

public final class SamsungReferrerStateListener implements InstallReferrerStateListener {
}
