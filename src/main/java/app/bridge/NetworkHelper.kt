/*
 * Bundles several unrelated helpers behind three untyped slots, first, second and third, whose
 * contents depend on which constructor built the instance. Each method casts the slots back to the
 * types its matching constructor stored, so calling a method on an instance built another way
 * fails with a ClassCastException or NullPointerException. The slot layouts cover referring-URL
 * query parameters kept in preferences, a lock-guarded value cache, connectivity tracking fed into
 * a DecodeState, object pooling and per-thread values. They also cover RPC stream callbacks
 * forwarded to a call's executor, payment requests handed to an ApiClient, section samples written
 * to a TrackOutput, and layout, image-option and work-tag database helpers.
 */
package app.bridge

import app.activity.ApiClient
import app.adapters.Fallback
import app.align.AlignmentStyle
import app.cache.AtomicHolder
import app.cache.CacheKey
import app.cache.CacheKeyWrapper
import app.cache.CacheValue
import app.cache.ComputeBlock
import app.call.ClientCall
import app.call.ClientStreamListener
import app.call.CloseTask
import app.call.ForwardTask
import app.call.ReadyTask
import app.call.RpcProgress
import app.collections.ArrayMap
import app.collections.SizedMap
import app.common.Checks
import app.common.ParsableBytes
import app.dispatch.PrefHelper
import app.common.TimestampCorrector
import app.core.CoreInfo
import app.database.AppDatabase
import app.dbutil.DbQueries
import app.di.PoolConfig
import app.diagnostics.DiagnosticsBuilder
import app.extractor.Extractor
import app.extractor.TrackOutput
import app.frames.FrameCallback
import app.ids.TrackContext
import app.images.CachePolicy
import app.images.ErrorResult
import app.images.ImageConfig
import app.images.ImageRequest
import app.images.ResourceException
import app.images.size.Dimension
import app.images.size.ImageRequestSize
import app.images.size.Scale
import app.images.util.BitmapPolicy
import app.images.util.DecodeState
import app.images.util.Requests
import app.core.ActionLambda
import app.layout.LayoutPosition
import app.locale.LocaleCache
import app.locale.LocaleItem
import app.measure.MeasureState
import app.measurer.MeasureListener
import app.media.MediaFormat2
import app.media.MediaFormatBuilder
import app.media.MimeTypes
import app.messages.Message
import app.network.NetworkCallback
import app.network.NetworkObserver
import app.network2.BranchConfig
import app.network2.BranchLogger
import app.network2.InstallParams
import app.network2.QueryParameter
import app.network2.ReferringParams
import app.holder.ApiOptions
import app.paymentargs.ConfirmSetupParams
import app.paymentargs.PaymentIntentParams
import app.paymentargs.PaymentMethodParams
import app.paymentargs.SetupIntentParams
import app.payments.PaymentConfiguration
import app.payments.PaymentLauncher
import app.pointer.CandidateChecks
import app.pointer.ChangeCallback
import app.pointer.DispatchState
import app.pointer.LayoutState
import app.pointer.PointerEvent
import app.pooling.PoolFactory
import app.pooling.Poolable
import app.pools.Pool
import app.rpc.Metadata
import app.rpc.MethodType
import app.rpc.Status
import app.rpc.StatusCode
import app.style.StyleHolder
import app.sync.Lock
import app.threadlocal.ComposableLambdas
import app.threadlocal.ContextKey
import app.threadlocal.ContextSnapshot
import app.tracing.Tracing
import app.tracking.EmptyTracker
import app.ts.SectionPayloadReader
import app.ui.components.isHardwareConfig
import app.units.Density
import app.units.LayoutDirection
import app.widgets.ConstraintLayout2
import app.widgets.ConstraintWidget
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.media.LoudnessCodecController
import android.media.MediaCodec
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.LocaleList
import android.util.Log
import android.view.Choreographer
import androidx.work.impl.WorkDatabase_Impl
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

class NetworkHelper : PaymentLauncher, NetworkObserver, ClientStreamListener, SectionPayloadReader {
    /**
     * Primary slot; depending on the constructor it holds the referring-parameter map, a
     * MediaFormat2, a cache map, a ConnectivityManager, a pool factory, an ApiClient, a database
     * or a snapshot reference.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot; typically the collaborator or state the primary slot works with, such as the
     * PrefHelper, DecodeState, PoolConfig, ApiOptions or a monitor object.
     */
    @JvmField
    var second: Any? = null

    /**
     * Third slot; often the lock, pool, call, track output or style holder that methods
     * synchronize on or delegate to.
     */
    @JvmField
    var third: Any? = null

    /**
     * Stores the three values as given; the payment methods expect first to be an ApiClient,
     * second ApiOptions or null, and third a hosted-surface string or null, while the stream
     * callbacks expect third to be a ClientCall.
     */
    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(prefHelper: PrefHelper) {
        // The formatter must be stored before the loop because timestamp parsing below, and toJson
        // later, read it from third.
        this.third = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        this.second = prefHelper
        val storedParams = prefHelper.getReferringParams()
        val referringParams = LinkedHashMap<String, QueryParameter>()
        var legacyGclid: String? = null
        try {
            // The catch sits outside the loop, so one malformed entry stops reading the rest;
            // entries added before it are kept because first is assigned after the try.
            val keys = storedParams.keys()
            while (keys.hasNext()) {
                val jsonObject = storedParams.getJSONObject(keys.next())
                val queryParameter = QueryParameter()
                // getString throws JSONException when "name" is missing, which ends the whole loop
                // rather than skipping this entry.
                queryParameter.name = jsonObject.getString("name")
                if (jsonObject.has("value")) {
                    queryParameter.value = jsonObject.getString("value")
                }
                if (jsonObject.has("timestamp")) {
                    // A bad timestamp only logs, leaving the timestamp as QueryParameter() left it
                    // while the entry is still kept.
                    try {
                        val timestamp = jsonObject.getString("timestamp")
                        queryParameter.timestamp = (this.third as SimpleDateFormat).parse(timestamp)
                    } catch (e: ParseException) {
                        BranchLogger.error(
                            "Caught JSONException when parsing referring URL query parameter timestamp " + e.message
                        )
                    }
                }
                if (jsonObject.has("validityWindow")) {
                    queryParameter.validityWindow = jsonObject.getLong("validityWindow")
                }
                if (jsonObject.has("isDeeplink")) {
                    queryParameter.isDeeplink = jsonObject.getBoolean("isDeeplink")
                } else {
                    queryParameter.isDeeplink = false
                }
                // Entries are keyed by their own name, not by the stored JSON key, so two entries
                // with the same name leave only the later one.
                val name = queryParameter.name
                if (name != null) {
                    referringParams[name] = queryParameter
                }
            }
        } catch (e: JSONException) {
            BranchLogger.error(
                "Caught JSONException when deserializing JSON for referring URL query parameters " + e.message
            )
        }
        this.first = referringParams
        // Migrates a gclid stored in the older single-object preference format.
        val storedGclid = referringParams["gclid"]
        // Migration runs only when there is no gclid entry or its value is null.
        if (storedGclid?.value == null) {
            val helper = this.second as PrefHelper
            val legacyJson = helper.getString("bnc_gclid_json_object")
            // The sentinel "bnc_no_value" means nothing is migrated and the legacy key is left in
            // place.
            if (legacyJson == "bnc_no_value") {
                legacyGclid = "bnc_no_value"
            } else {
                try {
                    val legacyObject = JSONObject(legacyJson)
                    // Only an unexpired legacy value is taken; an expired one is deleted from
                    // preferences so it is not checked again.
                    if ((legacyObject.get("bnc_gclid_expiration_date") as Long) - System.currentTimeMillis() > 0L) {
                        legacyGclid = legacyObject.getString("bnc_gclid_value")
                    } else {
                        (helper.editor as SharedPreferences.Editor).remove("bnc_gclid_json_object").apply()
                    }
                } catch (e: JSONException) {
                    (helper.editor as SharedPreferences.Editor).remove("bnc_gclid_json_object").apply()
                    e.printStackTrace()
                }
            }
            // The migrated value is stamped with the current time, marked as not a deep link,
            // given the stored expiration window (or the default), persisted, and the legacy key
            // removed so the migration happens once.
            if (legacyGclid != null && legacyGclid != "bnc_no_value") {
                val validityWindow = (helper.prefs as SharedPreferences)
                    .getLong("bnc_gclid_expiration_window", 2592000000L)
                val date = Date()
                val gclidParameter = QueryParameter("gclid", legacyGclid, date, false, validityWindow)
                referringParams["gclid"] = gclidParameter
                helper.setReferringParams(toJson(referringParams))
                (helper.editor as SharedPreferences.Editor).remove("bnc_gclid_json_object").apply()
                BranchLogger.debug("Updated old Gclid ($legacyGclid) to new BranchUrlQueryParameter ($gclidParameter)")
            }
        }
    }

    /**
     * Builds the fixed output format for a section payload reader; init later announces it to the
     * track and consume may replace it when the subsample offset changes.
     */
    constructor(mimeType: String) {
        val builder = MediaFormatBuilder()
        builder.sampleMimeType = MimeTypes.getMimeType("video/mp2t")
        builder.codecs = MimeTypes.getMimeType(mimeType)
        this.first = MediaFormat2(builder)
    }

    /**
     * The variant picks a slot layout: 10 for the two-map cache under a Lock, 11 for just the Lock
     * (getLocales fills the rest lazily), 12 for three weak maps, 14 for the per-thread snapshot
     * reference with a plain monitor object, and any other value for a HashSet with an empty
     * tracker.
     */
    constructor(variant: Int) {
        when (variant) {
            10 -> {
                this.first = SizedMap<Any, Any>(16)
                this.second = ArrayMap<Any, Any>()
                this.third = Lock(21)
            }
            11 -> this.third = Lock(21)
            12 -> {
                this.first = WeakHashMap<Any, Any>()
                this.second = WeakHashMap<Any, Any>()
                this.third = WeakHashMap<Any, Any>()
            }
            14 -> {
                this.first = AtomicReference(ComposableLambdas.initialSnapshot)
                this.second = Any()
            }
            else -> {
                val tracker = EmptyTracker.INSTANCE
                this.first = HashSet<Any>()
                this.second = tracker
            }
        }
    }

    /**
     * The callback is registered before the constructor returns and holds this instance, so it can
     * be invoked immediately; shutdown must be called to unregister it.
     */
    constructor(inbound: ConnectivityManager, result: DecodeState) {
        this.first = inbound
        this.second = result
        val callback = NetworkCallback(this, 0)
        this.third = callback
        inbound.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * Used by acquire and releaseToPool: the pool is tried first and the factory creates instances
     * on a miss.
     */
    constructor(pool: Pool, factory: PoolFactory, config: PoolConfig) {
        this.third = pool
        this.first = factory
        this.second = config
    }

    constructor(dispatcher: AtomicHolder) {
        this.first = dispatcher
        // Choreographer.getInstance() is per thread and throws IllegalStateException when the
        // calling thread has no Looper.
        this.second = Choreographer.getInstance()
        this.third = FrameCallback(this)
    }

    /**
     * Leaves all slots null; only methods that tolerate null slots, such as getAlignment, work on
     * such an instance.
     */
    constructor()

    /**
     * Loads the shared MeasureState in second from the node, lets the listener measure, then
     * copies the size and baseline back to the node. measureChanged is cleared first so the return
     * value reflects only this call, and measureStrategy is reset afterwards so the reused state
     * does not carry it. A mode of 3 with a positive dimensionRatio and a dimension behavior of 4
     * is rewritten to mode 1 before measuring; for example widthMode 3, ratio 1.5 and behaviors[0]
     * of 4 give widthMode 1.
     */
    fun measureWidget(quality: Int, node: ConstraintWidget, quantity: MeasureListener): Boolean {
        val widgetBehaviorArray = node.behaviors
        val widgetBehavior = widgetBehaviorArray[0]
        val measureState = this.second as MeasureState
        measureState.widthMode = widgetBehavior
        measureState.heightMode = widgetBehaviorArray[1]
        measureState.width = node.getWidth()
        measureState.height = node.getHeight()
        measureState.measureChanged = false
        measureState.measureStrategy = quality
        val widthModeFlag = measureState.widthMode == 3
        val heightModeFlag = measureState.heightMode == 3
        val widthRatioFlag = widthModeFlag && node.dimensionRatio > 0.0f
        val heightRatioFlag = heightModeFlag && node.dimensionRatio > 0.0f
        val behaviors = node.dimensionBehaviors
        if (widthRatioFlag && behaviors[0] == 4) {
            measureState.widthMode = 1
        }
        if (heightRatioFlag && behaviors[1] == 4) {
            measureState.heightMode = 1
        }
        quantity.measure(node, measureState)
        node.setWidth(measureState.measuredWidth)
        node.setHeight(measureState.measuredHeight)
        node.baselineDistance = measureState.baselineDistance
        node.setBaseline(measureState.measuredBaseline)
        measureState.measureStrategy = 0
        return measureState.measureChanged
    }

    /**
     * A hardware bitmap config is replaced by ARGB_8888 when the request forbids it or the policy
     * in third rejects this size. Scale keeps the request's value only when both dimensions are
     * defined and otherwise falls back to FIT. RGB_565 is allowed only if requested and the config
     * is not ALPHA_8. Color space and disk-cache key are left null.
     */
    fun resolveOptions(request: ImageRequest, size: ImageRequestSize): ImageConfig {
        val requestedConfig = request.bitmapConfig
        val config = if (isHardwareConfig(requestedConfig) &&
            (!isConfigAllowed(request, requestedConfig) || !(this.third as BitmapPolicy).allowsHardware(size))
        ) {
            Bitmap.Config.ARGB_8888
        } else {
            requestedConfig
        }
        val width = size.width
        val undefined = Dimension.UNDEFINED
        val scale = if (width != undefined && size.height != undefined) request.scale else Scale.FIT
        val allowRgb565 = if (request.allowRgb565) {
            config != Bitmap.Config.ALPHA_8
        } else {
            false
        }
        val allowInexactSize = Requests.allowInexactSize(request)
        return ImageConfig(
            request.context,
            config,
            null,
            size,
            scale,
            allowInexactSize,
            allowRgb565,
            request.premultipliedAlpha,
            null,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy,
        )
    }

    /**
     * Records the gclid query parameter from an incoming URL into the map in first and persists
     * the whole map, whether or not anything changed.
     */
    fun parseReferringParams(referringUrl: String) {
        if (BranchConfig.getInstance().trackingSettings.trackingDisabled) {
            BranchLogger.warn("Skipping referring URL query parameter parsing due to disabled tracking.")
            return
        }
        val uri = Uri.parse(referringUrl)
        // Uri.getQueryParameterNames throws UnsupportedOperationException for opaque URIs, so
        // those are rejected before iterating.
        if (!uri.isHierarchical) {
            BranchLogger.warn(
                "Skipping referring URL query parameter parsing because the URI is not hierarchical. URI: $referringUrl"
            )
            return
        }
        val prefHelper = this.second as PrefHelper
        val referringParams = this.first as LinkedHashMap<String, QueryParameter>
        for (urlQueryParameter in uri.queryParameterNames) {
            val lowercaseKey = urlQueryParameter.lowercase(Locale.ROOT)
            val value = uri.getQueryParameter(urlQueryParameter)
            BranchLogger.debug("Found URL Query Parameter - Key: $lowercaseKey, Value: $value")
            val lowercaseKeyedQueryParams = lowercaseKey.lowercase(Locale.ROOT)
            // Only the key "gclid" is kept, matched case-insensitively because the name was
            // lowercased.
            val keyExistsInReferringParams = listOf("gclid").contains(lowercaseKeyedQueryParams)
            if (keyExistsInReferringParams) {
                // Reusing an existing entry keeps its validity window, while value, timestamp and
                // the deep-link flag are refreshed.
                val queryParameter = referringParams[lowercaseKey] ?: QueryParameter(lowercaseKey)
                queryParameter.value = value
                queryParameter.timestamp = Date()
                queryParameter.isDeeplink = true
                if (queryParameter.validityWindow == 0L) {
                    // The stored window is divided by 1000 because buildQueryParams multiplies the
                    // window by 1000; the default 2592000000 becomes 2592000.
                    queryParameter.validityWindow = if (lowercaseKey == "gclid") {
                        (prefHelper.prefs as SharedPreferences)
                            .getLong("bnc_gclid_expiration_window", 2592000000L) / 1000L
                    } else {
                        0L
                    }
                }
                referringParams[lowercaseKey] = queryParameter
            }
        }
        prefHelper.setReferringParams(toJson(referringParams))
        BranchLogger.debug("Current referringURLQueryParameters: " + prefHelper.getReferringParams())
    }

    /**
     * Marks a Poolable as pooled before handing it back, and returns whether the pool accepted it.
     * Unless poolType is 16 the instance is cast to MutableList and cleared, so for other pool
     * types a non-list instance throws ClassCastException.
     */
    fun releaseToPool(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.poolState().inPool = true
        }
        when ((this.second as PoolConfig).poolType) {
            16 -> Unit
            else -> (instance as MutableList<*>).clear()
        }
        return (this.third as Pool).release(instance)
    }

    fun removeMediaCodec(codec: MediaCodec) {
        // The controller in third is told only about codecs that were actually in the set, and it
        // may be null, in which case only the set changes.
        if ((this.first as HashSet<Any?>).remove(codec)) {
            val controller = this.third as LoudnessCodecController?
            controller?.removeMediaCodec(codec)
        }
    }

    /**
     * Checks the SizedMap and then the ArrayMap under the lock. A stored CacheValue(null) returns
     * null without recomputing. On a miss the lock is released while compute runs, so two callers
     * with the same key can both compute, and the later store overwrites the earlier. Null results
     * go into the ArrayMap and non-null results into the SizedMap, the same rule as
     * storeCachedValue.
     */
    suspend fun getOrComputeSuspend(key: CacheKey, fallbackProvider: Fallback, compute: ComputeBlock): Any? {
        val cacheKey = CacheKeyWrapper(key)
        synchronized(this.third as Lock) {
            var entry = (this.first as SizedMap<Any, Any>).get(cacheKey) as CacheValue?
            if (entry == null) {
                entry = (this.second as ArrayMap<Any, Any>).lookup(cacheKey) as CacheValue?
            }
            if (entry != null) {
                return entry.value
            }
        }
        val computed = compute.invoke()
        synchronized(this.third as Lock) {
            if (computed == null) {
                (this.second as ArrayMap<Any, Any>).store(cacheKey, CacheValue(null))
            } else {
                (this.first as SizedMap<Any, Any>).put(cacheKey, CacheValue(computed))
            }
        }
        return computed
    }

    /**
     * Serializes each parameter into an object keyed by its name, which is the shape the
     * preferences constructor reads back. A null value is written as JSONObject.NULL so the key
     * survives. A null timestamp passed to put removes the key, so reading it back skips the
     * timestamp. A JSONException returns whatever was built so far.
     */
    fun toJson(urlQueryParameters: LinkedHashMap<*, *>): JSONObject {
        val json = JSONObject()
        try {
            for (queryParameter in urlQueryParameters.values as Collection<QueryParameter>) {
                val entry = JSONObject()
                entry.put("name", queryParameter.name)
                entry.put("value", queryParameter.value ?: JSONObject.NULL)
                val timestamp = queryParameter.timestamp
                entry.put(
                    "timestamp",
                    if (timestamp != null) (this.third as SimpleDateFormat).format(timestamp) else null
                )
                entry.put("isDeeplink", queryParameter.isDeeplink)
                entry.put("validityWindow", queryParameter.validityWindow)
                json.put(queryParameter.name.toString(), entry)
            }
        } catch (e: JSONException) {
            BranchLogger.error("Caught JSONException when serializing JSON for referring URL query parameters " + e.message)
        }
        return json
    }

    /**
     * The root thread writes third directly without locking; every other thread uses the snapshot
     * in first under the monitor in second. An existing slot for the thread is overwritten in
     * place in the current snapshot's values array. A new thread gets a fresh snapshot from
     * withValue published through the AtomicReference, so getValue can read without locking.
     */
    fun setThreadValue(value: Any?) {
        val currentThreadId = ComposableLambdas.currentThreadId()
        if (currentThreadId == ContextKey.rootId) {
            this.third = value
        } else {
            synchronized(this.second!!) {
                val oldSnapshot = (this.first as AtomicReference<ContextSnapshot>).get()
                val idx = oldSnapshot.indexOf(currentThreadId)
                if (idx >= 0) {
                    oldSnapshot.values[idx] = value
                    return
                }
                (this.first as AtomicReference<ContextSnapshot>).set(oldSnapshot.withValue(currentThreadId, value))
            }
        }
    }

    fun setCoreInfo(coreInfo: CoreInfo) {
        (this.third as StyleHolder).style.coreInfo = coreInfo
    }

    fun setFillStyle(fillStyle: Density) {
        (this.third as StyleHolder).style.fillStyle = fillStyle
    }

    /**
     * Unlike the other style setters, alignment lives directly in second rather than in the
     * StyleHolder in third.
     */
    fun setAlignment(alignment: AlignmentStyle?) {
        this.second = alignment
    }

    fun setStroke(stroke: LayoutDirection) {
        (this.third as StyleHolder).style.stroke = stroke
    }

    fun setDuration(duration: Long) {
        (this.third as StyleHolder).style.duration = duration
    }

    /**
     * Padding is zeroed so setWidth and setHeight run without it, then restored with negatives
     * clamped to zero; a horizontal padding of -4 ends as 0 and 6 stays 6. The root layout held in
     * third then receives index as its layout flags and rebuilds its hierarchy.
     */
    fun layoutChild(quality: ConstraintLayout2, index: Int, layoutVersion: Int, localUpdate: Int) {
        val left = quality.horizontalPadding
        val top = quality.verticalPadding
        quality.horizontalPadding = 0
        quality.verticalPadding = 0
        quality.setWidth(layoutVersion)
        quality.setHeight(localUpdate)
        if (left < 0) {
            quality.horizontalPadding = 0
        } else {
            quality.horizontalPadding = left
        }
        if (top < 0) {
            quality.verticalPadding = 0
        } else {
            quality.verticalPadding = top
        }
        val largest = this.third as ConstraintLayout2
        largest.layoutFlags = index
        largest.updateHierarchy()
    }

    /**
     * Rebuilds the list in first with the children whose horizontal or vertical behavior is 3,
     * clearing it first so repeated calls do not accumulate, and flags the measurer for layout.
     */
    fun collectMatchConstraints(item: ConstraintLayout2) {
        val dependees = this.first as ArrayList<ConstraintWidget>
        dependees.clear()
        val size = item.children.size
        var i = 0
        while (i < size) {
            val child = item.children[i] as ConstraintWidget
            val behaviors = child.behaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                dependees.add(child)
            }
            i++
        }
        item.measurer.needsLayout = true
    }

    /**
     * Returns a copy only when something changed; otherwise it returns the same instance.
     */
    fun adjustConfig(config: ImageConfig): ImageConfig {
        var bitmapConfig = config.config
        var networkCachePolicy = config.networkCachePolicy
        var copy = true
        val removeHardware: Boolean
        if (isHardwareConfig(bitmapConfig) && !(this.third as BitmapPolicy).canUseHardware()) {
            bitmapConfig = Bitmap.Config.ARGB_8888
            removeHardware = true
        } else {
            removeHardware = false
        }
        // An enabled network cache policy refreshes the shared DecodeState under its monitor;
        // offline forces a copy with the policy DISABLED. For example a hardware config on an
        // online device copies only if hardware was removed, while any config offline always
        // copies.
        if (config.networkCachePolicy.enabled) {
            val state = this.second as DecodeState
            val online = synchronized(state) {
                state.refresh()
                state.networkAvailable
            }
            if (!online) {
                networkCachePolicy = CachePolicy.DISABLED
            } else {
                copy = removeHardware
            }
        } else {
            copy = removeHardware
        }
        if (copy) {
            return ImageConfig(
                config.context,
                bitmapConfig,
                config.colorSpace,
                config.size,
                config.scale,
                config.allowInexactSize,
                config.allowRgb565,
                config.premultipliedAlpha,
                config.diskCacheKey,
                config.headers,
                config.tags,
                config.parameters,
                config.memoryCachePolicy,
                config.diskCachePolicy,
                networkCachePolicy,
            )
        }
        return config
    }

    override fun headersRead(headers: Metadata) {
        val call = this.third as ClientCall
        Tracing.begin()
        try {
            Tracing.link()
            Tracing.commit()
            // Delivery of the headers happens on the call's executor through ForwardTask, not on
            // the thread that invoked this callback.
            call.executor.execute(ForwardTask(this, headers))
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        // Closes the trace scope opened by begin().
        Tracing.impl.javaClass
    }

    /**
     * Requires init to have stored the timestamp adjuster in second, otherwise the state check
     * fails. The sample time is the last unadjusted timestamp plus the offset, or the adjuster's
     * first sample timestamp when nothing has been adjusted yet. Both reads lock the adjuster
     * separately. Nothing is written while either value is unset.
     */
    override fun consume(data: ParsableBytes) {
        Checks.checkStateNotNull(this.second as TimestampCorrector?)
        val adjuster = this.second as TimestampCorrector
        val sampleTime = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestamp
            if (lastUnadjusted != TIME_UNSET) lastUnadjusted + adjuster.timestampOffset else adjuster.firstSampleTimestamp()
        }
        val offset = synchronized(adjuster) {
            adjuster.timestampOffset
        }
        if (sampleTime != TIME_UNSET && offset != TIME_UNSET) {
            val format = this.first as MediaFormat2
            // When the offset differs from the current format, a rebuilt format is stored in first
            // and announced to the track before any data, so the sample below is tagged with the
            // new offset.
            if (offset != format.subsampleOffset) {
                val builder = format.buildUpon()
                builder.subsampleOffset = offset
                val updated = MediaFormat2(builder)
                this.first = updated
                (this.third as TrackOutput).format(updated)
            }
            // All remaining bytes are written as a single sample whose metadata uses the computed
            // time and the same size.
            val size = data.bytesLeft()
            (this.third as TrackOutput).sampleData(data, size, 0)
            (this.third as TrackOutput).sampleMetadata(sampleTime, 1, size, 0, null)
        }
    }

    /**
     * Must run before consume: it stores the adjuster, allocates a new track id, creates the track
     * in third and sends it the initial format from first.
     */
    override fun init(timestampAdjuster: TimestampCorrector, output: Extractor, idGenerator: TrackContext) {
        this.second = timestampAdjuster
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        val track = output.track(idGenerator.trackId, 5)
        this.third = track
        track.format(this.first as MediaFormat2)
    }

    override fun messagesAvailable(producer: Message) {
        val call = this.third as ClientCall
        Tracing.begin()
        try {
            Tracing.link()
            Tracing.commit()
            // Same wrapping as headersRead, forwarding the message producer to the call's
            // executor.
            call.executor.execute(ForwardTask(this, producer))
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    override fun closed(status: Status, progress: RpcProgress, trailers: Metadata) {
        Tracing.begin()
        try {
            Tracing.link()
            // The status rewrite and the executor handoff both happen in startCallInternal, inside
            // the trace scope opened here.
            startCallInternal(status, trailers)
        } catch (e: Throwable) {
            try {
                Tracing.impl.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    /**
     * Reports online as soon as any network has capability 12; with no networks, or none with it,
     * the result is false.
     */
    override fun isOnline(): Boolean {
        val networkManager = this.first as ConnectivityManager
        var hasAvailableConnection = false
        for (network in networkManager.allNetworks) {
            val networkCapabilities = networkManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                hasAvailableConnection = true
                break
            }
        }
        return hasAvailableConnection
    }

    override fun retrieveIntent(
        publishableKey: String,
        accountId: String?,
        configuration: PaymentConfiguration,
        paymentIntentId: String?,
        paymentMethodType: String?,
    ) {
        // PaymentIntentParams takes the hosted-surface string before the options, while
        // PaymentMethodParams takes them in the reverse order, so argument positions differ
        // between these builders.
        val params = PaymentIntentParams(
            publishableKey,
            accountId,
            configuration,
            this.third as String?,
            this.second as ApiOptions?,
            paymentIntentId,
            null,
            paymentMethodType,
        )
        (this.first as ApiClient).execute(params, null)
    }

    override fun confirmIntent(
        publishableKey: String,
        accountId: String?,
        clientSecret: String,
        configuration: PaymentConfiguration,
    ) {
        // Uses the same slot layout as retrieveIntent and sends a ConfirmSetupParams with the flag
        // set to true.
        val hostedSurface = this.third as String?
        val options = this.second as ApiOptions?
        val params = ConfirmSetupParams(publishableKey, accountId, clientSecret, configuration, true, options, hostedSurface)
        (this.first as ApiClient).execute(params, null)
    }

    fun acquire(): Any? {
        // A pool miss falls back to the factory in first; the creation is logged only when verbose
        // logging is enabled for the "FactoryPools" tag.
        var instance = (this.third as Pool).acquire()
        if (instance == null) {
            instance = (this.first as PoolFactory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass.toString())
            }
        }
        // Clearing inPool here pairs with releaseToPool setting it, so a Poolable reports whether
        // it is currently held by the pool.
        if (instance is Poolable) {
            instance.poolState().inPool = false
        }
        return instance
    }

    /**
     * A CANCELLED status whose deadline has already expired is reported as DEADLINE_EXCEEDED with
     * the call's diagnostics in the description, and the received trailers are replaced by empty
     * Metadata. Any other status and its trailers pass through unchanged. The close is then
     * delivered through CloseTask on the call's executor.
     */
    fun startCallInternal(status: Status, trailers: Metadata) {
        val outboundCall = this.third as ClientCall
        val deadline = outboundCall.deadlineSource.deadline
        var closeStatus = status
        var closeTrailers = trailers
        if (status.code == StatusCode.CANCELLED && deadline != null && deadline.isExpired()) {
            val diagnostics = DiagnosticsBuilder(7)
            outboundCall.describer.appendTo(diagnostics)
            closeStatus = Status.fromCode(StatusCode.DEADLINE_EXCEEDED).withDescription("ClientCall was cancelled at or after deadline. $diagnostics")
            closeTrailers = Metadata()
        }
        Tracing.commit()
        val task = CloseTask(this, closeStatus, closeTrailers)
        outboundCall.executor.execute(task)
    }

    override fun createPaymentMethod(
        publishableKey: String,
        accountId: String?,
        configuration: PaymentConfiguration,
        paymentMethodId: String?,
        paymentMethodType: String?,
        amount: Int?,
        locale: String?,
    ) {
        val hostedSurface = this.third as String?
        val options = this.second as ApiOptions?
        val params = PaymentMethodParams(
            publishableKey,
            accountId,
            configuration,
            options,
            hostedSurface,
            paymentMethodId,
            null,
            paymentMethodType,
            amount,
            locale,
        )
        (this.first as ApiClient).execute(params, null)
    }

    /**
     * Scans for the first change that should be dispatched. When one exists, a check runs only
     * while the state is Dispatching, then the state becomes NotDispatching and the method
     * returns. Otherwise the full check runs with a callback that receives this instance. Second
     * is read again afterwards, and if still Dispatching every change is dispatched and the
     * pointer state's changed flag is set to the opposite of the layout state's.
     */
    fun dispatchLayout(event: PointerEvent) {
        val changes = event.changes
        val size = changes.size
        var i = 0
        while (i < size) {
            if (changes[i].shouldDispatch()) {
                if (this.second == DispatchState.Dispatching) {
                    val coordinates = this.first as LayoutPosition?
                        ?: throw IllegalStateException("layoutCoordinates not set")
                    CandidateChecks.check(
                        event,
                        coordinates.toRoot(0L),
                        ChangeCallback(this.third as LayoutState, 0),
                        true,
                    )
                }
                this.second = DispatchState.NotDispatching
                return
            }
            i++
        }
        val layoutState = this.third as LayoutState
        val coordinates = this.first as LayoutPosition?
            ?: throw IllegalStateException("layoutCoordinates not set")
        CandidateChecks.check(
            event,
            coordinates.toRoot(0L),
            ActionLambda(16, this, layoutState),
            false,
        )
        if (this.second == DispatchState.Dispatching) {
            val changeCount = changes.size
            for (index in 0 until changeCount) {
                changes[index].dispatch()
            }
            val pointerState = event.pointerState
            if (pointerState != null) {
                pointerState.changed = !layoutState.changed
            }
        }
    }

    override fun confirmSetupIntent(
        publishableKey: String,
        accountId: String?,
        clientSecret: String,
        configuration: PaymentConfiguration,
    ) {
        // Identical to confirmIntent except that it builds SetupIntentParams.
        val hostedSurface = this.third as String?
        val options = this.second as ApiOptions?
        val params = SetupIntentParams(publishableKey, accountId, clientSecret, configuration, true, options, hostedSurface)
        (this.first as ApiClient).execute(params, null)
    }

    override fun onReady() {
        val outboundCall = this.third as ClientCall
        val methodType = outboundCall.method.type
        // Readiness is forwarded only for method types other than UNARY and SERVER_STREAMING; for
        // those two it is ignored.
        if (methodType != MethodType.UNARY && methodType != MethodType.SERVER_STREAMING) {
            Tracing.begin()
            try {
                Tracing.link()
                Tracing.commit()
                outboundCall.executor.execute(ReadyTask(this))
            } catch (e: Throwable) {
                try {
                    Tracing.impl.javaClass
                } catch (suppressed: Throwable) {
                    e.addSuppressed(suppressed)
                }
                throw e
            }
            Tracing.impl.javaClass
            return
        }
    }

    /**
     * Reads without locking: the root thread gets third, other threads look themselves up in the
     * current snapshot, and a thread with no entry gets null.
     */
    fun getValue(): Any? {
        val currentThreadId = ComposableLambdas.currentThreadId()
        val value: Any?
        if (currentThreadId == ContextKey.rootId) {
            value = this.third
        } else {
            val snapshot = (this.first as AtomicReference<ContextSnapshot>).get()
            val idx = snapshot.indexOf(currentThreadId)
            value = if (idx >= 0) snapshot.values[idx] else null
        }
        return value
    }

    fun getCoreInfo(): CoreInfo {
        return (this.third as StyleHolder).style.coreInfo
    }

    /**
     * Needs third to be a Lock; first and second start null, so the first call always builds the
     * cache.
     */
    fun getLocales(): LocaleCache {
        val currentLocales = LocaleList.getDefault()
        synchronized(this.third as Lock) {
            val currentCachedLocales = this.second as LocaleCache?
            if (currentCachedLocales == null || currentLocales !== this.first as LocaleList?) {
                val size = currentLocales.size()
                val updatedLocales = ArrayList<LocaleItem>(size)
                var index = 0
                while (index < size) {
                    updatedLocales.add(LocaleItem(currentLocales.get(index)))
                    index++
                }
                val localeCache = LocaleCache(updatedLocales)
                this.first = currentLocales
                this.second = localeCache
                return localeCache
            }
            return currentCachedLocales
        }
    }

    fun getFillStyle(): Density {
        return (this.third as StyleHolder).style.fillStyle
    }

    /**
     * Undoes the registration made in the connectivity constructor; ConnectivityManager throws
     * IllegalArgumentException if the callback is no longer registered, so a second call fails.
     */
    override fun shutdown() {
        (this.first as ConnectivityManager).unregisterNetworkCallback(this.third as NetworkCallback)
    }

    fun getAlignment(): AlignmentStyle? {
        return this.second as AlignmentStyle?
    }

    fun getStroke(): LayoutDirection {
        return (this.third as StyleHolder).style.stroke
    }

    override fun unregister() {
        (this.first as ApiClient).close()
    }

    fun getDuration(): Long {
        return (this.third as StyleHolder).style.duration
    }

    /**
     * The query takes one bind argument; the cursor is closed and the pooled query released in
     * finally, so both happen even if reading a row throws.
     */
    fun getTags(id: String): ArrayList<String> {
        val query = QueryPool.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.bindString(1, id)
        val database: AppDatabase = this.first as WorkDatabase_Impl
        database.assertOpen()
        val cursor = DbQueries.query(database, query)
        try {
            val tags = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0))
            }
            return tags
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Only InstallParams get the gclid, and only when it has a value other than the sentinel and a
     * timestamp. The window is in seconds: with timestamp T and window 2592000 the value expires
     * at T plus 2592000000 ms, and at or after that moment the entry is removed and persisted with
     * nothing emitted. A window of 0 never expires. Otherwise the value and its deep-link flag are
     * emitted, then the flag is cleared and persisted, so true is reported only once.
     */
    @Throws(JSONException::class)
    fun buildQueryParams(queryString: ReferringParams): JSONObject {
        val result = LinkedHashMap<String, Any>()
        val queryParams = JSONObject()
        if (queryString is InstallParams) {
            val referringParams = this.first as LinkedHashMap<String, QueryParameter>
            val gclidQueryParam = referringParams["gclid"]
            if (gclidQueryParam != null) {
                val gclidValue = gclidQueryParam.value
                if (gclidValue != null && gclidValue != "bnc_no_value") {
                    val currentTimeInMilliseconds = Date().time
                    val timestamp = gclidQueryParam.timestamp
                    val gclidTimestampInMilliseconds = if (timestamp != null) timestamp.time else null
                    val validityWindowInSeconds = gclidQueryParam.validityWindow
                    val validityWindowInMilliseconds = 1000L * validityWindowInSeconds
                    if (gclidTimestampInMilliseconds != null) {
                        val prefHelper = this.second as PrefHelper
                        if (validityWindowInSeconds != 0L &&
                            currentTimeInMilliseconds >= gclidTimestampInMilliseconds + validityWindowInMilliseconds
                        ) {
                            referringParams.remove("gclid")
                            prefHelper.setReferringParams(toJson(referringParams))
                        } else {
                            queryParams.put("gclid", gclidQueryParam.value)
                            queryParams.put("is_deeplink_gclid", gclidQueryParam.isDeeplink)
                            gclidQueryParam.isDeeplink = false
                            prefHelper.setReferringParams(toJson(referringParams))
                        }
                    }
                }
            }
        }
        // Keys are copied into a LinkedHashMap and wrapped in a new JSONObject, so the returned
        // object holds the same entries as queryParams.
        if (queryParams.length() > 0) {
            val keySet = queryParams.keys()
            while (keySet.hasNext()) {
                val key = keySet.next()
                val value = queryParams.get(key)
                result[key] = value
            }
        }
        return JSONObject(result as Map<*, *>)
    }

    /**
     * Each tag gets its own transaction: if an insert throws, endTransaction runs without the
     * success mark, that tag is rolled back, tags inserted before it stay committed, and the
     * exception propagates.
     */
    fun insertTags(id: String, urlQueryParameters: Set<String>) {
        for (tag in urlQueryParameters) {
            val workTag = WorkTag(tag, id)
            val database: AppDatabase = this.first as WorkDatabase_Impl
            database.assertOpen()
            database.beginTransaction()
            try {
                (this.second as WorkTagAdapter).insert(workTag)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    companion object {
        // Marker for an unset timestamp.
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * Stores with the same rule as getOrComputeSuspend: null goes into the ArrayMap as
         * CacheValue(null) and non-null into the SizedMap, under the lock in third.
         */
        @JvmStatic
        fun storeCachedValue(controller: NetworkHelper, cacheKey: CacheKey, fallback: Fallback, value: Any?) {
            val cacheWrapper = CacheKeyWrapper(cacheKey)
            synchronized(controller.third as Lock) {
                if (value == null) {
                    (controller.second as ArrayMap<Any, Any>).store(cacheWrapper, CacheValue(null))
                } else {
                    (controller.first as SizedMap<Any, Any>).put(cacheWrapper, CacheValue(value))
                }
            }
        }

        @JvmStatic
        fun updateNetworkState(helper: NetworkHelper, network: Network, isAvailable: Boolean) {
            val networkManager = helper.first as ConnectivityManager
            var hasAvailableConnection = false
            for (currentNetwork in networkManager.allNetworks) {
                val isActiveNetwork = if (currentNetwork == network) {
                    isAvailable
                } else {
                    val networkCapabilities = networkManager.getNetworkCapabilities(currentNetwork)
                    networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
                if (isActiveNetwork) {
                    hasAvailableConnection = true
                    break
                }
            }
            val state = helper.second as DecodeState
            // If the DecodeState's listener reference has been cleared, the state is reset instead
            // of updated with the new availability.
            synchronized(state) {
                val listener = state.listenerRef.get()
                if (listener != null) {
                    state.networkAvailable = hasAvailableConnection
                } else {
                    state.reset()
                }
            }
        }

        @JvmStatic
        fun createErrorResult(imageRequest: ImageRequest, error: Throwable): ErrorResult {
            val drawable = if (error is ResourceException) {
                val defaults = imageRequest.defaults
                defaults.errorDrawable ?: defaults.fallbackDrawable
            } else {
                imageRequest.defaults.fallbackDrawable
            }
            return ErrorResult(drawable, imageRequest, error)
        }

        /**
         * Non-hardware configs are always allowed. A hardware config is refused when the request
         * disallows hardware or the target's view is attached to a window without hardware
         * acceleration. A detached view, or no target at all, does not block it.
         */
        @JvmStatic
        fun isConfigAllowed(imageRequest: ImageRequest, type: Bitmap.Config?): Boolean {
            if (!isHardwareConfig(type)) return true
            if (!imageRequest.allowHardware) return false
            val target = imageRequest.target
            if (target != null) {
                val view = target.view
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
