/*
 * Decides whether the donation support banner is due, from stored preferences, a remote on/off
 * flag and a five-day gap since the stored last banner date.
 */
package donation

import app.analytics.RemoteConfigManager
import app.events.Command
import app.events.CommandHandler
import app.events.LoadCommand
import app.preferences.MainPreferences
import java.time.temporal.ChronoUnit

class DonationBannerChecker (
    private val mainPreferences: MainPreferences,
    private val remoteConfigManager: RemoteConfigManager
): CommandHandler {
    override suspend fun handle(command: Command): Boolean {
        // Any other command type makes this cast throw ClassCastException.
        command as LoadCommand
        return checkBannerDue()
    }

    private suspend fun checkBannerDue(): Boolean {
        // Reports not due before the remote flag is ever read.
        if (!mainPreferences.isFirstTimeShowSupportBanner()) {
            mainPreferences.showSupportBanner()
            return false
        }
        val isEnable = remoteConfigManager.getDonationBannerActive()
        if (!isEnable) return false
        if (mainPreferences.shouldShowSupportBanner() && !mainPreferences.isSupportBannerSkipped()) return true
        // Past this line both shouldShowSupportBanner and isSupportBannerSkipped are true.
        if (!mainPreferences.shouldShowSupportBanner() || !mainPreferences.isSupportBannerSkipped()) return false
        val lastDonationBannerDate = mainPreferences.getLastSupportBannerDate()
        val diff = java.time.Duration.between(lastDonationBannerDate, java.time.Instant.now())
        // Strictly longer than five days: exactly five days returns false.
        if (diff > java.time.Duration.of(5, ChronoUnit.DAYS)) {
            return true
        }
        return false
    }
}
