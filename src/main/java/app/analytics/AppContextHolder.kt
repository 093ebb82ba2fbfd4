/*
 * Holds an Android Context for classes such as the compass collector.
 */
package app.analytics

import android.content.Context

class AppContextHolder(
    val context: Context
)
