/*
 * Marks which language row is selected. Each row in languages is selected exactly when its
 * language code equals the chosen one, so a code that matches no row clears every selection.
 */
package translationlanguage

import com.melvanex.quran.presentation.screens.translation_language.TranslationLanguageFragment
import app.quran.model.Language

class TranslationLanguageSelection(
    val fragment: TranslationLanguageFragment,
    val languages: List<DisplayMode>
) : suspend (Language) -> Unit {
    override suspend fun invoke(select: Language) {
        languages.forEach { item ->
            item.view.isSelected = (item.language.code == select.code)
        }
    }
}
