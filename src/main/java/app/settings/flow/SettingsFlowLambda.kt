/*
 * Each instance is a suspend function that takes a collector and an array of latest values and
 * emits one value per call, with index choosing how. Variant 0 builds a QuranDisplaySettings. The
 * other variants emit the first non-null value, copy all values, flatten them, join them, or pick
 * the first state that differs from DefaultState.
 */
package app.settings.flow

import display.QuranDisplaySettings
import kotlinx.coroutines.flow.FlowCollector
import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.quran.model.Language
import state.SettingValue
import v4.DefaultState
import v4.State

/**
 * Transforms applied to the latest values of combined flows; [index] selects the variant.
 */
@Suppress("UNCHECKED_CAST")
class SettingsFlowLambda(
    private val index: Int
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (index) {
            0 -> {
                // Positions 0 and 5 are cast directly, and the rest are unwrapped through
                // SettingValue.value. A null or wrongly typed value at any position makes its cast
                // throw.
                collector.emit(
                    QuranDisplaySettings(
                        values[0] as FontSize,
                        (values[1] as SettingValue<*>).value as FontStyle,
                        (values[2] as SettingValue<*>).value as FontFamily,
                        (values[3] as SettingValue<*>).value as Boolean,
                        (values[4] as SettingValue<*>).value as Boolean,
                        values[5] as Language,
                        (values[6] as SettingValue<*>).value as Boolean
                    )
                )
            }
            1 -> {
                // For example, [null, "a", "b"] emits "a", while an array that is empty or all
                // null emits null.
                collector.emit(values.asList().filterNotNull().firstOrNull())
            }
            2 -> {
                collector.emit(values.asList().filterNotNull().firstOrNull())
            }
            3 -> {
                // Emits a copied list of every value in input order, with nulls kept.
                collector.emit(values.asList().toList())
            }
            4 -> {
                collector.emit(values.asList().filterNotNull().firstOrNull())
            }
            5 -> {
                // Every value must be an Iterable, so [1,2] and [3] flatten to [1,2,3]. Because
                // the cast is unchecked, a null or non-Iterable value only throws once flatten
                // reaches it.
                collector.emit((values.asList().toList() as List<Iterable<Any?>>).flatten())
            }
            6 -> {
                collector.emit((values.asList().toList() as List<Iterable<Any?>>).flatten())
            }
            7 -> {
                collector.emit((values.asList().toList() as List<Iterable<Any?>>).flatten())
            }
            8 -> {
                // Joins each value's toString with no separator, so ["a", null, 1] gives "anull1".
                collector.emit(values.asList().joinToString(""))
            }
            9 -> {
                collector.emit(values.asList().filterNotNull().firstOrNull())
            }
            10 -> {
                collector.emit((values.asList().toList() as List<Iterable<Any?>>).flatten())
            }
            11 -> {
                // Gives the same result as the filterNotNull branches without building an
                // intermediate list.
                collector.emit(values.asList().firstOrNull { it != null })
            }
            12 -> {
                collector.emit((values.asList().toList() as List<Iterable<Any?>>).flatten())
            }
            13 -> {
                collector.emit((values.asList().toList() as List<Iterable<Any?>>).flatten())
            }
            else -> {
                // First state that differs from the default, otherwise the default itself.
                val states = values as Array<out State?>
                // [DefaultState, s, t] emits s. A null also counts as differing, so [null, s]
                // finds null and the elvis turns it into DefaultState, and an empty array gives
                // DefaultState too.
                collector.emit(states.firstOrNull { it != DefaultState } ?: DefaultState)
            }
        }
    }
}
