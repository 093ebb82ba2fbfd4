/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor's kind
 * becomes id, and invoke branches on it, casting the captured functionReference and the argument
 * p1 to the types that branch expects. A mismatched kind or argument type fails with
 * ClassCastException at the cast. Branches either build and return a value (states, match groups,
 * strings, booleans) or perform a side effect and return Unit. Several branches launch coroutines
 * in a view model's scope, and one forwards to another LambdaDispatcher held as functionReference.
 */
package app.quran.flow

import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import bridge.BridgeState
import captcha.CaptchaException
import captcha.ChallengeHandler
import cardform.CardFormHost
import com.stripe.android.link.LinkActivity
import com.stripe.android.model.StripeIntent
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor
import com.stripe.android.shoppay.ShopPayActivity
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.melvanex.quran.extensions.android.Direction
import com.melvanex.quran.presentation.screens.quran_settings.font.FontSettingsFragment
import com.melvanex.quran.presentation.screens.tabs.quran.surah.SurahFragment
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment
import confirm.ConfirmationHelper
import database.AppDatabase
import database.AppDatabaseHolder
import database.FlowConfig
import database.SqlQuery
import database.StatementWrapper
import errors.ErrorMapper
import focus.FocusRectHolder
import app.fontsettings.ArabicFontSaver
import app.fontsettings.EnglishFontSaver
import app.fontsettings.FontSelection
import app.fontsettings.FontSizeSaver
import app.fontsettings.FontSizeSelection
import app.fontsettings.SelectableItemUI
import graphics.LayerScope
import holder.ViewModelHolder
import inject.InstanceSource
import intent.FieldBinder
import intent.PaymentIntentParams
import kotlin.jvm.internal.Ref
import kotlin.text.MatchGroup
import kotlin.text.`MatcherMatchResult$groups$1`
import kotlinx.coroutines.launch
import layout.PositionedLayout
import layout.ViewUtils
import link.LinkStateUpdate
import link.LinkViewModel
import linkstate.LinkStateFactory
import manage.ManageEvent
import manage.ManageScreenState
import manage.TopBarParams
import model.ArabicFont
import model.EnglishFont
import app.quran.model.FontSize
import app.player.scroll.EmitDirectionLambda
import player.PlayerVerseFragment
import relay.TaskHolderWrapper
import relay.TaskResultWrapper
import runtime.ValueState
import signup.SignUpButtonState
import signup.SignUpViewModel
import signupstate.SignUpState
import source.StateSource
import sqldriver.SqlStatement
import sqlite.SupportDatabase
import starter.TaskHolder
import starter.TaskResult
import app.surah.SurahDirectionEmitter
import unit.Dimension
import app.util.AppHelpers
import app.dravivo.DirectionEmitter
import verses.VerseListFragment
import work.QueryCallable

class LambdaDispatcher(val functionReference: Any?, kind: Int) : (Any?) -> Any?
{
    override fun invoke(p1: Any?): Any?
    {
        // Every id from 0 to 28 has its own branch, so only ids outside that range reach the else
        // branch.
        when (this.id)
        {
            0  -> return PagerState(p1 as CardFormHost)
            28 -> { AppHelpers.findNavController(functionReference as SetWeeklyGoalsFragment).popBackStack(); return Unit }
            // A stored launcher takes priority, and p1 is only wrapped when the launcher is null;
            // branches 10 and 14 follow the same fallback.
            13 -> return (functionReference as TaskHolderWrapper).launcher?.let { TaskResultWrapper(it) } ?: TaskResultWrapper(p1 as CardFormHost)
            // Back presses are ignored while the screen state reports processing, so an in-flight
            // operation is not interrupted.
            1  -> { functionReference as ManageActivity; if (!(functionReference.j().screenState.value as ManageScreenState).isProcessing()) functionReference.j().onEvent(ManageEvent.BackPressed); return Unit }
            2  -> return (p1 as ManageScreenInteractor.State).topBarState((functionReference as TopBarParams).topBarMode)
            3  -> { ViewUtils.boundsOf(p1 as PositionedLayout).also { (functionReference as FocusRectHolder).focusRect = it }; return Unit }
            // The scale applied is the current dimension value multiplied by the layer size's
            // factor, read on each call.
            15 -> { (p1 as LayerScope).run { scale(((functionReference as ValueState).value as Dimension).value * size.factor()) }; return Unit }
            // The exception must be stored before handle() runs, because handle works on the
            // challenge handler's exception field.
            9  -> { p1 as CaptchaException; functionReference as ChallengeHandler; functionReference.exception = p1; functionReference.handle(); return Unit }
            // Back navigation steps through the web view's history first and only calls h() once
            // there is nothing left to go back to.
            4  -> { if ((functionReference as PaymentAuthWebViewActivity).j().webView.canGoBack()) functionReference.j().webView.goBack() else functionReference.h(); return Unit }
            5  -> { (functionReference as LinkActivity).b?.let { it.update(LinkStateUpdate(LinkStateFactory.create(it.accountInfo))) }; return Unit }
            14 -> return ((functionReference as InstanceSource).get() as ViewModelHolder).launcher?.let { PagerState(it) } ?: PagerState(p1 as CardFormHost)
            // Wraps the raw statement and hands it to the nested dispatcher, which is expected to
            // be a kind that accepts a StatementWrapper.
            20  -> {(functionReference as LambdaDispatcher).invoke(StatementWrapper(p1 as SqlStatement));return Unit}
            27  -> {
                p1 as Int
                val m=functionReference as `MatcherMatchResult$groups$1`
                // an unmatched group has a negative start and yields null
                val x=m.a.matcher.start(p1).let{s->
                    val e=m.a.matcher.end(p1)
                    // This return exits invoke itself, not just the let block, so no end or group
                    // lookup result is used for an unmatched group.
                    if(s<0)return null
                    val m2=m.a.matcher.group(p1)
                    // The range is end-exclusive: a group at start 2 and end 5 covers indices 2, 3
                    // and 4.
                    MatchGroup(m2,s until e)
                }
                return x
            }
            24 -> {
                p1 as SignUpState
                // The error is cleared before the loop, so it stays cleared even if the loop
                // retries.
                functionReference as SignUpViewModel; functionReference.errorState.set(null)
                // retry until the new state replaces the one it was built from
                while (true)
                {
                    val v=functionReference.state
                    val m=v.value
                    val n=m as SignUpButtonState
                    // FilledUp and WaitingForPasswordReset keep the current status; only SUCCESS
                    // recomputes it from the email, phone and name inputs and the current input
                    // options.
                    val u=when(p1 )
                        {
                            SignUpState.FilledUp->n.status
                            SignUpState.WaitingForPasswordReset->n.status;
                            SignUpState.SUCCESS->functionReference.createStatus(functionReference.emailInput.valueProvider.invoke(),functionReference.phoneInput.valueProvider.invoke(),functionReference.nameInput.valueProvider.invoke(),n.inputOptions)
                        }
                    // compareAndSet compares with the value read at the top of this pass, so a
                    // concurrent change makes it fail and the loop rebuilds from the fresh state.
                    if(v.compareAndSet(m,SignUpButtonState.copyWith(n,u,false,false,false,p1,false,3070))) break
                }
                return Unit
            }

            12 -> {
                p1 as Direction
                (functionReference as SurahFragment).apply {
                    // The emission runs asynchronously in the view model's scope, so invoke
                    // returns before the direction is processed; branches 16 and 23 do the same
                    // with their own emitters.
                    this.viewModel.apply { viewModelScope.launch(block =
                        SurahDirectionEmitter(this,p1,null))
                    }
                }
                return Unit
            }
            16 -> {
                p1 as Direction
                (functionReference as VerseListFragment).apply {
                    this.viewModel.apply { viewModelScope.launch(block =
                        DirectionEmitter(this,p1,null))
                    }
                }
                return Unit
            }
            17  -> return (functionReference as QueryCallable).call()
            18  -> {
                (functionReference as AppDatabaseHolder).database=p1 as SupportDatabase;
                return Unit}

            19  -> return (functionReference as AppDatabase).create(p1 as FlowConfig)
            // The helper is passed to FieldBinder's constructor, and the third argument is always
            // null.
            11  -> return PaymentIntentParams(p1 as StripeIntent,(functionReference as ConfirmationHelper).let(::FieldBinder),null)
            23 -> {
                p1 as Direction
                (functionReference as PlayerVerseFragment).apply {
                    this.viewModel.apply { viewModelScope.launch(block =
                        EmitDirectionLambda(this,p1,null))
                    }
                }
                return Unit
            }
            21  -> {
                p1 as SqlStatement
                val q=functionReference as SqlQuery
                // bind each argument by its stored type
                for(i in 1..q.argCount)
                    // Positions run from 1 through argCount inclusive, and the binding arrays are
                    // indexed the same way; a type code other than 1 to 5 leaves that position
                    // unbound.
                    when(q.bindingTypes[i])
                    {
                        1 -> p1.bindNull(i)
                        2 -> p1.bindLong(i, q.longBindings[i])
                        3 -> p1.bindDouble(i, q.doubleBindings[i])
                        // Text and blob arguments must be non-null; a null here throws instead of
                        // binding SQL NULL, which only type 1 does.
                        4 -> p1.bindText(i, q.stringBindings[i]?: throw IllegalArgumentException("Required value was null."))
                        5 -> p1.bindBlob(i, q.blobBindings[i]?: throw IllegalArgumentException("Required value was null."))
                    }
                return Unit
            }
            22 -> {  (functionReference as ShopPayActivity).c.value=p1 as WebView;return Unit}

            // Printing the collection itself as a placeholder avoids endless recursion when a
            // collection contains itself.
            7  -> {return if(functionReference === p1) "(this Collection)" else p1.toString()}
            8  -> {
                p1 as Map.Entry<*,*>
                // Key and value are checked separately, so an entry whose key and value both refer
                // to the map prints "(this Map)=(this Map)".
                return StringBuilder().append(if(p1.key===functionReference)"(this Map)"
                    else p1.key.toString()).append('=').append(if(p1.value===functionReference)"(this Map)"
                else p1.value.toString()).toString()
                            }
            25  -> {
                functionReference as Ref.BooleanRef
                // The shared flag lets exactly one null through as false: the first null sets the
                // flag and yields false, while every later value, null or not, yields true.
                if(!functionReference.element&&p1==null)functionReference.element=true else return true
                return false
            }
            10  -> {
                p1 as CardFormHost
                val g=functionReference as TaskHolder
                return g.launcher?.let{TaskResult(it)} ?: TaskResult(p1)
            }
            26 -> {
                // p1 is an item index used both to index the enum entries and to mark the selected
                // item, so it must lie within both; otherwise the entries lookup throws.
                p1 as Int
                val viewModel=(functionReference as FontSettingsFragment).viewModel
                return viewModel.uiState.run {
                    val state=this.value
                    when (state)
                    {
                        is FontSizeSelection->{
                            val fontSize=FontSize.entries[p1]
                            viewModel.viewModelScope.launch(block =
                                FontSizeSaver(viewModel, fontSize, null))
                            // Every item is rebuilt with selected true only where its index equals
                            // p1, so exactly one item ends up selected.
                            this.updateState(null, FontSizeSelection(state.titleRes,state.items.mapIndexed {index, item->SelectableItemUI.withSelected(item, index==p1)},state.enabled))}
                        is FontSelection->{
                            // Under this title resource a locked item is ignored: nothing is saved
                            // and the state is unchanged.
                            if(state.titleRes==2132084023&&!(state.items[p1 ] as SelectableItemUI).locked){
                                val arabicFontStyle=ArabicFont.entries[p1]
                                viewModel.viewModelScope.launch(block =
                                    ArabicFontSaver(viewModel,arabicFontStyle,null))
                                this.updateState(null, FontSelection(state.titleRes,state.items.mapIndexed {index, item->SelectableItemUI.withSelected(item, index==p1)},state.enabled))
                                }
                            // This check is independent of the one above and has no lock test, so
                            // under this title resource any index is saved and selected.
                            if(state.titleRes==2132084031){
                                val fontFamily=EnglishFont.entries[p1]
                                viewModel.viewModelScope.launch(block =
                                    EnglishFontSaver(viewModel,fontFamily,null))
                                this.updateState(null, FontSelection(state.titleRes,state.items.mapIndexed {index, item->SelectableItemUI.withSelected(item, index==p1)},state.enabled))
                            }
                        }
                        // Without a current state there is nothing to update, and the branch still
                        // returns Unit.
                        null->{}
                    }
                    Unit
                }
            }
            6  -> {
                // Returns the current value directly, without subscribing to later changes.
                return ((functionReference as LinkViewModel).source as StateSource).current().value
            }
            else  -> {
                val state=p1 as BridgeState
                val error=functionReference as Throwable?
                return BridgeState.copyWith(state,false,error?.let{ErrorMapper.fromThrowable(it)},false,state.enabled&&error==null,4067)
            }
        }
    }
    /**
     * Set once from the constructor, it chooses the branch that every invoke call takes.
     */
    val id:Int=kind
}
