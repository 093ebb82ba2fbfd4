/*
 * Routes each value collected from a flow to one of many small handlers, chosen by the integer tag
 * fixed at construction. Every handler casts the collected value, state and host to the types that
 * case expects, so a dispatcher built with objects that don't match its tag throws a
 * ClassCastException at the first emission. Many cases transform the value and pass it to a
 * downstream collector held in state. Others update view models, paging, press effects or finish
 * an activity, and any tag outside 0 to 22 falls through to location handling.
 */
package app.flow

import android.content.Intent
import android.os.Build
import android.util.Log
import app.action.SuspendAction
import app.analytics.LocationUpdate
import app.analytics.LocationUpdatePoint
import app.analytics.LocationUpdateWithAccuracy
import app.lorlatra.AudioViewModel
import app.bridge.EventTarget
import app.bundle.BundleFactory
import app.core.OffsetHolder
import dictionary.DictionaryUi
import dictionary.DictionaryViewModel
import app.discover2.DiscoverViewModel
import app.download.DownloadAudioState
import app.download2.ChapterDownloadViewModel
import app.albumart.CountEmpty
import app.albumart.CountNone
import app.albumart.CountValue
import app.albumart.DownloadRepositoryHolder
import selection.DragEffect
import app.effects.CanvasHolder
import app.effects.EffectNode
import app.effects.createContainer
import app.events.LoadCommand
import app.feed.MainViewModel
import app.geometry.PackedPoint
import app.handler.EventHandler
import app.handler.EventPayload
import app.highlight.HighlightLayer
import app.interaction.Event
import app.interaction.EventAdd
import app.interaction.EventRemove
import app.interaction.PressCancel
import app.interaction.PressEvent
import app.interaction.PressRelease
import app.interaction.PressStart
import app.juz.ui.BookmarkInfo
import app.launcher.TaskCallback
import app.library.AudioLibrary
import app.link.AccountState
import app.link.LinkAccountHolder
import app.link.LinkResult
import app.linkauth.AuthHelper
import app.node.requestRedraw
import app.nowplaying.ActiveChapterInfo
import app.nowplaying.ChapterInfo
import app.paging.PageCollectBlock
import app.paging.PagePresenter
import flow.state.PagingCoordinator
import flow.state.PagingEvent
import app.paging.PagingFetcher
import flow.state.PagingLoader
import flow.state.PagingPage
import flow.state.PagingState
import app.phone.ui.SwitchState
import app.playback.PlaybackState
import app.playback.Playing
import app.playback.Uninitialized
import app.prefs.PreferenceFlow
import app.qibla.MarkerPosition
import app.qibla.QiblaViewModel
import app.qibla.RotateUpdate
import app.queries.SettingsQuery
import app.quran.QuranViewModel
import app.quran.model.ReadListenItem
import app.quran.ui.QuranTabViewModel
import app.room.performQuery
import app.state.MutableValue
import app.text.textMatches
import app.util.valueOrNull
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Flow collector whose behaviour is selected by [tag]; [state] and [host]
 * are the objects the selected case works on.
 */
class FlowDispatcher(
    val tag: Int,
    val state: Any?,
    val host: Any?,
) : FlowCollector<Any?> {

    /**
     * Completes the pending action held in state before building the result, then puts the link
     * result into an Intent under the contract's extra key and finishes the host activity with
     * that result code.
     */
    suspend fun finishWithResult(
        result: LinkResult,
    ) {
        (state as SuspendAction).complete()
        val activity = host as LinkActivity
        val data = Intent().putExtras(
            BundleFactory.create(
                Pair("com.stripe.android.link.LinkActivityContract.extra_result", result)
            )
        )
        activity.setResult(73563, data)
        activity.finish()
    }

    /**
     * The same instance may receive many emissions, so every branch re-casts its inputs on each
     * call and keeps no state of its own beyond what state and host hold.
     */
    override suspend fun emit(family: Any?) {
        // Copies the properties into locals so each branch reads them once, and so case 15 can
        // shadow host with a typed local.
        val host = host
        val state = state
        when (tag) {
            0 -> {
                // A null task is ignored entirely; nothing is launched and the saved state is left
                // untouched.
                val x = family as Task<*>?
                if (x != null) {
                    (state as TaskCallback).launch(x, null)
                    val viewModel =
                        (host as GooglePayLauncherActivity).viewModel
                    // After the launch, "has_launched" is recorded in saved state and launchTask
                    // is updated to null.
                    viewModel.savedState.put(true, "has_launched")
                    viewModel.launchTask.update(null)
                }
            }

            1 -> {
                // A null value counts as false, so the activity still receives a result and
                // finishes.
                val b = family as Boolean?
                val z = b == true
                val activity = state as ManageActivity
                ManageActivity.deliverResult(activity, z)
                activity.finish()
                // The flag is set only after the result is delivered and the activity is asked to
                // finish.
                val isProcessing = host as MutableValue<Boolean>
                isProcessing.value = true
            }

            2 -> {
                val isLoading = family as PlaybackState
                val thisState = host as QuranViewModel
                val existing = state as FlowCollector<Any?>
                // Any state other than Uninitialized looks up its chapter by number. Playing
                // yields ActiveChapterInfo and every other state yields ChapterInfo, and a failed
                // lookup emits null.
                val co = if (isLoading !is Uninitialized) {
                    val chapter = valueOrNull(
                        thisState.chapterRepository.getChapter(isLoading.chapterNumber)
                    )
                    if (chapter != null) {
                        if (isLoading is Playing) {
                            ActiveChapterInfo(chapter.name, chapter.number, isLoading.verseNumber, 0)
                        } else {
                            ChapterInfo(chapter.name, chapter.number, isLoading.verseNumber, 8, 0)
                        }
                    } else {
                        null
                    }
                } else {
                    // With no playback yet, the last verse comes from the loader, and null is
                    // emitted unless both the chapter name and the verse are present.
                    val j = thisState.verseLoader.load(LoadCommand)
                    val s = j.chapterName
                    if (s != null) {
                        val r = j.verse
                        if (r != null) {
                            ChapterInfo(s, r.chapterNumber, r.verseNumber, 8, 0)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                existing.emit(co)
            }

            3 -> {
                // The host function maps the value and its result is forwarded unchanged,
                // including null.
                val z = (host as Function1<Any?, Any?>).invoke(family)
                (state as FlowCollector<Any?>).emit(z)
            }

            4 -> {
                // The value may arrive as any Number and is narrowed to Int before it is used as a
                // chapter number.
                val ub = (family as Number).toInt()
                val repository = (host as ChapterDownloadViewModel).chapterRepository
                val collector = state as FlowCollector<Any?>
                val value = repository.getChapter(ub)
                collector.emit(value)
            }

            5 -> {
                finishWithResult(result = family as LinkResult)
            }

            6 -> {
                // State is a running list of added events that have not yet been removed. For
                // example, add A, add B, then remove A leaves [B], so the flag stays true until B
                // is removed as well.
                val tc = family as Event
                val mutableList = state as ArrayList<Any?>
                if (tc is EventAdd) {
                    mutableList.add(tc)
                } else if (tc is EventRemove) {
                    // The remove event carries the add event it cancels, and that object is what
                    // gets removed from the list.
                    mutableList.remove(tc.added)
                }
                val isProcessing = host as MutableValue<Boolean>
                isProcessing.value = !mutableList.isEmpty()
            }

            7 -> {
                val linkState = family as LinkAccountHolder
                val helper = host as AuthHelper
                // This local shadows the class tag. It is false only when the account is LoggedOut
                // and the config's skipLoggedOut is true; in every other case it is true.
                val tag =
                    linkState.state != AccountState.LoggedOut || !helper.config.skipLoggedOut
                val collector = state as FlowCollector<Any?>
                val activeLink = helper.resolve(linkState.account, tag)
                collector.emit(activeLink)
            }

            8 -> {
                val event = family as PagingEvent
                // Paging events are handed straight to the fetcher's static handler together with
                // the paging state in host.
                PagingFetcher.handleEvent(
                    state as PagingFetcher,
                    host as PagingState,
                    event
                )
            }

            9 -> {
                val page = family as PagingPage
                // The verbose log is written only when the "Paging" tag is loggable at level 2
                // (verbose).
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Log.v("Paging", "Collected $page", null)
                }
                val coordinator = state as PagingCoordinator
                val presenter = host as PagePresenter
                // The page is collected inside the coordinator's context rather than the caller's,
                // and this call suspends until PageCollectBlock finishes.
                withContext(
                    coordinator.context,
                    PageCollectBlock(page, coordinator, presenter, null)
                )
            }

            10 -> {
                val page = family as PagingPage
                val collector = state as FlowCollector<Any?>
                val result = (host as PagingLoader).load(page)
                collector.emit(result)
            }

            11 -> {
                // A non-null item first stops playback and is then forwarded; a null item is
                // forwarded without touching playback.
                val j = family as ReadListenItem?
                val existing = state as FlowCollector<Any?>
                if (j != null) {
                    (host as MainViewModel).playbackController.setPlaying(false)
                }
                existing.emit(j)
            }

            12 -> {
                val listValue = family as List<DownloadAudioState>
                // totalCompleted adds queued and downloaded counts over all entries, while
                // totalFound counts downloaded items only.
                val totalCompleted = listValue.sumOf { it.queuedCount + it.downloadedCount }
                val totalFound = listValue.sumOf { it.downloadedCount }
                var hasCompleted = false
                var hasSubscribed = false
                val collector = state as FlowCollector<Any?>
                // The list is scanned in order and the loop stops at the first decisive entry. For
                // example, with A (queued 2, downloaded 3, total 10) ahead of B (queued 0,
                // downloaded 5, total 5) and the preference true, A sets hasSubscribed and breaks,
                // so the result is CountValue(10, 8) even though B is complete.
                for (download in listValue) {
                    if (download.totalCount == download.downloadedCount) {
                        hasCompleted = true
                        break
                    }
                    if (download.queuedCount > 0 && download.totalCount > download.downloadedCount) {
                        val data = (host as DownloadRepositoryHolder).settings.storeProvider.store.value.data
                        // The preference is read only for an entry that still has queued,
                        // unfinished work, and only its first emitted value is awaited.
                        if (PreferenceFlow(data, 2).first()) {
                            hasSubscribed = true
                            break
                        }
                    }
                }
                // Completion wins over the subscribed state, and an empty list or a list with no
                // decisive entry yields CountEmpty.
                val m = when {
                    hasCompleted -> CountNone
                    hasSubscribed -> CountValue(totalCompleted, totalFound)
                    else -> CountEmpty
                }
                collector.emit(m)
            }

            13 -> {
                val tokens = family as Set<String>
                val inputVal = host as Array<String>
                // Each input token is kept if it matches any member of the collected set under the
                // third argument, true. buildSet drops duplicates, and an empty result leaves the
                // collector without any emission.
                val result = buildSet {
                    for (token in inputVal) {
                        for (member in tokens) {
                            if (textMatches(token, member, true)) {
                                add(token)
                            }
                        }
                    }
                }.takeIf { it.isNotEmpty() }
                if (result != null) {
                    (state as FlowCollector<Any?>).emit(result)
                }
            }

            14 -> {
                val x = (family as PackedPoint).packed
                val offsetHolder = state as OffsetHolder
                // Both points are compared as packed 64-bit values; the floats held in their low
                // 32 bits are compared directly.
                val b = offsetHolder.currentValue().packed
                // 9205357640488583168L (0x7FC000007FC00000) is the packed value of an unspecified point
                if (!((b and 0x7FFFFFFF7FFFFFFFL) == 9205357640488583168L || (x and 0x7FFFFFFF7FFFFFFFL) == 9205357640488583168L || Float.fromBits((b and 0xFFFFFFFFL).toInt()) == Float.fromBits(
                        (x and 0xFFFFFFFFL).toInt()
                    ))
                ) {
                    // When both points are specified and their low-half values differ, the move is
                    // animated in a new coroutine on the host scope.
                    val effect = DragEffect(offsetHolder, x, null)
                    (host as CoroutineScope).launch(block = effect)
                } else {
                    // When either point is unspecified or the low-half values are equal, the
                    // holder jumps straight to the new point without animating.
                    offsetHolder.snapTo(PackedPoint(x))
                }
            }

            15 -> {
                val bookmark = family as BookmarkInfo?
                var value2: Any? = null
                if (bookmark != null) {
                    val host = host as AudioViewModel
                    // The copy takes the current values of both labels at the time of emission; a
                    // null bookmark emits null.
                    value2 = bookmark.copyWith(
                        host.primaryLabel.value,
                        host.secondaryLabel.value,
                    )
                }
                (state as FlowCollector<Any?>).emit(value2)
            }

            16 -> {
                val notificationsViewState = family as SwitchState
                // With the filter disabled the result is always true, and the switch's checked
                // state matters only while filtering is on.
                val h = if ((host as QuranTabViewModel).uiState.value.filterEnabled) {
                    notificationsViewState.isChecked()
                } else {
                    true
                }
                (state as FlowCollector<Any?>).emit(h)
            }

            17 -> {
                val tc = family as Event
                val holder = state as CanvasHolder
                if (tc is PressStart) {
                    // The container is created on the first press and cached on the holder, so
                    // later presses reuse it.
                    var container = holder.container
                    if (container == null) {
                        container = createContainer(holder.hostView)
                        holder.container = container
                    }
                    val view = container.obtainView(holder)
                    val size = holder.size
                    val radius = holder.radius
                    val color = holder.color.value.packed
                    val alpha = holder.alpha.value.pressedAlpha
                    val onInvalidate = holder.onInvalidate
                    view.addEffect(tc, holder.bounded, size, radius, color, alpha, onInvalidate)
                    // The view is remembered so that the later release or cancel can remove the
                    // effect it added.
                    holder.activeView.value = view
                } else if (tc is PressRelease) {
                    holder.activeView.value?.removeEffect()
                } else if (tc is PressCancel) {
                    holder.activeView.value?.removeEffect()
                } else {
                    // Every event other than press start, release and cancel goes to the state
                    // layer, running in the host scope.
                    holder.stateLayer.handleEvent(tc, host as CoroutineScope)
                }
            }

            18 -> {
                val tc = family as Event
                val c = state as EffectNode
                if (tc is PressEvent) {
                    // Presses that arrive before the node has a valid size are queued in
                    // pendingPresses instead of being handled.
                    if (c.hasValidSize) {
                        c.handlePress(tc)
                    } else {
                        c.pendingPresses.add(tc)
                    }
                } else {
                    var layer = c.highlightLayer
                    if (layer == null) {
                        // The highlight layer is created on the first non-press event, and a
                        // redraw is requested before it is stored on the node.
                        layer = HighlightLayer(c.alphaProvider, c.bounded)
                        requestRedraw(c)
                        c.highlightLayer = layer
                    }
                    layer.handleEvent(tc, host as CoroutineScope)
                }
            }

            19 -> {
                val payload = family as List<Any?>
                val settingsDao = (host as AudioLibrary).settingsDao
                val collector = state as FlowCollector<Any?>
                // The settings query runs first, and its result is passed together with the
                // payload to withCount to build the emitted value.
                val maxDescent = performQuery(settingsDao.database, SettingsQuery(7), true, false)
                val n = AudioLibrary.withCount(host, maxDescent, payload)
                collector.emit(n)
            }

            20 -> {
                val info = family as List<DictionaryUi>
                val query = (host as DictionaryViewModel).letterEntries
                // Only entries whose word is one character long go to letterEntries. That list is
                // emitted first, and the full list is then forwarded downstream.
                val filtered = info.filter { it.word.length == 1 }
                val collector = state as FlowCollector<Any?>
                query.emit(filtered)
                collector.emit(info)
            }

            21 -> {
                val info = family as List<DictionaryUi>
                val dictionaryViewModel = (host as DiscoverViewModel).letterEntries
                // Works the same way as the dictionary case, but the letter entries belong to the
                // discover view model.
                val tabsViewState = info.filter { it.word.length == 1 }
                val collector = state as FlowCollector<Any?>
                dictionaryViewModel.emit(tabsViewState)
                collector.emit(info)
            }

            22 -> {
                val logEvent = family as EventPayload?
                val target = host as EventTarget
                val value = state as EventHandler
                // The handler receives the target and the payload, which may be null.
                value.handle(target, logEvent)
            }

            else -> {
                val b = family as LocationUpdate
                // An update with accuracy becomes a rotation that carries the heading plus the
                // current alignment, calibration, accuracy and user location from the host. A
                // point update becomes a marker at its x and y.
                val event = when (b) {
                    is LocationUpdateWithAccuracy -> {
                        val h = b.heading
                        val tc = host as QiblaViewModel
                        RotateUpdate(
                            h,
                            tc.aligned.value,
                            tc.calibrating.value,
                            tc.accuracy.value,
                            tc.userLocation.value
                        )
                    }

                    is LocationUpdatePoint -> {
                        MarkerPosition(b.x, b.y)
                    }
                }
                (state as FlowCollector<Any?>).emit(event)
            }
        }
    }
}
