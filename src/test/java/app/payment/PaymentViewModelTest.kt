package app.payment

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
import app.settings2.TextKeys
import androidx.datastore.preferences.core.edit
import com.sun.net.httpserver.HttpServer
import concurrency.CoroutineDispatchers
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success

// The donation screen's view model and its jobs (app/payment) against the stand-in payment server.
@RunWith(RobolectricTestRunner::class)
class PaymentViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()
    private val emails = TextKeys(context, dispatchers)
    private val deviceId = DeviceIdResolver(DeviceSettings(context, dispatchers))
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun viewModel() = PaymentViewModel(
        PaymentRepository(PaymentRemoteDataSource(app.payment.api.PaymentRepository(ApiClientFactory(AuthInterceptor()))), emails),
        deviceId,
        DorneLixSource(SettingsGraph(context, openAppDatabase(context)).settingsRepository),
    )

    private fun standIn(files: Map<String, String> = emptyMap()) {
        server = ApiStandIn(files)
        java.io.File("stubs/api-server/sample").copyRecursively(server!!.folder.toFile(), overwrite = true)
    }

    private fun <T> kotlinx.coroutines.CoroutineScope.record(flow: Flow<T>): MutableList<T> {
        val seen = mutableListOf<T>()
        launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { seen += it } }
        return seen
    }

    // A server that answers PATH with [answer] and keeps each request's method, query and body.
    private fun capture(path: String, answer: String, requests: MutableList<String>): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext(path) { exchange ->
            requests += "${exchange.requestMethod} ${exchange.requestURI.query} ${exchange.requestBody.readAllBytes().decodeToString()}"
            val body = answer.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty(ServerSetting.SETTING, "http://localhost:${server.address.port}/")
        return server
    }

    @Test
    fun validInputsAskTheServerForTheSheetsSetupIntent() = runBlocking {
        val requests = mutableListOf<String>()
        val server = capture("/setup-intents",
            """{"setupIntent":"seti_1","ephemeralKey":"ek_1","customer":"cus_1","publishableKey":"pk_test_1"}""", requests)
        try {
            val viewModel = viewModel()
            val errors = record(viewModel.eventFlow)
            viewModel.emailState.value = "a@b.example"
            viewModel.amountState.value = "10"
            viewModel.paymentStateCollector()
            val body = requests.single()
            assertTrue(body.contains("\"email\":\"a@b.example\""))
            assertTrue(body.contains("\"device_id\":\"${deviceId.getOrCreateDeviceId()}\""))
            assertFalse(viewModel.isLoadingState.value)
            assertEquals(emptyList<Unit>(), errors)
            coroutineContext.cancelChildren()
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun cancellingSendsTheDeviceIdAndEmail() = runBlocking {
        val requests = mutableListOf<String>()
        val server = capture("/cancel-payment", """{"success":true}""", requests)
        try {
            assertEquals(true, (viewModel().repository.sendPaymentInfo("device-1", "a@b.example") as Success).data.success)
            assertEquals(listOf("DELETE device_id=device-1&receipt_email=a@b.example "), requests)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theServersRefusalLeavesTheDonationUnpaidAndHandsOnThePaymentToConfirm() = runBlocking {
        standIn()
        val viewModel = viewModel()
        val confirmations = record(viewModel.validationChannel)
        val navigations = record(viewModel.navigationFlow)
        viewModel.emailState.value = "a@b.example"
        viewModel.amountState.value = "10"
        viewModel.paymentType = PaymentType.MONTHLY
        viewModel.paymentIntentHandler()
        assertEquals(listOf(SetupPaymentInfo("pi_sample_secret_sample", "pm_sample")), confirmations)
        assertEquals(emptyList<Unit>(), navigations)
        assertEquals("", viewModel.repository.observePaymentState().first())
        coroutineContext.cancelChildren()
    }

    @Test
    fun aMalformedEmailShowsTheFieldsErrorAndSendsNothing() = runBlocking {
        ApiStandIn.pointAtNothing()
        val viewModel = viewModel()
        val emailErrors = record(viewModel.emailErrorFlow)
        val amountErrors = record(viewModel.amountErrorFlow)
        val failures = record(viewModel.eventFlow)
        viewModel.emailState.value = "not-an-email"
        viewModel.amountState.value = "10"
        viewModel.paymentStateCollector()
        assertEquals(listOf("Invalid email address"), emailErrors)
        assertEquals(listOf<String?>(null), amountErrors)
        assertEquals(emptyList<Unit>(), failures)
        coroutineContext.cancelChildren()
    }

    @Test
    fun aKeptMonthlyDonationIsReadBackWithItsDetails() = runBlocking {
        standIn(mapOf("payment-details" to
            """{"amount":10,"card":{"last4":"4242"},"recurring_enabled":true,"paymentStartedAt":1700000000000}"""))
        emails.lazyEmail.value.edit(app.settings2.SetStringEditAction("a@b.example"))
        val viewModel = viewModel()
        viewModel.confirmIntentCoroutine()
        val details = viewModel.emailDetailsState.value!!
        assertEquals("a@b.example", details.email)
        assertEquals(listOf(10, "4242", true), listOf(details.paymentDetails.amount, details.paymentDetails.card.last4, details.paymentDetails.recurringEnabled))
    }
}
