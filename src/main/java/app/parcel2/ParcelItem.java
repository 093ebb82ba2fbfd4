/*
 * Adds no members to Parcelable; implementers supply the whole parcel contract.
 */
package app.parcel2;

import android.os.Parcelable;

public interface ParcelItem extends Parcelable {
}
