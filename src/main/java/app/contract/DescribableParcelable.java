package app.contract;

import android.content.Context;
import android.os.Parcelable;

//
// A Parcelable that can give a text description of itself.
//

public interface DescribableParcelable extends Parcelable {
    /**
     * Returns this object's text description, built with the given Context.
     */
    String describe(Context context);
}
