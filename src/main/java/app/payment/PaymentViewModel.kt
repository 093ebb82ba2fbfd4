/*
 * Holds the payment screen's state as flows and checks the e-mail and amount the user enters. The
 * screen writes into emailState and amountState. A collector started in init re-runs
 * validateInputs on every change of either value and publishes the verdict on validationFlow,
 * while each run also sends per-field error messages, with null meaning no error. Other flows
 * carry one-shot events, loading, the sheet parameters and the chosen payment type and method, and
 * the app language is kept as a Locale.
 */
package app.payment

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceIdResolver
import app.events.LoadEvent
import app.prayer.settings.DorneLixSource
import app.payment.model.SetupIntentParams
import app.repository.PaymentRepository
import com.stripe.android.model.PaymentMethod
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PaymentViewModel(
    val repository: PaymentRepository,
    val deviceIdUseCase: DeviceIdResolver,
    getAppLanguageUseCase: DorneLixSource
) : ViewModel() {

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var paymentType: PaymentType

    val eventChannel = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = eventChannel.asSharedFlow()

    val paymentTypeState = MutableStateFlow(PaymentType.ONE_TIME)
    val paymentTypeFlow: SharedFlow<PaymentType> = paymentTypeState.asSharedFlow()

    private val _paymentMethodState = MutableStateFlow<PaymentMethod?>(null)
    val paymentMethodFlow: SharedFlow<PaymentMethod?> = _paymentMethodState.asSharedFlow()

    val sheetParamsState = MutableStateFlow<SetupIntentParams?>(null)
    val sheetParamsFlow: StateFlow<SetupIntentParams?> =
        sheetParamsState.asStateFlow()

    val isLoadingState = MutableStateFlow(false)
    val isLoadingFlow: SharedFlow<Boolean> = isLoadingState.asSharedFlow()

    // The last check of the inputs, kept for the screen that collects it later
    private val _validationChannel = MutableSharedFlow<Boolean>(replay = 1)
    val validationFlow: SharedFlow<Boolean> =
        _validationChannel.asSharedFlow()

    val validationChannel = MutableSharedFlow<SetupPaymentInfo>()

    val emailDetailsState = MutableStateFlow<EmailWithPaymentDetails?>(null)

    /**
     * This flow has no replay, so an error sent while nobody collects is dropped, and emit
     * suspends until the current collectors take it.
     */
    private val _emailErrorChannel = MutableSharedFlow<String?>()
    val emailErrorFlow: SharedFlow<String?> = _emailErrorChannel.asSharedFlow()

    private val _amountErrorChannel = MutableSharedFlow<String?>()
    val amountErrorFlow: SharedFlow<String?> =
        _amountErrorChannel.asSharedFlow()

    val emailState = MutableStateFlow("")
    val emailFlow = emailState

    val amountState = MutableStateFlow("")
    val amountFlow = amountState

    private val _emailFlow =
        emailFlow.combine(amountFlow, transform = { t1, t2 -> t1 to t2 })

    private val _amountFlow =
        paymentTypeFlow.combine(paymentMethodFlow, transform = { t1, t2 -> t1 to t2 })

    val navigationChannel = MutableSharedFlow<Unit>()
    val navigationFlow: SharedFlow<Unit> =
        navigationChannel.asSharedFlow()

    val toastChannel = MutableSharedFlow<Unit>()
    val toastFlow: SharedFlow<Unit> = toastChannel.asSharedFlow()

    /**
     * Maps each settings value's code to a Locale. The flow is started eagerly with the device
     * default, so its value is readable before the settings load.
     */
    val appLanguageState = getAppLanguageUseCase.getSettingsFlow(LoadEvent.INSTANCE)
        .map { Locale(it.code) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Locale.getDefault())

    init {
        // The inputs are checked again at each change of the e-mail or the amount
        viewModelScope.launch {
            // Both sources are state flows that start as empty strings, so combine emits once at
            // start and the first result is false.
            _emailFlow.collect {
            validateInputs().let { isValid ->
                _validationChannel.emit(isValid)

            }
            }

        }

    }

    suspend fun validateInputs(): Boolean {
        val email = emailState.first()
        val isValidEmail = !email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // The amount must be non-blank, digits only and must not begin with 0: 25 passes, while
        // 05, 0, 2.5 and -3 fail.
        val isValidAmount = if(!amountState.first().isBlank() && TextUtils.isDigitsOnly(amountState.first())) !amountState.first().startsWith("0") else false

        val error = if (!isValidEmail) "Invalid email address" else null
        // Sent on every run, so a later valid input clears an earlier message with null.
        _emailErrorChannel.emit(error)

        val error2 = if (!isValidAmount) "Invalid amount" else null
        _amountErrorChannel.emit(error2)

        return isValidEmail && isValidAmount
    }
}
