package app.analytics

import android.content.Context

internal class AppContextHolder(
    val context: Context
)
