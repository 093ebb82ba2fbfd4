/*
 * Parcelable session record of type, token, version and email on top of BaseState, implementing
 * CameraAnimationCallback so it can fill AppState.session. AppState writes that field by casting
 * to this class, so only instances of it, or null, can be written there. The parcel holds
 * BaseState's fields, then int type, string token, int version and string email.
 */
package app.state.parcel

import android.os.Parcel
import android.os.Parcelable
import app.util2.HashUtils

class SessionState : BaseState, CameraAnimationCallback {

    var type: Int = 0
    var token: String? = null
    var version: Int = 0
    var email: String? = null

    /**
     * Reads follow the exact int, string, int, string order that writeToParcel writes.
     */
    constructor(parcel: Parcel) : super(parcel) {
        type = parcel.readInt()
        token = parcel.readString()
        version = parcel.readInt()
        email = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(type)
        parcel.writeString(token)
        parcel.writeInt(version)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionState) return false
        // equals and hashCode both use these four fields alone, ignoring BaseState's data.
        return type == other.type && token == other.token && version == other.version && email == other.email
    }

    override fun hashCode(): Int {
        return HashUtils.hashOf(arrayOf<Any?>(type, token, version, email))
    }

    companion object CREATOR : Parcelable.Creator<SessionState> {

        override fun createFromParcel(parcel: Parcel): SessionState {
            return SessionState(parcel)
        }

        override fun newArray(size: Int): Array<SessionState?> = arrayOfNulls(size)

    }

}
