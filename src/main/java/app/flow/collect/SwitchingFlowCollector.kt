package app.flow.collect

import app.phone.ui.BooleanSupplier
import app.quran.audio.ConnectionStatus
import app.quran.audio.LanguageCode
import app.quran.model.FontSize
import app.quran.model.Language
import app.quran.reciter.Reciter
import app.util2.DimensionUtils
import app.weekly.LocaleSwitchMapHolder
import kotlinx.coroutines.flow.FlowCollector
import monthly.ui.LocaleSwitchMap
import result.Success
import java.util.Locale

/**
 * Wraps a downstream FlowCollector in a value-switch.
 * - id 0: collector unwraps every Success(value).
 * - id 1: collector maps `Reciter -> ConnectionStatus`.
 * - id 2: collector invokes each emitted `BooleanSupplier` and forwards the Boolean.
 * - id 3: collector forwards only Success-wrapped values.
 * - id 4: collector unwraps Success value then forwards.
 * - id 5: collector forwards Success values as Success.
 * - id 6: collector unwraps successes.
 * - id 7: collector allows Success values.
 * - id 8: collector unwraps successes.
 * - id 9: collector allows FontSize values.
 * - id 10: collector allows Success values.
 * - id 11: collector allows Success values.
 * - id 12: collector allows Success values.
 * - id 13: collector unwraps successes.
 * - id 14: collector unwraps successes.
 * - id 15: collector unwraps successes.
 * - id 16: collector allows Language values.
 * - id 17: collector maps Language -> Locale.
 * - id 18: collector allows Boolean values.
 * - id 19: collector allows LanguageCode values.
 * - id 20: collector allows Boolean values.
 * - id 21: collector allows Language values.
 * - id 22: collector maps Language -> Locale (weekly).
 * - id 23: collector allows FontSize values.
 * - id 24: collector allows Success values.
 * - id 25: collector allows Success values.
 * - id 26: collector allows Success values.
 * - id 27: collector allows Success values.
 * - id 28: collector allows Language values.
 * - any other id: collector allows Success values.
 */
class SwitchingFlowCollector(
    private val delegate: FlowCollector<Any?>,
    private val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The branch is picked by kind, which never changes after construction; any kind not listed
     * falls through to the Success filter at the end.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Unwrapping branches cast without checking, so a null or non-Success value throws
            // ClassCastException and fails the collecting flow instead of being skipped.
            0 -> delegate.emit((value as Success).data)
            1 -> delegate.emit(DimensionUtils.toConnectionStatus(value as Reciter))
            // The supplier is evaluated inside emit, on the collecting coroutine, once per emitted
            // supplier.
            2 -> delegate.emit((value as BooleanSupplier).evaluate())
            // Filtering branches silently drop null and values of any other type, so the delegate
            // never sees them.
            3 -> if (value is Success) delegate.emit(value)
            4 -> delegate.emit((value as Success).data)
            5 -> if (value is Success) delegate.emit(value)
            6 -> delegate.emit((value as Success).data)
            7 -> if (value is Success) delegate.emit(value)
            8 -> delegate.emit((value as Success).data)
            9 -> if (value is FontSize) delegate.emit(value)
            10 -> if (value is Success) delegate.emit(value)
            11 -> if (value is Success) delegate.emit(value)
            12 -> if (value is Success) delegate.emit(value)
            13 -> delegate.emit((value as Success).data)
            14 -> delegate.emit((value as Success).data)
            15 -> delegate.emit((value as Success).data)
            16 -> if (value is Language) delegate.emit(value)
            // The Language ordinal indexes the switch map. Only an entry of 1 gives German; every
            // other entry gives the default locale, which is read on each emission, so a later
            // change to the JVM default shows up in later values.
            17 -> delegate.emit(
                when (LocaleSwitchMap.INSTANCE.map[(value as Language).ordinal]) {
                    1 -> Locale.GERMAN
                    else -> Locale.getDefault()
                },
            )
            18 -> if (value is Boolean) delegate.emit(value)
            19 -> if (value is LanguageCode) delegate.emit(value)
            20 -> if (value is Boolean) delegate.emit(value)
            21 -> if (value is Language) delegate.emit(value)
            // Same mapping as kind 17, but it looks the ordinal up in the weekly holder's map.
            22 -> delegate.emit(
                when (LocaleSwitchMapHolder.languageSwitchMap[(value as Language).ordinal]) {
                    1 -> Locale.GERMAN
                    else -> Locale.getDefault()
                },
            )
            23 -> if (value is FontSize) delegate.emit(value)
            24 -> if (value is Success) delegate.emit(value)
            25 -> if (value is Success) delegate.emit(value)
            26 -> if (value is Success) delegate.emit(value)
            27 -> if (value is Success) delegate.emit(value)
            28 -> if (value is Language) delegate.emit(value)
            else -> if (value is Success) delegate.emit(value)
        }
    }
}
