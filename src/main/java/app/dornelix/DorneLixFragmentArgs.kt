/*
 * Reads the prayer setting screen's navigation arguments from a Bundle into an immutable pair of
 * name and id.
 */
package app.dornelix

import android.os.Bundle
import androidx.navigation.NavArgs

data class DorneLixFragmentArgs(val prayerName: String?, val prayerId: Int) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DorneLixFragmentArgs {
            bundle.setClassLoader(DorneLixFragmentArgs::class.java.getClassLoader())
            // prayer_id is optional: without the key the id stays 0.
            var prayerId = 0
            if (bundle.containsKey("prayer_id")) {
                prayerId = bundle.getInt("prayer_id")
            }
            // The prayer_name key must be present, or IllegalArgumentException is thrown; a key
            // that maps to null still passes and gives a null name.
            require(bundle.containsKey("prayer_name")) { "Required argument \"prayer_name\" is missing and does not have an android:defaultValue" }
            val prayerName = bundle.getString("prayer_name")
            return DorneLixFragmentArgs(prayerName, prayerId)
        }
    }

}
