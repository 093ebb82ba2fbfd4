/*
 * Renders a name as a square bitmap and writes a bitmap to shared storage through MediaStore. draw
 * needs no storage. save takes the BitmapDrawable that draw returns and does blocking I/O, which
 * is why NamesViewModel calls it on Dispatchers.IO.
 */
package names

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

// A name of the 99 names as a picture (NamesViewModel.getDrawable): its number, Arabic, transliteration and
// meaning on a white square; saved to the device's pictures as "{number}_{transliteration}.png".
object NameCard {
    /**
     * Width and height in pixels; the horizontal centre of every line is SIZE / 2 = 540.
     */
    const val SIZE = 1080

    fun draw(context: Context, name: QuranNameUi): BitmapDrawable {
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
        }
        // y starts 30% down, at 324. Each line first moves down by 1.8 times its text size, so the
        // baselines land at 410.4, 698.4, 813.6 and 900.
        var y = SIZE * 0.3f
        listOf(name.number.toString() to 48f, name.arabic to 160f, name.transliteration to 64f, name.english to 48f)
            .forEach { (text, size) ->
                paint.textSize = size
                y += size * 1.8f
                // With Align.CENTER the x coordinate is the text's midpoint, so each line is
                // centred.
                canvas.drawText(text, SIZE / 2f, y, paint)
            }
        return BitmapDrawable(context.resources, bitmap)
    }

    fun save(context: Context, name: QuranNameUi, drawable: BitmapDrawable): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${name.number}_${name.transliteration}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android Q on; below Q the key is left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = context.contentResolver
        // When the insert returns null, save returns null without writing.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        // A null stream means nothing is written, yet the inserted uri is still returned. use
        // closes the stream after compress, and PNG is lossless, so quality 100 changes nothing.
        resolver.openOutputStream(uri)?.use { drawable.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }
}
