/*
 * Drives MainActivity under Robolectric to PaymentFragment and checks the form's validation, the
 * monthly amounts and where Donate sits on screen. Each test instance binds the playback service
 * and starts an ApiStandIn server seeded from stubs/api-server/sample. openDonationScreen writes a
 * Remote Config properties file, names it in a system property and marks the banner's first
 * showing as done, all before the activity is built. tearDown undoes every one of these steps. The
 * phone test does not use that helper: it stops the server itself and calls networkAvailable
 * before waiting for the discover tab's banner.
 */
package com.melvanex.quran.presentation.screens.payment

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.network.ApiStandIn
import app.network.ServerSetting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import discover.networkAvailable
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.screens.tabs.discover.discovermobile.DiscoverFragment
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment
import com.melvanex.quran.presentation.shownScreen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The donation banner of the Quran tab on a large screen, switched on through the Remote Config stand-in's setting,
// opens the donation screen: its inputs' check enables Donate, its monthly tab shows its amounts, and the stand-in
// server leaves it unpaid. On the phone, the discover tab's banner opens it, and Donate is within the window.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
class DonationTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The tab's player connects to the session service, as the system binds it
    private val service = boundPlaybackService(context)
    /**
     * The server starts with an empty map, and the sample files are then copied into its folder,
     * overwriting any files already there.
     */
    private val server = ApiStandIn(emptyMap()).also { File("stubs/api-server/sample").copyRecursively(it.folder.toFile(), true) }

    /**
     * Every test must end with the service destroyed, the server stopped and both properties
     * cleared, so that the next test starts from defaults. server.stop runs here even when the
     * phone test has already called it.
     */
    @After
    fun tearDown() {
        service.destroy()
        server.stop()
        System.clearProperty(ServerSetting.SETTING)
        System.clearProperty(FirebaseRemoteConfig.SETTING)
    }

    private fun openDonationScreen(): Pair<MainActivity, PaymentFragment> {
        // The system property holds this file's path, not its contents.
        val values = File.createTempFile("remote-config", ".properties").apply { writeText("donation_banner_active=true\n") }
        System.setProperty(FirebaseRemoteConfig.SETTING, values.path)
        // The banner's first showing is past
        context.getSharedPreferences("main_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time_show_support_banner", true).commit()
        // setup() takes the activity through create, start and resume, so the property and the
        // preference must already be in place.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.findViewById<View>(R.id.quranFragment).performClick()
        val banner = shownScreen<QuranTabletFragment>(activity).binding.searchPanel.supportBanner.banner
        // The banner appears asynchronously, so the looper is idled until it is shown before the
        // click.
        idleUntil { banner.isShown }
        banner.performClick()
        // shownScreen's type argument is inferred from the return type as PaymentFragment.
        return activity to shownScreen(activity)
    }

    @Test
    fun theBannerOpensTheDonationScreenWhoseInputsEnableDonateAndWhichStaysUnpaid() {
        val (activity, payment) = openDonationScreen()
        val binding = payment.binding
        assertNotNull(binding.btnBack.icon)
        // With both fields empty, Donate starts disabled.
        assertFalse(binding.btnPaymentsDonate.isEnabled)
        binding.etEmail.setText("a@b.example")
        binding.etAmount.setText("10")
        idleUntil { binding.btnPaymentsDonate.isEnabled }
        assertTrue(binding.btnPaymentsDonate.isEnabled)

        // Index 1 selects the monthly tab, whose amounts are the TextView children of
        // llPaymentMethod, in order.
        binding.paymentTabLayout.getTabAt(1)!!.select()
        assertEquals(listOf("5", "10", "20"), binding.llPaymentMethod.children.map { (it as TextView).text.toString() }.toList())

        // Donate: the stand-in's set-up intent goes to Stripe's sheet, which can't complete here; nothing is paid
        binding.btnPaymentsDonate.performClick()
        val sheet = "com.stripe.android.paymentsheet.PaymentSheetActivity"
        // Polls until the next activity started for a result is PaymentSheetActivity, matched on
        // its class name.
        awaitValue { shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className?.takeIf { it == sheet } }
        // The navigation controller is still on paymentFragment, because the sheet never returns a
        // result here.
        assertEquals(R.id.paymentFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun anEmptyAmountIsRefused() {
        val binding = openDonationScreen().second.binding
        binding.etEmail.setText("a@b.example")
        binding.etAmount.setText("")
        // tilSecondField carries the amount's error, which appears only after the empty text is
        // processed.
        idleUntil { binding.tilSecondField.error != null }
        assertEquals("Invalid amount", binding.tilSecondField.error.toString())
        assertFalse(binding.btnPaymentsDonate.isEnabled)
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-normal-port")
    fun onThePhoneTheDiscoverTabsBannerOpensTheScreenAndDonateIsWithinTheWindow() {
        // (the banner shows while the categories can't be had: no server)
        server.stop()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.binding.bottomNavigation.findViewById<View>(R.id.discoverFragment).performClick()
        val banner = shownScreen<DiscoverFragment>(activity).binding.supportBanner
        networkAvailable(activity)
        idleUntil { banner.isShown }
        banner.performClick()
        val donate = shownScreen<PaymentFragment>(activity).binding.btnPaymentsDonate
        // The height stays 0 until layout has run, so the test waits for a real size before
        // scrolling.
        idleUntil { donate.height > 0 }
        // Asks the scrolling ancestors to bring the whole button into view at once; true means no
        // animation.
        donate.requestRectangleOnScreen(Rect(0, 0, donate.width, donate.height), true)
        val at = IntArray(2).also(donate::getLocationInWindow)
        // at[1] is the button's top in window coordinates. For example, a top of 600 with a height
        // of 48 passes only if the decor view is at least 648 px tall.
        assertTrue(at[1] >= 0 && at[1] + donate.height <= activity.window.decorView.height)
    }
}
