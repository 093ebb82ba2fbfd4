package app.lambdas2

import app.ui.components.findNavController
import com.melvanex.quran.presentation.screens.tajweed_details.TajweedDetailsFragment

class FragmentCallbackLambda(val fragment: TajweedDetailsFragment, val id: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (id) {
            0 -> return fragment.factory
            else -> {
                fragment.findNavController().navigateUp()
                return Unit
            }
        }
    }
}
