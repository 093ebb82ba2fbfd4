package app.settings2

import android.content.Context
import app.flow.transform.p
import app.counter.j_2
import payment.A
import payment.l
import concurrency.CoroutineDispatchers
import g2.g_2
import prayer.PrayerTimesPreferences

class DorneLix(
    context: Context,
    dispatchers: CoroutineDispatchers
) : PrayerTimesPreferences {

    private val settingsLazy =
        preferenceStoreLazy(context, dispatchers)

    private val settings: j_2<g_2>
        get() = settingsLazy.value

    suspend fun loadCalculationMethod(): Int =
        settings.data.p().b(calculationMethodKey) ?: 0

    suspend fun loadJuristicMethod(): Int =
        settings.data.p().b(juristicMethodKey) ?: 0


    suspend fun loadUse24HourFormat(): Boolean =
        settings.data.p().b(use24HourKey) ?: false

    companion object {
        val calculationMethodKey = A("arg_prayer_calc_method_position")
        val adjustMethodKey = A("arg_prayer_adjust_method_position")
        val use24HourKey = l("arg_prayer_use_24_hour_format")
        val juristicMethodKey =
            A("arg_prayer_juristic_settings_position")


    }
}
