/*
 * Rebuilds the payment screen's two navigation flags from an argument Bundle, treating any missing
 * key as false.
 */
package app.payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentFragmentArgs(val deeplinkConfirmation: Boolean, val StringArgShowBottomNavigation: Boolean) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentFragmentArgs {
            // Set before reading so that values unparcel with this class's loader.
            bundle.classLoader = PaymentFragmentArgs::class.java.classLoader
            val deeplinkConfirmation = if (bundle.containsKey("deeplinkConfirmation")) bundle.getBoolean("deeplinkConfirmation") else false
            // Same literal key that NavigateWithoutBottomNav writes, always with false.
            val showBottomNavigation = if (bundle.containsKey("@string/arg_show_bottom_navigation")) bundle.getBoolean("@string/arg_show_bottom_navigation") else false
            return PaymentFragmentArgs(deeplinkConfirmation, showBottomNavigation)
        }
    }
}
