/*
 * Declares a final MIUI apps-referrer state listener with no members of its own.
 */
package app.installreferrer;

import com.miui.referrer.api.GetAppsReferrerStateListener;

public final class MiuiReferrerStateListener implements GetAppsReferrerStateListener {
}
