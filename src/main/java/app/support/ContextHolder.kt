package app.support

import android.content.Context

internal class ContextHolder
constructor(val context: Context)
