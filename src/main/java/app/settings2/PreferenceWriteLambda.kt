/*
 * Suspend step that records a Language in a MutablePreferences under DataStoreHolder.LANGUAGE_KEY,
 * as the String given by source.name, overwriting any earlier entry. invoke copies the lambda with
 * the same Language, binds the preferences passed as its first argument and runs the body straight
 * away. The body has no suspension point, so the call completes at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import androidx.datastore.preferences.core.MutablePreferences
import app.quran.model.Language
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Writes source.name into the preferences being edited
internal class PreferenceWriteLambda(private val source: Language, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var editorScope: Any? = null

    override fun create(data: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = PreferenceWriteLambda(source, completion as Continuation<Any?>)
        lambda.editorScope = data
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as MutablePreferences, p2 as Continuation<*>) as PreferenceWriteLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val editor = editorScope as MutablePreferences
        editor.set<String>(DataStoreHolder.LANGUAGE_KEY, source.name)
        return Unit
    }
}
