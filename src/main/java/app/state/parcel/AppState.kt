/*
 * Gathers the app's top-level state into one Parcelable: a user id, nested account, receipt and
 * session objects, and two maps of DisplayMode values, one keyed by ChapterRepository constant and
 * one by string. writeToParcel emits the id, the three nested objects, then each map as its own
 * Bundle, and the Parcel constructor reads them back in that order, restoring enum keys from their
 * names.
 */
package app.state.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.compat.BundleHelper
import java.util.AbstractMap
import java.util.EnumMap
import java.util.HashMap
import java.util.Objects

class AppState : Parcelable {

    /**
     * Typed as AbstractMap because the no-arg constructor fills it with an EnumMap and the Parcel
     * constructor with a HashMap.
     */
    val itemsByType: AbstractMap<ChapterRepository, DisplayMode>
    val itemsByKey: HashMap<String, DisplayMode>
    var userId: String? = null
    var account: AccountState? = null
    var receipt: ReceiptState? = null
    var session: CameraAnimationCallback? = null

    constructor() {
        itemsByType = EnumMap<ChapterRepository, DisplayMode>(ChapterRepository::class.java)
        itemsByKey = HashMap<String, DisplayMode>()
    }

    /**
     * Reads must follow writeToParcel's order exactly; reordering either side shifts every later
     * field.
     */
    constructor(parcel: Parcel) {
        userId = parcel.readString()
        account = parcel.readParcelable<AccountState>(AccountState::class.java.classLoader)
        receipt = parcel.readParcelable<ReceiptState>(ReceiptState::class.java.classLoader)
        // Read as a plain Parcelable and cast; null passes through, while a stored object that is
        // not a CameraAnimationCallback throws ClassCastException.
        session = parcel.readParcelable<Parcelable>(SessionState::class.java.classLoader) as CameraAnimationCallback?
        itemsByType = HashMap<ChapterRepository, DisplayMode>()
        val bundleByType = parcel.readBundle(AppState::class.java.classLoader)
        if (bundleByType != null) {
            for (key in bundleByType.keySet()) {
                val item = BundleHelper.getParcelable(bundleByType, key, DisplayMode::class.java) as DisplayMode?
                if (item != null) {
                    // valueOf throws IllegalArgumentException for a key naming no constant; keys
                    // written from key.name map back to the same constant.
                    itemsByType[ChapterRepository.valueOf(key)] = item
                }
            }
        }
        itemsByKey = HashMap<String, DisplayMode>()
        val bundleByKey = parcel.readBundle(AppState::class.java.classLoader)
        if (bundleByKey != null) {
            for (key in bundleByKey.keySet()) {
                val item = BundleHelper.getParcelable(bundleByKey, key, DisplayMode::class.java) as DisplayMode?
                if (item != null) {
                    itemsByKey[key] = item
                }
            }
        }
    }

    /**
     * Looks only in itemsByType and returns null when the constant has no entry.
     */
    fun findItem(key: ChapterRepository): DisplayMode? {
        return itemsByType[key]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeParcelable(account, 0)
        parcel.writeParcelable(receipt, 0)
        // Only a SessionState or null can be written; any other CameraAnimationCallback fails this
        // cast.
        parcel.writeParcelable(session as SessionState?, 0)
        val bundleByType = Bundle()
        // Each value must be a DonationState or the cast throws.
        itemsByType.forEach { (key, item) ->
            bundleByType.putParcelable(key.name, item as DonationState)
        }
        parcel.writeBundle(bundleByType)
        val bundleByKey = Bundle()
        itemsByKey.forEach { (key, item) ->
            bundleByKey.putParcelable(key, item as DonationState)
        }
        parcel.writeBundle(bundleByKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppState) return false
        // Maps compare entry by entry, so an EnumMap and a HashMap holding the same pairs are
        // equal.
        return account == other.account && userId == other.userId && receipt == other.receipt &&
            session == other.session && itemsByType == other.itemsByType && itemsByKey == other.itemsByKey
    }

    override fun hashCode(): Int {
        // Hashes the same six values that equals compares.
        return Objects.hash(*arrayOf<Any?>(account, userId, receipt, session, itemsByType, itemsByKey))
    }

    companion object CREATOR : Parcelable.Creator<AppState> {

        override fun createFromParcel(parcel: Parcel): AppState {
            return AppState(parcel)
        }

        override fun newArray(size: Int): Array<AppState?> = arrayOfNulls(size)

    }

}
