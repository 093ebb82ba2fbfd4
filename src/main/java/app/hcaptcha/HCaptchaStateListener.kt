/*
 * Bundles the three hCaptcha callbacks so they can travel inside an Android Parcel. writeToParcel
 * stores each lambda as a Serializable, and CREATOR reads them back in the same order.
 */
package app.hcaptcha

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class HCaptchaStateListener(
    val onOpen: () -> Unit,
    val onSuccess: (String) -> Unit,
    val onFailure: (HCaptchaException) -> Unit
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HCaptchaStateListener> {
        override fun createFromParcel(parcel: Parcel): HCaptchaStateListener {
            return HCaptchaStateListener(
                parcel.readSerializable() as () -> Unit,
                parcel.readSerializable() as (String) -> Unit,
                parcel.readSerializable() as (HCaptchaException) -> Unit
            )
        }

        override fun newArray(size: Int): Array<HCaptchaStateListener?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Each lambda must be Serializable for these casts to succeed. The order onOpen, onSuccess,
     * onFailure must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(onOpen as Serializable)
        dest.writeSerializable(onSuccess as Serializable)
        dest.writeSerializable(onFailure as Serializable)
    }
}
