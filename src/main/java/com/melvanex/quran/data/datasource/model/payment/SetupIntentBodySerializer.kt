/*
 * Builds the setup intent request JSON by hand from a SetupIntentBody, writing three string keys
 * in snake_case. typeOfSrc and context are ignored.
 */
package com.melvanex.quran.data.datasource.model.payment

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SetupIntentBodySerializer : JsonSerializer<SetupIntentBody> {
    override fun serialize(
        src: SetupIntentBody,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val json = JsonObject()
        json.addProperty("device_id", src.deviceId)
        json.addProperty("email", src.email)
        // The default apiVersion is sent whenever the caller did not override it.
        json.addProperty("api_version", src.apiVersion)
        return json
    }
}
