package app.download3

import android.content.Context

/*
    Holds a context
 */
class ContextHolder(private val context: Context)
