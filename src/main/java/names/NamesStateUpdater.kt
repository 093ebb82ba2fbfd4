/*
 * Loads the names from the repository once and publishes them with a font size, then clears the
 * loading flag and sets the error flag from the result.
 */
package names

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.util2.ViewBindings
import result.Failure
import result.Success
import task.DefaultTask

class NamesStateUpdater(private val viewModel: NamesViewModel) {
    suspend operator fun invoke() {
        // Names are loaded only once; nothing to do if they are already present.
        if (viewModel.getMutableNames().first() != null) return
        when (val result = viewModel.getRepository().getNames()) {
            is Success -> {
                viewModel.getMutableNames().update {
                    // The font size comes from the verse text repository's column count, converted
                    // to Float.
                    NamesWithFontSize(
                        names = ViewBindings.toUiModels(result.data),
                        fontSize = viewModel.getVerseTextRepository().getColumnCount().toFloat()
                    )
                }
                viewModel.getLoadingState().value = false
                viewModel.getErrorState().value = false
            }

            is Failure -> {
                viewModel.getLoadingState().value = false
                // The error flag is raised only when the failure's error is a DefaultTask; other
                // failures just stop loading.
                viewModel.getErrorState().value = result.error is DefaultTask
            }
        }
    }
}
