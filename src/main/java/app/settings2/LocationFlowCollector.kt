/*
 * Turns one upstream flow into typed setting values: each instance has a fixed variant number, and
 * emit handles each incoming item by that number alone, passing a typed value downstream. Variants
 * 0 to 22 expect a Preferences snapshot and read one key; most supply a default when the key is
 * missing, and enum settings stored as names go through valueOf. Variants 23 and up take a
 * nullable Language, a Reciter or result.Success values instead. No state is kept between items,
 * so each upstream item gives one downstream emission, except that variants 25 to 27 drop items
 * that are not a Success.
 */
package app.settings2

import app.flow.transform.FlowCollector
import app.quran.audio.LanguageCode
import app.quran.model.DisplayMode
import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.quran.model.Language
import payment.DateUtils

// Reads the value selected by [variant] from each upstream item and forwards it to [collector].
class LocationFlowCollector(
    val collector: FlowCollector<Any?>,
    val variant: Int
) : FlowCollector<Any?> {
    /**
     * The casts on value fix which upstream type each variant accepts, so pairing a variant with
     * the wrong flow throws ClassCastException, and enum branches throw IllegalArgumentException
     * when a stored name matches no constant.
     */
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> { val t = (value as app.preferences.Preferences)
                .get(FlagKeys.isOnBoardingPassedKey) ?: false
                collector.emit(t as Boolean) }
            1 -> { val t = (value as app.preferences.Preferences)
                .get(TextKeys.textKey) ?: ""
                collector.emit(t as String) }
            2 -> { val t = (value as app.preferences.Preferences)
                .get(CalendarRepository.calendarKey) ?: 0
                collector.emit(t as Int) }
            3 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.fontStyleKey) ?: "UTHMANI_SCRIPT"
                collector.emit(FontStyle.valueOf(t as String)) }
            4 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.fontFamilyKey) ?: "OPEN_SANS"
                collector.emit(FontFamily.valueOf(t as String)) }
            5 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.languageCodeKey) ?: "ARABIC"
                collector.emit(LanguageCode.valueOf(t as String)) }
            6 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.fontSizeKey) ?: "MEDIUM"
                collector.emit(FontSize.valueOf(t as String)) }
            // A missing value and the stored sentinel "NONE" both give a Reciter with reciterId
            // -1; any other name is looked up in the reciter enum and its id is used.
            7 -> { val raw = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.reciterKey)
                val reciter = if (raw == null || raw == "NONE") app.quran.model.Reciter(reciterId = -1)
                              else app.quran.model.Reciter(reciterId = app.quran.reciter.Reciter.valueOf(raw as String).id)
                collector.emit(reciter) }
            // When no translation language is stored, the Language that
            // BookmarkSyncHelper.languageFor picks for the device locale's language code is used;
            // it is turned into its name and then parsed back by valueOf.
            8 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.translationLanguageKey)
                    ?: app.sync.BookmarkSyncHelper.languageFor(java.util.Locale.getDefault().language).name
                collector.emit(Language.valueOf(t as String)) }
            // Comparing with true gives false both for a missing key and for a stored false.
            9 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.arabicEnabledKey) == true
                collector.emit(t as Boolean) }
            10 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.isBothRecitersKey) == true
                collector.emit(t as Boolean) }
            11 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.isTajweedEnabledKey) ?: false
                collector.emit(t as Boolean) }
            12 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.transliterationEnabledKey) == true
                collector.emit(t as Boolean) }
            13 -> { val t = (value as app.preferences.Preferences)
                .get(app.quran.settings.PreferenceKeys.isUserFamiliarWithTajweedKey) ?: false
                collector.emit(t as Boolean) }
            // This branch has no default, so a missing key emits null downstream rather than a
            // Language.
            14 -> { val t = (value as app.preferences.Preferences)
                .get(ToggleKeys.languageKey)
                collector.emit(t?.let { Language.valueOf(it as String) }) }
            15 -> { val t = (value as app.preferences.Preferences)
                .get(ToggleKeys.displayModeKey) ?: "FOLLOW_SYSTEM"
                collector.emit(DisplayMode.valueOf(t as String)) }
            16 -> { val t = (value as app.preferences.Preferences)
                .get(ToggleKeys.toggleOneKey) ?: false
                collector.emit(t as Boolean) }
            17 -> { val t = (value as app.preferences.Preferences)
                .get(ToggleKeys.toggleTwoKey) ?: true
                // This toggle defaults to true, while the other two toggles default to false.
                collector.emit(t as Boolean) }
            18 -> { val t = (value as app.preferences.Preferences)
                .get(ToggleKeys.toggleThreeKey) ?: false
                collector.emit(t as Boolean) }
            19 -> { val t = (value as app.preferences.Preferences)
                .get(CounterKeys.counterOneKey) ?: 0
                collector.emit(t as Int) }
            20 -> { val t = (value as app.preferences.Preferences)
                .get(CounterKeys.counterTwoKey) ?: 0
                collector.emit(t as Int) }
            21 -> { val t = (value as app.preferences.Preferences)
                .get(CounterKeys.counterThreeKey) ?: 0
                collector.emit(t as Int) }
            // The fallback timestamp is computed again on every item from a fixed local date-time
            // in the system zone, taking the first element of DateUtils.toMillis's result, so the
            // default value in milliseconds changes with the device time zone.
            22 -> { val ts = (value as app.preferences.Preferences)
                .get(CounterKeys.timestampKey)
                    ?: (DateUtils.toMillis(java.time.ZonedDateTime.of(2020, 1, 1, 0, 0, 0, 0, java.time.ZoneId.systemDefault())).first as Number).toLong()
                collector.emit(ts as Long) }
            // A null Language is replaced with the same locale-based fallback that variant 8 uses.
            23 -> { val raw = value as app.quran.model.Language?
                val lang = raw ?: app.sync.BookmarkSyncHelper.languageFor(java.util.Locale.getDefault().language)
                collector.emit(lang) }
            // Whatever status DimensionUtils.toConnectionStatus returns for the Reciter is emitted
            // unchanged.
            24 -> { val status = app.util2.DimensionUtils.toConnectionStatus(value as app.quran.model.Reciter)
                collector.emit(status) }
            // Variants 25 to 27 act as filters: Success items pass through whole, and anything
            // else is dropped without error.
            25 -> if (value is result.Success<*>) collector.emit(value)
            26 -> if (value is result.Success<*>) collector.emit(value)
            27 -> if (value is result.Success<*>) collector.emit(value)
            // Variant 28 and every number not listed unwrap Success.data, and throw
            // ClassCastException if the item is not a Success.
            28 -> collector.emit((value as result.Success<*>).data)
            else -> collector.emit((value as result.Success<*>).data)
        }
    }
}
