package app.payment

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.network.ApiStandIn
import app.network.ServerSetting
import app.repository.PaymentRepository
import app.settings2.SetStringEditAction
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.awaitValue
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.openScreen
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import com.stripe.android.PaymentConfiguration
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The donation screen opened from MainActivity (action_global_navigation_payment), injected by the object graph,
// against the stand-in payment server (its sample answers every donation unpaid; a test's own files may not):
// the set-up of the payment sheet, the fields' errors, Stripe's sheet and launcher results, the read-back and the
// cancellation of a monthly donation.
@RunWith(RobolectricTestRunner::class)
class PaymentScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    // The stand-in on a copy of its sample folder, with the test's own [files] over it
    private fun standIn(files: Map<String, String> = emptyMap()) {
        server = ApiStandIn(emptyMap())
        java.io.File("stubs/api-server/sample").copyRecursively(server!!.folder.toFile(), overwrite = true)
        files.forEach { (path, json) -> server!!.folder.resolve("$path.json").toFile().writeText(json) }
    }

    private fun openPaymentScreen(deeplinkConfirmation: Boolean = false): PaymentFragment =
        openScreen(R.id.action_global_navigation_payment, bundleOf("deeplinkConfirmation" to deeplinkConfirmation))

    private val PaymentFragment.navController get() = (requireActivity() as MainActivity).navController

    private fun MainActivity.current(): Fragment =
        supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun PaymentFragment.keptEmail() = runBlocking { viewModel.repository.observePaymentState().first() }

    private fun PaymentFragment.fill(email: String, amount: String) {
        binding.etEmail.setText(email)
        binding.etAmount.setText(amount)
    }

    private fun PaymentFragment.fill(email: String, amount: String, type: PaymentType) {
        fill(email, amount)
        viewModel.paymentType = type
    }

    // The class of the activity that the screen last started for its result (Stripe's sheet, its launcher)
    private fun Activity.startedForResult(): String? =
        shadowOf(this).nextStartedActivityForResult?.intent?.component?.className

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    // Stripe's sheet itself can't be shown here (its configuration needs Compose Material, which the registry doesn't
    // serve: README, Donations): the screen's job ends where it hands the server's set-up intent to the sheet
    @Test
    fun anAmountAndAnEmailSetUpThePaymentForTheSheet() {
        standIn()
        val payment = openPaymentScreen()
        val handedToTheSheet = mutableListOf<String>()
        payment.viewModel.viewModelScope.launch { payment.viewModel.sheetParamsFlow.filterNotNull().collect { handedToTheSheet += it.setupIntent } }
        payment.fill("a@b.example", "10")
        payment.binding.btnPaymentsDonate.performClick()
        idleUntil { handedToTheSheet.isNotEmpty() && !payment.viewModel.isLoadingState.value }
        assertEquals(listOf("seti_sample_secret_sample"), handedToTheSheet)
        val body = Files.readString(server!!.folder.resolve("setup-intents.request.json"))
        assertTrue(body, body.contains("\"email\":\"a@b.example\""))
        assertTrue(body, body.contains("\"device_id\":\"${runBlocking { payment.viewModel.deviceIdUseCase.getOrCreateDeviceId() }}\""))
        assertEquals(View.GONE, payment.binding.flPaymentsProgress.visibility)
        assertNull(toast())
    }

    @Test
    fun aMalformedEmailShowsTheFieldsErrorAndSendsNothing() {
        standIn()
        val payment = openPaymentScreen()
        payment.fill("not-an-email", "10")
        payment.binding.btnPaymentsDonate.performClick()
        idleUntil { payment.binding.tilFirstField.error != null }
        assertEquals("Invalid email address", payment.binding.tilFirstField.error.toString())
        assertNull(payment.binding.tilSecondField.error)
        assertFalse(Files.exists(server!!.folder.resolve("setup-intents.request.json")))
        assertNull(payment.requireActivity().startedForResult())
    }

    @Test
    fun theSheetsCancelledAndFailedResults() {
        val payment = openPaymentScreen()
        PaymentSheetResultHandler(payment).onPaymentSheetResult(PaymentSheetResult.Canceled)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(toast())
        // A set-up intent that had already succeeded is no failure to show
        PaymentSheetResultHandler(payment).onPaymentSheetResult(
            PaymentSheetResult.Failed(IllegalStateException("PaymentSheet cannot set up a SetupIntent in status 'succeeded'"))
        )
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(toast())
        PaymentSheetResultHandler(payment).onPaymentSheetResult(PaymentSheetResult.Failed(IllegalStateException("declined")))
        idleUntil { toast() != null }
        assertEquals("The payment could not be completed.", toast())
        assertEquals(R.id.paymentFragment, payment.navController.currentDestination?.id)
    }

    @Test
    fun theLaunchersCancelledAndFailedResults() {
        val payment = openPaymentScreen()
        PaymentResultHandler(payment).onPaymentResultHandler(PaymentResult.Canceled)
        idleUntil { toast() != null }
        assertEquals("The payment was cancelled.", toast())
        PaymentResultHandler(payment).onPaymentResultHandler(PaymentResult.Failed(IllegalStateException("declined")))
        idleUntil { toast() == "The payment could not be completed." }
        assertEquals("The payment could not be completed.", toast())
    }

    @Test
    fun theServersRefusalHandsThePaymentToStripesLauncherAndLeavesItUnpaid() {
        standIn()
        val payment = openPaymentScreen()
        payment.fill("a@b.example", "10", PaymentType.MONTHLY)
        // The key that the sheet's set-up (the sample's set-up intent) gave Stripe
        PaymentConfiguration.init(context, "pk_test_sample")
        PaymentSheetResultHandler(payment).onPaymentSheetResult(PaymentSheetResult.Completed)
        val launcher = awaitValue { payment.requireActivity().startedForResult() }
        assertEquals("com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity", launcher)
        assertEquals(R.id.paymentFragment, payment.navController.currentDestination?.id)
        assertEquals("", payment.keptEmail())
    }

    @Test
    fun theServersUnpaidConfirmationLeavesTheDonationUnpaid() {
        standIn()
        val payment = openPaymentScreen()
        payment.fill("a@b.example", "10", PaymentType.MONTHLY)
        PaymentResultHandler(payment).onPaymentResultHandler(PaymentResult.Completed)
        idleUntil { toast() != null }
        assertEquals("The payment could not be completed.", toast())
        assertEquals(R.id.paymentFragment, payment.navController.currentDestination?.id)
        assertEquals("", payment.keptEmail())
    }

    @Test
    fun aCompletedSheetWhoseDonationTheServerTakesShowsTheSuccessScreen() {
        standIn(mapOf("setup-payment" to """{"amount":"10","customer":"cus_1"}"""))
        val payment = openPaymentScreen()
        payment.fill("a@b.example", "10", PaymentType.MONTHLY)
        val activity = payment.requireActivity() as MainActivity
        val navController = activity.navController
        PaymentSheetResultHandler(payment).onPaymentSheetResult(PaymentSheetResult.Completed)
        idleUntil { navController.currentDestination?.id == R.id.paymentSuccessFragment }
        assertEquals(R.id.paymentSuccessFragment, navController.currentDestination?.id)
        val success = awaitValue { activity.current().view }
        assertEquals("Thank you for your donation.", success.findViewById<TextView>(R.id.payment_success_text).text)
        assertEquals("a@b.example", payment.keptEmail())
        // The success screen took the payment screen's place: closing it goes back past the payment
        success.findViewById<TextView>(R.id.payment_success_button).performClick()
        idleUntil { navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, navController.currentDestination?.id)
    }

    @Test
    fun theDeeplinksConfirmationReadsBackTheKeptMonthlyDonation() {
        standIn(mapOf("payment-details" to
            """{"amount":10,"card":{"last4":"4242"},"recurring_enabled":true,"paymentStartedAt":1700000000000}"""))
        keepEmail("a@b.example")
        val payment = openPaymentScreen(deeplinkConfirmation = true)
        idleUntil { payment.viewModel.emailDetailsState.value != null }
        assertEquals("a@b.example", payment.viewModel.emailDetailsState.value!!.email)
        assertEquals(View.VISIBLE, payment.binding.btnCancelPayments.visibility)
        assertEquals(View.GONE, payment.binding.btnPaymentsDonate.visibility)
        assertTrue(payment.binding.tvCard.text.contains("4242"))
    }

    @Test
    fun theCancelButtonAsksAndThenCancelsTheMonthlyDonationWithTheDeviceIdAndEmail() {
        val cancellations = mutableListOf<String>()
        val server = paymentServer(cancellations)
        try {
            keepEmail("a@b.example")
            val payment = openPaymentScreen(deeplinkConfirmation = true)
            idleUntil { payment.viewModel.emailDetailsState.value != null }
            payment.binding.btnCancelPayments.performClick()
            val dialog = awaitValue { payment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().singleOrNull()?.dialog }
            (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idleUntil { payment.viewModel.emailDetailsState.value == null }
            val deviceId = runBlocking { payment.viewModel.deviceIdUseCase.getOrCreateDeviceId() }
            assertEquals(listOf("DELETE device_id=$deviceId&receipt_email=a@b.example"), cancellations)
            assertEquals("", payment.keptEmail())
            assertNull(payment.viewModel.emailDetailsState.value)
        } finally {
            server.stop(0)
        }
    }

    // The e-mail of a monthly donation, kept in the graph's store before the screen opens
    private fun keepEmail(email: String) {
        val repository = (context as App).component.hadithProvider.get() as PaymentRepository
        runBlocking { repository.preferences.lazyEmail.value.edit(SetStringEditAction(email)) }
    }

    // A payment server that answers the kept donation's details and keeps each cancellation's method and query
    private fun paymentServer(cancellations: MutableList<String>): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        fun answer(path: String, json: String, keep: Boolean) = server.createContext(path) { exchange ->
            if (keep) cancellations += "${exchange.requestMethod} ${exchange.requestURI.query}"
            exchange.requestBody.readAllBytes()
            val body = json.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        answer("/payment-details", """{"amount":10,"card":{"last4":"4242"},"recurring_enabled":true,"paymentStartedAt":1700000000000}""", false)
        answer("/cancel-payment", """{"success":true}""", true)
        server.start()
        System.setProperty(ServerSetting.SETTING, "http://localhost:${server.address.port}/")
        return server
    }
}
