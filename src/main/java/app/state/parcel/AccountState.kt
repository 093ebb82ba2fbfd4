/*
 * Holds account contact fields as a Parcelable on top of BaseState. writeToParcel emits the base
 * fields first, then name, email, phone and country as strings in that order; equals and hashCode
 * look only at those four strings, not at BaseState's data.
 */
package app.state.parcel

import android.os.Parcel
import android.os.Parcelable
import app.util2.HashUtils

class AccountState : BaseState, OnDismissed2 {

    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var country: String? = null

    constructor()

    constructor(parcel: Parcel) : super(parcel)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Base fields must come before these strings, since a parcel is read strictly in write
        // order.
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(country)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountState) return false
        return name == other.name && email == other.email && phone == other.phone && country == other.country
    }

    override fun hashCode(): Int {
        return HashUtils.hashOf(arrayOf<Any?>(name, email, phone, country))
    }

    /**
     * Android looks up this CREATOR to rebuild instances; newArray returns an array filled with
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<AccountState> {

        override fun createFromParcel(parcel: Parcel): AccountState {
            return AccountState(parcel)
        }

        override fun newArray(size: Int): Array<AccountState?> = arrayOfNulls(size)

    }

}
