/*
 * Packs many unrelated jobs into one class whose four untyped slots, primary to quaternary, are
 * filled by a constructor and then read back with casts by the methods for that job. The jobs are
 * a controller registry with per-controller command queues, request coalescing by cache key,
 * decryption of a five-part JWE message with a counter check, work-database access, per-index
 * animation math and fragment injection. Each constructor sets kind and the slots that one group
 * of methods expects. A method called on an instance built by another constructor fails with a
 * cast or null error. The controller methods share a lock object in primary and two keyed stores
 * in secondary and tertiary; the request methods share a map in primary under the instance
 * monitor.
 */
package app.bridge

import A.F_2
import A.W_2
import A.d1_2
import A.u_2
import A.w_2
import A2.P_2
import A9.A_2
import C3.L0_2
import C3.U0_2
import C3.X1_2
import C3.Y1_2
import C3.Z1_2
import E8.N0_2
import E8.X_2
import E8.Y_2
import E8.Z_2
import E8.d0_2
import E8.e0_2
import E8.p0_2
import H6.B0_2
import H6.a0_2
import J3.J1_2
import L2.k0_2
import Q3.G_2
import Q3.K_2
import T4.z_2
import Z4.y_2
import app.flow.transform.l0_2
import android.app.Application
import android.graphics.Typeface
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.lifecycle.n0_2
import androidx.lifecycle.x0_2
import androidx.work.impl.WorkDatabase_Impl
import applanguage.AppLanguageViewModel
import app.article.ArticleViewModel
import ba.J_2
import prayernotifications.ui.CalculationMethodViewModel
import app.discover.category.CategoryArticlesViewModel
import com.stripe.android.model.ConsumerShippingAddress
import com.melvanex.quran.presentation.screens.app_language.AppLanguageFragment
import com.melvanex.quran.presentation.screens.prayernotifications.calculationmethod.CalculationMethodFragment
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment
import com.melvanex.quran.presentation.screens.tabs.discover.category.CategoryArticlesFragment
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment
import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment
import com.melvanex.quran.presentation.screens.tabs.discover.discovermobile.DiscoverFragment
import com.melvanex.quran.presentation.screens.theme.AppThemeFragment
import content.TripleProviderFactory
import core.FragmentDependency
import di.ActivityComponentImpl
import di.SingletonComponentImpl
import dictionary.DictionaryViewModel
import dictionary.DictionaryViewModelFactory
import discover.DiscoverViewModel
import app.discover.prayers.DiscoverPrayersViewModel
import app.dialog.G0_2
import java.io.IOException
import java.io.OutputStreamWriter
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.Key
import java.text.ParseException
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.SecretKey
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import main.SharedViewModel
import org.json.JSONObject
import app.callbacks.ProviderFactory
import app.phone.ui.Q_2
import screens.PairProviderFactory
import theme.AppThemeViewModel
import x.O_2
import z.L_2

// One holder shared by several roles; `kind` tells which role an instance plays.
class ObjectHolder : d1_2, T4.m, ff.d_2, Q_2, ie.b_2 {

    /**
     * kind records which constructor built the instance. l() and the SingletonComponentImpl
     * constructor both branch on values 22 to 29, so those two switches must stay in step.
     */
    @JvmField
    var kind: Int = 0

    /**
     * The four slots below have no fixed type. Each method casts them to what its constructor
     * stored, and the cast fails at run time if the instance came from another constructor.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    /**
     * Used by the delegating constructor with kind 1, where primary holds the per-index specs read
     * by d, k, m and n.
     */
    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
    }

    /**
     * Keeps a one-entry cache: tertiary holds the last key and quaternary its state, and a hit
     * needs the identical key object (!==), not merely an equal one. On a miss the key is looked
     * up in secondary. If it is absent, a new state is created with a and b copied from the
     * template in primary, and it is stored. Example: stateFor(k1) twice reads secondary once;
     * stateFor(k2) followed by stateFor(k1) reads it again.
     */
    fun stateFor(key: Any?): L.c_2 {
        var state = quaternary as L.c_2?
        if (tertiary !== key || state == null) {
            val states = secondary as O_2<Any?, Any?>
            var value = states.d(key)
            if (value == null) {
                val created = L.c_2()
                value = created
                val template = primary as L.c_2
                created.a = template.a
                created.b = template.b
                states.l(key, value)
            }
            state = value as L.c_2
            tertiary = key
            quaternary = state
        }
        return state
    }

    /**
     * Reads the values of secondary while holding the primary lock that every controller method
     * synchronizes on, and passes them to a0_2.m.
     */
    fun getControllers(): a0_2<*> {
        synchronized(primary!!) {
            return a0_2.m((secondary as x.e_2<Any?, Any?>).values)
        }
    }

    /**
     * Looks a controller up by its key in secondary and returns null for an unknown key. JVM
     * monitors are reentrant, so addController and drainCommandQueue can call this while already
     * holding the primary lock.
     */
    fun getController(key: Any?): L0_2? {
        synchronized(primary!!) {
            return (secondary as x.e_2<Any?, Any?>).get(key) as L0_2?
        }
    }

    /**
     * Splits the compact JWE form into header, encrypted key, IV, ciphertext and authentication
     * tag, then decrypts with the key in secondary. It then checks the parts and enforces the byte
     * counter in primary before returning the payload as JSON. Empty optional parts are stored as
     * null. The object moves from state 2 to state 3 only after decryption succeeds.
     */
    fun decrypt(message: String): JSONObject {
        val transformer = primary as Z9.c_2
        val secretKey: Key = secondary as SecretKey
        val parts = h7.h_2.a(message)
        if (parts.size != 5) {
            throw ParseException("Unexpected number of Base64URL parts, must be five", 0)
        }
        val headerPart = parts[0]
        val encryptedKeyPart = parts[1]
        val ivPart = parts[2]
        val cipherTextPart = parts[3]
        val authTagPart = parts[4]
        val jweObject = h7.m()
        try {
            Objects.requireNonNull(headerPart)
            // A header parse error is rethrown as a ParseException at offset 0 with the original
            // message prefixed, so callers see one error type.
            jweObject.b = h7.l.c(headerPart)
        } catch (e: ParseException) {
            throw ParseException("Invalid JWE header: " + e.message, 0)
        }
        if (encryptedKeyPart != null && encryptedKeyPart.a.isNotEmpty()) {
            jweObject.c = encryptedKeyPart
        } else {
            jweObject.c = null
        }
        if (ivPart != null && ivPart.a.isNotEmpty()) {
            jweObject.d = ivPart
        } else {
            jweObject.d = null
        }
        Objects.requireNonNull(cipherTextPart)
        jweObject.e = cipherTextPart
        if (authTagPart != null && authTagPart.a.isNotEmpty()) {
            jweObject.f = authTagPart
        } else {
            jweObject.f = null
        }
        // u = 2 marks the object as encrypted; the check inside the synchronized block rejects any
        // other state.
        jweObject.u = 2
        val encryptionMethod = jweObject.b.C
        var keyBytes = secretKey.encoded
        val truncatedMethod = h7.f_2.w
        // For this one method the key is cut down to its last c/8 bytes; for example, a 32-byte
        // key with c = 128 keeps bytes 16 to 31. Any other method uses the whole encoded key.
        if (truncatedMethod === encryptionMethod) {
            // Only the trailing key bytes are used for this method
            keyBytes = Arrays.copyOfRange(keyBytes, keyBytes.size - truncatedMethod.c / 8, keyBytes.size)
        }
        val decrypter = i7.a_2(keyBytes)
        synchronized(jweObject) {
            if (jweObject.u != 2) {
                throw IllegalStateException("The JWE object must be in an encrypted state")
            }
            // When the header's E field is set, an oversized ciphertext string is rejected before
            // any decryption work is done.
            if (jweObject.b.E != null && jweObject.e.a.length > 100000) {
                throw h7.g_2("The JWE compressed cipher text exceeds the maximum allowed length of 100000 characters")
            }
            try {
                val header = jweObject.b
                val encryptedKey = jweObject.c
                val iv = jweObject.d
                val cipherText = jweObject.e
                val authTag = jweObject.f
                // The ASCII bytes of the encoded header go in as the last argument, which JWE uses
                // as additional authenticated data, so a changed header makes decryption fail.
                val encodedHeader = header.a()
                val plainBytes = decrypter.c(
                    header,
                    encryptedKey,
                    iv,
                    cipherText,
                    authTag,
                    encodedHeader.a.toByteArray(StandardCharsets.US_ASCII)
                )
                jweObject.a = h7.t(plainBytes)
            } catch (e: h7.g_2) {
                throw e
            } catch (e: Exception) {
                throw h7.g_2(e.message, e)
            }
            jweObject.u = 3
        }
        val headerString = jweObject.b.toString()
        // The header and all three parts must pass Z9.c_2.a, or the message is rejected as
        // "Invalid encryption." without its payload being read.
        if (Z9.c_2.a(headerString) &&
            Z9.c_2.a(jweObject.d.a) &&
            Z9.c_2.a(jweObject.e.a) &&
            Z9.c_2.a(jweObject.f.a)
        ) {
            val json = JSONObject(jweObject.a.toString())
            // When counter checking is on, acsCounterAtoS must be present, must parse as a Byte,
            // and must equal the local counter. A missing field, a value such as "300" that
            // overflows a byte, or a mismatch each throws.
            if (transformer.a) {
                if (!json.has("acsCounterAtoS")) {
                    throw ca.h_2.k("acsCounterAtoS")
                }
                val parsedCounter = runCatching {
                    json.getString("acsCounterAtoS").toByte()
                }
                if (parsedCounter.exceptionOrNull() != null) {
                    throw ca.h_2.j("acsCounterAtoS")
                }
                val acsCounter = parsedCounter.getOrThrow()
                if (transformer.c != acsCounter) {
                    throw ca.i_2(
                        ca.o_2.DataDecryptionFailure,
                        "Counters are not equal. SDK counter: " + transformer.c + ", ACS counter: " + acsCounter
                    )
                }
            }
            // The counter advances after every accepted message, even when checking is off. It is
            // a Byte, so it wraps: 127 becomes -128 and -1 becomes 0, at which point the message
            // is refused. Starting from 0, that happens on the 256th message, and the increment
            // has already taken effect when it throws.
            transformer.c++
            if (transformer.c.toInt() == 0) {
                throw IllegalArgumentException("ACS to SDK counter is zero")
            }
            return json
        }
        throw ca.i_2(ca.o_2.DataDecryptionFailure, "Invalid encryption.")
    }

    /**
     * Returns the record's b for a connected controller, or null when the controller is unknown;
     * only the lookup runs under the lock.
     */
    fun getTrackerState(controller: L0_2): X1_2? {
        val record = synchronized(primary!!) {
            (tertiary as x.e_2<Any?, Any?>).get(controller) as C3.h_2?
        }
        return record?.b
    }

    /**
     * Reads at most one row. The work spec id is bound as a string at position 1 and the
     * generation as a long at position 2, and null is returned when no row matches. The cursor is
     * closed and the query released in finally, so both are freed even if a column lookup throws.
     */
    fun getSystemIdInfo(id: z4.j_2): z4.g_2? {
        val query: K_2 = z4.f_2.m(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
        query.l(1, id.a)
        query.d(2, id.b.toLong())
        val database: G_2 = primary as WorkDatabase_Impl
        database.b()
        val cursor = i4.a_2.a0(database, query)
        val info: z4.g_2?
        try {
            val workSpecIdColumn = android.support.v4.media.session.b_2.z("work_spec_id", cursor)
            val generationColumn = android.support.v4.media.session.b_2.z("generation", cursor)
            val systemIdColumn = android.support.v4.media.session.b_2.z("system_id", cursor)
            info = if (cursor.moveToFirst()) {
                z4.g_2(
                    cursor.getString(workSpecIdColumn),
                    cursor.getInt(generationColumn),
                    cursor.getInt(systemIdColumn)
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return info
    }

    /**
     * Fills the vector cached in tertiary with one velocity per index at the given time. The
     * vector is created from initialValue on first use, then reused and overwritten on every call,
     * so callers that keep the returned object see later values. Example: playTimeNanos
     * 150_000_000 gives 150 ms, and with a fling duration of 300 the fraction passed to z.c_2.a is
     * 0.5. A duration of 0 passes 1.0 instead.
     */
    fun getDecayVelocity(playTimeNanos: Long, initialValue: u_2, initialVelocity: u_2): u_2 {
        if (tertiary == null) {
            tertiary = initialValue.c()
        }
        val size = (tertiary as u_2).b()
        for (index in 0 until size) {
            val velocityVector = tertiary as u_2
            val velocity = initialVelocity.a(index)
            val decay = primary as v1.a_2
            val playTimeMillis = playTimeNanos / 1000000L
            val flingInfo: L_2 = (decay.b as Y5.f_2).a(velocity)
            val duration = flingInfo.c
            val flingResult = z.c_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0F)
            // The sign comes from flingInfo.a. Dividing by a duration measured against
            // playTimeMillis and multiplying by 1000 scales a per-millisecond rate to per second.
            velocityVector.e(Math.signum(flingInfo.a) * flingResult.b * flingInfo.b / duration * 1000.0F, index)
        }
        return tertiary as u_2
    }

    /**
     * Writes through secondary between c() and q(). u() runs only if the insert returns normally,
     * while q() runs in finally either way, so a failed insert skips u().
     */
    fun insertSystemIdInfo(info: z4.g_2) {
        val database: G_2 = primary as WorkDatabase_Impl
        database.b()
        database.c()
        try {
            (secondary as z4.b_2).f(info)
            database.u()
        } finally {
            database.q()
        }
    }

    /**
     * True whenever the controller has a record in tertiary, whether or not the session still
     * exists.
     */
    fun isConnected(controller: L0_2): Boolean {
        synchronized(primary!!) {
            return (tertiary as x.e_2<Any?, Any?>).get(controller) != null
        }
    }

    /**
     * The command must be allowed both by the controller's player commands and by the session's
     * own t.K(). The result is false when the controller is unknown or the session is gone, since
     * quaternary holds it only through a WeakReference.
     */
    fun isPlayerCommandAvailable(controller: L0_2, command: Int): Boolean {
        val record = synchronized(primary!!) {
            (tertiary as x.e_2<Any?, Any?>).get(controller) as C3.h_2?
        }
        val session = (quaternary as WeakReference<*>).get() as U0_2?
        return record != null && record.e.a(command) && session != null && session.t.K().a(command)
    }

    /**
     * Scans the session commands for an entry whose a equals commandCode. Code 0 fails the
     * A2.d_2.b check with the message about custom commands; isCommandEnabled handles those.
     */
    fun hasSessionCommandCode(controller: L0_2, commandCode: Int): Boolean {
        val record = synchronized(primary!!) {
            (tertiary as x.e_2<Any?, Any?>).get(controller) as C3.h_2?
        }
        if (record != null) {
            val sessionCommands = record.d
            var found = false
            A2.d_2.b(commandCode != 0, "Use contains(Command) for custom command")
            val iterator = sessionCommands.a.iterator()
            while (iterator.hasNext()) {
                if ((iterator.next() as Y1_2).a == commandCode) {
                    found = true
                    break
                }
            }
            if (found) {
                return true
            }
        }
        return false
    }

    /**
     * Matches the whole command object with contains, which covers the custom commands that
     * hasSessionCommandCode refuses.
     */
    fun isCommandEnabled(controller: L0_2, command: Y1_2): Boolean {
        val record = synchronized(primary!!) {
            (tertiary as x.e_2<Any?, Any?>).get(controller) as C3.h_2?
        }
        if (record != null) {
            if (record.d.a.contains(command)) {
                return true
            }
        }
        return false
    }

    /**
     * Lets only one request per cache key reach the network at a time. If the key is present in
     * primary, even with a null list, a request is in flight: this one joins the key's waiting
     * list and true tells the caller to hold it. Otherwise the key is stored with a null list,
     * this holder becomes the request's completion listener, and false tells the caller to send
     * it. Example: a first request for k gives {k=null} and false; a second gives {k=[r2]} and
     * true.
     */
    @Synchronized
    fun holdIfInFlight(request: T4.o_2<*>): Boolean {
        val cacheKey = request.cacheKey
        val waitingRequests = primary as HashMap<String?, MutableList<T4.o_2<*>>?>
        if (waitingRequests.containsKey(cacheKey)) {
            var list = waitingRequests[cacheKey]
            if (list == null) {
                list = ArrayList()
            }
            request.addMarker("waiting-for-response")
            list.add(request)
            waitingRequests[cacheKey] = list
            if (z_2.a) {
                z_2.b("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
            }
            return true
        }
        waitingRequests[cacheKey] = null
        request.setNetworkRequestCompleteListener(this)
        if (z_2.a) {
            z_2.b("new request, sending to network %s", cacheKey)
        }
        return false
    }

    /**
     * Stores a non-null state in tertiary, then runs block on the values in primary and secondary
     * while the lock in quaternary is held, so concurrent callers run one at a time. A null state
     * leaves the previous one in place.
     */
    fun updateUnderLock(state: J1_2?, block: (J3.J_2, J3.J_2) -> Unit) {
        val lock = quaternary as ReentrantLock
        try {
            lock.lock()
            if (state != null) {
                tertiary = state
            }
            block.invoke(primary as J3.J_2, secondary as J3.J_2)
        } finally {
            lock.unlock()
        }
    }

    /**
     * Handles completion of a request for the key by removing the key, so with no waiters the next
     * request for it goes straight to the network. With waiters, the first one is taken and the
     * rest are put back under the key. That keeps the key marked in flight even when the rest is
     * empty. Example: [r2, r3] resends r2 and leaves {k=[r3]}.
     */
    @Synchronized
    fun resendNextWaitingRequest(request: T4.o_2<*>) {
        val cacheKey = request.cacheKey
        val waitingRequests = primary as HashMap<String?, MutableList<T4.o_2<*>>?>
        val list = waitingRequests.remove(cacheKey)
        if (list != null && list.isNotEmpty()) {
            if (z_2.a) {
                z_2.d("%d waiting requests for cacheKey=%s; resend to network", list.size, cacheKey)
            }
            val next = list.removeAt(0)
            waitingRequests[cacheKey] = list
            next.setNetworkRequestCompleteListener(this)
            // The taken request is queued only when both the dispatcher and the queue are present;
            // otherwise it leaves the waiting list without being sent.
            if (tertiary as T4.c_2? != null) {
                val queue = quaternary as PriorityBlockingQueue<T4.o_2<*>>?
                if (queue != null) {
                    try {
                        queue.put(next)
                    } catch (e: InterruptedException) {
                        z_2.c("Couldn't add request to queue. %s", e.toString())
                        // Restores the interrupt flag that InterruptedException cleared, then
                        // calls b() on the dispatcher in tertiary.
                        Thread.currentThread().interrupt()
                        (tertiary as T4.c_2).b()
                    }
                }
            }
        }
    }

    /**
     * Removes both mappings under the lock and returns at once for an unknown controller. b is
     * released and the session is notified outside the lock. The notice is posted only if the
     * session still exists and k() is false.
     */
    fun removeController(controller: L0_2) {
        val record = synchronized(primary!!) {
            val removed = (tertiary as x.e_2<Any?, Any?>).remove(controller) as C3.h_2? ?: return
            (secondary as x.e_2<Any?, Any?>).remove(removed.a)
            removed
        }
        record.b.release()
        val session = (quaternary as WeakReference<*>).get() as U0_2?
        if (session != null && !session.k()) {
            P_2.H(session.l, C3.c_2(session, controller, 0))
        }
    }

    /**
     * Checks completion before h(null) and again after it, so a caller that waited while another
     * finished returns without rerunning the initializers. M(Unit) completes secondary only after
     * runInitializers returns; if that throws, secondary stays incomplete and the next call
     * retries. j(null) runs in finally either way.
     */
    suspend fun initializeIfNeeded() {
        if ((secondary as Xe.u_2).isCompleted) {
            return
        }
        val mutex = primary as gf.c_2
        mutex.h(null)
        try {
            if ((secondary as Xe.u_2).isCompleted) {
                return
            }
            runInitializers()
            (secondary as Xe.u_2).M(Unit)
        } finally {
            mutex.j(null)
        }
    }

    /**
     * Builds the reporter from the config in primary, the Application in secondary and the two
     * providers set by the kind 7 constructor. tertiary supplies both the work context and the
     * executor's context, and quaternary supplies both loggers. Product usage is always an empty
     * set.
     */
    fun createEventReporter(): g9.b0_2 {
        val application = secondary as Application
        val config = primary as F9.e_2
        val configProvider = A8.c_2(config, 7)
        val sdkProduct = g9.c_2.PaymentElement
        val workContext = (tertiary as ke.i_2<*>).get() as CoroutineContext
        val productUsage = emptySet<Any?>()
        ca.j_2.V(productUsage)
        val requestConfigProvider = A8.c_2(config, 7)
        ca.j_2.V(productUsage)
        val requestFactory = g9.a_2(application, requestConfigProvider, productUsage)
        val logger = (quaternary as ke.i_2<*>).get() as V7.f_2
        val executorContext = (tertiary as ke.i_2<*>).get() as CoroutineContext
        val executor = d8.r_2(logger, executorContext)
        val reporterLogger = (quaternary as ke.i_2<*>).get() as V7.f_2
        return g9.b0_2(application, configProvider, sdkProduct, workContext, productUsage, requestFactory, executor, reporterLogger)
    }

    /**
     * Creates a Z4.a_2 with the ReferenceQueue from tertiary and stores it under the key. A
     * previous entry for the same key has c set to null and clear() called, so
     * cleanupActiveReference returns early for it.
     */
    @Synchronized
    fun activate(key: Z4.q_2, resource: Z4.r_2<*>) {
        val reference = Z4.a_2(key, resource, tertiary as ReferenceQueue<Any?>)
        val previous = (secondary as HashMap<Z4.q_2, Z4.a_2>).put(key, reference)
        if (previous != null) {
            previous.c = null
            previous.clear()
        }
    }

    /**
     * Returns the largest per-index duration from the specs in primary; for example, 300 and 500
     * give 500, and zero components give 0.
     */
    override fun d(initialValue: u_2, targetValue: u_2, initialVelocity: u_2): Long {
        val size = initialValue.b()
        var maxDuration = 0L
        for (index in 0 until size) {
            maxDuration = Math.max(
                maxDuration,
                (primary as w_2).B(index).c(initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return maxDuration
    }

    /**
     * A new key gets both mappings and a fresh record built with X1_2(0). A key already present
     * keeps its controller and record, and only the two command sets are replaced, so the
     * controller argument is then ignored.
     */
    fun addController(key: Any?, controller: L0_2, sessionCommands: Z1_2, playerCommands: x2.Q_2) {
        synchronized(primary!!) {
            val existing = getController(key)
            if (existing == null) {
                (secondary as x.e_2<Any?, Any?>).put(key, controller)
                (tertiary as x.e_2<Any?, Any?>).put(
                    controller,
                    C3.h_2(key, X1_2(0), sessionCommands, playerCommands)
                )
            } else {
                val record = (tertiary as x.e_2<Any?, Any?>).get(existing) as C3.h_2?
                A2.d_2.h(record)
                record!!.d = sessionCommands
                record.e = playerCommands
            }
        }
    }

    /**
     * Builds a new pending set g from the old set's a plus the command, and queues the task.
     * Nothing runs here; only flushPendingCommands starts a drain. Unknown controllers are
     * ignored.
     */
    fun addToCommandQueue(controller: L0_2, command: Int, task: C3.g_2) {
        synchronized(primary!!) {
            val record = (tertiary as x.e_2<Any?, Any?>).get(controller) as C3.h_2?
            if (record != null) {
                val previousCommands = record.g
                val builder = I1.f_2(5)
                builder.c(previousCommands.a)
                builder.a(command)
                record.g = x2.Q_2(builder.f())
                record.c.add(task)
            }
        }
    }

    /**
     * Maps a raw value to its label by matching item.a. An unknown value falls back to the first
     * item's b, and an empty list throws IndexOutOfBoundsException. Example: items (en, English)
     * and (fr, French) map "fr" to French and "de" to English.
     */
    override fun g(rawValue: String): String {
        val items = secondary as List<G0_2>
        return items.firstOrNull { it.a == rawValue }?.b ?: items[0].b
    }

    override val label: f8.c_2
        get() = primary as f8.b_2

    override val mode: app.phone.ui.P_2
        get() = app.phone.ui.O_2(true)

    /**
     * Reads the b values built by the kind 21 constructor, in the same order as the items.
     */
    override fun h(index: Int): String {
        return (quaternary as ArrayList<*>)[index] as String
    }

    override fun i(): Boolean {
        return false
    }

    override fun j(): ArrayList<String> {
        return quaternary as ArrayList<String>
    }

    /**
     * Writes each index's b() result at the given time into tertiary. tertiary is created from
     * initialVelocity on first use, then reused and overwritten on each call.
     */
    override fun k(playTimeNanos: Long, initialValue: u_2, targetValue: u_2, initialVelocity: u_2): u_2 {
        if (tertiary == null) {
            tertiary = initialVelocity.c()
        }
        val size = (tertiary as u_2).b()
        for (index in 0 until size) {
            (tertiary as u_2).e(
                (primary as w_2).B(index).b(
                    playTimeNanos,
                    initialValue.a(index),
                    targetValue.a(index),
                    initialVelocity.a(index)
                ),
                index
            )
        }
        return tertiary as u_2
    }

    /**
     * Injects a fragment chosen by kind. Kinds 22 to 28 name their fragment types, and any other
     * kind, 29 included, is treated as DiscoverPrayersFragment, so the instance must match kind or
     * the cast throws. The activity dependency comes from secondary, the fragment dependency from
     * the singleton's provider, and the factory from quaternary as set by the
     * SingletonComponentImpl constructor.
     */
    override fun l(instance: Any?) {
        when (kind) {
            22 -> {
                val fragment = instance as AppLanguageFragment
                fragment.activityDependency = (secondary as ActivityComponentImpl).activityDependency()
                fragment.fragmentDependency = (primary as SingletonComponentImpl).fragmentDependencyProvider.get() as FragmentDependency
                fragment.viewModelFactory = (quaternary as ke.i_2<*>).get() as x0_2
            }
            23 -> {
                val fragment = instance as AppThemeFragment
                fragment.activityDependency = (secondary as ActivityComponentImpl).activityDependency()
                fragment.fragmentDependency = (primary as SingletonComponentImpl).fragmentDependencyProvider.get() as FragmentDependency
                fragment.viewModelFactory = (quaternary as ke.i_2<*>).get() as x0_2
            }
            24 -> {
                val fragment = instance as ArticleFragment
                fragment.activityDependency = (secondary as ActivityComponentImpl).activityDependency()
                fragment.fragmentDependency = (primary as SingletonComponentImpl).fragmentDependencyProvider.get() as FragmentDependency
                fragment.viewModelFactory = (quaternary as ke.i_2<*>).get() as x0_2
            }
            25 -> {
                val fragment = instance as CalculationMethodFragment
                fragment.activityDependency = (secondary as ActivityComponentImpl).activityDependency()
                fragment.fragmentDependency = (primary as SingletonComponentImpl).fragmentDependencyProvider.get() as FragmentDependency
                fragment.viewModelFactory = (quaternary as ke.i_2<*>).get() as x0_2
            }
            26 -> {
                val fragment = instance as CategoryArticlesFragment
                fragment.activityDependency = (secondary as ActivityComponentImpl).activityDependency()
                fragment.fragmentDependency = (primary as SingletonComponentImpl).fragmentDependencyProvider.get() as FragmentDependency
                fragment.viewModelFactory = (quaternary as ke.i_2<*>).get() as x0_2
            }
            27 -> {
                val fragment = instance as DictionaryFragment
                fragment.activityDependency = (secondary as ActivityComponentImpl).activityDependency()
                fragment.fragmentDependency = (primary as SingletonComponentImpl).fragmentDependencyProvider.get() as FragmentDependency
                fragment.viewModelFactory = (quaternary as ke.i_2<*>).get() as x0_2
            }
            28 -> {
                val fragment = instance as DiscoverFragment
                fragment.activityDependency = (secondary as ActivityComponentImpl).activityDependency()
                fragment.fragmentDependency = (primary as SingletonComponentImpl).fragmentDependencyProvider.get() as FragmentDependency
                fragment.viewModelFactory = (quaternary as ke.i_2<*>).get() as x0_2
            }
            else -> {
                val fragment = instance as DiscoverPrayersFragment
                fragment.activityDependency = (secondary as ActivityComponentImpl).activityDependency()
                fragment.fragmentDependency = (primary as SingletonComponentImpl).fragmentDependencyProvider.get() as FragmentDependency
                fragment.viewModelFactory = (quaternary as ke.i_2<*>).get() as x0_2
            }
        }
    }

    /**
     * Fills quaternary with each index's d() result. It is created from initialVelocity on first
     * use and then reused, so its size stays the one chosen on that first call.
     */
    override fun m(initialValue: u_2, targetValue: u_2, initialVelocity: u_2): u_2 {
        if (quaternary == null) {
            quaternary = initialVelocity.c()
        }
        val size = (quaternary as u_2).b()
        for (index in 0 until size) {
            (quaternary as u_2).e(
                (primary as w_2).B(index).d(initialValue.a(index), targetValue.a(index), initialVelocity.a(index)),
                index
            )
        }
        return quaternary as u_2
    }

    /**
     * Fills secondary with each index's e() result at the given time. It is sized from
     * initialValue on the first call, and later calls keep that size.
     */
    override fun n(playTimeNanos: Long, initialValue: u_2, targetValue: u_2, initialVelocity: u_2): u_2 {
        if (secondary == null) {
            secondary = initialValue.c()
        }
        val size = (secondary as u_2).b()
        for (index in 0 until size) {
            (secondary as u_2).e(
                (primary as w_2).B(index).e(
                    playTimeNanos,
                    initialValue.a(index),
                    targetValue.a(index),
                    initialVelocity.a(index)
                ),
                index
            )
        }
        return secondary as u_2
    }

    override fun o(): List<String> {
        return tertiary as ArrayList<String>
    }

    /**
     * Removes the key's entry under the instance lock. It then returns when reference.b is false
     * or its resource c is null, as happens after activate replaced it. Otherwise the resource is
     * wrapped in a new Z4.r_2 and passed to e() on quaternary outside the lock. The kind 13
     * constructor leaves quaternary unset, so it must be assigned before this runs.
     */
    fun cleanupActiveReference(reference: Z4.a_2) {
        val resource: y_2<*> = synchronized(this) {
            (secondary as HashMap<Any?, Any?>).remove(reference.a)
            if (!reference.b) {
                return
            }
            reference.c ?: return
        }
        val engineResource = Z4.r_2(resource, true, false, reference.a, quaternary as Z4.l)
        (quaternary as Z4.l).e(reference.a, engineResource)
    }

    /**
     * For modes b0_2 and Z_2, runs the launch with the coordinator's a flag cleared and maps the
     * result: k_2.a to I8.a_2.a, l to I8.c_2 with its value, and m.a to a confirmed result;
     * anything else throws. Mode d0_2 returns the account, payment details and shipping address
     * from the manager. X_2 and Y_2 return the account alone, and any other mode throws
     * NoWhenBranchMatchedException.
     */
    suspend fun confirm(mode: e0_2, launch: I8.f_2, paymentDetails: p0_2?): Any {
        if (mode is E8.b0_2 || mode is Z_2) {
            val coordinator = tertiary as N0_2
            val previous = coordinator.a
            coordinator.a = false
            // The coordinator's flag is restored whether the launch succeeds or fails
            val result = try {
                launch.invoke() as I8.n_2
            } finally {
                coordinator.a = previous
            }
            if (result == I8.k_2.a) {
                return I8.a_2.a
            }
            if (result is I8.l) {
                return I8.c_2(result.a)
            }
            if (result != I8.m.a) {
                throw NoWhenBranchMatchedException()
            }
            return I8.b_2(E8.s_2(E8.e_2(null, E8.d_2.PaymentConfirmed), null, null, null, 12))
        }
        val isPaymentMethodSelection = mode is d0_2
        val manager = secondary as F8.J_2
        if (!isPaymentMethodSelection) {
            if (mode !is X_2 && mode !is Y_2) {
                throw NoWhenBranchMatchedException()
            }
            return I8.b_2(E8.s_2(F8.L_2.a(manager), null, null, null, 8))
        }
        val account = F8.L_2.a(manager)
        val address = F8.L_2.b(manager) as ConsumerShippingAddress?
        return I8.b_2(E8.s_2(account, paymentDetails, address, null, 8))
    }

    /**
     * With no initializers, the store is read through P_2.f(store, false); otherwise through g().d
     * with an n_2 that receives this holder. Either result is passed to h.d on the same store.
     */
    suspend fun runInitializers() {
        val initializers = tertiary as List<*>?
        val store = quaternary as app.counter.P_2
        val data: c2.d_2 = if (initializers == null || initializers.isEmpty()) {
            app.counter.P_2.f(store, false) as c2.d_2
        } else {
            store.g().d(c2.n_2(store, this, null)) as c2.d_2
        }
        (quaternary as app.counter.P_2).h.d(data)
    }

    /**
     * Merges the event's params with additionalParams. On a shared key the additional value wins,
     * since Map.plus keeps the right-hand entry; for example, {a=1} plus {a=2, b=3} sends {a=2,
     * b=3}.
     */
    fun fireEvent(event: D8.c_2, additionalParams: Map<String, Any?>) {
        val params = event.params.plus(additionalParams)
        val request = (secondary as g9.a_2).a(event, params)
        (primary as d8.r_2).a(request)
    }

    /**
     * Runs one queued task per iteration by posting it to the session's l through P_2.H. Each
     * iteration clears continueRunning, which is handed only to C3.e_2, so the loop goes on only
     * if that flag is set back to true. runningSynchronously is true only while the task is being
     * posted. An empty queue clears f so the next flush starts a new drain. A collected session
     * returns without clearing f.
     */
    fun drainCommandQueue(record: C3.h_2) {
        val session = (quaternary as WeakReference<*>).get() as U0_2? ?: return
        val continueRunning = AtomicBoolean(true)
        while (continueRunning.get()) {
            continueRunning.set(false)
            val task = record.c.poll() as C3.g_2?
            if (task == null) {
                record.f = false
                return
            }
            val runningSynchronously = AtomicBoolean(true)
            val controller = getController(record.a)
            val next = C3.e_2(this, task, runningSynchronously, record, continueRunning)
            val runnable = A1.k_2(session, controller, next)
            P_2.H(session.l, runnable)
            runningSynchronously.set(false)
        }
    }

    /**
     * Moves the pending commands g into a C3.d_2 task and resets g to x2.Q_2.b, so the next
     * addToCommandQueue starts from that value. If f shows a drain is already running, the task
     * just waits in the queue. Otherwise f is set and the drain starts while the lock is still
     * held.
     */
    fun flushPendingCommands(controller: L0_2) {
        synchronized(primary!!) {
            val record = (tertiary as x.e_2<Any?, Any?>).get(controller) as C3.h_2?
            if (record != null) {
                val previousCommands = record.g
                record.g = x2.Q_2.b
                record.c.add(C3.d_2(this, controller, previousCommands))
                if (record.f) {
                    return
                }
                record.f = true
                drainCommandQueue(record)
                return
            }
        }
    }

    /**
     * Returns null for an unknown controller.
     */
    fun getPlayerCommands(controller: L0_2): x2.Q_2? {
        synchronized(primary!!) {
            val record = (tertiary as x.e_2<Any?, Any?>).get(controller) as C3.h_2? ?: return null
            return record.e
        }
    }

    /**
     * kind 21: tertiary and quaternary hold the a and b values of items in the same order, so o()
     * and h() index in step.
     */
    constructor(label: f8.b_2, items: List<G0_2>) {
        kind = 21
        primary = label
        secondary = items
        tertiary = items.map { it.a }
        quaternary = (secondary as List<G0_2>).map { it.b }
    }

    /**
     * kind 6: fireEvent reads the logger in primary and the request factory in secondary;
     * durationProvider and tracker are only stored.
     */
    constructor(logger: d8.r_2, requestFactory: g9.a_2, durationProvider: h8.c_2, tracker: H9.g_2) {
        kind = 6
        primary = logger
        secondary = requestFactory
        tertiary = durationProvider
        quaternary = tracker
    }

    /**
     * kind 16: doPost reads the URL from primary, and secondary keeps the settings built by
     * X4.l().
     */
    constructor(url: String, errorReporter: Y9.e_2, workContext: CoroutineContext) {
        kind = 16
        val settings = X4.l()
        primary = url
        secondary = settings
        tertiary = errorReporter
        quaternary = workContext
    }

    /**
     * Only kinds 10, 13 and 19 get slot values here; any other kind leaves all four slots null.
     * Kind 13 hands this holder to a task on a new single-thread executor as the constructor's
     * last step.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                primary = L.c_2()
                secondary = O_2<Any?, Any?>()
            }
            13 -> {
                val executor = Executors.newSingleThreadExecutor(G1.k_2(1))
                secondary = HashMap<Any?, Any?>()
                tertiary = ReferenceQueue<Any?>()
                primary = executor
                executor.execute(D3.r_2(this, 5))
            }
            19 -> {
                primary = x.e_2<Any?, Any?>(0)
                secondary = SparseArray<Any?>()
                tertiary = x.w_2<Any?>(null)
                quaternary = x.e_2<Any?, Any?>(0)
            }
        }
    }

    /**
     * kind 15: all four arguments are only stored.
     */
    constructor(messageTransformer: Z9.e_2, secretKey: SecretKey, errorReporter: Y9.e_2, creqExecutorConfig: ba.o_2) {
        kind = 15
        primary = messageTransformer
        secondary = secretKey
        tertiary = errorReporter
        quaternary = creqExecutorConfig
    }

    /**
     * kind 0: insertSystemIdInfo writes through the z4.b_2 in secondary, while getSystemIdInfo
     * queries the database in primary directly.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 0
        primary = database
        secondary = z4.b_2(database, 2)
        tertiary = z4.h_2(database, 0)
        quaternary = z4.h_2(database, 1)
    }

    /**
     * kind 8: confirm reads the manager from secondary and the coordinator from tertiary. It takes
     * its mode as an argument and does not read quaternary.
     */
    constructor(launcher: I8.i_2, linkAccountManager: F8.J_2, dismissalCoordinator: N0_2, linkLaunchMode: e0_2) {
        kind = 8
        primary = launcher
        secondary = linkAccountManager
        tertiary = dismissalCoordinator
        quaternary = linkLaunchMode
    }

    /**
     * kind 4: primary is a private lock object, secondary maps keys to controllers, and tertiary
     * maps controllers to records. The session is held only weakly.
     */
    constructor(session: U0_2) {
        kind = 4
        secondary = x.e_2<Any?, Any?>(0)
        tertiary = x.e_2<Any?, Any?>(0)
        primary = Any()
        quaternary = WeakReference(session)
    }

    /**
     * kind 12: the map in primary starts empty, which means no request is in flight.
     */
    constructor(cacheDispatcher: T4.c_2, networkQueue: PriorityBlockingQueue<*>, responseDelivery: O3.c_2) {
        kind = 12
        primary = HashMap<String?, MutableList<T4.o_2<*>>?>()
        secondary = responseDelivery
        tertiary = cacheDispatcher
        quaternary = networkQueue
    }

    /**
     * kind 20: reads a table from the ByteBuffer in metadataList.d. a(6) gives the field's offset,
     * or 0 when the field is absent. The int at that position, plus the position, locates a vector
     * whose first int is its length, so an absent field gives zero items. The char count and the
     * item count are read the same way.
     */
    constructor(typeface: Typeface, metadataList: j2.b_2) {
        kind = 20
        quaternary = typeface
        primary = metadataList
        tertiary = i2.r_2(1024)
        val listOffset = metadataList.a(6)
        val charCount = if (listOffset != 0) {
            val position = listOffset + metadataList.a
            val vectorStart = (metadataList.d as ByteBuffer).getInt(position) + position
            (metadataList.d as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        // Each item gets two chars at index * 2. Character.toChars writes one char for a BMP
        // codepoint and a surrogate pair above U+FFFF, so item 3 writes at 6 and possibly 7.
        secondary = CharArray(charCount * 2)
        val sizeOffset = metadataList.a(6)
        val itemCount = if (sizeOffset != 0) {
            val position = sizeOffset + metadataList.a
            val vectorStart = (metadataList.d as ByteBuffer).getInt(position) + position
            (metadataList.d as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        for (index in 0 until itemCount) {
            val item = i2.u_2(this, index)
            val metadata = item.c()
            val idOffset = metadata.a(4)
            // An absent id field reads as codepoint 0.
            val codepoint = if (idOffset != 0) (metadata.d as ByteBuffer).getInt(idOffset + metadata.a) else 0
            Character.toChars(codepoint, secondary as CharArray, index * 2)
            // Every item must have a positive length b(); it is then added to tertiary over the
            // range 0 to b() - 1.
            J1.e_2.b(item.b() > 0, "invalid metadata codepoint length")
            val lastIndex = item.b() - 1
            (tertiary as i2.r_2).a(item, 0, lastIndex)
        }
    }

    /**
     * kind 9: owner is not stored. tertiary stays null until updateUnderLock gets a non-null
     * state.
     */
    constructor(owner: G6.q_2) {
        kind = 9
        primary = J3.J_2()
        secondary = J3.J_2()
        quaternary = ReentrantLock()
    }

    constructor(
        contextModule: Z7.b_2,
        requestFactoryModule: g9.b_2,
        loggerModule: Z7.a_2,
        application: Application,
        scope: l0_2,
        savedState: n0_2,
        config: F9.e_2
    ) {
        // kind 7: tertiary and quaternary wrap their factories in ke.c_2.b. The request factory
        // module, scope and saved state are not stored.
        kind = 7
        primary = config
        secondary = application
        tertiary = ke.c_2.b(Z7.c_2(contextModule, 1))
        val loggingModule = D9.a_2.a
        quaternary = ke.c_2.b(E8.p_2(loggerModule, loggingModule, 5))
    }

    /**
     * kind 14: two SparseIntArrays of initial capacity 1, plus the callback and the owner.
     */
    constructor(owner: W_2, callback: androidx.recyclerview.widget.Q_2) {
        kind = 14
        quaternary = owner
        primary = SparseIntArray(1)
        secondary = SparseIntArray(1)
        tertiary = callback
    }

    constructor(
        target: Any?,
        first: Function3<*, *, *, *>,
        second: Function3<*, *, *, *>,
        third: Function3<*, *, *, *>
    ) {
        // kind 18: the target and the three Function3 values, stored in order.
        kind = 18
        primary = target
        secondary = first
        tertiary = second
        quaternary = third
    }

    /**
     * kind 3: a null items uses B0_2.e; otherwise primary gets a0_2.m(items).
     */
    constructor(items: B0_2<*>?, owner: R.r_2, delegate: z4.c_2, handler: z4.e_2) {
        kind = 3
        primary = if (items != null) {
            a0_2.m(items)
        } else {
            B0_2.e
        }
        secondary = owner
        tertiary = delegate
        quaternary = handler
    }

    /**
     * kind 17: initializers is copied with toList(), so later changes to the caller's list do not
     * reach runInitializers. initializeIfNeeded uses the values in primary and secondary.
     */
    constructor(store: app.counter.P_2, initializers: List<*>) {
        kind = 17
        quaternary = store
        primary = gf.d_2.a()
        secondary = Xe.K_2.b()
        tertiary = initializers.toList()
    }

    /**
     * Wraps spec in w_2 with 3 and uses kind 1.
     */
    constructor(spec: F_2) : this(w_2(spec, 3), 1)

    /**
     * kind 11: tertiary and quaternary get BooleanArrays of group.a entries, all false.
     */
    constructor(group: k0_2, supported: BooleanArray) {
        kind = 11
        primary = group
        secondary = supported
        val length = group.a
        tertiary = BooleanArray(length)
        quaternary = BooleanArray(length)
    }

    /**
     * Builds one view model factory per kind. The screen's own provider factory goes into
     * tertiary, and also, together with the shared view model provider, into a two-entry map keyed
     * by class. quaternary holds that map wrapped for l() to read. Kinds 23 to 29 pick their
     * screen; any other kind, 22 included, builds the language screen, matching l().
     */
    constructor(singletonComponent: SingletonComponentImpl, activityComponent: ActivityComponentImpl, kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                primary = singletonComponent
                secondary = activityComponent
                val settings = singletonComponent.settingsProvider
                tertiary = ProviderFactory(settings, 3)
                val viewModels: LinkedHashMap<Class<*>, Any?> = ca.h_2.y(2)
                viewModels.put(SharedViewModel::class.java, activityComponent.sharedViewModelProvider)
                viewModels.put(AppThemeViewModel::class.java, tertiary as ProviderFactory)
                val viewModelProviders = ke.h_2(viewModels)
                quaternary = ke.l.a(A_2(viewModelProviders, 13))
            }
            24 -> {
                primary = singletonComponent
                secondary = activityComponent
                val articleRepository = singletonComponent.articleRepositoryProvider
                val fragmentDependency = singletonComponent.fragmentDependencyProvider
                val commonDependency = singletonComponent.commonDependencyProvider
                tertiary = TripleProviderFactory(articleRepository, fragmentDependency, commonDependency, 5)
                val viewModels: LinkedHashMap<Class<*>, Any?> = ca.h_2.y(2)
                viewModels.put(SharedViewModel::class.java, activityComponent.sharedViewModelProvider)
                viewModels.put(ArticleViewModel::class.java, tertiary as TripleProviderFactory)
                val viewModelProviders = ke.h_2(viewModels)
                quaternary = ke.l.a(A_2(viewModelProviders, 13))
            }
            25 -> {
                primary = singletonComponent
                secondary = activityComponent
                val calculationRepository = singletonComponent.calculationRepositoryProvider
                val calculationSettings = singletonComponent.calculationSettingsProvider
                tertiary = PairProviderFactory(calculationRepository, calculationSettings, 2)
                val viewModels: LinkedHashMap<Class<*>, Any?> = ca.h_2.y(2)
                viewModels.put(SharedViewModel::class.java, activityComponent.sharedViewModelProvider)
                viewModels.put(CalculationMethodViewModel::class.java, tertiary as PairProviderFactory)
                val viewModelProviders = ke.h_2(viewModels)
                quaternary = ke.l.a(A_2(viewModelProviders, 13))
            }
            26 -> {
                primary = singletonComponent
                secondary = activityComponent
                val fragmentDependency = singletonComponent.fragmentDependencyProvider
                val contentRepository = singletonComponent.contentRepositoryProvider
                val commonDependency = singletonComponent.commonDependencyProvider
                tertiary = TripleProviderFactory(fragmentDependency, contentRepository, commonDependency, 6)
                val viewModels: LinkedHashMap<Class<*>, Any?> = ca.h_2.y(2)
                viewModels.put(SharedViewModel::class.java, activityComponent.sharedViewModelProvider)
                viewModels.put(CategoryArticlesViewModel::class.java, tertiary as TripleProviderFactory)
                val viewModelProviders = ke.h_2(viewModels)
                quaternary = ke.l.a(A_2(viewModelProviders, 13))
            }
            27 -> {
                primary = singletonComponent
                secondary = activityComponent
                val contentRepository = singletonComponent.contentRepositoryProvider
                tertiary = DictionaryViewModelFactory(contentRepository, 0)
                val viewModels: LinkedHashMap<Class<*>, Any?> = ca.h_2.y(2)
                viewModels.put(SharedViewModel::class.java, activityComponent.sharedViewModelProvider)
                viewModels.put(DictionaryViewModel::class.java, tertiary as DictionaryViewModelFactory)
                val viewModelProviders = ke.h_2(viewModels)
                quaternary = ke.l.a(A_2(viewModelProviders, 13))
            }
            28 -> {
                primary = singletonComponent
                secondary = activityComponent
                val contentRepository = singletonComponent.contentRepositoryProvider
                val commonDependency = singletonComponent.commonDependencyProvider
                tertiary = PairProviderFactory(contentRepository, commonDependency, 12)
                val viewModels: LinkedHashMap<Class<*>, Any?> = ca.h_2.y(2)
                viewModels.put(SharedViewModel::class.java, activityComponent.sharedViewModelProvider)
                viewModels.put(DiscoverViewModel::class.java, tertiary as PairProviderFactory)
                val viewModelProviders = ke.h_2(viewModels)
                quaternary = ke.l.a(A_2(viewModelProviders, 13))
            }
            29 -> {
                primary = singletonComponent
                secondary = activityComponent
                val contentRepository = singletonComponent.contentRepositoryProvider
                val prayersFactory = singletonComponent.prayersFactory
                val commonDependency = singletonComponent.commonDependencyProvider
                tertiary = A9.z_2(contentRepository, prayersFactory, commonDependency, 12)
                val viewModels: LinkedHashMap<Class<*>, Any?> = ca.h_2.y(2)
                viewModels.put(SharedViewModel::class.java, activityComponent.sharedViewModelProvider)
                viewModels.put(DiscoverPrayersViewModel::class.java, tertiary as A9.z_2)
                val viewModelProviders = ke.h_2(viewModels)
                quaternary = ke.l.a(A_2(viewModelProviders, 13))
            }
            else -> {
                primary = singletonComponent
                secondary = activityComponent
                val settings = singletonComponent.settingsProvider
                val settingsFactory = ProviderFactory(settings, 7)
                val languageSourceFactory = activityComponent.languageSourceFactory
                val languageOptionsFactory = activityComponent.languageOptionsFactory
                tertiary = A9.z_2(settingsFactory, languageSourceFactory, languageOptionsFactory, 1)
                val viewModels: LinkedHashMap<Class<*>, Any?> = ca.h_2.y(2)
                viewModels.put(SharedViewModel::class.java, activityComponent.sharedViewModelProvider)
                viewModels.put(AppLanguageViewModel::class.java, tertiary as A9.z_2)
                val viewModelProviders = ke.h_2(viewModels)
                quaternary = ke.l.a(A_2(viewModelProviders, 13))
            }
        }
    }

    companion object {

        @JvmStatic
        @Throws(IOException::class)
        fun doPost(holder: ObjectHolder, body: String, contentType: String): J_2 {
            // The URL comes from the holder's primary, so the holder must come from the kind 16
            // constructor.
            val url = holder.primary as String
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", contentType)
            // Content-Length is the string's char count.
            connection.setRequestProperty("Content-Length", body.length.toString())
            connection.outputStream.use { outputStream ->
                OutputStreamWriter(outputStream, StandardCharsets.UTF_8).use { writer ->
                    writer.write(body)
                    writer.flush()
                }
            }
            connection.connect()
            val responseCode = connection.responseCode
            // Any code outside 200 to 299 throws A6.r_2 carrying the URL and the code; 204 passes
            // and 302 throws.
            if (200 > responseCode || responseCode >= 300) {
                throw A6.r_2("Unsuccessful response code from $url: $responseCode", 7)
            }
            val inputStream = connection.inputStream
            // A failure while reading the body yields an empty string rather than an exception,
            // and the content type is passed on unchanged.
            val responseBody = runCatching {
                inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            }.getOrNull()
            return J_2(responseBody ?: "", connection.contentType)
        }

        /**
         * Builds an error with message type "CRes" and the numeric code as a string, copying four
         * fields from creqData.
         */
        @JvmStatic
        fun createErrorData(creqData: ca.b_2, errorCode: Int, description: String, detail: String): ca.l {
            return ca.l(
                creqData.b,
                creqData.c,
                errorCode.toString(),
                description,
                detail,
                "CRes",
                creqData.a,
                creqData.d,
                4
            )
        }

        /**
         * Null gives an empty map; otherwise the duration is given in whole milliseconds as a
         * Float, so 1.5 s gives 1500.0.
         */
        @JvmStatic
        fun durationParams(duration: Duration?): Map<String, Float> {
            return if (duration != null) {
                mapOf("duration" to duration.toLong(DurationUnit.MILLISECONDS).toFloat())
            } else {
                emptyMap()
            }
        }
    }
}
