/*
 * Parcelable receipt record with an id, a title and a count, layered on BaseState and stored in
 * AppState.receipt. The parcel carries BaseState's fields, then id and title as strings, then
 * count as an int.
 */
package app.state.parcel

import android.os.Parcel
import android.os.Parcelable
import app.util2.HashUtils

class ReceiptState : BaseState, OnDismissed2 {

    var id: String? = null
    var title: String? = null
    var count: Int = 0

    /**
     * Reads back in writeToParcel's order; changing one side without the other misaligns every
     * later field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        id = parcel.readString()
        title = parcel.readString()
        count = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiptState) return false
        // Equality and hashCode cover only id, title and count, not BaseState's data.
        return id == other.id && title == other.title && count == other.count
    }

    override fun hashCode(): Int {
        return HashUtils.hashOf(arrayOf<Any?>(id, title, count))
    }

    companion object CREATOR : Parcelable.Creator<ReceiptState> {

        override fun createFromParcel(parcel: Parcel): ReceiptState {
            return ReceiptState(parcel)
        }

        override fun newArray(size: Int): Array<ReceiptState?> = arrayOfNulls(size)

    }

}
