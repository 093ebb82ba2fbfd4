/*
 * Moves the reader's view pager to the given index without animation. A null index leaves the
 * pager where it is.
 */
package app.discover2

import app.ui.binding.MainBinding

class SelectedIndexCollector(val binding: MainBinding) {
    suspend operator fun invoke(value: Int?) {
        value?.let {
            val curIndex = it
            binding.reader.viewPager.setCurrentItem(curIndex, false)
        }
    }
}
