package app.reminders

import app.settings2.SetIntLambda2
import kotlinx.coroutines.CoroutineScope
import payment.FlowUtils

class ApplyConfigLambda(private val owner: SurveyViewModel, private val value: Int) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        FlowUtils.edit(owner.mainRepository.mainPreferences.store, SetIntLambda2(value))
    }
}
