package app.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding

/**
 * The fragment that the app's screens extend: it inflates the screen's view with [bindingInflater]
 * (an `XBinding::inflate` or an inflater object) and holds the binding while the view lives.
 */
abstract class BaseFragment<B : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : Fragment() {

    private var viewBinding: B? = null

    /** The binding of the view; only between onCreateView and onDestroyView. */
    val binding: B
        get() = requireBinding()

    fun binding(): B = requireBinding()

    fun requireBinding(): B =
        checkNotNull(viewBinding) { "The binding of ${javaClass.simpleName} is used outside its view's lifetime" }

    /** Closes the screen: back to the destination that opened it. */
    fun dismiss() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    /** Called by a screen when its view is set up; the base adds nothing to it. */
    open fun afterViewCreated() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = bindingInflater(inflater, container, false)
        viewBinding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
