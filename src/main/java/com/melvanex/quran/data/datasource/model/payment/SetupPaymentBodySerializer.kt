/*
 * Builds the payment setup request JSON by hand from a SetupPaymentBody. It writes three strings
 * and two primitives under snake_case keys and ignores typeOfSrc and context.
 */
package com.melvanex.quran.data.datasource.model.payment

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SetupPaymentBodySerializer : JsonSerializer<SetupPaymentBody> {
    override fun serialize(
        src: SetupPaymentBody,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        json.addProperty("device_id", src.deviceId)
        json.addProperty("email", src.email)
        json.addProperty("api_version", src.apiVersion)
        // amountUsd is sent under the key "amount" as a JSON number, and no currency key is added.
        json.add("amount", JsonPrimitive(src.amountUsd))
        json.add("recurring_enabled", JsonPrimitive(src.recurringEnabled))
        return json
    }
}
