/*
 * Routes one callback signature to many unrelated jobs, chosen by caseIndex: converting a measured
 * height to dp, reporting autofill focus, finding link annotations, building and validating a
 * country picker, storing captcha tokens, rebuilding payment confirmation state, handling 3DS
 * challenge and card scan results, running SQLite inserts, deletes and queries, cancelling a
 * pending resume task, reacting to list item clicks and sending payment analytics events. The
 * constructor fixes the branch and two captured objects, receiver and payload. The argument of
 * invoke carries the value that arrives at call time. Each branch casts these three values with
 * as, so the types given at construction must match what that branch expects.
 */
package app.callbacks

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import adapter.DiscoverTabletAdapter
import adapter.GridViewHolder
import adapter.RowViewHolder
import app.payment.continuation.AnalyticsEventFactory
import app.payment.continuation.ApiRepository
import args.HostOptions
import autofill.AutofillHandler
import autofill.AutofillTarget
import autofill.ViewAutofillHandler
import app.database2.AnalyticScreenNameDao
import cachedao.ArticleDao
import cachedao.ChapterDao
import cachedao.ReadListenDao
import app.database2.StatisticDao
import captcha.CaptchaVerifier
import captcha.TokenResult
import captchaconfig.CaptchaConfig
import cardscan.GooglePayScanner
import cardscan.ScanCancelled
import cardscan.ScanCompleted
import cardscan.ScanFailed
import cardscan.ScannedCard
import challenge.ChallengeResult
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.ConfirmationTokenParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.PaymentMethodUpdateParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.parsers.PaymentMethodJsonParser
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.view.CountryTextInputLayout
import confirmation.ConfirmationState
import confirmation.SelectedPaymentMethod
import coroutines.CoroutineLauncher
import country.CountryEntry
import dao.BookmarkDao
import app.database2.DownloadAudioDao
import dao.HighlightDao
import dao.NoteDao
import dbinsert.InsertHelper
import dbutil.CursorUtil
import embedded.EmbeddedStateLoader
import entity.BookmarkEntity
import entity.HighlightEntity
import entity.NoteEntity
import app.database.entity.StatisticEntity
import app.database.entity.VerseWithBookmarkEntity
import errors.ScanException
import focus.FocusInfo
import focus.FocusInfoState
import handlers.HostHandler
import handlers.LauncherHandler
import handlers.StatementBinder
import host.AuthHost
import inject.InstanceProvider
import launchers.LauncherHolder
import layout.LayoutBounds
import model.DiscoverItem
import org.json.JSONObject
import query.BoundQuery
import reciter.Reciter
import result.ActivityOutcome
import runtime.ValueHolder
import saved.StoredSelection
import scheduling.HandlerDispatcher
import sqlite.SqlConnection
import tasks.CaseRunnable
import tasks.ResultSender
import text.LinkedText
import threeds.ChallengeResultTask
import timers.ResumeTask
import unit.DpValue
import unit.ScreenDensity
import viewmodel.ItemSelectedTask
import java.util.ArrayList

/**
 * Each instance is one callback. caseIndex picks the branch for the instance's whole life, and
 * receiver and payload hold the objects that branch needs. A negative caseIndex, or one of 29 or
 * more, reaches the last branch. Because the casts run only inside invoke, pairing a caseIndex
 * with objects of the wrong types is not caught when the callback is built. It fails with
 * ClassCastException the first time the callback runs.
 */
class MultiCaseFunction(
    val caseIndex: Int,
    val receiver: Any?,
    val payload: Any?,
) : (Any?) -> Any? {

    /**
     * The value of the when is returned. Branches that only act end in Unit. Cases 3, 6, 7, 8, 12
     * and 15 hand back the object they build or the value their call returns.
     */
    override fun invoke(p1: Any?): Any { return when (caseIndex) {
        0 -> {
            val it = p1 as LayoutBounds
            val density = receiver as ScreenDensity
            val target = payload as ValueHolder<Any?>
            // lower 32 bits of the packed size hold the height
            val heightPx = (it.packedSize() and 0xffffffffL).toInt()
            // toInt keeps the lower 32 bits as a signed Int. For a packed value of (400 shl 32) or
            // 200, heightPx is 200. The density converts it to dp, and the result is wrapped and
            // written into the shared holder.
            val dp = density.toDp(heightPx)
            val obj = DpValue(dp)
            target.value = obj
            Unit
        }
        1 -> {
            val value = p1 as FocusInfo
            val listener = receiver as AutofillTarget
            // Focus changes are passed on only once the target has bounds and an autofill handler
            // exists. Otherwise the event is dropped without any error.
            if (listener.bounds != null) {
                val impl = payload as AutofillHandler?
                if (impl != null) {
                    val id = listener.id
                    // A focused state reports the view as entered, together with its on-screen
                    // rectangle. An unfocused state reports it as exited. Both use the target's
                    // id.
                    if ((value as FocusInfoState).isFocused()) {
                        val aImpl = impl as ViewAutofillHandler
                        val bounds = listener.bounds
                        if (bounds == null) {
                            throw IllegalStateException("requestAutofill called before onChildPositioned()")
                        }
                        // The bounds are rounded to whole pixels with Math.round, so 10.4 becomes
                        // 10 and 10.5 becomes 11.
                        aImpl.manager.notifyViewEntered(
                            aImpl.view,
                            id,
                            Rect(
                                Math.round(bounds.left),
                                Math.round(bounds.top),
                                Math.round(bounds.right),
                                Math.round(bounds.bottom),
                            )
                        )
                    } else {
                        val aImpl = impl as ViewAutofillHandler
                        aImpl.manager.notifyViewExited(aImpl.view, id)
                    }
                }
            }
            Unit
        }
        2 -> {
            val index = (p1 as Int)
            // The same index is passed as both start and end of the range searched for annotations
            // tagged "URL". Whatever comes back is handed unchanged to the receiver block.
            val annotations = (payload as LinkedText)
                .annotationsAt(index, index, "URL")
            val block = receiver as Function1<Any?, Any>
            block .invoke(annotations)
            Unit
        }
        3 -> {
            val parent = p1 as ViewGroup
            val context = receiver as Context
            val binding = payload as CountryTextInputLayout
            val resourceId = binding.R0
            // With attachToRoot false, the parent only supplies layout parameters and the view is
            // not added to it. The cast throws ClassCastException if the inflated root is not a
            // TextView. The TextView is this case's result.
            LayoutInflater
                .from(context)
                .inflate(resourceId, parent, false) as TextView
        }
        4 -> {
            val country = p1 as CountryEntry?
            val p1Code = country?.code
            val layout = receiver as CountryTextInputLayout
            // The selected code is written first in both branches, so a null entry clears it to
            // null. The error text in payload appears only when no country is chosen. A valid
            // choice clears the error and disables it.
            layout.selectedCountryCode = p1Code
            if (country != null) {
                layout.setError(null)
                layout.setErrorEnabled(false)
            } else {
                layout.setError(payload as String)
                layout.setErrorEnabled(true)
            }
            Unit
        }
        5 -> {
            val token = (p1 as String)
            val config = (payload as CaptchaConfig)
            val callback = (receiver as CaptchaVerifier)
            val handler = callback.handler

            // The token's expiry sets the delay before CaseRunnable runs on the verifier's
            // handler. For example, a two-minute Duration gives 120000 ms.
            val delay = config.tokenExpiry.inWholeMilliseconds
            handler
                .postDelayed(
                    CaseRunnable(callback, 13),
                    delay
                )

            // The timer is posted before the new result is stored and dispatchResult is called. It
            // is therefore already pending even if dispatch throws.
            callback.result = TokenResult(handler, token)
            callback.dispatchResult()
            Unit
        }
        6 -> {
            val stripeIntent = p1 as StripeIntent
            val params = (payload as StoredSelection)
            val json = params.paymentMethodJson
            val model = receiver as EmbeddedStateLoader
            // Any failure while parsing is logged and turns into a null payment method instead of
            // propagating. This includes malformed JSON rejected by the JSONObject constructor.
            val paymentMethod: PaymentMethod? = try {
                PaymentMethodJsonParser().parse(JSONObject(json))
            } catch (e: Exception) {
                model.logger.error("Failed to parse PaymentMethod", e)
                null
            }
            // Without a parsed payment method, no selection is restored. The label, detail and
            // flag from the stored selection are then dropped, and the state carries only the
            // intent.
            val extras = if (paymentMethod != null) {
                SelectedPaymentMethod(
                    paymentMethod,
                    params.label,
                    params.detail,
                    params.flag,
                )
            } else {
                null
            }
            ConfirmationState(
                stripeIntent,
                null,
                extras,
            )
        }
        7 -> {
            val status = p1 as ChallengeResult
            val activity = receiver as Stripe3ds2TransactionActivity
            val scope = activity.lifecycleScope
            val params = payload as ResultSender
            // The challenge outcome is handled in a coroutine in the activity's lifecycle scope,
            // so the work ends when that scope is cancelled. Whatever launch returns is this
            // case's result.
            CoroutineLauncher.launch(
                scope,
                null,
                null,
                ChallengeResultTask(activity, status, params, null),
                3
            )
        }
        8 -> {
            val status = p1 as AuthHost
            // The provider is resolved on every call, so a launcher that is set later is still
            // picked up. When a launcher exists, the host and payload options are not used at all.
            val dispatcher = (receiver as InstanceProvider)
                .get()
            val launcher = (dispatcher as LauncherHolder)
                .launcher
            if (launcher != null) {
                LauncherHandler(launcher)
            } else {
                HostHandler(
                    status,
                    (payload as HostOptions),
                )
            }
        }
        9 -> {
            val db = (p1 as SqlConnection)
            // Inserts one bookmark through the DAO's insert adapter on the caller's connection.
            // Cases 10, 14 and 16 do the same for a note, a highlight and a statistic.
            val singleData = (receiver as BookmarkDao)
                .insertAdapter
            singleData.insert(db, payload as BookmarkEntity)
            Unit
        }
        10 -> {
            val db = (p1 as SqlConnection)
            val singleData = (receiver as NoteDao)
                .insertAdapter
            singleData.insert(db, payload as NoteEntity)
            Unit
        }
        11 -> {
            val dao = receiver as DownloadAudioDao
            val reciter = payload as Reciter
            val db = (p1 as SqlConnection)
            // Deletes every download row for one reciter, matched by the text form that
            // reciterConverter gives. The finally closes the statement even when binding or
            // stepping throws.
            val delete = db.prepare("DELETE FROM download_audio WHERE reciter = ?")
            try {
                delete.bindText(1, dao.reciterConverter.toText(reciter))
                delete.step()
            } finally {
                delete.close()
            }
            Unit
        }
        12 -> {
            val db = (p1 as SqlConnection)
            val dao = (receiver as DownloadAudioDao)
                .insertAdapter
            val insertList = (payload as ArrayList<*>)
            // row id of each inserted entry, -1 for null entries
            buildList<Long> {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id
                // instead of storing 0. The statement is prepared once and closed by use after the
                // loop.
                val stmt = db.prepare("INSERT OR IGNORE INTO `download_audio` (`id`,`reciter`,`chapter`,`verse`,`download_status`) VALUES (nullif(?, 0),?,?,?,?)")
                stmt.use {
                    for (element in insertList) {
                        if (element != null) {
                            dao.bind(stmt, element)
                            stmt.step()
                            // reset lets the same prepared statement be bound and stepped again
                            // for the next element.
                            stmt.reset()
                            add(InsertHelper.lastInsertedRowId(db))
                        } else {
                            // Null elements also add an entry, so the output stays aligned with
                            // the input by position. For example, [a, null, b] yields [idA, -1,
                            // idB].
                            add(-1L)
                        }
                    }
                }
            }
        }
        13 -> {
            // Inserts a whole list of highlights in one adapter call. Cases 17 to 20 do the same
            // for articles, chapters, read-listen rows and analytic screen names.
            val db = (p1 as SqlConnection)
            (receiver as HighlightDao)
                .insertAdapter
                .insertAll(db, payload as List<*>)
            Unit
        }
        14 -> {
            val db = (p1 as SqlConnection)
            (receiver as HighlightDao)
                .insertAdapter
                .insert(db, payload as HighlightEntity)
            Unit
        }
        15 -> {
            val loader = (payload as BoundQuery)
            val db = (p1 as SqlConnection)
            val sql = receiver as String
            // receiver holds the SQL text. The payload's binder fills its parameters before the
            // first step. The finally closes the statement whether rows are read or an error is
            // thrown.
            val st = db.prepare(sql)
            try {
                (loader.binder as StatementBinder).invoke(st)
                // Column indexes are looked up once by name, before any row is read. -1 marks a
                // column that the query does not return.
                val idCol = CursorUtil.getColumnIndex(st, "id")
                val chCol = CursorUtil.getColumnIndex(st, "chapter")
                val verseCol = CursorUtil.getColumnIndex(st, "verse")
                val textCol = CursorUtil.getColumnIndex(st, "text")
                val meaningCol = CursorUtil.getColumnIndex(st, "meaning")
                val tajCol = CursorUtil.getColumnIndex(st, "tajweed_text")
                val arabicCol = CursorUtil.getColumnIndex(st, "arabic_text")
                val germanCol = CursorUtil.getColumnIndex(st, "german_text")
                val bookmarkIdCol = CursorUtil.getColumnIndex(st, "bookmark_id")
                val titleCol = CursorUtil.getColumnIndex(st, "title")
                val noteCol = CursorUtil.getColumnIndex(st, "note")
                val result = ArrayList<VerseWithBookmarkEntity>()
                while (st.step()) {
                    // For each row, a missing integer column becomes 0, and a missing or NULL
                    // nullable text column becomes null. Long values are narrowed with toInt. For
                    // example, a query without bookmark_id gives isBookmark 0, and bookmark_id 5
                    // gives isBookmark 5.
                    result.add(
                        VerseWithBookmarkEntity(
                            id = if (idCol == -1) 0 else st.getLong(idCol).toInt(),
                            chapter = if (chCol == -1) 0 else st.getLong(chCol).toInt(),
                            verse = if (verseCol == -1) 0 else st.getLong(verseCol).toInt(),
                            text = if (textCol == -1) {
                                // A query without a text column throws IllegalStateException here,
                                // on its first row. A query that returns no rows never reaches
                                // this check and yields an empty list.
                                error("Missing value for a NON-NULL column 'text', found NULL value instead.")
                            } else {
                                st.getText(textCol)
                            },
                            meaning = if (meaningCol == -1 || st.isNull(meaningCol)) null else st.getText(
                                meaningCol
                            ),
                            tajweed_text = if (tajCol == -1 || st.isNull(tajCol)) null else st.getText(
                                tajCol
                            ),
                            arabic_text = if (arabicCol == -1 || st.isNull(arabicCol)) null else st.getText(
                                arabicCol
                            ),
                            german_text = if (germanCol == -1 || st.isNull(germanCol)) null else st.getText(
                                germanCol
                            ),
                            isBookmark = if (bookmarkIdCol == -1) 0 else st.getLong(bookmarkIdCol).toInt(),
                            bookmarkTitle = if (titleCol == -1 || st.isNull(titleCol)) null else st.getText(
                                titleCol
                            ),
                            bookmarkNote = if (noteCol == -1 || st.isNull(noteCol)) null else st.getText(
                                noteCol
                            ),
                        )
                    )
                }
                result
            } finally {
                st.close()
            }
        }
        16 -> {
            val db = (p1 as SqlConnection)
            val singleData = (receiver as StatisticDao)
                .insertAdapter
            singleData.insert(db, payload as StatisticEntity)
            Unit
        }
        17 -> {
            val db = (p1 as SqlConnection)
            val typedData = (receiver as ArticleDao)
                .insertAdapter
            val arrayListData = (payload as ArrayList<*>)
            typedData.insertAll(db, arrayListData)
            Unit
        }
        18 -> {
            val db = (p1 as SqlConnection)
            val arrayListData = (payload as ArrayList<*>)
            val typedData = (receiver as ChapterDao)
                .insertAdapter
            typedData.insertAll(db, arrayListData)
            Unit
        }
        19 -> {
            val db = (p1 as SqlConnection)
            val typedData = (receiver as ReadListenDao)
                .insertAdapter
            val arrayListData = (payload as ArrayList<*>)
            typedData.insertAll(db, arrayListData)
            Unit
        }
        20 -> {
            val db = (p1 as SqlConnection)
            val singleData = (receiver as AnalyticScreenNameDao)
                .insertAdapter
            val arrayListData = (payload as ArrayList<*>)
            singleData.insertAll(db, arrayListData)
            Unit
        }
        21 -> {
            val throwable = p1 as Throwable?
            val handler = (receiver as HandlerDispatcher)
                .handler
            val runnable = (payload as ResumeTask)
            // Any ResumeTask still queued on the dispatcher's handler is removed, so it will not
            // run afterwards. This happens whatever the throwable is, including null.
            handler.removeCallbacks(runnable)
            Unit
        }
        22 -> {
            val adapter = receiver as DiscoverTabletAdapter
            val fragment = adapter
                .fragment
            // bindingAdapterPosition is NO_POSITION when the holder is no longer bound or its
            // adapter has pending updates. Such clicks, and clicks with no fragment, are ignored.
            val position = (payload as GridViewHolder).bindingAdapterPosition
            if (fragment != null && position != RecyclerView.NO_POSITION) {
                // The item is read at click time from the adapter's current data, not captured at
                // bind time. Selection then runs as ItemSelectedTask in the view model's scope.
                val item = adapter
                    .getItem(position) as DiscoverItem
                val viewModel = fragment.viewModel()
                val scope2 = viewModel.viewModelScope
                CoroutineLauncher.launch(
                    scope2,
                    null,
                    null,
                    ItemSelectedTask(viewModel, item, null),
                    3,
                )
            }
            Unit
        }
        23 -> {
            val adapter = receiver as DiscoverTabletAdapter
            val fragment = adapter
                .fragment
            // Same flow as case 22, but for row holders instead of grid holders.
            val position = (payload as RowViewHolder).bindingAdapterPosition
            if (fragment != null && position != RecyclerView.NO_POSITION) {
                val item = adapter
                    .getItem(position) as DiscoverItem
                val viewModel = fragment.viewModel()
                val scope2 = viewModel.viewModelScope
                CoroutineLauncher.launch(
                    scope2,
                    null,
                    null,
                    ItemSelectedTask(viewModel, item, null),
                    3,
                )
            }
            Unit
        }
        24 -> {
            val actionResult = p1 as Result<*>
            val impl = receiver as ApiRepository
            val events = impl .analyticsFactory
            val setupParams = (payload as ConfirmSetupIntentParams)
            // The payment method type code comes from the create params when they exist and is
            // null otherwise. failureMessage turns the call's Result into the event's error text.
            // The event is then handed to analyticsExecutor.
            val event = AnalyticsEventFactory
                .createRequest(
                    events,
                    PaymentAnalyticsEvent.SetupIntentConfirm,
                    null,
                    setupParams.paymentMethodCreateParams?.typeCode,
                    null,
                    impl .failureMessage(actionResult),
                    26,
                )
            impl .analyticsExecutor.execute(event)
            Unit
        }
        25 -> {
            val actionResult = p1 as Result<*>
            val impl = receiver as ApiRepository
            val events = impl .analyticsFactory
            val createParams = (payload as PaymentMethodCreateParams)
            val code = createParams.code
            val attribution = createParams.attribution
            // Unlike the confirm events, this event carries the params' attribution and code but
            // no failure message, and the Result is not read.
            val event = AnalyticsEventFactory
                .createRequest(
                    events,
                    PaymentAnalyticsEvent.PaymentMethodCreate,
                    attribution,
                    code,
                    null,
                    null,
                    56,
                )
            impl .analyticsExecutor.execute(event)
            Unit
        }
        26 -> {
            val actionResult = p1 as Result<*>
            val impl = receiver as ApiRepository
            val confirmParams = (payload as ConfirmationTokenParams)
            // When there is no payment method data, the attribution is an empty set rather than
            // null.
            val attribution = confirmParams.paymentMethodData?.attribution ?: emptySet()
            val event = AnalyticsEventFactory
                .createRequest(
                    impl .analyticsFactory,
                    PaymentAnalyticsEvent.ConfirmationTokenCreate,
                    attribution,
                    null,
                    null,
                    null,
                    60,
                )
            impl .analyticsExecutor.execute(event)
            Unit
        }
        27 -> {
            val actionResult = p1 as Result<*>
            // receiver and payload are swapped here compared with cases 24, 25, 26 and 28. The
            // params come in receiver and the repository in payload, so callers building this case
            // must pass them in that order.
            val params = (receiver as ConfirmPaymentIntentParams)
            val paymentMethod = params.paymentMethodCreateParams
            // The type code falls back to the source params' type. For example, no create params
            // but a source type "card" gives "card". With neither, it is null.
            val code = paymentMethod?.typeCode ?: params.sourceParams?.type
            val impl = payload as ApiRepository
            val events = impl .analyticsFactory
            val event = AnalyticsEventFactory
                .createRequest(
                    events,
                    PaymentAnalyticsEvent.PaymentIntentConfirm,
                    null,
                    code,
                    null,
                    impl .failureMessage(actionResult),
                    26,
                )
            impl .analyticsExecutor.execute(event)
            Unit
        }
        28 -> {
            val actionResult = p1 as Result<*>
            val impl = receiver as ApiRepository
            val params = (payload as PaymentMethodUpdateParams)
            val code =
                params.type.code
            // This event carries the update params' product usage tokens and type code. The Result
            // is not read.
            val usageTokens = params.productUsageTokens
            val events = impl .analyticsFactory
            val event = AnalyticsEventFactory
                .createRequest(
                    events,
                    PaymentAnalyticsEvent.PaymentMethodUpdate,
                    usageTokens,
                    code,
                    null,
                    null,
                    56,
                )
            impl .analyticsExecutor.execute(event)
            Unit
        }
        else -> {
            val activityResult = p1 as ActivityOutcome
            val impl = receiver as GooglePayScanner
            // scanInProgress is cleared before anything else, so it is false even if reading the
            // result or a callback throws.
            impl .scanInProgress = false
            val data = activityResult.data
            val code = activityResult.resultCode
            // resultCode -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. An OK result with no
            // data falls to the last branch, giving "Invalid activity result: code=-1,
            // hasData=false".
            val result = if (code == -1 && data != null) {
                val cardResult =
                    PaymentCardRecognitionResult.getFromIntent(data)
                val pan = cardResult?.pan
                val expiry = cardResult?.creditCardExpirationDate
                // A missing PAN makes the scan a failure. A missing expiry only leaves month and
                // year null.
                if (pan != null) {
                    val scanPayload = ScannedCard(
                        pan = pan,
                        month = expiry?.month,
                        year = expiry?.year,
                    )
                    ScanCompleted(scanPayload)
                } else {
                    val panError = ScanException("PAN not found in PaymentCardRecognitionResult")
                    ScanFailed(panError)
                }
            } else if (code == 0) {
                ScanCancelled
            } else {
                val errorInfo = "Invalid activity result: code=" + code + ", hasData=" + (data != null)
                val invalidError = ScanException(errorInfo)
                ScanFailed(invalidError)
            }
            val callback = impl .callback
            // The scanner's callback is told the outcome, tagged "google_pay", before the payload
            // function receives the same result object.
            when (result) {
                is ScanCompleted -> callback.onCardScanSucceeded(
                    scannerType = "google_pay",
                )
                is ScanCancelled -> callback.onCardScanCancelled(
                    scannerType = "google_pay",
                )
                is ScanFailed -> callback.onCardScanFailed(
                    scannerType = "google_pay",
                    error = result.error,
                )
                else -> throw NoWhenBranchMatchedException()
            }
            val cb = payload as Function1<Any?, Any>
            cb .invoke(result)
            Unit
        }
    } }
}
