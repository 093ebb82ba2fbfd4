/*
 * Wraps an inflate call as a three-argument function reference. It inflates
 * compose_fragment_layout, attaches it to the parent only when asked, and wraps the root
 * ComposeView in ComposeFragmentLayoutBinding.
 */
package app.lambdas2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.melvanex.quran.R
import com.melvanex.quran.databinding.ComposeFragmentLayoutBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class ComposeBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): ComposeFragmentLayoutBinding {
        val inflater = p1 as LayoutInflater
        val parent = p2 as ViewGroup?
        val attachToParent = p3 as Boolean
        // Inflates with attachToRoot false and adds the view by hand, so parent must be non-null
        // whenever p3 is true or the !! throws.
        val view = inflater.inflate(R.layout.compose_fragment_layout, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast requires the layout's root to be a ComposeView; any other root type throws
        // ClassCastException.
        return ComposeFragmentLayoutBinding(view as ComposeView)
    }

    companion object {
        @JvmField
        val INSTANCE = ComposeBindingInflater(
            3,
            ComposeFragmentLayoutBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/melvanex/quran/databinding/ComposeFragmentLayoutBinding;",
            0
        )
    }
}
