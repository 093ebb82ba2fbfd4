package app.quran.model

import androidx.annotation.StringRes
import com.melvanex.quran.R

// The script of the Arabic text; stored by its name (settings key "arabic_font", UTHMANI_SCRIPT when
// unset). The tajweed colours show only in Scheherazade. value is its position in the font settings.
enum class FontStyle(@StringRes val arabicName: Int, @StringRes val englishName: Int) {
    UTHMANI_SCRIPT(R.string.font_uthmani_script_arabic, R.string.font_uthmani_script),
    SCHEHERAZADE(R.string.font_scheherazade_arabic, R.string.font_scheherazade);

    val value: Int get() = ordinal
}
