/*
 * Turns a PaymentInfoBody into a two-key JSON object by hand, ignoring typeOfSrc and context. Only
 * device_id and email are ever emitted.
 */
package com.melvanex.quran.data.datasource.model.payment

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PaymentInfoBodySerializer : JsonSerializer<PaymentInfoBody> {
    override fun serialize(
        src: PaymentInfoBody,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        json.addProperty("device_id", src.deviceId)
        // receiptEmail goes out under the shorter key "email".
        json.addProperty("email", src.receiptEmail)
        return json
    }
}
