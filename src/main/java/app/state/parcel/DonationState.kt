/*
 * Parcelable label-and-amount value that can serve as a DisplayMode, for example inside AppState's
 * maps. Its parcel layout is the BaseState fields, then label as a string, then amount as an int.
 */
package app.state.parcel

import android.os.Parcel
import android.os.Parcelable
import app.util2.HashUtils

class DonationState : BaseState, DisplayMode {

    var label: String? = null
    var amount: Int = 0

    /**
     * Reads in the same order writeToParcel writes, after BaseState has consumed its own part.
     */
    constructor(parcel: Parcel) : super(parcel) {
        label = parcel.readString()
        amount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(label)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DonationState) return false
        // Equality ignores BaseState's data; hashCode uses the same two fields.
        return label == other.label && amount == other.amount
    }

    override fun hashCode(): Int {
        return HashUtils.hashOf(arrayOf<Any?>(label, amount))
    }

    companion object CREATOR : Parcelable.Creator<DonationState> {

        override fun createFromParcel(parcel: Parcel): DonationState {
            return DonationState(parcel)
        }

        override fun newArray(size: Int): Array<DonationState?> = arrayOfNulls(size)

    }

}
