/*
 * Opens CalculationMethodFragment with openScreen and polls the analytics repository behind its
 * logger until the calculation method's row appears. It then checks the screen names stored for
 * that screen and for home.
 */
package app.reminders

import app.analytics2.ContentType
import com.melvanex.quran.R
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod.CalculationMethodFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Success

@RunWith(RobolectricTestRunner::class)
class ScreenViewLambdaTest {

    @Test
    fun aScreenShownRecordsItsVisit() {
        val screen = openScreen<CalculationMethodFragment>(R.id.calculationMethodFragment)
        val reporter = screen.analyticsLogger.analyticUseCase
        // the start destination's visit, then the screen's: each screen's row in analytic_screen_name
        val visits = awaitValue {
            // A result other than Success fails the cast, and takeIf yields null until the row is
            // there.
            val rows = (runBlocking { reporter.analyticRepository.getAnalyticsEvents() } as Success).data
            rows.takeIf { r -> r.any { it.id == ContentType.CALCULATION_METHOD.id } }
        }
        // single fails if a screen's row is missing or stored twice.
        assertEquals("calculation_method", visits.single { it.id == ContentType.CALCULATION_METHOD.id }.screenName)
        assertEquals("home", visits.single { it.id == ContentType.HOME.id }.screenName)
    }
}
