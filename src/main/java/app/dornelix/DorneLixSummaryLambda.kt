/*
 * Suspend callback that takes an ObserveError state. Each invoke makes a fresh copy bound to that
 * state and runs it at once. The body formats the state's count into the screen's count text. It
 * has no suspension point, so it always finishes within the same call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dornelix

import app.ui.binding.FragmentPrayerSettingBinding
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment
import app.prayer.ui.ObserveError
import com.melvanex.quran.R
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Shows the current count on the settings screen
internal class DorneLixSummaryLambda(private val fragment: DorneLixFragment, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var `value`: Any? = null

    override fun create(data: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A new instance per call keeps each state in its own object, so overlapping calls never
        // share value.
        val lambda = DorneLixSummaryLambda(fragment, completion as Continuation<Any?>)
        lambda.value = data
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ObserveError, p2 as Continuation<*>) as DorneLixSummaryLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume result is rethrown before the view is touched.
        result.getOrThrow()
        val state = `value` as ObserveError
        val binding = fragment.binding() as FragmentPrayerSettingBinding
        val label = fragment.getString(R.string.prayer_setting_minutes, state.count)
        binding.countText.setText(label)
        return Unit
    }
}
