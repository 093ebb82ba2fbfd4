package app.ui.cardform

import android.content.Context

// Supplies a context-bound object chosen by id: 17 the app's assets.
class AssetManagerFactory<T>(val context: Context, val id: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (id) {
        17 -> context.assets
        else -> throw IllegalArgumentException("Unknown id $id")
    } as T
}
