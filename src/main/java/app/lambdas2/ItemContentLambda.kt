/*
 * Grid item content with no state: unless Compose may skip it, it draws the CursorUtil header
 * followed by an 8dp Spacer.
 */
package app.lambdas2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.CursorUtil
import app.ui.compose.Composer2
import lazygrid.LazyGridItemScope

object ItemContentLambda : Function3<LazyGridItemScope, Composer2, Int, Unit> {
    override fun invoke(scope: LazyGridItemScope, composer: Composer2, changed: Int) {
        // Masking with 17 keeps bits 0 and 4. Only a result of 16 allows skipping, and only if the
        // composer is skipping; for example, 17 or 0 always compose.
        if ((changed and 17) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            CursorUtil.header(null, composer, 0)
            Spacer(Modifier.height(8.dp), composer, 0)
        }
    }
}
