/*
 * Holds the translation-language screen's root, its two language buttons and the back button, all
 * passed in by the maker and stored without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

// The binding of layout/fragment_translation_language (TranslationLanguageFragment), as
// translationlanguage.TranslationLanguageBindingInflater makes it: a button for each translation language
// and the back button.
public final class FragmentTranslationLanguageBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton englishCard;

    public final MaterialButton urduCard;

    public final ImageView backBtn;

    /**
     * englishCard and urduCard share a type, so the compiler cannot check their order. Swapping
     * them would tie each language to the other's button.
     */
    public FragmentTranslationLanguageBinding(ConstraintLayout rootView, MaterialButton englishCard,
                                              MaterialButton urduCard, ImageView backBtn) {
        this.rootView = rootView;
        this.englishCard = englishCard;
        this.urduCard = urduCard;
        this.backBtn = backBtn;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
