/*
 * Shares the selected verse from the pager fragment. Kind 0 shares the text with the extra text
 * appended directly, with no separator between them; any other kind shares only the text.
 */
package app.juz.ui

import app.verse.VerseSelection
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import payment.PreferenceKeys

class JuzShareAction(
    private val fragment: JuzPagerFragment,
    private val item: VerseSelection,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val shareText = StringBuilder()
                    .append(item.text)
                    .append(item.extraText)
                    .toString()

                PreferenceKeys.share(fragment.requireContext(), shareText)
            }

            else -> PreferenceKeys.share(fragment.requireContext(), item.text)
        }
    }
}
