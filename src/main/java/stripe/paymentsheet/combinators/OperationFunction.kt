/*
 * Packs many unrelated two-argument operations into one function object; kind, fixed at
 * construction, picks the branch on every invoke. Several branches are accumulator steps taking
 * (accumulated value, next CoroutineContext element): they join element strings, rebuild a context
 * with the interceptor kept last, count elements, or find and record StatefulContextElement
 * instances. Other branches configure an HttpURLConnection from an HttpRequest, filter form
 * elements by hidden identifiers, pick form error text, or wrap values in FormFieldEntry. Every
 * branch casts its arguments to the types it expects, so other types throw ClassCastException, and
 * any kind outside 0 to 28 runs the default FormFieldEntry branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package stripe.paymentsheet.combinators

import android.support.v4.media.session.b_2
import animation.AnimationSpecs
import animation.Easings
import app.fontsettings.SelectableItemUI
import app.forms.FormFieldEntry
import collections.ListAppender
import collections.ListUtils2
import com.stripe.android.model.CardBrand
import com.stripe.android.paymentsheet.CustomerStateHolder
import com.stripe.android.paymentsheet.SavedPaymentMethodMutator
import com.stripe.android.paymentsheet.forms.FormViewModel
import com.stripe.android.paymentsheet.forms.PlaceholderHelper
import com.stripe.android.paymentsheet.state.CustomerState
import com.stripe.android.paymentsheet.utils.TestMetadataKt
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel
import formelements.FieldState
import formelements.FormElement
import formelements.SectionElement
import formelements.SectionFieldElement
import geometry.IntOffsetPacked
import http.HttpMethod
import http.HttpRequest
import http.HttpTimeouts
import paymentstate.SavedPaymentMethod
import paymentstate.SelectedPayment
import placeholder.PlaceholderField
import threadcontext.StatefulContextElement
import threadstate.ThreadStateSnapshot
import java.net.HttpURLConnection
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Two-argument operations shared by several callers; kind selects which one runs.
class OperationFunction(val kind : Int) : (Any?, Any?) -> Any? {

    override fun invoke(receiver : Any?, other : Any?) : Any? {
        when (kind) {
            0 -> {
                val acc : String = receiver as String
                val element = other as CoroutineContext.Element
                // Starting from "" with elements A and B, the steps give "A" and then "A, B".
                return if (acc.length == 0) element.toString() else "$acc, $element"
            }

            1 -> {
                val acc = receiver as CoroutineContext
                val element = other as CoroutineContext.Element
                // Removing the element's key first lets a new element replace one with the same
                // key instead of appearing twice.
                val removed : CoroutineContext = acc.minusKey(element.key)
                // If the accumulated context held nothing but a same-key element, the result is
                // just the new element.
                if (removed === EmptyCoroutineContext) {
                    return element
                }
                // The interceptor is always kept outermost.
                val interceptor : ContinuationInterceptor? = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    return CombinedContext(removed, element)
                }
                // Example: accumulated J plus interceptor D, new element N. Then removed is J plus
                // D, left is J, and the result is ((J, N), D).
                val left : CoroutineContext = removed.minusKey(ContinuationInterceptor)
                return if (left === EmptyCoroutineContext) {
                    // When the interceptor was the only thing left, the new element goes inside
                    // it.
                    CombinedContext(element, interceptor)
                } else {
                    CombinedContext(CombinedContext(left, element), interceptor)
                }
            }

            2 -> {
                receiver as String
                other as Throwable
                // Both arguments are only type-checked, and this branch returns Unit whatever they
                // hold.
                return Unit
            }

            3 -> {
                receiver as Int
                val item = other as SelectableItemUI
                // The Int receiver is ignored; the result is the item's id.
                return item.id
            }

            4 -> {
                // Returns the Boolean receiver unchanged. The element is only cast, and null is
                // accepted.
                val isAlnum : Boolean = receiver as Boolean
                other as CoroutineContext.Element?
                return isAlnum
            }

            5 -> {
                return (receiver as CoroutineContext).plus(other as CoroutineContext.Element)
            }

            6 -> {
                return (receiver as CoroutineContext).plus(other as CoroutineContext.Element)
            }

            // Both nullable offsets are ignored, so every pair gets the same tween spec.
            7 -> {
                receiver as IntOffsetPacked?
                other as IntOffsetPacked?
                return AnimationSpecs.tween(300, 0, Easings.DEFAULT, 2)
            }

            8 -> {
                // Adds one for every element, including null, so starting from 0 over n elements
                // gives n.
                val count : Int = receiver as Int
                other as CoroutineContext.Element?
                return count + 1
            }

            9 -> {
                // Counts stateful elements; a zero count yields the element itself.
                val element = other as CoroutineContext.Element?
                if (element is StatefulContextElement) {
                    // Example starting from 0: the first stateful element returns itself. At the
                    // next one the receiver is that element, not an Int, so it counts as 1 and
                    // gives 2, then 3. Non-stateful elements pass the receiver through.
                    val count : Int = receiver as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                return receiver
            }

            10 -> {
                // Once a stateful element is found it is returned unchanged. Until then, the
                // current element is kept if it is stateful and null otherwise.
                val found = receiver as StatefulContextElement?
                val element = other as CoroutineContext.Element?
                return found ?: element as? StatefulContextElement
            }

            11 -> {
                // Records each stateful element together with the state it returns.
                val state = receiver as ThreadStateSnapshot?
                val element = other as CoroutineContext.Element?
                if (element is StatefulContextElement) {
                    // state must be non-null, or !! throws, and both slots must have room at index
                    // count. values and elements stay paired by index, and count grows by one per
                    // stateful element.
                    val value = element.updateState(state!!.context)
                    val index : Int = state.count
                    state.values[index] = value
                    state.count = 1 + index
                    state.elements[index] = element
                }
                return state
            }

            12 -> {
                // Kinds 12 through 19 only cast both arguments and return whatever the named
                // member returns.
                return CustomerStateHolder.a(receiver as CustomerState, other as SelectedPayment)
            }

            13 -> {
                return CustomerStateHolder.d(receiver as List<*>, other as SelectedPayment)
            }

            14 -> {
                return SavedPaymentMethodMutator.h(receiver as CustomerState, other as SavedPaymentMethod)
            }

            15 -> {
                return FormViewModel.b(receiver as Set<*>, other as Set<*>)
            }

            16 -> {
                return FormViewModel.a(receiver as Set<*>, other as List<*>)
            }

            17 -> {
                return PlaceholderHelper.a(receiver as PlaceholderField, other as PlaceholderField)
            }

            18 -> {
                return TestMetadataKt.a(receiver as String, other as String)
            }

            19 -> {
                return BaseSheetViewModel.f(receiver as Boolean, other as Boolean)
            }

            20 -> {
                val connection = receiver as HttpURLConnection
                val request = other as HttpRequest
                connection.connectTimeout = HttpTimeouts.CONNECT_TIMEOUT
                connection.readTimeout = HttpTimeouts.READ_TIMEOUT
                connection.useCaches = request.shouldCache()
                connection.requestMethod = request.method().code
                // Headers are applied for every method, and each key and value must be a String or
                // the cast throws.
                for (entry in (request.headers() as Map<*, *>).entries) {
                    connection.setRequestProperty(entry.key as String, entry.value as String)
                }
                if (HttpMethod.POST == request.method()) {
                    // doOutput and all request properties, including postHeaders, are set before
                    // outputStream is requested. HttpURLConnection connects when the stream is
                    // obtained and rejects request properties after that.
                    connection.doOutput = true
                    val postHeaders = request.postHeaders() as Map<*, *>?
                    if (postHeaders != null) {
                        for (entry in postHeaders.entries) {
                            connection.setRequestProperty(entry.key as String, entry.value as String)
                        }
                    }
                    // use closes the stream after writeBody even if writing throws; non-POST
                    // requests never open an output stream.
                    connection.outputStream.use { outputStream ->
                        request.writeBody(outputStream)
                    }
                }
                return Unit
            }

            21 -> {
                // Drops form fields whose identifiers are hidden, flattening sections.
                val fields = receiver as List<*>
                val hiddenIdentifiers = other as Set<*>
                // Example: fields [Section(a, b), c] with hidden {b}. The section contributes [a],
                // and c contributes the list from b_2.E unless c is hidden. Field order is kept.
                val visibleFields = ArrayList<Any?>()
                for (field in fields) {
                    val element = field as FormElement
                    var visible : List<*>?
                    if (element is SectionElement) {
                        val kept = ArrayList<Any?>()
                        visible = kept
                        for (child in element.fields as Iterable<*>) {
                            if (!hiddenIdentifiers.contains((child as SectionFieldElement).identifier())) {
                                kept.add(child)
                            }
                        }
                    } else {
                        visible = b_2.E(element)
                        if (hiddenIdentifiers.contains(element.identifier())) {
                            visible = null
                        }
                        // A null list from b_2.E becomes empty, so appendAll never receives null.
                        if (visible == null) {
                            visible = emptyList<Any?>()
                        }
                    }
                    ListAppender.appendAll(visible, visibleFields)
                }
                return visibleFields
            }

            22 -> {
                val hasFocus : Boolean = receiver as Boolean
                val fieldState = other as FieldState
                val errorMessage = fieldState.error()
                // Error text is returned only when a message exists and the flag is true; while
                // the flag is false the field reports no error.
                return if (errorMessage != null && hasFocus) errorMessage else null
            }

            23 -> {
                val isComplete : Boolean = receiver as Boolean
                val value = other as String
                // The operation receives (flag, value), but FormFieldEntry takes (value, flag).
                return FormFieldEntry(value, isComplete)
            }

            24 -> {
                val hasFocus : Boolean = receiver as Boolean
                val fieldState = other as FieldState
                val errorMessage = fieldState.error()
                return if (errorMessage != null && hasFocus) errorMessage else null
            }

            25 -> {
                val isComplete : Boolean = receiver as Boolean
                val value = other as String
                return FormFieldEntry(value, isComplete)
            }

            26 -> {
                val choices = receiver as List<*>
                val selected = other as CardBrand
                // When ListUtils2.firstOrNull gives null, the selected brand is returned instead.
                val firstOrNull = ListUtils2.firstOrNull(choices) as CardBrand?
                return firstOrNull ?: selected
            }

            27 -> {
                val isComplete : Boolean = receiver as Boolean
                // Kinds 27 and 28 accept a null value; kinds 23 and 25 and the default branch cast
                // to non-null String, so null fails there.
                val value = other as String?
                return FormFieldEntry(value, isComplete)
            }

            28 -> {
                val isComplete : Boolean = receiver as Boolean
                val value = other as String?
                return FormFieldEntry(value, isComplete)
            }

            else -> {
                // Reached by any kind not listed above, including negative values.
                val isComplete : Boolean = receiver as Boolean
                val value = other as String
                return FormFieldEntry(value, isComplete)
            }
        }
    }
}
