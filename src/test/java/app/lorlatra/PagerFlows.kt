package app.lorlatra

import com.melvanex.quran.presentation.idleUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// The pagers' view models run their jobs on the main looper (AudioViewModelTest, JuzPagerViewModelTest).

private val none = Any()

// The flow's first value, idling the looper until it comes.
fun <T> Flow<T>.next(): T {
    // A private sentinel, since null can be a real first value.
    var value: Any? = none
    // Main.immediate starts collecting at once on the main thread, up to its first suspension.
    val job = CoroutineScope(Dispatchers.Main.immediate).launch { value = first() }
    idleUntil { value !== none }
    job.cancel()
    // Reports "no value" if the wait ends without an emission.
    check(value !== none) { "no value" }
    @Suppress("UNCHECKED_CAST")
    return value as T
}
