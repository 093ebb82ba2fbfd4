/*
 * A command carrying optional settings changes, where a null field means the stored value is used
 * instead.
 */
package app.settings.flow

import app.events.Command

data class SettingsParams(
    val isVerseOfTheDayEnabled: Boolean? = null,
    val locale: String? = null,
) : Command {
    override fun toString(): String =
        "Params(isVerseOfTheDayEnabled=$isVerseOfTheDayEnabled, locale=$locale)"
}
