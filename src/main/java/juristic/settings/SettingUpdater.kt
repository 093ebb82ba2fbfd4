/*
 * Publishes a name to pending; an equal repeated name is conflated away.
 */
package juristic.settings

class SettingUpdater(private val viewModel: JuristicSettingsViewModel, private val name: String) {

    suspend fun update() {
        viewModel.pending.emit(name)
    }
}
