package app.shoppay;

import android.os.Parcelable;

/**
 * Implementations must be Parcelable so that state can be written to and restored from a Parcel.
 */
public interface ShopPayState extends Parcelable {
}
