/*
 * Wraps an Android Context in a holder that exposes it as a read-only property.
 */
package app.support

import android.content.Context

class AppContextHolder(
    val context: Context
)
