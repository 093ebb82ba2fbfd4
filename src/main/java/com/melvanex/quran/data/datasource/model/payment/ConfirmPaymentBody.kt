/*
 * Request body for confirming a payment; ConfirmPaymentBodySerializer maps its fields to JSON
 * keys.
 */
package com.melvanex.quran.data.datasource.model.payment

import androidx.annotation.Keep

@Keep
class ConfirmPaymentBody(
    val deviceId: String,
    val receiptEmail: String,
    val recurringEnabled: Boolean,
    val firstConfirm: Boolean,
)
