/*
 * Gathers static helpers in the companion object of an abstract class, and most of them take all
 * their input as arguments. The only shared mutable state is the four reflection-cache fields,
 * which the first pre-API-28 key dispatch fills and later calls reuse, and the single Cached.cache
 * slot, which cacheTextLayoutParams reads and replaces. Several helpers build on one another:
 * forEachParagraphInRange starts from findParagraphIndex, the slice helpers guard
 * Arrays.copyOfRange with checkToIndex, and the OrDefault copies resolve flag bits before calling
 * the plain range copies. VerificationScreen creates the view model whose state and callbacks it
 * hands to VerificationBody, while other helpers wrap Okio, Firestore, Room, WorkManager, media
 * DRM and Compose layout work.
 */
package app.util

import account.LinkAccount
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import androidx.core.R
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.withResumed
import androidx.room.RoomDatabase
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.scenes.ScaleType
import assertions.TextAssertions
import builder.ViewModelFactoryBuilder
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.CollectionReference
import config.FieldConfig
import config.FlagConfig
import config.RangeConfig
import config.ToggleConfig
import datasource.DataSource
import datasource.DataSourceInputStream
import datasource.DataSpec
import datasource.InvalidResponseCodeException
import datasource.StatsDataSource
import dbutil.DbQueries
import dialog.SheetDialog
import dialog.SheetDialogProperties
import drm.MediaDrmCallbackException
import elevation.TopBarElevation
import exception.ApiConnectionException
import factory.ViewModelFactory
import flags.Flags
import flows.BlockFlow
import flows.TableNameFilterFlow
import font.FontResolveInterceptor
import font.FontResolver
import font.FontWeightAdjustment
import fontloader.ContextFontLoader
import host.LinkHost
import initializer.VerificationViewModelInitializer
import joining.ListJoining
import keys.KeyEventComponent
import keys.KeyTag
import keys.ViewKeyEvents
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.merge
import layout.InsetsHeightModifier
import layout.InsetsHolder
import layout.LayoutModifiers
import locals.LocalKey
import locals.LocalValueHolder
import marker.ArrayMarker
import app.dispatch.Assertions
import media.Util
import okio.FileSystem
import okio.Path
import otp.OtpElement
import paging.DocumentPageContinuation
import provider.ViewModelStoreProvider
import roomflow.TableQueryFlow
import roomtracker.TableInvalidationBlock
import scroll.ScrollPreconditions
import streams.StreamUtil
import strings.ResolvableString
import strings.ResolvableStrings
import strings.StaticResolvableString
import text.Paragraph
import text.ParagraphDescriptions
import text.TextRangeUtil
import textlayout.Cached
import theme.ThemeDefaults
import transition.Api34Impl
import verification.VerificationContent
import verification.VerificationViewModel
import verification.VerificationViewState
import viewmodel.ViewHostViewModel
import workmodel.RoomQueries
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays

/**
 * Abstract holder whose companion carries the static helpers; subclasses must supply
 * contentModifier, paddingModifier and textStyle, which none of the helpers here call.
 */
abstract class AppHelpers {

    companion object {

        /**
         * Set to true after the first reflective lookup of onMenuKeyEvent, whether or not a method
         * was found. The lookup therefore runs at most once per process, on the class of the first
         * action bar seen, and later action bars reuse that result.
         */
        @JvmField
        var menuKeyMethodLookedUp: Boolean = false

        /**
         * The Method found by that lookup, or null when the action bar class had none; while it is
         * null, the menu-key step of dispatchKeyEvent is skipped.
         */
        @JvmField
        var onMenuKeyEventMethod: Method? = null

        /**
         * Set to true after the first attempt to read Dialog's private key-listener field, so a
         * missing field is not searched for again on each key event.
         */
        @JvmField
        var dialogListenerLookedUp: Boolean = false

        /**
         * The Dialog key-listener Field, already made accessible, or null when the lookup failed;
         * with null, dialogs go straight to window dispatch.
         */
        @JvmField
        var dialogKeyListenerField: Field? = null

        /**
         * Builds a FontResolver from a context-backed loader and an interceptor that receives a
         * font weight adjustment.
         */
        @JvmStatic
        fun createSystemIdHolder(context: Context): FontResolver {
            val fontLoader = ContextFontLoader(context, 5)
            // Only API 31 and later query the context through FontWeightAdjustment.get; on older
            // platforms the interceptor is built with 0.
            val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) FontWeightAdjustment.get(context) else 0
            val interceptor = FontResolveInterceptor(fontWeightAdjustment)
            return FontResolver(fontLoader, interceptor)
        }

        /**
         * Starts a Firestore read of at most 1000 documents and chains DocumentPageContinuation
         * onto it, together with an initially empty list that the continuation shares. The
         * returned Task is the chained task, so it completes only after the continuation has run
         * on the first result, not when the first query alone finishes.
         */
        @JvmStatic
        fun getAllDocuments(collection: CollectionReference): Task<*> {
            val query = collection.limit(1000)
            val documents = ArrayList<Any?>()
            val task = query.get().continueWithTask(DocumentPageContinuation(documents, 14))
            return task
        }

        // Deletes everything below path; the first IOException is rethrown after all children were tried
        @JvmStatic
        fun deleteRecursively(fileSystem: FileSystem, path: Path) {
            // A path that cannot be listed because it does not exist counts as nothing to delete,
            // so the method returns without error. Only the children are removed; path itself is
            // left in place.
            val children = try {
                fileSystem.list(path)
            } catch (e: FileNotFoundException) {
                return
            }
            var failure: IOException? = null
            for (child in children) {
                try {
                    // A directory is emptied by the recursive call before delete is called on it.
                    // If that recursive call throws, the exception is caught below and the delete
                    // of this child is skipped.
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    if (failure == null) {
                        failure = e
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        // Before API 28 unhandled key events are tracked through view tags
        @JvmStatic
        fun trackKeyEvent(view: View, event: KeyEvent): Boolean {
            // Always returns false on API 28 and later. Below that, it returns true only when a
            // captured key entry exists for this event's key code.
            var handled = false
            if (Build.VERSION.SDK_INT < 28) {
                // Per-view state lives in a view tag: the last event seen, kept through a weak
                // reference, and a SparseArray of weak view references keyed by key code. It is
                // created with all fields null the first time this view is seen.
                var keyTag = view.getTag(R.id.tag_unhandled_key_event_manager) as KeyTag?
                var keyRef: WeakReference<View>? = null
                if (keyTag == null) {
                    keyTag = KeyTag()
                    keyTag.viewsWithListeners = null
                    keyTag.capturedKeys = null
                    keyTag.lastDispatchedEvent = null
                    view.setTag(R.id.tag_unhandled_key_event_manager, keyTag)
                }
                val lastEvent = keyTag.lastDispatchedEvent
                // An event is compared by identity with the last one recorded. A second call for
                // the same KeyEvent object therefore does nothing and returns false, so one event
                // is processed once even if several paths route it here.
                if (lastEvent == null || lastEvent.get() !== event) {
                    keyTag.lastDispatchedEvent = WeakReference(event)
                    if (keyTag.capturedKeys == null) {
                        keyTag.capturedKeys = SparseArray()
                    }
                    val capturedKeys = keyTag.capturedKeys!!
                    // For action 1, the captured entry for the key code is taken and removed from
                    // the map, so later events with that key code no longer find it.
                    if (event.action == 1) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            keyRef = capturedKeys.valueAt(index)
                            capturedKeys.removeAt(index)
                        }
                    }
                    // For any other action, or when no entry was removed, a plain lookup by key
                    // code is tried without removing anything.
                    if (keyRef == null) {
                        keyRef = capturedKeys.get(event.keyCode)
                    }
                    if (keyRef != null) {
                        val keyView = keyRef.get()
                        // The view's unhandled-key listener list is read only while the captured
                        // view is still alive and attached to a window.
                        if (keyView != null && keyView.isAttachedToWindow) {
                            val listeners = keyView.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        // The event counts as handled whenever a captured entry existed, even if
                        // its view has since been collected or detached.
                        handled = true
                    }
                }
            }
            return handled
        }

        /**
         * Returns false when there is no component. On API 28 and later it defers entirely to
         * component.superDispatchKeyEvent. Below that, Activity and Dialog callbacks go through a
         * fixed chain, and each step can consume the event and end dispatch with true: the window,
         * then listeners registered before the view hierarchy, then KeyEvent.dispatch back into
         * the callback.
         */
        @JvmStatic
        fun dispatchKeyEvent(
            component: KeyEventComponent?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            var handled = false
            if (component == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                return component.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                // The activity is told about user interaction before any dispatch step, so this
                // happens even when a later step consumes the event.
                callback.onUserInteraction()
                val thisWindow = callback.window
                // The menu-key hook runs only when the window has feature 8, the key code is 82
                // and the activity has an action bar.
                if (thisWindow.hasFeature(8)) {
                    val actionBar = callback.actionBar
                    if (event.keyCode == 82 && actionBar != null) {
                        if (!menuKeyMethodLookedUp) {
                            // The reflective lookup happens once. A NoSuchMethodException leaves
                            // the cached method null but still marks the lookup as done.
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                                    "onMenuKeyEvent",
                                    KeyEvent::class.java
                                )
                            } catch (ignored: NoSuchMethodException) {
                            }
                            menuKeyMethodLookedUp = true
                        }
                        val method = onMenuKeyEventMethod
                        if (method != null) {
                            try {
                                val result = method.invoke(actionBar, event)
                                // A null return or a failed invocation leaves handled false, so
                                // the event continues to the window instead of being dropped.
                                if (result != null) {
                                    handled = result as Boolean
                                }
                            } catch (e: IllegalAccessException) {
                            } catch (e: InvocationTargetException) {
                            }
                        }
                        if (handled) {
                            return true
                        }
                    }
                }
                // The window's own dispatch comes first. If it declines, the decor view's
                // listeners registered before the hierarchy get a turn. Only if neither consumes
                // the event does KeyEvent.dispatch call the activity's own key callbacks, with the
                // decor view's dispatcher state tracking long presses.
                if (!thisWindow.superDispatchKeyEvent(event)) {
                    val decorView = thisWindow.decorView
                    if (!ViewKeyEvents.dispatchBeforeHierarchy(decorView, event)) {
                        return event.dispatch(callback, decorView?.keyDispatcherState, callback)
                    }
                }
                return true
            }
            if (callback is Dialog) {
                // Dialog keeps its key listener in a private field that is not exposed for
                // reading, so it is looked up once by reflection and made accessible. If the field
                // is absent, every dialog behaves as if no listener were set.
                if (!dialogListenerLookedUp) {
                    try {
                        val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogKeyListenerField = field
                        field.isAccessible = true
                    } catch (ignored: NoSuchFieldException) {
                    }
                    dialogListenerLookedUp = true
                }
                val keyField = dialogKeyListenerField
                val listener = if (keyField != null) {
                    try {
                        // An IllegalAccessException while reading the field is treated the same as
                        // having no listener.
                        keyField.get(callback) as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        null
                    }
                } else null

                // The dialog's key listener gets the first chance. If it returns true, dispatch
                // ends with true; otherwise the same window, pre-hierarchy and KeyEvent.dispatch
                // chain as for activities runs on the dialog's window.
                if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                    val thisWindow = callback.window!!
                    if (!thisWindow.superDispatchKeyEvent(event)) {
                        val decorView = thisWindow.decorView
                        if (!ViewKeyEvents.dispatchBeforeHierarchy(decorView, event)) {
                            return event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                }
                return true
            }
            // Any other callback type gets only two steps: the given view's pre-hierarchy
            // listeners, then the component's super dispatch.
            return (view != null && ViewKeyEvents.dispatchBeforeHierarchy(view, event)) ||
                component.superDispatchKeyEvent(event)
        }

        /**
         * Runs block only when both a LifecycleOwner and a ViewModelStoreOwner can be found;
         * otherwise it returns silently without calling it. An explicit storeOwner takes priority
         * over the one found in the view tree.
         */
        @JvmStatic
        fun withViewModel(
            view: View,
            storeOwner: ViewModelStoreOwner?,
            block: (LifecycleOwner, ViewHostViewModel) -> Unit
        ) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            val viewModelStoreOwner = storeOwner ?: view.findViewTreeViewModelStoreOwner()
            if (lifecycleOwner != null && viewModelStoreOwner != null) {
                val applicationContext = view.context.applicationContext
                // The factory is built from the application context rather than the view's
                // context.
                val viewFactory = ViewModelFactory(applicationContext, 2)
                val viewModelStore = viewModelStoreOwner.viewModelStore
                // Store owners that also provide a default factory contribute their creation
                // extras; for any other owner, empty extras are used.
                val defaultViewModelCreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                val provider = ViewModelStoreProvider(viewModelStore, viewFactory, defaultViewModelCreationExtras)
                val modelClass = ViewHostViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The view model is stored under a key made of the ViewModelProvider default-key
                // prefix and the class's qualified name, so every call against the same store asks
                // for the same slot.
                block(
                    lifecycleOwner,
                    provider.getViewModel(
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                        modelClass
                    ) as ViewHostViewModel
                )
            }
        }

        @JvmStatic
        fun equalsIgnoreCaseAscii(s1: String, s2: String): Boolean {
            // Identical references return true at once, and strings of different lengths return
            // false before any character is compared.
            val length = s1.length
            if (s1 === s2) {
                return true
            }
            if (length != s2.length) {
                return false
            }
            for (i in 0 until length) {
                val c1 = s1[i]
                val c2 = s2[i]
                if (c1 != c2) {
                    // Offset from 'a' after forcing lowercase; only letters fall below 26
                    val lower1 = ((c1.code or 0x20) - 97).toChar()
                    // Worked values: 'A' (65) and 'a' (97) both OR to 97 and offset to 0, so they
                    // match. '[' (91) ORs to 123 and offsets to 26, so it fails the check. '@'
                    // (64) ORs to 96 and offsets to -1, which wraps to 0xFFFF as a Char and also
                    // fails. Differing non-letters are therefore never treated as equal.
                    if (lower1 >= '\u001a' || lower1 != ((c2.code or 0x20) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Reads the whole response body through a StatsDataSource wrapper. When a 307 or 308
         * response carries a Location header, the DataSpec is rebuilt for the new URI and the
         * request is retried. Any exception that escapes the loop, including the one rethrown when
         * no redirect applies, is wrapped in MediaDrmCallbackException.
         */
        @JvmStatic
        @Throws(MediaDrmCallbackException::class)
        fun fetchWithRedirects(
            dataSource: DataSource,
            url: String,
            httpBody: ByteArray?,
            requestHeaders: Map<String, String>
        ): ByteArray {
            val statsDataSource = StatsDataSource(dataSource)
            val uri = Uri.parse(url)
            Assertions.checkStateNotNull(uri, "The uri must be set.")
            // The first request uses the parsed URL together with the caller's body and headers;
            // the remaining fixed arguments are copied unchanged into every redirected request.
            var dataSpec = DataSpec(uri, 2, httpBody, requestHeaders, 0L, -1L, null, 1)
            var manualRedirectCount = 0
            try {
                while (true) {
                    val inputStream = DataSourceInputStream(statsDataSource, dataSpec)
                    try {
                        return StreamUtil.toByteArray(inputStream)
                    } catch (e: InvalidResponseCodeException) {
                        val responseCode = e.responseCode
                        var redirectUrl: String? = null
                        // Follow at most five 307/308 redirects by hand
                        if ((responseCode == 307 || responseCode == 308) && manualRedirectCount < 5) {
                            val headerFields = e.headerFields
                            if (headerFields != null) {
                                // Only the first Location value is used; a missing header map, or
                                // an empty or missing Location list, means no redirect.
                                val locations = headerFields["Location"]
                                if (locations != null && !locations.isEmpty()) {
                                    redirectUrl = locations[0]
                                }
                            }
                        }
                        // A non-redirect code, a missing Location, or a sixth redirect rethrows
                        // the original exception. The counter runs from 0 to 4 across five
                        // followed redirects; at the sixth 307 it is 5, so the check fails.
                        if (redirectUrl == null) {
                            throw e
                        }
                        manualRedirectCount++
                        val builder = dataSpec.buildUpon()
                        builder.uri = Uri.parse(redirectUrl)
                        Assertions.checkStateNotNull(builder.uri, "The uri must be set.")
                        // The rebuilt spec takes only the URI from the redirect; method, body,
                        // headers, position, length, key and flags are all carried over from the
                        // previous spec.
                        @Suppress("UNCHECKED_CAST")
                        dataSpec = DataSpec(
                            builder.uri as Uri,
                            builder.httpMethod,
                            builder.httpBody as ByteArray?,
                            builder.httpRequestHeaders as Map<String, String>?,
                            builder.position,
                            builder.length,
                            builder.key as String?,
                            builder.flags
                        )
                    } finally {
                        // The stream is closed after every attempt, whether it succeeded,
                        // redirected or failed. A failing close is ignored so it cannot replace
                        // the result or the real error.
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            } catch (e: Exception) {
                // The upstream's response headers are read before the failure is wrapped and
                // thrown.
                statsDataSource.upstream.getResponseHeaders()
                throw MediaDrmCallbackException(e)
            }
        }

        /**
         * On API 34 and later, Api34Impl handles the transition override; earlier versions call
         * overridePendingTransition with two fixed animation resource IDs.
         */
        @JvmStatic
        fun removeActivityTransition(activity: Activity) {
            if (Build.VERSION.SDK_INT >= 34) {
                Api34Impl.overrideTransitionAnimations(activity)
            } else {
                activity.overridePendingTransition(2130772022, 2130772023)
            }
        }

        /**
         * Arrays.fill covers fromIndex inclusive to toIndex exclusive, and it throws if fromIndex
         * is greater than toIndex or either index lies outside the array.
         */
        @JvmStatic
        fun fillRange(array: Array<Any?>, value: ArrayMarker, fromIndex: Int, toIndex: Int) {
            Arrays.fill(array, fromIndex, toIndex, value)
        }

        /**
         * Overwrites every slot of the array with value; an empty array is left unchanged.
         */
        @JvmStatic
        fun fillLongArray(array: LongArray, value: Long) {
            Arrays.fill(array, 0, array.size, value)
        }

        /**
         * Whole-array form of fillRange, with the range running from 0 to array.size.
         */
        @JvmStatic
        fun fillArray(array: Array<Any?>, value: ArrayMarker) {
            fillRange(array, value, 0, array.size)
        }

        /**
         * Binary search for the paragraph whose half-open text range [startIndex, endIndex)
         * contains target. It relies on paragraphs being sorted and non-overlapping. Instead of
         * throwing, an out-of-range result is reported through TextAssertions and still returned,
         * in the negative -(insertion point + 1) form.
         */
        @JvmStatic
        fun findParagraphIndex(target: Int, paragraphs: List<Paragraph>): Int {
            // last() throws NoSuchElementException on an empty list. A target equal to the last
            // end passes this check but can still be reported below.
            val endValue = paragraphs.last().endIndex
            if (target > paragraphs.last().endIndex) {
                TextAssertions.logAssertion("Index $target should be less or equal than last line's end $endValue")
            }
            var low = 0
            var high = paragraphs.size - 1
            var index: Int
            while (true) {
                if (low > high) {
                    index = -(low + 1)
                    break
                }
                // Shifting the sum right without sign keeps the midpoint correct even if low +
                // high overflows Int.
                index = (low + high) ushr 1
                val paragraph = paragraphs[index]
                // Worked search over [0,5), [5,9), [9,12): for target 7, mid is 1 and 5 <= 7 < 9,
                // so it returns 1. For target 12, mid 1 moves low to 2, and mid 2 has end 12 <=
                // 12, so low becomes 3 and the result is -4, which is then reported.
                val compare = when {
                    paragraph.startIndex > target -> 1
                    paragraph.endIndex <= target -> -1
                    else -> 0
                }
                if (compare < 0) {
                    low = index + 1
                } else if (compare > 0) {
                    high = index - 1
                } else {
                    break
                }
            }
            if (index < 0 || index >= paragraphs.size) {
                val joined = ListJoining.joinToString(paragraphs, null, ParagraphDescriptions.toDebugString, 31)
                TextAssertions.logAssertion(
                    "Found paragraph index $index should be in range [0, ${paragraphs.size}).\nDebug info: index=$target, paragraphs=[$joined]"
                )
            }
            return index
        }

        /**
         * Same binary search as findParagraphIndex, but over the half-open line-index range
         * [startLineIndex, endLineIndex) and without any reporting. A missing target returns
         * -(insertion point + 1), so callers must check for a negative result.
         */
        @JvmStatic
        fun findRangeIndex(target: Int, ranges: List<Paragraph>): Int {
            var low = 0
            var high = ranges.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val compare = when {
                    // Worked search over line ranges [0,3), [3,7): for target 5, mid is 0 and end
                    // 3 is not above 5, so low becomes 1; then mid 1 has start 3 <= 5 < 7 and
                    // returns 1.
                    ranges[mid].startLineIndex > target -> 1
                    ranges[mid].endLineIndex > target -> 0
                    else -> -1
                }
                when {
                    compare < 0 -> low = mid + 1
                    compare > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * Finds the paragraph whose vertical band [top, bottom) contains target. Positions at or
         * above 0 clamp to index 0, and positions at or below the last bottom clamp to the last
         * index. A position that falls in a gap between bands yields a negative insertion result.
         */
        @JvmStatic
        fun findIndexByPosition(paragraphs: ArrayList<Paragraph>, target: Float): Int {
            // This check runs before last(), so an empty list with a non-positive target returns 0
            // instead of throwing.
            if (target <= 0.0f) return 0
            if (target >= paragraphs.last().bottom) {
                return paragraphs.lastIndex
            }
            var low = 0
            var high = paragraphs.size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val compare = when {
                    paragraphs[mid].top > target -> 1
                    paragraphs[mid].bottom > target -> 0
                    else -> -1
                }
                when {
                    compare < 0 -> low = mid + 1
                    compare > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        /**
         * range packs a start and an end into one Long, which TextRangeUtil unpacks. The walk
         * begins at the paragraph containing the start and moves forward until a paragraph starts
         * at or after the end.
         */
        @JvmStatic
        fun forEachParagraphInRange(
            paragraphs: ArrayList<Paragraph>,
            range: Long,
            block: (Paragraph) -> Unit
        ) {
            var i = findParagraphIndex(TextRangeUtil.rangeStart(range), paragraphs)
            val size = paragraphs.size
            while (i < size) {
                val paragraph = paragraphs[i]
                if (paragraph.startIndex >= TextRangeUtil.rangeEnd(range)) {
                    break
                }
                // Empty paragraphs are skipped. Worked case: for paragraphs [0,5), [5,5), [5,9),
                // [9,12) and range 3 to 9, block sees [0,5) and [5,9), skips [5,5), and stops at
                // [9,12) because 9 >= 9.
                if (paragraph.startIndex != paragraph.endIndex) {
                    block(paragraph)
                }
                i++
            }
        }

        // Reuses the given or the last created instance while all inputs still match
        @JvmStatic
        fun cacheTextLayoutParams(
            cached: Cached?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): Cached {
            // A match needs the same layout direction, an equal style after resolveDefaults, the
            // same density.density and the very same resolver instance. fontScale is not compared,
            // so two densities that differ only in fontScale match.
            if (cached != null &&
                layoutDirection == cached.layoutDirection &&
                resolveDefaults(style, layoutDirection) == cached.style &&
                density.density == cached.density.density &&
                fontFamilyResolver === cached.fontFamilyResolver) {
                return cached
            }
            // Cached.cache is a single shared slot. It holds only the most recently created value,
            // and every miss below replaces it.
            val cachedValue = Cached.cache
            if (cachedValue != null &&
                layoutDirection == cachedValue.layoutDirection &&
                resolveDefaults(style, layoutDirection) == cachedValue.style &&
                density.density == cachedValue.density.density &&
                fontFamilyResolver === cachedValue.fontFamilyResolver) {
                return cachedValue
            }
            // resolveDefaults may run up to three times per call, because each comparison above
            // resolves the style again.
            val resolvedStyle = resolveDefaults(style, layoutDirection)
            val scale = density.density
            val fontScale = density.fontScale
            // A fresh Density is built from the caller's scale and fontScale, so the cache does
            // not hold the caller's Density object.
            val params = Density(scale, fontScale)
            val newValue = Cached(layoutDirection, resolvedStyle, params, fontFamilyResolver)
            Cached.cache = newValue
            return newValue
        }

        /**
         * Maps a failure to user-facing text. ApiConnectionException always gets one fixed
         * resource string. Any other throwable shows its localized message as static text, and
         * throwables without one fall back to a second fixed resource.
         */
        @JvmStatic
        fun toErrorMessage(throwable: Throwable): ResolvableString {
            val message: ResolvableString
            if (throwable is ApiConnectionException) {
                message = ResolvableStrings.resolvableString(2132083697, arrayOf<Any?>(), emptyList())
            } else {
                val localizedMessage = throwable.localizedMessage
                if (localizedMessage != null) {
                    val args = arrayOf<Any?>()
                    // The message is wrapped as a static string with no format arguments, so it is
                    // shown as it is and not resolved through resources.
                    message = StaticResolvableString(localizedMessage, args.toList())
                } else {
                    message = ResolvableStrings.resolvableString(2132083723, arrayOf<Any?>(), emptyList())
                }
            }
            return message
        }

        /**
         * Wires a Completer and a SafeFuture to refer to each other, then lets the resolver attach
         * to the completer. The completer's tag defaults to the resolver's class and is replaced
         * only by a non-null tag that the resolver returns.
         */
        @JvmStatic
        fun futureFromResolver(
            resolver: CallbackToFutureAdapter.Resolver<Any?>
        ): CallbackToFutureAdapter.SafeFuture<Any?> {
            val completer = CallbackToFutureAdapter.Completer<Any?>()
            // The completer gets its own cancellation future before the resolver can see it.
            completer.cancellationFuture = ResolvableFuture()
            val future = CallbackToFutureAdapter.SafeFuture(completer)
            completer.future = future
            completer.tag = resolver.javaClass
            try {
                val tag = resolver.attachCompleter(completer)
                if (tag != null) {
                    completer.tag = tag
                }
            } catch (e: Exception) {
                future.delegate.setException(e)
            }
            return future
        }

        /**
         * Returns whatever holder.values maps key to, and null when there is no entry.
         */
        @JvmStatic
        fun getValueOrNull(holder: LocalValueHolder, key: LocalKey): Any? {
            val value = holder.values.get(key)
            return if (value == null) null else value
        }

        @JvmStatic
        fun findViewParent(view: View): ViewParent? {
            // When the view has no current parent, a ViewParent stored in the view's
            // transition_layout_save tag is returned instead. A tag of any other type yields null.
            return view.parent ?: view.getTag(androidx.transition.R.id.transition_layout_save) as? ViewParent
        }

        /**
         * True only on SDK 34, and only for a NoSuchMethodError whose message names the
         * NotProvisionedException constructor signature; all other errors return false.
         */
        @JvmStatic
        fun isNotProvisionedError(e: Throwable): Boolean {
            return Util.SDK_INT == 34 &&
                e is NoSuchMethodError &&
                e.message?.contains("Landroid/media/NotProvisionedException;.<init>(") == true
        }

        /**
         * Same check as isNotProvisionedError, matched against the ResourceBusyException
         * constructor signature instead.
         */
        @JvmStatic
        fun isResourceBusyError(e: Throwable): Boolean {
            return Util.SDK_INT == 34 &&
                e is NoSuchMethodError &&
                e.message?.contains("Landroid/media/ResourceBusyException;.<init>(") == true
        }

        @Composable
        @JvmStatic
        fun PaymentSheetScaffold(
            topBar: @Composable () -> Unit,
            content: @Composable () -> Unit,
            modifier: Modifier = Modifier,
            scrollState: ScrollState = rememberScrollState()
        ) {
            // derivedStateOf recomputes the target elevation from the scroll state but notifies
            // readers only when the result changes. remember keeps that derived state across
            // recompositions.
            val targetElevation = remember { derivedStateOf(TopBarElevation(scrollState, 9)) }
            // Changes in the target elevation are animated rather than applied at once, so the top
            // bar's shadow fades in and out as the body scrolls.
            val elevation = animateDpAsState(
                targetValue = targetElevation.value,
                label = "PaymentSheetTopBarElevation"
            )
            Column(modifier = modifier) {
                // The top bar sits outside the scrolling column, so it stays fixed while the body
                // scrolls.
                Surface(modifier = ZIndexElement(), elevation = elevation.value) {
                    topBar()
                }
                // The same scrollState drives both this column and the elevation above; passing a
                // different state here would disconnect the top bar's shadow from the scroll
                // position.
                Column(modifier = LayoutModifiers.scrollBody(Modifier).verticalScroll(scrollState)) {
                    Spacer(modifier = Modifier.height(ThemeDefaults.sizes.contentTopSpacing))
                    content()
                    // The bottom spacer's height follows the current bottom insets, so the last
                    // content can be scrolled clear of them.
                    Spacer(modifier = InsetsHeightModifier(InsetsHolder.current().bottomInsets))
                }
            }
        }

        /**
         * Keeps the keys whose Flags are neither hidden nor removed, then filters them with
         * predicate. The LinkedHashMap preserves the input map's iteration order in the result.
         */
        @JvmStatic
        fun filterVisibleKeys(constraints: Map<String, Flags?>, predicate: (String) -> Boolean): ArrayList<String> {
            val filtered = LinkedHashMap<String, Flags?>()
            for (entry in constraints.entries) {
                val flag = entry.value
                val hidden = flag?.hidden!!
                if (!hidden && !flag!!.removed) {
                    filtered[entry.key] = entry.value
                }
            }
            // predicate is called once for each key that survived the flag check, in map order.
            val result = ArrayList<String>()
            for (key in filtered.keys) {
                if (predicate(key)) {
                    result.add(key)
                }
            }
            return result
        }

        @Composable
        @JvmStatic
        fun Divider(
            modifier: Modifier = Modifier,
            color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
            thickness: Dp = 1.dp,
            startIndent: Dp = 0.dp
        ) {
            // Indent padding is added only for a non-zero startIndent, so the default divider has
            // no padding modifier.
            var indentModifier: Modifier = Modifier
            if (startIndent.value != 0.0f) {
                indentModifier = indentModifier.padding(start = startIndent)
            }
            // A hairline divider is drawn one physical pixel thick
            val targetThickness = if (thickness == Dp.Hairline) {
                (1.0f / LocalDensity.current.density).dp
            } else {
                thickness
            }
            // Full-width box filled with color; the caller's modifier comes first and the indent
            // is chained after it. The default color is onSurface at 12 percent alpha.
            Box(
                modifier.then(indentModifier)
                    .fillMaxWidth()
                    .height(targetThickness)
                    .background(color = color, shape = RectangleShape)
            )
        }

        /**
         * Returns a new array holding ints followed by elements and leaves both inputs unchanged.
         * For example, [1,2] plus [3] gives [1,2,3], and two empty inputs give an empty array.
         */
        @JvmStatic
        fun appendIntArray(ints: IntArray, elements: IntArray): IntArray {
            val originalSize = ints.size
            val newSize = originalSize + elements.size
            val result = Arrays.copyOf(ints, newSize)
            System.arraycopy(elements, 0, result, originalSize, elements.size)
            return result
        }

        @Composable
        @JvmStatic
        fun VerificationScreen(
            modifier: Modifier,
            linkAccount: LinkAccount,
            changeEmail: () -> Unit,
            onDismissClicked: () -> Unit,
            dismissWithResult: (Any?) -> Unit
        ) {
            // Throws if the parent LinkHost state has no view model; the verification flow cannot
            // be built without its component.
            val component = LinkHost.parentState().viewModel?.component
                ?: throw IllegalStateException("no viewmodel in parent activity")
            val factoryBuilder = ViewModelFactoryBuilder(6)
            // The initializer captures the account and the three callbacks. Because viewModel()
            // returns an instance already held by the store, these arguments take effect only when
            // the model is first created.
            factoryBuilder.addInitializer(
                VerificationViewModel::class,
                VerificationViewModelInitializer(component, linkAccount, true, changeEmail, onDismissClicked, dismissWithResult)
            )
            val factory = factoryBuilder.build()
            // A missing LocalViewModelStoreOwner throws instead of creating an unscoped model.
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            val verificationViewModel = viewModel(VerificationViewModel::class, viewModelStoreOwner, null, factory, extras)
            // collectAsState recomposes this screen whenever the view model emits a new state.
            val viewState = verificationViewModel.viewState.collectAsState()
            // A hidden state renders nothing, but the view model stays in the store.
            if (viewState.value.hidden) {
                return
            }
            // Callbacks are passed as bound method references, so every UI event reaches the same
            // view model instance.
            VerificationBody(
                modifier,
                viewState.value,
                verificationViewModel.otpElement,
                verificationViewModel::onBack,
                verificationViewModel::onFocusRequested,
                verificationViewModel::didShowCodeSentNotification,
                verificationViewModel::onChangeEmailButtonClicked,
                verificationViewModel::resendCode,
                verificationViewModel::onConsentShown
            )
        }

        /**
         * Scans for the first ASCII uppercase letter. If none exists, the same String instance is
         * returned with no allocation. Otherwise the string is copied once, and from that index on
         * each 'A' to 'Z' has bit 0x20 flipped; characters outside A to Z, including non-ASCII
         * letters, are left as they are.
         */
        @JvmStatic
        fun toLowerCaseAscii(charSequence: String): String {
            val len = charSequence.length
            for (i in 0 until len) {
                val b = charSequence[i]
                if (b !in 'A'..'Z') {
                    continue
                }
                // Worked example: "abC1D" first meets uppercase at index 2, and flipping bit 0x20
                // there and at index 4 gives "abc1d".
                val result = charSequence.toCharArray()
                for (j in i until len) {
                    val b1 = result[j]
                    if (b1 in 'A'..'Z') {
                        result[j] = (b1.code xor 0x20).toChar()
                    }
                }
                return String(result)
            }
            return charSequence
        }

        @Composable
        @JvmStatic
        fun VerificationBody(
            modifier: Modifier,
            state: VerificationViewState,
            otpElement: OtpElement,
            onBack: () -> Unit,
            onFocusRequested: () -> Unit,
            didShowCodeSentNotification: () -> Unit,
            onChangeEmailClick: () -> Unit,
            onResendCodeClick: () -> Unit,
            onConsentShown: () -> Unit
        ) {
            // Shows VerificationContent inside a SheetDialog placed in a Box that carries the
            // caller's modifier. The dialog properties are built with a fixed argument of 3.
            Box(modifier = modifier) {
                // The same onBack is given to the dialog and to the content, so dismissing the
                // sheet and the in-content back action share one handler.
                SheetDialog(onBack, SheetDialogProperties(3)) {
                    VerificationContent(
                        state,
                        otpElement,
                        onBack,
                        onFocusRequested,
                        didShowCodeSentNotification,
                        onChangeEmailClick,
                        onResendCodeClick,
                        onConsentShown
                    )
                }
            }
        }

        /**
         * Mirror of toLowerCaseAscii: the same instance is returned when the string has no 'a' to
         * 'z', and otherwise the string is copied once from the first lowercase letter on, with
         * bit 0x20 flipped on lowercase ASCII letters. For example, "ab1" becomes "AB1".
         */
        @JvmStatic
        fun toUpperCaseAscii(param0: String): String {
            val b = param0.length
            for (i in 0 until b) {
                val b1 = param0[i]
                if (b1 !in 'a'..'z') {
                    continue
                }
                val result = param0.toCharArray()
                for (j in i until b) {
                    val b2 = result[j]
                    if (b2 in 'a'..'z') {
                        result[j] = (b2.code xor 0x20).toChar()
                    }
                }
                return String(result)
            }
            return param0
        }

        /**
         * withResumed suspends until the activity's lifecycle is at least RESUMED and then runs
         * the block. The deferred is therefore already complete by the time await runs.
         */
        @JvmStatic
        suspend fun awaitLifecycleResumed(activity: ComponentActivity) {
            val resumed = CompletableDeferred<Unit>()
            activity.lifecycle.withResumed { resumed.complete(Unit) }
            resumed.await()
        }

        // Routes remote and (before API 26) constrained workers through their delegating worker classes
        @JvmStatic
        fun wrapWorkSpecIfNeeded(schedulers: List<*>, workSpec: WorkSpec): WorkSpec {
            // When neither rewrite applies, the original spec is returned unchanged.
            var result = workSpec
            val hasRemoteWorkerName = workSpec.input.hasKeyWithValueOfType<String>(
                "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME"
            )
            val hasPackageName = workSpec.input.hasKeyWithValueOfType<String>(
                "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME"
            )
            val hasClassName = workSpec.input.hasKeyWithValueOfType<String>(
                "androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME"
            )
            // The remote rewrite runs only when the input holds the remote package and class
            // arguments as strings and has not already been rewritten. The original worker class
            // name goes into the input, and the spec is redirected to
            // RemoteListenableDelegatingWorker. A second call sees the stored name and leaves the
            // spec alone.
            if (!hasRemoteWorkerName && hasPackageName && hasClassName) {
                val builder = Data.Builder()
                builder.putAll(workSpec.input.keyValueMap)
                builder.putString(
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    workSpec.workerClassName
                )
                result = workSpec.copy(
                    workerClassName = "androidx.work.multiprocess.RemoteListenableDelegatingWorker",
                    input = builder.build()
                )
            }
            // This check runs after the remote rewrite, so on older platforms a remote worker can
            // end up wrapped twice: its class recorded first by the delegating worker, then by
            // ConstraintTrackingWorker.
            if (Build.VERSION.SDK_INT < 26) {
                val constraints = result.constraints
                val name = ConstraintTrackingWorker::class.java.name
                val workerClassName = result.workerClassName
                // The wrap applies only to battery-not-low or storage-not-low constraints and is
                // skipped if the class is already ConstraintTrackingWorker, so repeated calls do
                // not nest it.
                if (workerClassName != name && (constraints.requiresBatteryNotLow() || constraints.requiresStorageNotLow())) {
                    val builder = Data.Builder()
                    builder.putAll(result.input.keyValueMap)
                    builder.putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName)
                    val data = builder.build()
                    result = result.copy(workerClassName = ConstraintTrackingWorker::class.java.name, input = data)
                }
            }
            return result
        }

        @JvmStatic
        fun createToggleConfig(): ToggleConfig {
            // Returns a ToggleConfig built from fixed true and false arguments.
            return ToggleConfig(true, false)
        }

        @JvmStatic
        fun createRangeConfig(value: Int): RangeConfig {
            // The caller supplies only the first argument; the other two are fixed at 0 and 101.
            return RangeConfig(value, 0, 101)
        }

        // Set bits in mask select the default for the matching argument
        @JvmStatic
        fun createFlagConfig(mask: Int, flag: Boolean): FlagConfig {
            // With mask 1 the result is disabled whatever flag says; with mask 0, flag is used as
            // given.
            val enabled = if ((mask and 1) != 0) false else flag
            return FlagConfig(enabled, false)
        }

        @JvmStatic
        fun createFieldConfig(
            first: Int,
            second: Int,
            third: Int,
            firstFlag: Boolean,
            secondFlag: Boolean,
            mask: Int
        ): FieldConfig {
            // Bit values 1, 2, 4, 8 and 16 replace first, second, third, firstFlag and secondFlag
            // with 1, 0, 101, false and false. For example, mask 5 gives first 1 and third 101,
            // and takes the rest from the arguments.
            val firstValue = if ((mask and 1) != 0) 1 else first
            val secondValue = if ((mask and 2) != 0) 0 else second
            val thirdValue = if ((mask and 4) != 0) 101 else third
            val firstEnabled = if ((mask and 8) != 0) false else firstFlag
            val secondEnabled = if ((mask and 0x10) != 0) false else secondFlag
            // The constructor takes the two flags between firstValue and secondValue, which is not
            // the order of this method's parameters.
            return FieldConfig(firstValue, firstEnabled, secondEnabled, secondValue, thirdValue)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // A transform, when given, decides the text for every element, null included.
            if (transform != null) {
                builder.append(transform(element))
            } else if (element == null || element is CharSequence) {
                // A null element goes through StringBuilder's CharSequence overload, which appends
                // the text "null".
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                // A Char is appended as the character itself, not as its numeric code.
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }

        @JvmStatic
        fun asList(array: Array<Any?>): List<Any?> {
            // The returned list is a view backed by the array, so writes through either one show
            // in the other and the size is fixed.
            return array.asList()
        }

        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: Configuration,
            continuation: WorkContinuationImpl
        ) {
            // Walks the continuation graph without recursion, using the list as a stack, and
            // counts each work request whose constraints have at least one content URI trigger.
            val continuations = mutableListOf(continuation)
            var enqueuedCount = 0
            var totalWork = 0
            while (!continuations.isEmpty()) {
                val current = continuations.removeLast()
                current.parents?.let { continuations.addAll(it) }
                val work = current.work
                val triggerCount = work.count { !it.workSpec.constraints.contentUriTriggers.isEmpty() }
                totalWork += triggerCount
            }
            // With no triggered work in this enqueue, the database is never queried.
            if (totalWork == 0) {
                return
            }
            val workSpecDao = workDatabase.workSpecDao()
            val query = RoomQueries.acquire(
                0,
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
            )
            val database = workSpecDao.database
            // Room rejects running this blocking query inside a suspending transaction.
            database.assertNotSuspendingTransaction()
            val cursor = DbQueries.query(database, query)
            // Only the first row is read. If the cursor is empty, the enqueued count stays 0.
            try {
                if (cursor.moveToFirst()) {
                    enqueuedCount = cursor.getInt(0)
                }
            } finally {
                // The cursor and the pooled query are released in finally, even if reading the
                // count throws.
                cursor.close()
                query.release()
            }
            val triggerLimit = configuration.contentUriTriggerWorkersLimit
            // The already-enqueued count and the new work are added together. For example, with a
            // limit of 8, 6 enqueued and 3 new, 9 > 8 throws; exactly 8 is allowed.
            if (enqueuedCount + totalWork > triggerLimit) {
                throw IllegalArgumentException(
                    "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: $triggerLimit;\nalready enqueued count: $enqueuedCount;\ncurrent enqueue operation count: $totalWork.\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                )
            }
        }

        /**
         * A scrollable container must have a bounded maximum along its scroll axis, and
         * Int.MAX_VALUE is the unbounded value in Compose constraints. Only the axis given by
         * orientation is checked; the cross axis may be infinite.
         */
        @JvmStatic
        fun checkScrollableContainerConstraints(constraints: Constraints, orientation: Orientation) {
            if (orientation == Orientation.Vertical) {
                if (constraints.maxHeight == Int.MAX_VALUE) {
                    ScrollPreconditions.throwIllegalState("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                }
            } else if (constraints.maxWidth == Int.MAX_VALUE) {
                ScrollPreconditions.throwIllegalState("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
            }
        }

        @JvmStatic
        fun computeContentScale(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            scale: ScaleType
        ): Double {
            // Ratios are computed in Double, so a zero source size gives Infinity or NaN and not
            // an exception.
            val widthRatio = dstWidth.toDouble() / srcWidth
            val heightRatio = dstHeight.toDouble() / srcHeight
            // Ordinal 0 takes the larger ratio, so the content covers the destination and may
            // overflow it; ordinal 1 takes the smaller ratio, so the content fits inside it.
            // Example: a 100x50 source in a 200x200 destination has ratios 2 and 4, giving 4 or 2.
            return when (scale.ordinal) {
                0 -> Math.max(widthRatio, heightRatio)
                1 -> Math.min(widthRatio, heightRatio)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        @OptIn(ExperimentalUnsignedTypes::class)
        fun deepEqualsArrays(a: Array<Any?>?, b: Array<Any?>?): Boolean {
            // Same references, including two nulls, count as equal; exactly one null is unequal.
            if (a === b) {
                return true
            }
            if (a == null || b == null) {
                return false
            }
            if (a.size != b.size) {
                return false
            }
            for (i in a.indices) {
                val valueA = a[i]
                val valueB = b[i]
                // Elements are compared in steps: the same reference, then null, then nested
                // object arrays by recursion, then each primitive and unsigned array type by
                // content. Anything else falls back to equals, so two arrays of different element
                // types are unequal.
                if (valueA === valueB) continue
                if (valueA == null || valueB == null) return false
                if (valueA is Array<*> && valueB is Array<*>) {
                    @Suppress("UNCHECKED_CAST")
                    if (!deepEqualsArrays(valueA as Array<Any?>, valueB as Array<Any?>)) return false
                } else if (valueA is ByteArray && valueB is ByteArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is ShortArray && valueB is ShortArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is IntArray && valueB is IntArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is LongArray && valueB is LongArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is FloatArray && valueB is FloatArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is DoubleArray && valueB is DoubleArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is CharArray && valueB is CharArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is BooleanArray && valueB is BooleanArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is UByteArray && valueB is UByteArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is UShortArray && valueB is UShortArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is UIntArray && valueB is UIntArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA is ULongArray && valueB is ULongArray) {
                    if (!valueA.contentEquals(valueB)) return false
                } else if (valueA != valueB) return false
            }
            return true
        }

        // Copies src[startIndex, endIndex) into dest starting at destOffset
        @JvmStatic
        fun copyIntRange(destOffset: Int, startIndex: Int, endIndex: Int, src: IntArray, dest: IntArray) {
            // System.arraycopy copies correctly even when src and dest are the same array and the
            // ranges overlap. A negative length, when endIndex is below startIndex, or any range
            // past either array's end throws IndexOutOfBoundsException.
            System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex)
        }

        /**
         * Same copy as copyIntRange, but the parameter order differs between these helpers, so
         * callers must match each signature exactly.
         */
        @JvmStatic
        fun copyByteRange(src: ByteArray, destOffset: Int, dest: ByteArray, startIndex: Int, endIndex: Int) {
            System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex)
        }

        /**
         * Copies chars from src[startIndex, endIndex) to dest at destOffset, with the same bounds
         * rules as copyIntRange.
         */
        @JvmStatic
        fun copyCharRange(src: CharArray, dest: CharArray, destOffset: Int, startIndex: Int, endIndex: Int) {
            System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex)
        }

        /**
         * Copies longs from src[startIndex, endIndex) to dest at destOffset, with the same bounds
         * rules as copyIntRange.
         */
        @JvmStatic
        fun copyLongRange(src: LongArray, dest: LongArray, destOffset: Int, startIndex: Int, endIndex: Int) {
            System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex)
        }

        /**
         * Copies object references from src[startIndex, endIndex) to dest at destOffset. Only
         * references are copied, so the elements themselves are shared between the arrays.
         */
        @JvmStatic
        fun copyObjectRange(src: Array<Any?>, destOffset: Int, dest: Array<Any?>, startIndex: Int, endIndex: Int) {
            System.arraycopy(src, startIndex, dest, destOffset, endIndex - startIndex)
        }

        // Set bits in flags select the default for the matching argument
        @JvmStatic
        fun copyIntRangeOrDefault(destOffset: Int, endIndex: Int, flags: Int, src: IntArray, dest: IntArray) {
            // The copy always starts at src index 0. Bit 2 resets destOffset to 0 and bit 8
            // replaces endIndex with src.size; flags 10 therefore copies all of src to the start
            // of dest.
            copyIntRange(
                if ((flags and 2) != 0) 0 else destOffset,
                0,
                if ((flags and 8) != 0) src.size else endIndex,
                src,
                dest
            )
        }

        @JvmStatic
        fun copyObjectRangeOrDefault(src: Array<Any?>, startIndex: Int, dest: Array<Any?>, endIndex: Int, flags: Int) {
            // destOffset is always 0. Bit 4 resets startIndex to 0 and bit 8 replaces endIndex
            // with src.size; flags 12 therefore copies all of src to the start of dest.
            copyObjectRange(
                src,
                0,
                dest,
                if ((flags and 4) != 0) 0 else startIndex,
                if ((flags and 8) != 0) src.size else endIndex
            )
        }

        @JvmStatic
        fun sliceBytes(startIndex: Int, endIndex: Int, array: ByteArray): ByteArray {
            // Arrays.copyOfRange would accept an end past the array and pad the result with zeros,
            // so this check rejects that case first. A start greater than the end still throws
            // from copyOfRange.
            checkToIndex(endIndex, array.size)
            return Arrays.copyOfRange(array, startIndex, endIndex)
        }

        @JvmStatic
        fun sliceArray(array: Array<Any?>, startIndex: Int, endIndex: Int): Array<Any?> {
            // Same guard as sliceBytes; without it, an end past the array would pad the copy with
            // nulls.
            checkToIndex(endIndex, array.size)
            return Arrays.copyOfRange(array, startIndex, endIndex)
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex equal to size is allowed because the end is exclusive.
            if (toIndex > size) {
                throw IndexOutOfBoundsException(
                    "toIndex ($toIndex) is greater than size ($size)."
                )
            }
        }

        @JvmStatic
        fun observeTables(db: RoomDatabase, tables: Array<String>, block: (Any?) -> Any?): TableQueryFlow {
            val invalidationTracker = db.invalidationTracker
            // The table names are copied before validation, so the caller's array is not handed to
            // the tracker.
            val tableNames = Arrays.copyOf(tables, tables.size)
            val implementation = invalidationTracker.implementation
            // Validation returns the resolved table names together with their numeric IDs, and
            // both feed the flows below.
            val resolved = implementation.validateTableNames(tableNames)
            val resolvedTableNames = resolved.first
            val tableIds = resolved.second
            var multiInstanceFlow: TableNameFilterFlow? = null
            // The local invalidation flow is built from the tracker implementation and the
            // resolved tables.
            val trackerFlow: Flow<Any?> = BlockFlow(
                TableInvalidationBlock(implementation, tableIds, resolvedTableNames, null)
            )
            val client = invalidationTracker.multiInstanceInvalidationClient
            // When multi-instance invalidation is enabled, changes announced by other instances
            // are filtered down to the resolved table names and merged with the local flow.
            if (client != null) {
                val invalidatedTables = client.invalidatedTables
                multiInstanceFlow = TableNameFilterFlow(9, invalidatedTables, resolvedTableNames)
            }
            // The merged or local flow is buffered with capacity -1, so a slow collector does not
            // block the invalidation sources.
            val invalidationFlow = (if (multiInstanceFlow != null) merge(trackerFlow, multiInstanceFlow) else trackerFlow)
                .buffer(-1)
            // TableQueryFlow combines the invalidation signal with the database and the query
            // block.
            return TableQueryFlow(invalidationFlow, db, block, 0)
        }
    }

    /**
     * Modifier supplied by each subclass.
     */
    abstract fun contentModifier(): Modifier

    /**
     * Padding modifier supplied by each subclass.
     */
    abstract fun paddingModifier(): Modifier

    /**
     * Text style supplied by each subclass.
     */
    abstract fun textStyle(): TextStyle
}
