/*
 * Asks Android to exempt the app from battery optimization. It does this only when the device
 * preferences say to ask and the PowerManager reports that the package is not already exempt. It
 * then opens the system request screen, ignores a missing handler for it, and reloads the device
 * preferences.
 */
package app.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import app.repository.DeviceRepository

class BatteryOptimizationChecker(private val context: Context, private val deviceRepository: DeviceRepository) {

    suspend fun requestBatteryOptimizationExemption() {

        val deviceSettings = deviceRepository.devicePreferences
        if (!deviceSettings.shouldAskToDisablePowerManager()) {
            return
        }
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            ?: return

        // Wenn die App bereits ausgenommen ist, muss nichts getan werden
        if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
            return
        }

        // Ausnahmeanforderung starten
        val intent = Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
            data = android.net.Uri.parse("package:${context.packageName}")
            // Needed because startActivity is called on a plain Context that need not be an
            // Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // falls die Aktion nicht unterstützt wird
        }
        // Runs whether the screen opened or not; only the early returns above skip the reload.
        deviceRepository.loadDevicePreferences()
    }

}
