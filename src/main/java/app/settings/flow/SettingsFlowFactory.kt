/*
 * Builds one settings flow from seven sources. Four come from the repository's data store, read
 * after casting its data source to DataStoreHolder, and three come from repository flow methods.
 * Each source is wrapped and placed into a fixed-order array that is handed to CombinedFlow.
 */
package app.settings.flow

import conversion.ConvertingFlow
import app.settings2.DataStoreHolder
import derived.DerivedFlow
import events.PreferencesXmlReader
import payment.FlowUtils
import kotlinx.coroutines.flow.Flow
import app.quran.ui.MappingFlow
import repository.QuranSettingsRepository
import transform.TransformFlow

class SettingsFlowFactory(
    private val quranSettingsRepository: QuranSettingsRepository
) {
    /**
     * Combines the seven Quran display setting flows, in the order expected by
     * [SettingsFlowLambda] variant 0.
     */
    fun combineSettingsFlows(
        params: PreferencesXmlReader
    ): Flow<Any?> {
        val repository = quranSettingsRepository
        // The data source must be a DataStoreHolder, or this cast throws ClassCastException before
        // any flow is built.
        val sizeData = (repository.dataSource as DataStoreHolder).dataStore().data
        val sizeMapping = MappingFlow(sizeData, 11)
        val sizeFlow = TransformFlow(sizeMapping, 1)
        val dataSource = repository.dataSource
        val styleData = (dataSource as DataStoreHolder).dataStore().data
        // Only the style, family and toggle sources pass through FlowUtils.distinct; the size,
        // options, language and flags sources do not.
        val styleSource = FlowUtils.distinct(MappingFlow(styleData, 9))
        val styleFlow = ConvertingFlow(styleSource, 16)
        val familyData = (dataSource as DataStoreHolder).dataStore().data
        val familySource = FlowUtils.distinct(MappingFlow(familyData, 8))
        val familyFlow = ConvertingFlow(familySource, 17)
        val optionsSource = repository.optionsFlow()
        val optionsFlow = ConvertingFlow(optionsSource, 18)
        val toggleData = (dataSource as DataStoreHolder).dataStore().data
        val toggleSource = FlowUtils.distinct(MappingFlow(toggleData, 17))
        val toggleFlow = ConvertingFlow(toggleSource, 19)
        val languageSource = repository.languageFlow()
        val languageFlow = DerivedFlow(languageSource, 1)
        val flagsSource = repository.flagsFlow()
        // Positions are fixed as 0 size, 1 style, 2 family, 3 options, 4 toggle, 5 language and 6
        // flags. Reordering them would make the positional casts in variant 0 fail when the flow
        // is collected.
        val flows = arrayOf<Flow<*>>(
            sizeFlow,
            styleFlow,
            familyFlow,
            optionsFlow,
            toggleFlow,
            languageFlow,
            ConvertingFlow(flagsSource, 20)
        )
        return CombinedFlow(flows, 0)
    }
}
