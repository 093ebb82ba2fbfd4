package app.payment

import org.robolectric.RuntimeEnvironment
import app.datasource.PaymentRemoteDataSource
import app.network.ApiClientFactory
import app.network.ApiStandIn
import app.network.AuthInterceptor
import app.network.ServerSetting
import app.repository.PaymentRepository
import app.settings2.TextKeys
import com.sun.net.httpserver.HttpServer
import concurrency.CoroutineDispatchers
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.Failure
import result.Success
import task.StringTask

// The donations' payment server through the app's repository and the stand-in server (stubs/api-server).
@RunWith(RobolectricTestRunner::class)
class PaymentRepositoryTest {
    private var server: ApiStandIn? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(ServerSetting.SETTING)
    }

    private fun repository() = PaymentRepository(
        PaymentRemoteDataSource(app.payment.api.PaymentRepository(ApiClientFactory(AuthInterceptor()))),
        TextKeys(RuntimeEnvironment.getApplication(), CoroutineDispatchers()),
    )

    @Test
    fun theStandInsSampleLeavesTheDonationUnpaid() = runBlocking {
        server = ApiStandIn(emptyMap())
        java.io.File("stubs/api-server/sample").copyRecursively(server!!.folder.toFile(), overwrite = true)
        val setup = (repository().createSetupIntent("a@b.example", "device") as Success).data
        assertEquals("seti_sample_secret_sample", setup.setupIntent)
        val refusal = (repository().setupPayment("a@b.example", "device", 5, false) as Failure).error as StringTask
        assertEquals("pi_sample_secret_sample", JSONObject(refusal.label).getString("client_secret"))
        assertFalse((repository().confirmPayment("device", "a@b.example", false, true) as Success).data.success)
    }

    @Test
    fun cancellingSendsTheDeviceIdAndEmail() = runBlocking {
        var query: String? = null
        val capture = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        capture.createContext("/cancel-payment") { exchange ->
            query = exchange.requestMethod + " " + exchange.requestURI.query
            val body = """{"success":true}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        capture.start()
        System.setProperty(ServerSetting.SETTING, "http://localhost:${capture.address.port}/")
        try {
            assertEquals(true, (repository().sendPaymentInfo("device-1", "a@b.example") as Success).data.success)
            assertEquals("DELETE device_id=device-1&receipt_email=a@b.example", query)
        } finally {
            capture.stop(0)
        }
    }
}
