package com.melvanex.quran.presentation.screens.tabs.discover.quran_names

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import java.io.File

// Shares a name drawn as a picture (NamesViewModel.getDrawable): a PNG in the cache, offered through the
// app's FileProvider ("{package}.names", res/xml/names_share_paths.xml) to the apps that take an image.
fun Fragment.shareDrawable(drawable: Drawable) {
    val context = requireContext()
    val folder = File(context.cacheDir, "names").apply { mkdirs() }
    val file = File(folder, "name.png")
    file.outputStream().use { drawable.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    val uri = FileProvider.getUriForFile(context, context.packageName + ".names", file)
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(send, null))
}
