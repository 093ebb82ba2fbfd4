package app.payment

import android.text.TextUtils
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceIdResolver
import app.events.LoadEvent
import app.language.SettingsFlow
import app.prayer.settings.DorneLixSource
import app.quran.ui.FlowWrapper
import app.repository.PaymentRepository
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
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val paymentRepository: PaymentRepository,
    private val getDeviceIdUseCase: DeviceIdResolver,
    getAppLanguageUseCase: DorneLixSource
) : ViewModel() {

    lateinit var paymentType: PaymentType

    private val _eventChannel = MutableSharedFlow<String>()
    val eventFlow: SharedFlow<String?> = _eventChannel.asSharedFlow()

    private val _paymentTypeState = MutableStateFlow(PaymentType.ONE_TIME)
    val paymentTypeFlow: SharedFlow<PaymentType> = _paymentTypeState.asSharedFlow()

    private val _paymentMethodState = MutableStateFlow<PaymentMethod?>(null)
    val paymentMethodFlow: SharedFlow<PaymentMethod?> = _paymentMethodState.asSharedFlow()

    private val _sheetParamsState = MutableStateFlow<PaymentSheetParams?>(null)
    val sheetParamsFlow: StateFlow<PaymentSheetParams?> =
        _sheetParamsState.asStateFlow()

    private val _isLoadingState = MutableStateFlow(false)
    val isLoadingFlow: SharedFlow<Boolean> = _isLoadingState.asSharedFlow()

    private val _validationChannel = MutableSharedFlow<Boolean>()
    val validationFlow: SharedFlow<Boolean> =
        _validationChannel.asSharedFlow()

    private val _emailErrorChannel = MutableSharedFlow<String?>()
    val emailErrorFlow: SharedFlow<String?> = _emailErrorChannel.asSharedFlow()

    private val _amountErrorChannel = MutableSharedFlow<String?>()
    val amountErrorFlow: SharedFlow<String?> =
        _amountErrorChannel.asSharedFlow()

    private val _emailState = MutableStateFlow("")
    val emailFlow = _emailState

    private val _amountState = MutableStateFlow("")
    val amountFlow = _amountState

    private val _emailFlow =
        emailFlow.combine(amountFlow, transform = { t1, t2 -> t1 to t2 })

    private val _amountFlow =
        paymentTypeFlow.combine(paymentMethodFlow, transform = { t1, t2 -> t1 to t2 })

    private val _navigationChannel = MutableSharedFlow<Boolean>()
    val navigationFlow: SharedFlow<Boolean> =
        _navigationChannel.asSharedFlow()

    private val _toastChannel = MutableSharedFlow<String>()
    val toastFlow: SharedFlow<String> = _toastChannel.asSharedFlow()

    val appLanguageState = SettingsFlow(
        FlowWrapper(getAppLanguageUseCase.getSettingsFlow(LoadEvent), 1),
        3
    ).stateIn(viewModelScope, SharingStarted.Eagerly, Locale.getDefault())

    init {
        viewModelScope.launch {
            validateInputs().let { isValid ->
                _validationChannel.emit(isValid)

            }

        }

    }

    suspend fun validateInputs(): Boolean {
        val email = _emailState.first()
        val isValidEmail = !email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        val isValidAmount = if(!_amountState.first().isBlank() && TextUtils.isDigitsOnly(_amountState.first())) !_amountState.first().startsWith("0") else false

        val error = if (!isValidEmail) "Invalid email address" else null
        _emailErrorChannel.emit(error)

        val error2 = if (!isValidAmount) "Invalid amount" else null
        _amountErrorChannel.emit(error2)

        return isValidEmail && isValidAmount
    }
}
