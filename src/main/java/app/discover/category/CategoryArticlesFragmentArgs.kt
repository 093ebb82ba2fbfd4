/*
 * Reads the two required string arguments of the category articles screen from a navigation bundle
 * into a NavArgs data class.
 */
package app.discover.category

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoryArticlesFragmentArgs(
    val categoryId: String,
    val categoryName: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryArticlesFragmentArgs {
            // The bundle gets this class's class loader before any value is read from it.
            bundle.classLoader = CategoryArticlesFragmentArgs::class.java.classLoader
            // A missing key and a key holding null fail with different IllegalArgumentException
            // messages, so neither argument has a default.
            val categoryId: String = if (bundle.containsKey("category_id")) {
                bundle.getString("category_id") ?: throw IllegalArgumentException("Argument \"category_id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"category_id\" is missing and does not have an android:defaultValue")
            }
            // This key is checked only after category_id succeeds, so a bundle missing both keys
            // reports the category_id error.
            val categoryName: String = if (bundle.containsKey("category_name")) {
                bundle.getString("category_name") ?: throw IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"category_name\" is missing and does not have an android:defaultValue")
            }
            return CategoryArticlesFragmentArgs(categoryId, categoryName)
        }
    }
}
