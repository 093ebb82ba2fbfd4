/*
 * Asks the payment fragment to reload its data through load().
 */
package app.payment

import com.melvanex.quran.presentation.screens.payment.PaymentFragment

suspend fun refreshScreen(fragment: PaymentFragment) {
    fragment.load()
}
