package app.reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.analytics.AnalyticsLogger
import dagger.android.DispatchingAndroidInjector
import flows.collectWithLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The fragment that the app's screens extend: it inflates the screen's view with [bindingInflater]
 * (an `XBinding::inflate` or an inflater object) and holds the binding while the view lives.
 */
abstract class BaseFragment<B : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : Fragment() {

    private var viewBinding: B? = null

    /** Set by the screen's members injector in the object graph (app/di), with the screen's view-model factory. */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    lateinit var analyticsLogger: AnalyticsLogger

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

    /** The screen's visit is recorded (ScreenViewLambda). */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { ScreenViewLambda(this@BaseFragment, this@BaseFragment)() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /** Collects this flow into [block] while the view's lifecycle is at least [state]. */
    fun <T> Flow<T>.collectOnStart(state: Lifecycle.State = Lifecycle.State.STARTED, block: suspend (T) -> Unit): Job =
        collectWithLifecycle(viewLifecycleOwner, state, block)

    /** The same, with the flow first. */
    fun <T> collectFlow(flow: Flow<T>, block: suspend (T) -> Unit): Job = flow.collectOnStart(block = block)

    /** Sets the screen's Compose content on its host view, disposed with the fragment's view (TajweedDetailsFragment, HomeFragment). */
    fun setComposeContent(view: ComposeView, content: @Composable () -> Unit) {
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent(content)
    }

    /** Lays the screen's top bar below the status bar: the view takes the status bar's height as its top padding. */
    fun setupTopBar() {
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            insets
        }
    }
}
