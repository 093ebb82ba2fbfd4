/*
 * Implements twelve interfaces in one class. Most methods ignore their arguments. The byte-array
 * session methods throw IllegalStateException, opening a session throws MediaDrmException, and the
 * lifecycle hooks do nothing. The variant chosen at construction decides which collection a()
 * creates and which JSON shape parse() reads. n() gets a MediaCodec from createCodec, configures
 * and starts it, then wraps it. The companion maps reciter ids, builds back-stack entries with
 * fresh ids and stores a publishable key, while l() and d() only log.
 */
package app.profile

import A2.P_2
import A7.z_2
import C3.I0_2
import C3.g0_2
import F3.B_2
import F3.N_2
import J3.I1_2
import L2.a0_2
import R9.x_2
import S2.A_2
import S2.G_2
import Xe.Y_2
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaDrmException
import android.media.MediaFormat
import android.os.Bundle
import android.os.Trace
import android.util.Log
import android.view.Surface
import androidx.lifecycle.y_2
import audio.Reciter
import java.io.IOException
import java.io.Serializable
import java.security.MessageDigest
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * Only a() and parse() read variant, and any value they don't match falls to their default branch.
 */
open class StubHandler(@JvmField val variant: Int) : I0_2, b8.b_2<a8.h_2>, H2.t, J2.j_2, I1_2, J5.a_2, a0_2,
    O3.d_2, S2.f_2, S2.p_2, W4.e_2, W6.p_2 {

    /**
     * The Context is ignored and variant is fixed at 6, so a() returns a LinkedHashMap and parse()
     * takes the eventData branch.
     */
    constructor(context: Context?) : this(6)

    override fun C(sessionId: ByteArray) {
        throw IllegalStateException()
    }

    override fun G(mimeType: String, sessionId: ByteArray): Boolean {
        throw IllegalStateException()
    }

    override fun g(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
    }

    override fun s(output: A_2) {
    }

    override fun v(sessionId: ByteArray, keySetId: ByteArray) {
        throw IllegalStateException()
    }

    override fun B(scope: ByteArray, response: ByteArray): ByteArray {
        throw IllegalStateException()
    }

    override fun j(): H2.s_2 {
        throw IllegalStateException()
    }

    override fun F(id: Int, type: Int): G_2 {
        return S2.m()
    }

    override fun q(sessionId: ByteArray): D2.a_2 {
        throw IllegalStateException()
    }

    override fun D(scope: ByteArray, schemeData: List<*>?, keyType: Int, parameters: HashMap<*, *>?): H2.r_2 {
        throw IllegalStateException()
    }

    override fun e(sessionId: ByteArray): Map<*, *> {
        throw IllegalStateException()
    }

    /**
     * Unlike its neighbours, this fails with the declared checked MediaDrmException instead of
     * IllegalStateException.
     */
    @Throws(MediaDrmException::class)
    override fun r(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun z(listener: H2.d_2) {
    }

    override fun m() {
    }

    override fun w(data: ByteArray?) {
    }

    override fun o() {
    }

    /**
     * Returns 0 for every position.
     */
    override fun p(positionUs: Long): Int {
        return 0
    }

    override fun E(): Int = 1

    /**
     * Returns its argument unchanged.
     */
    override fun i(value: Long): Long = value

    override fun b() {
    }

    override fun t() {
    }

    override fun isReady(): Boolean = true

    override fun release() {
    }

    /**
     * Wall-clock milliseconds, not a monotonic clock.
     */
    override fun k(): Long = System.currentTimeMillis()

    // Always reports the end of the stream.
    override fun x(formatHolder: z4.e_2, buffer: D2.f_2, flags: Int): Int {
        // Nothing is written to formatHolder or the buffer's data, and flags is ignored.
        buffer.b = 4
        return -4
    }

    /**
     * Variant 25 gives a LinkedHashSet, 26 an ArrayList and 27 a ConcurrentHashMap. Every other
     * variant, including the default 6, gives a LinkedHashMap. Each call returns a new empty
     * instance.
     */
    override fun a(): Any = when (variant) {
        25 -> LinkedHashSet<Any?>()
        26 -> ArrayList<Any?>()
        27 -> ConcurrentHashMap<Any, Any>()
        else -> LinkedHashMap<Any?, Any?>()
    }

    /**
     * Data type 7 gets 6 retries; every other value, such as 0 or 8, gets 3.
     */
    fun minimumRetryCount(dataType: Int): Int = if (dataType == 7) 6 else 3

    @Throws(IOException::class)
    override fun n(configuration: g0_2): J2.k_2 {
        // Declared outside the try so the catch blocks can release a codec created before the
        // failure. It stays null if createCodec itself throws.
        var codec: MediaCodec? = null
        // The codec is released if configuring or starting it fails.
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.a as Surface?
            val flags = if (surface == null && (configuration.b as J2.n_2).h && P_2.a_3 >= 35) 8 else 0
            codec.configure(configuration.c as MediaFormat?, surface, configuration.e as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // On success, the started codec passes to the z4.l wrapper together with
            // configuration.f.
            return z4.l(codec, configuration.f as z4.t?)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Variant 8 reads flat message, type and code fields; every other variant reads a nested
     * eventData object.
     */
    override fun parse(json: JSONObject): a8.h_2? {
        when (variant) {
            8 -> {
                val rawMessage = json.optString("message")
                // Any value for which Ve.m.D0 returns true is stored as null, so each of the three
                // fields is independently nullable.
                val message = if (Ve.m.D0(rawMessage)) null else rawMessage
                val rawType = json.optString("type")
                val type = if (Ve.m.D0(rawType)) null else rawType
                val rawCode = json.optString("code")
                val code = if (!Ve.m.D0(rawCode)) rawCode else null
                return G7.b_2(message, type, code)
            }
            else -> {
                // Returns null when eventData is missing or not an object, or when z6.b_2.T yields
                // null for expressPaymentType. Otherwise the value is wrapped in x_2 and then
                // R9.y_2.
                val eventData = json.optJSONObject("eventData") ?: return null
                val paymentType = z6.b_2.T(eventData, "expressPaymentType")?.let { x_2(it) } ?: return null
                return R9.y_2(paymentType)
            }
        }
    }

    override fun l() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun d(resultCode: Int, data: Serializable?) {
        // Code 9 and any unlisted code produce an empty message.
        val diagnostic = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 are logged as errors with data attached as the throwable. All others,
        // including success code 1, are logged at debug level.
        when (resultCode) {
            6, 7, 8,
                -> Log.e("ProfileInstaller", diagnostic, data as Throwable?)
            else -> Log.d("ProfileInstaller", diagnostic)
        }
    }

    companion object {
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: N_2,
            arguments: Bundle?,
            hostLifecycleState: y_2,
            viewModelStoreProvider: B_2?,
        ): F3.p_2 {
            // A fresh random UUID string per call means two calls with identical arguments still
            // produce entries with different ids.
            val id = UUID.randomUUID().toString()
            return F3.p_2(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: g0_2): MediaCodec {
            // The codec name comes from the configuration's J2.n_2 field and is also put in the
            // trace section label.
            val codecName = (configuration.b as J2.n_2).a
            Trace.beginSection("createCodec:$codecName")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        @JvmStatic
        fun reciterForId(reciterId: Int): Reciter = when (reciterId) {
            -1 -> Reciter.NONE
            0 -> Reciter.ENGLISH
            1 -> Reciter.ABDUL_BASIT_MURATTAL
            2 -> Reciter.ABDUL_BASIT_MUJAWWAD
            3 -> Reciter.MUHAMMAD_AL_MINSHAWI
            4 -> Reciter.GHAMADI
            5 -> Reciter.HANI_RIFAI
            6 -> Reciter.MAHER_AL_MUAIQLY
            7 -> Reciter.MUHAMMAD_AYYOUB
            8 -> Reciter.MISHARY_RASHID_ALAFASY
            9 -> Reciter.ABU_BAKR_AL_SHATRI
            else -> throw IllegalArgumentException("reciterId $reciterId is not found")
        }

        @JvmStatic
        fun setPublishableKey(context: Context, publishableKey: String) {
            // The shared z_2.c instance is replaced first. The key is then persisted and the
            // account id is written as null, which removes any stored account id; apply() writes
            // asynchronously.
            z_2.c = z_2(publishableKey, null)
            A7.y_2(context).a.edit()
                .putString("key_publishable_key", publishableKey)
                .putString("key_account_id", null)
                .apply()
            val dispatcher: ef.e_2 = Y_2.a
            i4.a_2.m(context, ef.d_2.c).b()
        }
    }
}
