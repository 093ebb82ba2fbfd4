/*
 * Holds a list of preferred card brands and writes it to a Parcel one brand name string per entry,
 * in list order.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator
import com.google.android.gms.internal.firebase_auth_api.a_2
import com.stripe.android.model.CardBrand

data class EligibleNetworks(
    val preferredNetworks: List<CardBrand>
) : ParcelableContract {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val iterator = a_2.p(preferredNetworks, dest)
        while (iterator.hasNext()) {
            // Writes the enum constant's name, so renaming a CardBrand constant changes the
            // parcelled form.
            dest.writeString((iterator.next() as CardBrand).name)
        }
    }

    override fun describeContents() = 0

    override fun toString() = "Eligible(preferredNetworks=$preferredNetworks)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EligibleNetworks> = ParcelCreator(3)
    }
}
