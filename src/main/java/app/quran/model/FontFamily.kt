package app.quran.model

import androidx.annotation.StringRes
import com.melvanex.quran.R

// The font of the translation's text; stored by its name (settings key "english_font", OPEN_SANS when unset).
// value is its position among the fonts that the font settings show, under its two names.
enum class FontFamily(@StringRes val arabicName: Int, @StringRes val englishName: Int) {
    OPEN_SANS(R.string.font_open_sans, R.string.font_open_sans);

    val value: Int get() = ordinal
}
