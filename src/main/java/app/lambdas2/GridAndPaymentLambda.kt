/*
 * A single Function1 whose behaviour is chosen by id, and whose six untyped slots mean something
 * different in each branch. Id 0 fills a lazy grid scope with a title, separator, section title,
 * sticky header and one interval of list items. Id 1 builds payment-details content and passes it
 * to a callback. Id 2 handles a text field edit by updating selection and composition state and
 * picking a matching option. Any other id builds payment-method confirmation params. The secondary
 * constructors reorder their arguments into the slots that ids 1 and 2 read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.lambdas2

import androidx.collection.MutableIntList
import androidx.compose.runtime.SnapshotMutableState
import androidx.compose.ui.text.input.TextFieldValue
import arguments.ConfirmArgs
import com.stripe.android.model.AndroidVerificationObject
import com.stripe.android.model.ConsumerPaymentDetails
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.RadarOptions
import com.stripe.android.paymentsheet.PaymentSheet
import composables.ComposableLambdaImpl
import confirmation.ConfirmActionScope
import headers.HeaderContentLambda
import keys.IndexedKeyLambda
import lazygrid.DefaultItemSpan
import lazygrid.FullLineSpan
import lazygrid.LazyGridInterval
import lazygrid.LazyGridIntervalContent
import lazygrid.StickyHeaderContent
import link.PaymentDetailsContent
import mapping.SetupFutureUsageMapper
import matching.MacroscopicInterleaver
import options.Option
import options.OptionController
import selection.NewSelection
import selection.SelectionWithExtras
import sheet.DetailsHost
import spans.SpanLambda
import state.ScreenState
import state.SectionOptions
import state.SectionState
import types.ContentTypeLambda

class GridAndPaymentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val id: Int
) : Function1<Any?, Any?> {

    /**
     * Each branch casts its slots to fixed types, so a slot filled for another id throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val scope = arg as LazyGridIntervalContent
                val titleSpan = SpanLambda(27)
                val screenState = second as ScreenState
                val headerAction = third as Function0<*>
                val headerContent = HeaderContentLambda(2, screenState, headerAction)
                scope.item(span = titleSpan, content = ComposableLambdaImpl(1039657880, headerContent, true))
                scope.item(span = SpanLambda(28), content = SeparatorItemLambda)
                val sectionSpan = SpanLambda(29)
                val sectionOptions = fifth as SectionOptions
                val sectionState = fourth as SectionState
                val sectionTitle = SectionTitleLambda(sectionState, sectionOptions, 0)
                scope.item(span = sectionSpan, content = ComposableLambdaImpl(1815644192, sectionTitle, true))
                val sectionHeader = SectionHeaderLambda(sectionOptions, sectionState, screenState, 0)
                val stickyContent = ComposableLambdaImpl(-148437791, sectionHeader, true)
                // Sticky header: remember the interval index at which the header is inserted
                var headerIndexes = scope.headerIndexes
                if (headerIndexes == null) {
                    headerIndexes = MutableIntList()
                    scope.headerIndexes = headerIndexes
                }
                val intervals = scope.intervals
                // Read before the sticky item is added, so the index equals the interval count at
                // that moment; for example, with 3 intervals already present the header index is
                // 3.
                val headerIndex = intervals.size
                headerIndexes.add(headerIndex)
                val fullSpan = FullLineSpan
                // The sticky header content keeps the same index that was recorded in
                // headerIndexes.
                val stickyHeader = StickyHeaderContent(stickyContent, headerIndex)
                scope.item(null, fullSpan, null, ComposableLambdaImpl(2045010142, stickyHeader, true))
                val itemKey = ItemKeyLambda(0)
                val items = first as List<*>
                val size = items.size
                val key = IndexedKeyLambda(25, itemKey, items)
                val contentType = ContentTypeLambda(items, 1)
                val onItemClick = sixth as Function1<*, *>
                val itemContent = GridItemLambda(0, items, onItemClick)
                val content = ComposableLambdaImpl(699646206, itemContent, true)
                val defaultSpan = DefaultItemSpan
                // All list items go into one interval of size items.size, keyed per index by
                // IndexedKeyLambda and using the default span.
                intervals.addInterval(size, LazyGridInterval(key, defaultSpan, contentType, content))
                return Unit
            }
            1 -> {
                // Slot order follows the constructor below: host in first, click and menu handlers
                // in second and third, remove and update handlers in fourth and fifth, and the
                // content consumer in sixth.
                val details = arg as ConsumerPaymentDetails.PaymentDetails
                val host = first as DetailsHost
                val removeHandler = fourth as Function1<Any?, Any?>
                val updateHandler = fifth as Function1<Any?, Any?>
                val clickHandler = second as Function1<Any?, Any?>
                val menuHandler = third as Function1<Any?, Any?>
                val detailsContent = PaymentDetailsContent(details, host, clickHandler, menuHandler, removeHandler, updateHandler)
                val content = ComposableLambdaImpl(1852234147, detailsContent, true)
                (sixth as Function1<Any?, Any?>).invoke(content)
                return Unit
            }
            2 -> {
                val newValue = arg as TextFieldValue
                val text = newValue.annotatedString.text
                val selectedOption = (second as SnapshotMutableState<Any?>).value as Option?
                val textState = third as SnapshotMutableState<Any?>
                val matched = MacroscopicInterleaver.matches(selectedOption, textState.value as String?, text)
                // Selection and composition are stored only when the text equals the stored text
                // or the matcher accepts it; otherwise both states keep their old values.
                if (text == textState.value as String? || matched) {
                    (fourth as SnapshotMutableState<Any?>).value = newValue.selection
                    (fifth as SnapshotMutableState<Any?>).value = newValue.composition
                }
                // An option is looked up only on a match, and the callback is skipped when
                // findOption returns null.
                if (matched) {
                    val option = (first as OptionController).findOption(text)
                    if (option != null) {
                        (sixth as Function1<Any?, Any?>).invoke(option)
                    }
                }
                return Unit
            }
            else -> {
                // Confirmation branch: first holds the payment method, second the selection, third
                // the intent configuration, fourth and fifth the radar strings, and sixth the
                // confirm args.
                val scope = arg as ConfirmActionScope
                val selection = second as NewSelection
                val optionsParams = selection.paymentMethodOptionsParams
                // Extra params come only from a SelectionWithExtras; any other selection passes
                // null.
                val withExtras = if (selection is SelectionWithExtras) selection else null
                val extraParams = withExtras?.paymentMethodExtraParams
                val setupFutureUse = (third as PaymentSheet.IntentConfiguration).mode.setupFutureUse
                // Usage stays null when the intent mode sets no setupFutureUse.
                val usage = if (setupFutureUse != null) SetupFutureUsageMapper.toUsage(setupFutureUse) else null
                val verification = AndroidVerificationObject(fifth as String?)
                val radarOptions = RadarOptions(fourth as String?, verification)
                val args = sixth as ConfirmArgs
                val paymentMethod = first as PaymentMethod
                val paymentMethodId = paymentMethod.id
                // Throws IllegalArgumentException when the payment method has no type.
                val type = requireNotNull(paymentMethod.type)
                return scope.create(paymentMethodId, type, optionsParams, extraParams, usage, radarOptions, args.payload)
            }
        }
    }

    /**
     * Maps to id 1: host goes into first and onContent into sixth, matching the casts in branch 1.
     */
    constructor(
        onContent: Function1<*, *>,
        host: DetailsHost,
        clickHandler: Function1<*, *>,
        menuHandler: Function1<*, *>,
        removeHandler: Function1<*, *>,
        updateHandler: Function1<*, *>
    ) : this(host, clickHandler, menuHandler, removeHandler, updateHandler, onContent, 1)

    /**
     * Maps to id 2: controller goes into first, the four states into second through fifth, and
     * onOptionSelected into sixth.
     */
    constructor(
        controller: OptionController,
        onOptionSelected: Function1<*, *>,
        selectedOption: SnapshotMutableState<*>,
        textState: SnapshotMutableState<*>,
        selectionState: SnapshotMutableState<*>,
        compositionState: SnapshotMutableState<*>
    ) : this(controller, selectedOption, textState, selectionState, compositionState, onOptionSelected, 2)
}
