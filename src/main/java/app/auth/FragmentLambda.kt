/*
 * Suspends while a FragmentCollector, built over the owner's state flow with the stored fragment,
 * key and value, collects to completion.
 */
package app.auth

import androidx.fragment.app.P_2
import coroutines.CoroutineScope
import flow.collect

class FragmentLambda(
    val owner: LoadPrayerTimesContinuation,
    val fragment: P_2,
    val key: String,
    val value: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        FragmentCollector(owner.stateFlow, owner, fragment, key, value).collect()
    }
}
