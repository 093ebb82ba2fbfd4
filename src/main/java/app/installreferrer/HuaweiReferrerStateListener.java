/*
 * Declares a final Huawei install-referrer state listener with no members of its own.
 */
package app.installreferrer;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;

public final class HuaweiReferrerStateListener implements InstallReferrerStateListener {
}
