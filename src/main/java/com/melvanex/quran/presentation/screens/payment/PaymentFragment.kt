package com.melvanex.quran.presentation.screens.payment

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgsLazy
import app.payment.FragmentValueLambda
import app.payment.NavigateWithoutBottomNav
import app.payment.PaymentClickListener
import app.payment.PaymentBindingInflater
import app.payment.PaymentFactoryProvider
import app.payment.PaymentFragmentArgs
import app.payment.PaymentResultHandler
import app.payment.PaymentSheetResultHandler
import app.payment.PaymentType
import app.payment.PaymentViewModel
import app.payment.bindPaymentDetails
import app.payment.confirmIntentCoroutine
import app.payment.confirmPaymentData
import app.payment.localePattern
import app.payment.paymentStateCollector
import app.payment.presentPaymentSheet
import app.payment.progressVisibility
import app.payment.setButtonEnabled
import app.payment.showFirstFieldError
import app.payment.showMessage
import app.payment.showSecondFieldError
import app.payment.toggleActionButtons
import app.payment.ConfirmPaymentLambda
import app.reminders.BaseFragment
import app.ui.binding.PaymentBinding
import app.util2.showError
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.melvanex.quran.R
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.payments.paymentlauncher.InternalPaymentResult
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import com.stripe.android.payments.paymentlauncher.PaymentLauncherFactory
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.paymentsheet.PaymentSheet
import flows.collectWithLifecycle
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The donation screen (one-time or monthly), written from its callers in app/payment: its view model's
 * flows are shown by the suspend functions there, Stripe's payment sheet takes the card for the server's
 * set-up intent, and Stripe's payment launcher confirms a payment that the server hands back.
 */
class PaymentFragment : BaseFragment<PaymentBinding>(PaymentBindingInflater::inflate) {

    /** The view models' factory; set by the object graph (app/di). */
    lateinit var factory: ViewModelProvider.Factory

    val viewModel: PaymentViewModel by viewModels { PaymentFactoryProvider(this, 1).invoke() as ViewModelProvider.Factory }

    private val args by NavArgsLazy(PaymentFragmentArgs::class) { FragmentValueLambda(this, 0).invoke() as Bundle }

    lateinit var paymentSheet: PaymentSheet

    /** The launcher's way back, registered as the screen is made (a fragment may not register once created). */
    private lateinit var launcherFactory: PaymentLauncherFactory

    /** Made when first used, with the key that the sheet's set-up gave PaymentConfiguration. */
    val paymentLauncher: PaymentLauncher by lazy {
        launcherFactory.create(PaymentConfiguration.getInstance(requireContext()).publishableKey, null)
    }

    val linkStyle = lazy {
        PaymentSheet.GooglePayConfiguration(PaymentSheet.GooglePayConfiguration.Environment.Production, "US", "USD")
    }

    /** The amounts offered on the tabs: one-time and monthly. */
    val paymentMethods = lazy { resources.getStringArray(R.array.payment_amounts_one_time).toList() }
    val tabs = lazy { resources.getStringArray(R.array.payment_amounts_monthly).toList() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentSheet = PaymentSheet(this, PaymentSheetResultHandler(this))
        launcherFactory = PaymentLauncherFactory(this) { result ->
            PaymentResultHandler(this).onPaymentResultHandler(
                when (result) {
                    is InternalPaymentResult.Completed -> PaymentResult.Completed
                    is InternalPaymentResult.Failed -> PaymentResult.Failed(result.throwable)
                    is InternalPaymentResult.Canceled -> PaymentResult.Canceled
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        val started = Lifecycle.State.STARTED
        with(viewModel) {
            isLoadingFlow.collectWithLifecycle(owner, started) { progressVisibility(it, this@PaymentFragment) }
            validationFlow.collectWithLifecycle(owner, started) { setButtonEnabled(it, this@PaymentFragment) }
            emailErrorFlow.collectWithLifecycle(owner, started) { showFirstFieldError(it, this@PaymentFragment) }
            amountErrorFlow.collectWithLifecycle(owner, started) { showSecondFieldError(it, this@PaymentFragment) }
            sheetParamsFlow.filterNotNull().collectWithLifecycle(owner, started) { presentPaymentSheet(it, this@PaymentFragment) }
            validationChannel.collectWithLifecycle(owner, started) { confirmPaymentData(it, this@PaymentFragment) }
            emailDetailsState.collectWithLifecycle(owner, started) {
                toggleActionButtons(it != null, this@PaymentFragment)
                bindPaymentDetails(it, this@PaymentFragment)
            }
            appLanguageState.collectWithLifecycle(owner, started) { localePattern(it) }
            toastFlow.collectWithLifecycle(owner, started) { showMessage(this@PaymentFragment) }
            eventFlow.collectWithLifecycle(owner, started) { showError() }
            navigationFlow.collectWithLifecycle(owner, started) { NavigateWithoutBottomNav(this@PaymentFragment) }
        }
        with(binding) {
            etEmail.doAfterTextChanged { viewModel.emailState.value = it.toString() }
            etAmount.doAfterTextChanged { viewModel.amountState.value = it.toString() }
            btnPaymentsDonate.setOnClickListener { viewModel.viewModelScope.launch { viewModel.paymentStateCollector() } }
            btnBack.setOnClickListener(PaymentClickListener(this@PaymentFragment, 0))
            btnSubmit.setOnClickListener(PaymentClickListener(this@PaymentFragment, 1))
            btnCancelPayments.setOnClickListener(PaymentClickListener(this@PaymentFragment, 2))
        }
        // The two payment types, one-time and monthly; TabSelectionListener's case 1 (its other cases are the Quran
        // tab's and the reciter screen's): the type is set and its amounts shown
        listOf(R.string.payment_tab_one_time, R.string.payment_tab_monthly).forEach {
            binding.paymentTabLayout.addTab(binding.paymentTabLayout.newTab().setText(it))
        }
        binding.paymentTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.paymentTypeState.value = PaymentType.entries[tab!!.position]
                showPaymentMethods(if (tab.position == 0) paymentMethods.value else tabs.value)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        showPaymentMethods(paymentMethods.value)
        if (args.deeplinkConfirmation) load()
    }

    /** Shows an amount button for each of [amounts]; a click puts it into the amount's field. */
    fun showPaymentMethods(amounts: List<String>) {
        val row = binding.llPaymentMethod
        row.removeAllViews()
        amounts.forEach { amount ->
            val button = MaterialButton(requireContext())
            button.text = amount
            button.setOnClickListener { binding.input.setText(amount); button.isSelected = true }
            row.addView(button, PaymentFactoryProvider(this, 0).invoke() as android.widget.LinearLayout.LayoutParams)
        }
    }

    /** Reads the monthly donation of the kept e-mail, if any, from the server. */
    fun load() {
        viewModel.viewModelScope.launch { viewModel.confirmIntentCoroutine() }
    }

    suspend fun confirmPayment(params: ConfirmPaymentIntentParams) {
        ConfirmPaymentLambda(this, params).invoke(viewModel.viewModelScope)
    }

    fun showError() = showError(R.string.payment_error)

    companion object {
        /** The date of a monthly donation's start; the app's language sets its locale (localePattern). */
        var DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    }
}
