/*
 * Inflates the verse list binding into a FrameLayout, then checks that its root becomes the
 * parent's first child and that the nested RecyclerView already has a layout manager.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The verse list's binding inflates the layout that it names by number (0x7f0e007e).
@RunWith(RobolectricTestRunner::class)
class FastScrollBindingTest {
    @Test
    fun theLayoutItNamesByNumberHoldsTheVerseList() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        // attachToRoot is true, so inflate adds the root to parent itself.
        val binding = FastScrollBinding.inflate(LayoutInflater.from(context), parent, true)
        assertSame(binding.root, parent.getChildAt(0))
        assertNotNull(binding.scrollRoot.recyclerView.layoutManager)
    }
}
