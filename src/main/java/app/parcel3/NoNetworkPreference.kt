/*
 * A stateless singleton for having no preferred network; its parcel form is one int.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import app.model.ParcelCreator

object NoNetworkPreference : ParcelableContract {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents() = 0

    @JvmField
    val CREATOR: Parcelable.Creator<NoNetworkPreference> = ParcelCreator(4)
}
