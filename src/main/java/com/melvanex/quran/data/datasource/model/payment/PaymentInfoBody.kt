/*
 * Request body with a device id and receipt email; PaymentInfoBodySerializer writes its JSON keys.
 */
package com.melvanex.quran.data.datasource.model.payment

class PaymentInfoBody(
    val deviceId: String,
    val receiptEmail: String,
)
