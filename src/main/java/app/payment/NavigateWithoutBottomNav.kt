/*
 * Navigates from the payment fragment to the open-tab destination with bottom navigation turned
 * off, popping the back stack up to and including the home destination first.
 */
package app.payment

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

internal suspend fun NavigateWithoutBottomNav(paymentFragment: PaymentFragment) {
    val navController = paymentFragment.findNavController()
    val navOptions = NavOptions.Builder()
        .setPopUpTo(R.id.homeActivityFragment, true)
        .build()
    navController.navigate(
        R.id.openSunnyTabFragment,
        Bundle().apply { putBoolean("@string/arg_show_bottom_navigation", false) },
        navOptions
    )
}
