package app.lambdas2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.melvanex.quran.R
import com.melvanex.quran.databinding.ComposeFragmentLayoutBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class ComposeBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<LayoutInflater, ViewGroup?, Boolean, ComposeFragmentLayoutBinding> {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComposeFragmentLayoutBinding {
        val view = inflater.inflate(R.layout.compose_fragment_layout, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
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
