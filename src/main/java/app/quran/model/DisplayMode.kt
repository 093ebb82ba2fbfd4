package app.quran.model

import androidx.appcompat.app.AppCompatDelegate

// The app's theme, stored by its name; id is the night mode that AppCompatDelegate applies for it.
enum class DisplayMode(val id: Int) {
    LIGHT(AppCompatDelegate.MODE_NIGHT_NO),
    NIGHT(AppCompatDelegate.MODE_NIGHT_YES),
    NIGHT_AUTO(AppCompatDelegate.MODE_NIGHT_AUTO_TIME),
    FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
}
