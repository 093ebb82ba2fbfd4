/*
 * Request body for setting up a payment, with an integer amount, a recurring flag and a defaulted
 * apiVersion.
 */
package com.melvanex.quran.data.datasource.model.payment

class SetupPaymentBody(
    val deviceId: String,
    val email: String,
    val apiVersion: String = "2022-11-15",
    val amountUsd: Int,
    val recurringEnabled: Boolean,
)
