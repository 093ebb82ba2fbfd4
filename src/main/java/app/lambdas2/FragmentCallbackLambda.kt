/*
 * Serves two callbacks chosen by id: id 0 returns the fragment's viewModelFactory, and any other
 * id navigates up through the fragment's NavController and returns Unit.
 */
package app.lambdas2

import androidx.navigation.fragment.findNavController
import com.melvanex.quran.presentation.screens.tajweed_details.TajweedDetailsFragment

class FragmentCallbackLambda(val fragment: TajweedDetailsFragment, val id: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (id) {
            0 -> return fragment.viewModelFactory
            else -> {
                fragment.findNavController().navigateUp()
                return Unit
            }
        }
    }
}
