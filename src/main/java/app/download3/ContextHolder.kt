package app.download3

import android.content.Context

/*
    Holds a context
 */
class ContextHolder(val context: Context)
