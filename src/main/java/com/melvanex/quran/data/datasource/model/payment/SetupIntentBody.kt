/*
 * Request body for creating a setup intent; apiVersion has a default, so callers usually pass only
 * the device id and email.
 */
package com.melvanex.quran.data.datasource.model.payment

class SetupIntentBody(
    val deviceId: String,
    val email: String,
    val apiVersion: String = "2022-11-15",
)
