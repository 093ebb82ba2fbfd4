package app.juz.ui

import app.flow.transform.FlowUtils
import com.melvanex.quran.extensions.android.Direction
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

suspend fun handleSheetDirection(direction: Direction, fragment: JuzPagerFragment) {
    when (direction) {
        Direction.UP -> {
            val bottomSheetBehavior = fragment.getBottomSheetBehavior()
            // 5 is the hidden state, 4 the collapsed one
            if (bottomSheetBehavior != null && bottomSheetBehavior.L == 5 && FlowUtils.firstOrNull(
                    fragment.getJuzViewModel().getChapterFlow()
                ) != null
            ) {
                fragment.getJuzViewModel().setAutoplay(false)
                val behavior = fragment.getBottomSheetBehavior()
                if (behavior != null) {
                    behavior.K(4)
                }
            }
        }

        Direction.DOWN -> {
            val sheetBehavior = fragment.getBottomSheetBehavior()
            if (sheetBehavior != null) {
                sheetBehavior.K(5)
            }
        }

    }
}
