package app.quran.model

import androidx.annotation.StringRes
import com.melvanex.quran.R

// The size of the verses' text; stored by its name (settings key "font_size", MEDIUM when unset).
// value is its position among the sizes that the font settings show; title names it there.
enum class FontSize(@StringRes val title: Int) {
    SMALL(R.string.font_size_small),
    MEDIUM(R.string.font_size_medium),
    LARGE(R.string.font_size_large);

    val value: Int get() = ordinal
}
