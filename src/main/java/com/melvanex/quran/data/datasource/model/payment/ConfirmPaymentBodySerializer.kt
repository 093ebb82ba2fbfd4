/*
 * Turns a ConfirmPaymentBody into a flat JSON object with four snake_case keys. It builds the
 * object by hand rather than by reflection. typeOfSrc and context are not used, so the output
 * never depends on how the call was made.
 */
package com.melvanex.quran.data.datasource.model.payment

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ConfirmPaymentBodySerializer : JsonSerializer<ConfirmPaymentBody> {
    override fun serialize(
        src: ConfirmPaymentBody,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        json.addProperty("device_id", src.deviceId)
        // The key is "email" even though the property is named receiptEmail.
        json.addProperty("email", src.receiptEmail)
        // Both booleans are written as JSON true/false, not as strings.
        json.add("recurring_enabled", JsonPrimitive(src.recurringEnabled))
        json.add("first_confirm", JsonPrimitive(src.firstConfirm))
        return json
    }
}
