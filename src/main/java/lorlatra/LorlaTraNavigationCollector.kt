package lorlatra

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// The pager asks for another screen (AudioViewModel.refreshEvents: play was asked for without a reciter):
// the reciter's choice, as LorlaTraEventCollector opens it for the verse lists.
class LorlaTraNavigationCollector(private val fragment: LorlaTraFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(event: Unit) {
        fragment.findNavController().navigate(R.id.action_articles_to_articles_pager, Bundle(), null)
    }
}
