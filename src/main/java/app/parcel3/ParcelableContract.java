/*
 * Declares an interface that extends Parcelable and adds nothing, so implementors owe only
 * Parcelable's methods.
 */
package app.parcel3;

import android.os.Parcelable;

public abstract interface ParcelableContract extends Parcelable {
}
