/*
 * Builds a FragmentTranslationLanguageBinding from fragment_translation_language. It inflates the
 * layout, adds it to the container when asked, finds the two language cards and the back button
 * among the root's descendants, and passes them to the binding. Any missing id throws a
 * NullPointerException carrying its resource name.
 */
package translationlanguage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentTranslationLanguageBinding
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.R
import androidx.viewbinding.ViewBindings

class TranslationLanguageBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTranslationLanguageBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attached: Boolean): FragmentTranslationLanguageBinding {
        // Inflating without attaching makes the returned view the layout root rather than the
        // container.
        val rootView = inflater.inflate(R.layout.fragment_translation_language, container, false)
        // If attached is true and the container is null, this throws.
        if (attached) container!!.addView(rootView)

        val englishButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.englishCard)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.englishCard)))
        val urduButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.urduCard)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.urduCard)))
        val backButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.backBtn)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.backBtn)))
        // The title only has to exist; it is not stored in the binding.
        val title = ViewBindings.findChildViewById<TextView>(rootView, R.id.topBarTitle)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.topBarTitle)))

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return FragmentTranslationLanguageBinding(
            rootView as ConstraintLayout,
            englishButton,
            urduButton,
            backButton,
        )
    }

    /**
     * A single shared instance, exposed as a static field for Java callers.
     */
    companion object {
        @JvmField val INSTANCE = TranslationLanguageBindingInflater()
    }
}
