/*
 * Suspend edit step for a MutablePreferences. Each invoke makes a fresh copy that carries the same
 * integer, binds the preferences passed in and runs the body at once. The body stores the integer
 * under PlayerPreferences.INT_VALUE_KEY, replacing any earlier value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Writes the integer value into the preferences being edited
internal class IntegerPreferenceLambda(private val `value`: Int, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var editorScope: Any? = null

    override fun create(data: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = IntegerPreferenceLambda(`value`, completion as Continuation<Any?>)
        lambda.editorScope = data
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Anything other than a MutablePreferences as the first argument fails with a cast error.
        return (create(p1 as MutablePreferences, p2 as Continuation<*>) as IntegerPreferenceLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown, and nothing is written.
        result.getOrThrow()
        val editor = editorScope as MutablePreferences
        editor.set<Int>(PlayerPreferences.INT_VALUE_KEY, `value`)
        return Unit
    }
}
