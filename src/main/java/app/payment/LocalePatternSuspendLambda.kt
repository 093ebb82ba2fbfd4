/*
 * Replaces the payment screen's shared date format with a month/day/year pattern that uses the
 * given locale.
 */
package app.payment

import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import java.time.format.DateTimeFormatter
import java.util.Locale

suspend fun localePattern(locale: Locale) {
    PaymentFragment.DATE_FORMAT = DateTimeFormatter.ofPattern("MM/dd/yyyy", locale)
}
