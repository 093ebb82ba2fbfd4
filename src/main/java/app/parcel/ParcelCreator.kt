/*
 * Rebuilds many different parcelable values from a Parcel through one Parcelable.Creator, whose
 * integer type picks both the class to build and the field layout to read. Each branch reads
 * primitives, strings and nested parcelables in a fixed order, which must match the order they
 * were written in, because the parcel holds no field names and one extra or missing read shifts
 * every later one. Several branches hand part of the stream to other creators, such as
 * ResultReceiver, CardBrandOptions, PackedValues, DisplayMode, Dimensions and ElementState, which
 * consume their own bytes inline. newArray uses the same type codes to allocate arrays of the
 * matching class.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import app.data.JuzStrings
import app.link.*
import app.parcel2.ElementState
import app.ui.cardform.*
import app.values.packInt
import com.stripe.android.model.CardBrand
import com.stripe.android.model.ConsumerShippingAddress
import com.stripe.android.model.PaymentMethod

// One creator shared by several parcelable types, chosen by [type].
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Every branch reads from the parcel's current position. Any type code outside 0 to 28 falls
     * to the else branch and is read with the LabeledEntry layout rather than throwing.
     */
    override fun createFromParcel(parcel: Parcel): Any =
        when (type) {
            0 -> JuzPagerAdapter(parcel)
            // The whole payload of this state is the receiver's own parcel form, read by the
            // ResultReceiver creator.
            1 -> SaveBookmarksState().also {
                it.receiver = ResultReceiver.CREATOR.createFromParcel(parcel)
            }
            // The parcelable is read with a null class loader and must be present, because a
            // stored null makes the !! throw NullPointerException.
            2 -> FetchBookmarksState(parcel.readParcelable<Parcelable>(null)!!, null)
            3 -> LoadingState().also {
                // Five ints are read in this order: type, mode, max, current, source.
                it.type = parcel.readInt()
                it.mode = parcel.readInt()
                it.max = parcel.readInt()
                it.current = parcel.readInt()
                it.source = parcel.readInt()
            }
            4 -> SessionState(parcel)
            5 -> SettingsRepository(parcel)
            6 -> {
                // The int comes before the float in the stream even though ScoredValue takes the
                // float first, so both are read into locals to keep stream order.
                val intValue = parcel.readInt()
                val floatValue = parcel.readFloat()
                ScoredValue(floatValue, intValue)
            }
            7 -> StringPair(parcel.readString(), parcel.readString())
            // The brand options follow the nested parcelable directly, with no presence marker, so
            // they are never null here.
            8 -> CardOptionsState(
                parcel.readParcelable<Parcelable>(CardOptionsState::class.java.classLoader),
                CardBrandOptions.CREATOR.createFromParcel(parcel)
            )
            9 -> {
                // Booleans are stored as ints, and any nonzero value means true.
                val firstFlag = parcel.readInt() != 0
                val secondFlag = parcel.readInt() != 0
                val valueOf = CardBrand.valueOf(parcel.readString()!!)
                // A nullable brand is preceded by an int marker. With 0 no string follows and the
                // result is null. For example, the ints 0 and then 3 give a null template and a
                // first list of three names.
                val template = if (parcel.readInt() == 0) null
                else CardBrand.valueOf(parcel.readString()!!)
                // Each list is a count followed by that many enum names. A count of 0 gives an
                // empty list, and a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                val mSchema = parcel.readInt()
                val mRange = ArrayList<CardBrand>(mSchema)
                for (i in 0 until mSchema) {
                    mRange.add(CardBrand.valueOf(parcel.readString()!!))
                }
                val selected = parcel.readInt()
                val rotation = ArrayList<CardBrand>(selected)
                for (i in 0 until selected) {
                    rotation.add(CardBrand.valueOf(parcel.readString()!!))
                }
                // Kotlin evaluates arguments left to right, so the two trailing flags are read
                // after both lists.
                CardBrandOptions(
                    firstFlag,
                    secondFlag,
                    valueOf,
                    template,
                    mRange,
                    rotation,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }
            10 -> FlaggedState(
                parcel.readParcelable<Parcelable>(FlaggedState::class.java.classLoader),
                parcel.readInt() != 0
            )
            11 -> StringsState(
                parcel.readParcelable<Parcelable>(StringsState::class.java.classLoader) as JuzStrings?,
                parcel.readParcelable<Parcelable>(StringsState::class.java.classLoader)
            )
            12 -> TextKeys(
                parcel.readParcelable<Parcelable>(TextKeys::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0
            )
            // DefaultState is a single object. The int is read and dropped so that the parcel
            // position still advances past it.
            13 -> {
                parcel.readInt()
                DefaultState
            }
            14 -> {
                // Each nullable field has its own int presence marker, and the value follows only
                // when that marker is nonzero.
                ElementStateResult(
                    if (parcel.readInt() != 0) app.parcel2.ElementState.CREATOR.createFromParcel(
                        parcel
                    ) else null, if (parcel.readInt() != 0) StateReason.valueOf(parcel.readString()!!) else null
                )
            }
            15 -> {
                ActionRequest(ActionType.valueOf(parcel.readString()!!), parcel.readParcelable<FlowConfig>(ActionRequest::class.java.classLoader))
            }
            16 -> {
                // The last argument is a nullable Boolean stored as two ints, a presence marker
                // and then the value. So 1,0 gives false, and a lone 0 gives null with no second
                // read.
                CheckoutState(parcel.readParcelable<FlowConfig>(CheckoutState::class.java.classLoader),
                    parcel.readParcelable<ConsumerInfo>(CheckoutState::class.java.classLoader),
                    parcel.readParcelable<ConsumerShippingAddress>(CheckoutState::class.java.classLoader),
                    if (parcel.readInt() != 0) (parcel.readInt() != 0) else null)
            }
            17 -> {
                // The throwable comes back through Java serialization and may be null. A stored
                // object of another type makes the cast throw ClassCastException.
                ErrorState(parcel.readSerializable() as Throwable?, parcel.readParcelable<FlowConfig>(ErrorState::class.java.classLoader))
            }
            18 -> {
                PaymentMethodResult(parcel.readParcelable<PaymentMethod>(PaymentMethodResult::class.java.classLoader))
            }
            19 -> {
                PackedValues(
                    packInt(parcel.readInt()), packInt(parcel.readInt()), packInt(
                        parcel.readInt()
                    )
                )
            }
            20 -> {
                // The four parts are read back to back by their own creators, so the argument
                // order here fixes their order in the parcel.
                DisplaySpec(PackedValues.CREATOR.createFromParcel(parcel),
                    PackedValues.CREATOR.createFromParcel(parcel),
                    DisplayMode.CREATOR.createFromParcel(parcel),
                    Dimensions.CREATOR.createFromParcel(parcel)
                )
            }
            21 -> {
                // Each dimension has an int presence marker before its float. A 0 gives null and
                // skips the float.
                Dimensions(
                    if (parcel.readInt() != 0) parcel.readFloat() else null, if (parcel.readInt() != 0) parcel.readFloat() else null
                )
            }
            22 -> {
                // The enum is stored by name, and valueOf throws IllegalArgumentException for a
                // name that is not a constant.
                DisplayMode.valueOf(parcel.readString()!!)
            }
            23 -> {
                StringListOption(parcel.readInt() != 0, parcel.createStringArrayList())
            }
            24 -> {
                TextFields(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            25 -> {
                ToggleState(parcel.readInt() != 0)
            }
            26 -> {
                TextValue(parcel.readString())
            }
            27 -> {
                ConsumerState(parcel.readParcelable<ConsumerInfo>(ConsumerState::class.java.classLoader))
            }
            28 -> {
                // As with DefaultState, the int is read and discarded before the single EmptyState
                // object is returned.
                parcel.readInt()
                EmptyState
            }
            else -> {
                LabeledEntry(parcel.readParcelable<EntrySource>(LabeledEntry::class.java.classLoader), parcel.readString(), parcel.readString())
            }
        }

    /**
     * The cast to Array<Any?> succeeds at runtime because JVM arrays are covariant. The array
     * keeps its specific element class, so storing an object of another type in it throws
     * ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when (type) {
            0 -> arrayOfNulls<JuzPagerAdapter>(size)
            1 -> arrayOfNulls<SaveBookmarksState>(size)
            2 -> arrayOfNulls<FetchBookmarksState>(size)
            3 -> arrayOfNulls<LoadingState>(size)
            4 -> arrayOfNulls<SessionState>(size)
            5 -> arrayOfNulls<SettingsRepository>(size)
            6 -> arrayOfNulls<ScoredValue>(size)
            7 -> arrayOfNulls<StringPair>(size)
            8 -> arrayOfNulls<CardOptionsState>(size)
            9 -> arrayOfNulls<CardBrandOptions>(size)
            10 -> arrayOfNulls<FlaggedState>(size)
            11 -> arrayOfNulls<StringsState>(size)
            12 -> arrayOfNulls<TextKeys>(size)
            13 -> arrayOfNulls<DefaultState>(size)
            14 -> arrayOfNulls<ElementStateResult>(size)
            15 -> arrayOfNulls<ActionRequest>(size)
            16 -> arrayOfNulls<CheckoutState>(size)
            17 -> arrayOfNulls<ErrorState>(size)
            18 -> arrayOfNulls<PaymentMethodResult>(size)
            19 -> arrayOfNulls<PackedValues>(size)
            20 -> arrayOfNulls<DisplaySpec>(size)
            21 -> arrayOfNulls<Dimensions>(size)
            22 -> arrayOfNulls<DisplayMode>(size)
            23 -> arrayOfNulls<StringListOption>(size)
            24 -> arrayOfNulls<TextFields>(size)
            25 -> arrayOfNulls<ToggleState>(size)
            26 -> arrayOfNulls<TextValue>(size)
            27 -> arrayOfNulls<ConsumerState>(size)
            28 -> arrayOfNulls<EmptyState>(size)
            else -> arrayOfNulls<LabeledEntry>(size)
        } as Array<Any?>
}
