/*
 * Adapts one upstream flow to many uses. An integer mode, fixed at construction, decides whether
 * each incoming value is dropped, forwarded unchanged or converted before it is emitted
 * downstream. Each value is passed straight into the downstream collector, so ordering and
 * suspension follow that collector. The casts are unchecked, so a value of the wrong type for the
 * chosen mode fails at the cast instead of being filtered out.
 */
package app.quran.ui

import A.L_2
import J3.P0_2
import J3.S_2
import J3.T_2
import J3.U_2
import J3.d1_2
import app.flow.transform.u_2
import androidx.datastore.preferences.core.Preferences
import app.failure.Failure
import app.quran.audio.Reciter
import app.quran.entry.Entry
import app.quran.mapping.toConnectionStatus
import app.quran.mapping.toModel
import app.quran.model.Language
import app.quran.model.User
import app.settings2.DownloadVisibilityStore
import app.settings2.LocationStore
import kotlinx.coroutines.flow.FlowCollector
import result.Success
import java.util.Locale

// Filters or maps each value according to [mode] before passing it to [downstream].
class TransformingCollector<T>(
    val downstream: FlowCollector<T>,
    val mode: Int,
) : FlowCollector<Any?> {
    /**
     * The cast to T cannot be checked at runtime because of erasure, so callers must pair each
     * mode with a matching T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            // Null passes through as well as Success, so an absent value still reaches downstream;
            // any other value is dropped.
            0 -> if (value == null || value is Success<*>) downstream.emit(value as T)
            1 -> if (value == null || value is Success<*>) downstream.emit(value as T)
            // A null upstream value emits null here instead of throwing, unlike the non-nullable
            // unwrapping in modes 14, 16 and 25.
            2 -> downstream.emit((value as Success<*>?)?.data as T)
            3 -> downstream.emit((value as Success<*>?)?.data as T)
            4 -> downstream.emit((value as Reciter).toConnectionStatus() as T)
            // Type filters like this one silently drop every value that does not match instead of
            // throwing.
            5 -> if (value is Failure) downstream.emit(value as T)
            6 -> if (value is Language) downstream.emit(value as T)
            // Emits true for a non-null user and false for null, turning the value into a presence
            // flag.
            7 -> downstream.emit(((value as User?) != null) as T)
            8 -> downstream.emit((value as List<Entry>).map { it.toModel() } as T)
            9 -> if (value is Language) downstream.emit(value as T)
            // Only GERMAN maps to a fixed locale; every other language falls back to the default
            // locale read at each emission.
            10 -> downstream.emit(
                when (value as Language) {
                    Language.GERMAN -> Locale.GERMAN
                    else -> Locale.getDefault()
                } as T
            )
            // Builds a new value from fields of the incoming value and emits it; this mode never
            // filters.
            11 -> {
                val parent = value as U_2
                val flow = u_2(d1_2(S_2(parent, null), parent.b.e as SourceFlow), T_2(parent, null, 0))
                val source = parent.a
                downstream.emit(P0_2(flow, source.b, source.c, L_2(parent, 23)) as T)
            }
            12 -> {
                // The whole pair is dropped when its second component is null.
                val second = (value as Pair<*, *>).second
                if (second != null) downstream.emit(second as T)
            }
            13 -> if (value is Success<*>) downstream.emit(value as T)
            14 -> downstream.emit((value as Success<*>).data as T)
            15 -> if (value is Success<*>) downstream.emit(value as T)
            16 -> downstream.emit((value as Success<*>).data as T)
            17 -> if (value == null || value is Success<*>) downstream.emit(value as T)
            18 -> if (value == null || value is Success<*>) downstream.emit(value as T)
            19 -> downstream.emit((value as Success<*>?)?.data as T)
            20 -> downstream.emit((value as Success<*>?)?.data as T)
            21 -> if (value is Boolean) downstream.emit(value as T)
            22 -> if (value is Boolean) downstream.emit(value as T)
            23 -> downstream.emit(((value as User?) != null) as T)
            24 -> if (value is Success<*>) downstream.emit(value as T)
            25 -> downstream.emit((value as Success<*>).data as T)
            26 -> if (value is Language) downstream.emit(value as T)
            // A missing key reads as false.
            27 -> downstream.emit(((value as Preferences).get(DownloadVisibilityStore.DOWNLOAD_VISIBLE_KEY) ?: false) as T)
            // Comparing with true makes a missing key yield false as well.
            28 -> downstream.emit(((value as Preferences).get(LocationStore.AUTO_LOCATION_ENABLED) == true) as T)
            else -> downstream.emit(((value as Preferences).get(LocationStore.LAST_USER_LOCATION_NAME) ?: "") as T)
        }
    }
}
