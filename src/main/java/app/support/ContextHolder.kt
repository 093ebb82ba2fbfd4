/*
 * Wraps an Android Context, exposed as a read-only property.
 */
package app.support

import android.content.Context

class ContextHolder
constructor(val context: Context)
