package app.payment

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.database.openAppDatabase
import app.datasource.PaymentRemoteDataSource
import app.device.DeviceIdResolver
import app.network.ApiClientFactory
import app.network.ApiStandIn
import app.network.AuthInterceptor
import app.network.ServerSetting
import app.prayer.settings.DorneLixSource
import app.repository.PaymentRepository
import app.settings.SettingsGraph
import app.settings2.DeviceSettings
import app.settings2.SetStringEditAction
import app.settings2.TextKeys
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.paymentsheet.PaymentSheetResult
import concurrency.CoroutineDispatchers
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The donation screen's answers to Stripe's sheet and launcher, and its cancellation, opened from MainActivity
// against the stand-in payment server (its sample answers every donation unpaid; a test's own files may not).
@RunWith(RobolectricTestRunner::class)
class PaymentScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val emails = TextKeys(context, dispatchers)
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun standIn(files: Map<String, String> = emptyMap()) {
        server = ApiStandIn(emptyMap())
        java.io.File("stubs/api-server/sample").copyRecursively(server!!.folder.toFile(), overwrite = true)
        files.forEach { (path, json) -> server!!.folder.resolve("$path.json").toFile().writeText(json) }
    }

    // Runs the main looper until [done] (the server's answers come on OkHttp's threads)
    private fun settle(done: (() -> Boolean)? = null) {
        repeat(if (done == null) 5 else 250) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done?.invoke() == true) return
        }
    }

    private fun openPaymentScreen(): PaymentFragment {
        val activity = controller.setup().get()
        val factory = viewModelFactory {
            initializer {
                PaymentViewModel(
                    PaymentRepository(PaymentRemoteDataSource(app.payment.api.PaymentRepository(ApiClientFactory(AuthInterceptor()))), emails),
                    DeviceIdResolver(DeviceSettings(context, dispatchers)),
                    DorneLixSource(SettingsGraph(context, openAppDatabase(context)).settingsRepository),
                )
            }
        }
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is PaymentFragment) f.factory = factory
            }
        }, true)
        activity.navController.navigate(R.id.action_global_navigation_payment)
        settle()
        return current() as PaymentFragment
    }

    private fun current(): Fragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    private fun PaymentFragment.fill(email: String, amount: String, type: PaymentType) {
        viewModel.emailState.value = email
        viewModel.amountState.value = amount
        viewModel.paymentType = type
    }

    @Test
    fun theSheetsCancelledAndFailedResults() {
        val payment = openPaymentScreen()
        PaymentSheetResultHandler(payment).onPaymentSheetResult(PaymentSheetResult.Canceled)
        settle()
        assertNull(toast())
        // A set-up intent that had already succeeded is no failure to show
        PaymentSheetResultHandler(payment).onPaymentSheetResult(
            PaymentSheetResult.Failed(IllegalStateException("PaymentSheet cannot set up a SetupIntent in status 'succeeded'"))
        )
        settle()
        assertNull(toast())
        PaymentSheetResultHandler(payment).onPaymentSheetResult(PaymentSheetResult.Failed(IllegalStateException("declined")))
        settle()
        assertEquals("The payment could not be completed.", toast())
        assertEquals(R.id.paymentFragment, controller.get().navController.currentDestination?.id)
    }

    @Test
    fun theLaunchersCancelledAndFailedResults() {
        val payment = openPaymentScreen()
        PaymentResultHandler(payment).onPaymentResultHandler(PaymentResult.Canceled)
        settle()
        assertEquals("The payment was cancelled.", toast())
        PaymentResultHandler(payment).onPaymentResultHandler(PaymentResult.Failed(IllegalStateException("declined")))
        settle()
        assertEquals("The payment could not be completed.", toast())
    }

    @Test
    fun theServersUnpaidConfirmationLeavesTheDonationUnpaid() {
        standIn()
        val payment = openPaymentScreen()
        payment.fill("a@b.example", "10", PaymentType.MONTHLY)
        PaymentResultHandler(payment).onPaymentResultHandler(PaymentResult.Completed)
        settle { toast() != null }
        assertEquals("The payment could not be completed.", toast())
        assertEquals(R.id.paymentFragment, controller.get().navController.currentDestination?.id)
        assertEquals("", runBlocking { payment.viewModel.repository.observePaymentState().first() })
    }

    @Test
    fun aCompletedSheetWhoseDonationTheServerTakesIsDone() {
        standIn(mapOf("setup-payment" to """{"amount":"10","customer":"cus_1"}"""))
        val payment = openPaymentScreen()
        payment.fill("a@b.example", "10", PaymentType.MONTHLY)
        PaymentSheetResultHandler(payment).onPaymentSheetResult(PaymentSheetResult.Completed)
        settle { toast() != null }
        assertEquals("Thank you for your donation.", toast())
        assertEquals("a@b.example", runBlocking { emails.lazyEmail.value.data.first()[TextKeys.PAYMENT_EMAIL_KEY] })
    }

    @Test
    fun theCancelButtonAsksAndThenCancelsTheMonthlyDonation() {
        standIn(mapOf(
            "cancel-payment" to """{"success":true}""",
            "payment-details" to """{"amount":10,"card":{"last4":"4242"},"recurring_enabled":true,"paymentStartedAt":1700000000000}""",
        ))
        runBlocking { emails.lazyEmail.value.edit(SetStringEditAction("a@b.example")) }
        val payment = openPaymentScreen()
        payment.load()
        settle { payment.viewModel.emailDetailsState.value != null }
        payment.binding.btnCancelPayments.performClick()
        settle()
        val dialog = payment.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { payment.viewModel.emailDetailsState.value == null }
        assertEquals("", runBlocking { emails.lazyEmail.value.data.first()[TextKeys.PAYMENT_EMAIL_KEY] })
        assertNull(payment.viewModel.emailDetailsState.value)
    }
}
