package app.resources

import androidx.compose.ui.graphics.Color
import app.lambdas2.TajweedDetailsItem
import com.melvanex.quran.R

// The app's fixed content that its screens list, written from its callers: the tajweed rules that the tajweed
// details show (TajweedDetailsViewModel), each with its name, its description, what its name means and the colour
// that marks it in the Arabic text (a Compose Color's value).
object AppResources {

    @JvmStatic
    fun tajweedDetailsItems(): List<TajweedDetailsItem> = listOf(
        TajweedDetailsItem(R.string.tajweed_ghunnah, R.string.tajweed_ghunnah_description, R.string.tajweed_ghunnah_meaning, color(0xFFFF7E1E)),
        TajweedDetailsItem(R.string.tajweed_ikhfa, R.string.tajweed_ikhfa_description, R.string.tajweed_ikhfa_meaning, color(0xFF9400A8)),
        TajweedDetailsItem(R.string.tajweed_idgham, R.string.tajweed_idgham_description, R.string.tajweed_idgham_meaning, color(0xFF169777)),
        TajweedDetailsItem(R.string.tajweed_iqlab, R.string.tajweed_iqlab_description, R.string.tajweed_iqlab_meaning, color(0xFF26BFFD)),
        TajweedDetailsItem(R.string.tajweed_qalqalah, R.string.tajweed_qalqalah_description, R.string.tajweed_qalqalah_meaning, color(0xFFDD0008)),
        TajweedDetailsItem(R.string.tajweed_madd, R.string.tajweed_madd_description, R.string.tajweed_madd_meaning, color(0xFF537FFF)),
        TajweedDetailsItem(R.string.tajweed_silent, R.string.tajweed_silent_description, R.string.tajweed_silent_meaning, color(0xFFAAAAAA)),
    )

    // A Compose colour's text (TajweedDetailsItem.toString).
    @JvmStatic
    fun colorText(color: Long): String = Color(color.toULong()).toString()

    private fun color(argb: Long): Long = Color(argb).value.toLong()
}
