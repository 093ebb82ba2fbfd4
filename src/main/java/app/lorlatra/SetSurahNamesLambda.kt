/*
 * Sets both name flows, which bookmarkInfo reads when it maps each bookmark it delivers.
 */
package app.lorlatra

class SetSurahNamesLambda(
    val viewModel: AudioViewModel,
    val surahName: String,
    val verseName: String
) {

    suspend fun execute() {
        viewModel.surahName.emit(surahName)
        viewModel.verseName.emit(verseName)
    }
}
