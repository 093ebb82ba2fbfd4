package json

import app.constants2.ResultSetter
import jsontree.Json
import jsontree.JsonElement
import kotlin.jvm.internal.Ref
import serialization.ParseContext

object JsonTreeEncoder {
    // The writer hands the finished tree to the setter, which stores it in ref
    fun <T : Any?> encodeToElement(json: Json, value: T, context: ParseContext): JsonElement {
        val ref = Ref.ObjectRef<JsonElement>()
        JsonTreeWriter(json, ResultSetter(ref, 3), 1).encodeValue(context, value)
        // If the writer never hands over a result, ref stays null and the call fails.
        return ref.element
            ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
    }
}
