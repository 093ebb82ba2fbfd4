/*
 * Reads an article page's three navigation arguments from a Bundle. It throws
 * IllegalArgumentException when a key is absent or holds null.
 */
package app.article

import android.os.Bundle
import androidx.navigation.NavArgs

data class ArticleFragmentArgs(
    val subCategoryId: String,
    val subCategoryName: String,
    val categoryName: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ArticleFragmentArgs {
            bundle.classLoader = ArticleFragmentArgs::class.java.classLoader
            return ArticleFragmentArgs(
                bundle.requiredString("sub_category_id"),
                bundle.requiredString("sub_category_name"),
                bundle.requiredString("category_name"),
            )
        }

        /**
         * An empty string passes. Only a missing key or a null value is rejected, and each gets
         * its own message.
         */
        private fun Bundle.requiredString(name: String): String = if (containsKey(name)) {
            getString(name) ?: throw IllegalArgumentException("Argument \"$name\" is marked as non-null but was passed a null value.")
        } else {
            throw IllegalArgumentException("Required argument \"$name\" is missing and does not have an android:defaultValue")
        }
    }
}
