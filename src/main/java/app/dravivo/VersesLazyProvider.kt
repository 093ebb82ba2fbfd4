package app.dravivo

import androidx.recyclerview.widget.RecyclerView
import app.verse.DisplayMode
import app.verse.VersesAdapter
import com.melvanex.quran.domain.model.PartJuz

/**
 * Lazy initializer for the fragment's `by lazy { }` properties. Kind values map to:
 *  - 0 → parent fragment
 *  - 1, 2 → `factory`
 *  - 3 → `part` (PartJuz from arguments)
 *  - else → `adapter`
 */
internal class VersesLazyProvider(
    private val kind: Int,
    private val fragment: VersesFragment,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireParentFragment()
            1, 2 -> fragment.factory
            3 -> {
                val args = fragment.arguments
                // Casting null to the non-null PartJuz throws. Missing arguments or a missing
                // ARG_PART fail here, on first access.
                val obj = args?.getSerializable("ARG_PART") as PartJuz
                obj
            }
            else -> {
                val adapter = VersesAdapter()
                adapter.apply {
                    listener = fragment
                    red = DisplayMode.JUZ
                    // PREVENT_WHEN_EMPTY keeps restored scroll state until the adapter has items,
                    // so the saved position applies once the list is filled.
                    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
                }
                adapter
            }
        }
    }
}
