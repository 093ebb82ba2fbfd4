/*
 * Packs ten composable screen bodies into one two-argument function object: caseIndex picks a
 * branch of invoke, and capturedTarget supplies the object that branch casts and reads, such as a
 * fragment, a Stripe card interactor, an activity or a theme value. Most branches first test the
 * changed flags and, when told to skip, only call N(); otherwise they read state from the target's
 * view models, build or reuse callbacks, and hand everything to a screen function. Cached values
 * follow one rule: whatever H() returns is reused unless a dependency check returns true or the
 * value is the `empty` marker, in which case a fresh object is built and passed to e0(). Each such
 * block sits between a T(key) call and p(false), and branches 7 and 8 return a String instead of
 * Unit.
 */
package app.callbacks

import android.text.Html
import app.bookmarks.BookmarkClickHandler
import app.bookmarks.BookmarksFragmentAction
import app.bookmarks.BookmarksScreens
import app.bookmarks.BookmarksState
import app.bookmarks.BookmarksViewModel
import app.fontsettings.FontPreviewMode
import app.fontsettings.FontSettingsClickHandler
import app.fontsettings.FontSettingsScreenState
import app.home.HomeFragmentActionHandler
import app.home.HomeFragmentActionProvider
import app.home.HomeItemsEffect
import app.home.HomeScreenState
import app.home.daily.DailyContent
import app.home.daily.DailyContentMapper
import app.home.daily.PrimaryDailyContent
import app.home.daily.SecondaryDailyContent
import app.home.progress.ReadingProgress
import app.image.ImageSource
import app.lambdas2.FragmentCallbackLambda
import app.feed.MainViewModel
import app.prayer.PrayerCountdown
import app.quran.model.FontFamily
import app.quran.model.FontSize
import app.quran.model.FontStyle
import app.quran.model.QuranDisplaySettings
import app.quran.model.Verse
import app.tajweed.TajweedDetailsAction
import app.lambdas2.TajweedDetailsUiState
import app.lambdas2.TajweedDetailsViewModel
import app.theme.ThemeColors
import app.ui.components.ImagePainters
import app.ui.components.UiComposablesKt
import payment.DurationFormatter
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivity
import com.stripe.android.paymentsheet.ui.CardDetailsUIKt
import com.stripe.android.paymentsheet.ui.EditCardDetailsInteractor
import com.melvanex.quran.presentation.screens.quran_settings.font.FontSettingsFragment
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import com.melvanex.quran.presentation.screens.tabs.quran.bookmarks.BookmarksFragment
import com.melvanex.quran.presentation.screens.tajweed_details.TajweedDetailsFragment
import kotlin.reflect.KFunction
import kotlin.time.DurationUnit

/**
 * Target and branch number are fixed when the object is built, so one instance always renders the
 * same branch. A target whose type does not match that branch's cast fails with ClassCastException
 * inside invoke, and any caseIndex outside 0..9, negatives included, falls through to the last
 * branch.
 */
public final class ScreenContentLambda(
    @JvmField val capturedTarget: Any?,
    @JvmField val caseIndex: Int
) : (Any?, Any?) -> Any? {

    /**
     * composer must cast to b0.m and, wherever it is used further, to b0.q_2; changed must be a
     * Number. The skip test keeps the low two bits: changed = 6 gives 6 and 3 = 2, so if x() also
     * returns true the branch only calls N() and returns Unit; changed = 1 or 3 never skips.
     * Branches 7 and 8 have no skip test and always return their resolved String.
     */
    public override fun invoke(composer: Any?, changed: Any?): Any? {
        // Fallback text for branch 7 when S() returns null; no other branch reads it.
        val emptyString: String = ""
        // Every H() result is compared with this marker by identity (===); a match forces the
        // branch to build the value even when its dependency check returned false.
        val empty: b0.e0_2 = b0.l.a
        // Read once so every branch casts the same reference to the type it expects.
        val target: Any? = capturedTarget

        // Each arm's last expression is the function's result: Unit for the screen branches and a
        // String for 7 and 8.
        return when (caseIndex) {
            0 -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    // Computed before any T() call and used only for the banner's modifier chain,
                    // where it goes to k() together with the result of p().
                    val contentPadding: H.c0_2 = oa.u_2.k()
                    val composerImpl = currentComposer as b0.q_2
                    composerImpl.T(-2083999709)
                    val content = target as ImageOverlayContent
                    // g(content) is called before H() so its result can decide whether the stored
                    // flow is kept or rebuilt.
                    val contentChanged = composerImpl.g(content)
                    var imageFlowSlot: Any? = composerImpl.H()
                    // imageFlow() runs only when g(content) returned true or no value was stored;
                    // otherwise the flow from H() is used unchanged, so content.imageFlow() is not
                    // called on every pass.
                    if (contentChanged || imageFlowSlot === empty) {
                        imageFlowSlot = content.imageFlow()
                        composerImpl.e0(imageFlowSlot)
                    }
                    val imageFlow = imageFlowSlot as af.y0_2
                    composerImpl.p(false)
                    // The value taken from s() may be null; a null ImageSource skips the banner
                    // for this pass, while the node and content.Content() below are drawn either
                    // way.
                    val image = android.support.v4.media.session.b_2.s(imageFlow, composerImpl, 0).value as ImageSource?
                    composerImpl.T(-2083995754)
                    if (image != null) {
                        UiComposablesKt.ImageBanner(
                            ImagePainters.rememberPainter(image, composerImpl),
                            androidx.compose.foundation.layout.a_2.k(
                                androidx.compose.foundation.layout.a_2.p(n0.n_2.a, 0f, 0f, 0f, 16f, 7),
                                contentPadding
                            ),
                            composerImpl,
                            0,
                            0
                        )
                    }
                    composerImpl.p(false)
                    // From here on the node is set up in a fixed order: X(), then l(nodeFactory)
                    // when O is true or h0() otherwise, then four n() calls, and only then the
                    // content.
                    val boxModifier: n0.q_2 = androidx.compose.animation.c_2.a()
                    val measurePolicy: K0.K_2 = H.q_2.d(n0.c_2.a, false)
                    val compoundKeyHash = composerImpl.P
                    val localMap: b0.p0_2 = composerImpl.m()
                    val materializedModifier: n0.q_2 = n0.a_2.d(composerImpl, boxModifier)
                    val nodeFactory: M0.j_2 = M0.k_2.b
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.h0()
                    }
                    // The measure policy, local map, key hash and materialized modifier are passed
                    // with M0.k_2's f, e, g and d in that order, matching the order they were
                    // computed above.
                    b0.b_2.n(composerImpl, measurePolicy, M0.k_2.f)
                    b0.b_2.n(composerImpl, localMap, M0.k_2.e)
                    val setCompositeKeyHash: M0.i_2 = M0.k_2.g
                    // f() runs only on the O path or when H() returns something other than
                    // compoundKeyHash, so an unchanged hash is not passed again.
                    if (composerImpl.O || composerImpl.H() != compoundKeyHash) {
                        z.a_2.f(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    b0.b_2.n(composerImpl, materializedModifier, M0.k_2.d)
                    // Content runs after every n() call and before p(true), so it draws inside the
                    // node configured above.
                    content.Content(composerImpl)
                    composerImpl.p(true)
                }
                // Both the skip path and the draw path end here, so branch 0 always returns Unit.
                Unit
            }
            1 -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    // Every flow below is read through a0, or through Y for isSorted, before any
                    // slot work; the holders' values are unwrapped by cast, so a flow emitting
                    // another type fails with ClassCastException here.
                    val fragment: BookmarksFragment = target as BookmarksFragment
                    val stateHolder = ca.m.a0(fragment.getViewModel().state, currentComposer)
                    val displaySettingsHolder = ca.m.a0(fragment.getViewModel().displaySettings, currentComposer)
                    val selectionModeHolder = ca.m.a0(fragment.getViewModel().isSelectionMode, currentComposer)
                    val bookmarksViewModel: BookmarksViewModel = fragment.getViewModel()
                    val initialSorted: Boolean = false
                    // Only isSorted goes through Y, with false passed as its extra argument; all
                    // other flows in this branch use a0.
                    val sortedHolder = ca.m.Y(bookmarksViewModel.isSorted, initialSorted, currentComposer)
                    val bottomBarHolder = ca.m.a0(
                        (fragment.mainViewModelLazy.value as MainViewModel).isBottomBarVisible,
                        currentComposer
                    )
                    // bookmarks, allSelected and selectedCount all come from the same holder value
                    // read three times in one pass.
                    val bookmarks = (stateHolder.value as BookmarksState).bookmarks
                    val allSelected = (stateHolder.value as BookmarksState).allSelected
                    val selectedCount = (stateHolder.value as BookmarksState).selectedCount
                    val selectionMode = selectionModeHolder.value as Boolean
                    val displaySettings = displaySettingsHolder.value as QuranDisplaySettings?
                    val sorted = sortedHolder.value as Boolean
                    val bottomBarVisible = bottomBarHolder.value as Boolean
                    val modifier = n0.n_2.a
                    val composerImpl = currentComposer as b0.q_2

                    // The fragment-based callbacks below are rebuilt only when i(fragment) returns
                    // true; the view-model references are rebuilt when i() on the view model
                    // fetched just before them returns true.
                    composerImpl.T(5084168)
                    val fragmentChanged1 = composerImpl.i(fragment)
                    var backSlot: Any? = composerImpl.H()
                    if (fragmentChanged1 || backSlot === empty) {
                        // Selector 6 chooses which fragment action this object stands for; it is
                        // passed in the onBack position of the screen call.
                        backSlot = BookmarksFragmentAction(fragment, 6)
                        composerImpl.e0(backSlot)
                    }
                    val onBack = backSlot as Function0<*>
                    composerImpl.p(false)

                    val selectionViewModel: BookmarksViewModel = fragment.getViewModel()
                    composerImpl.T(5087500)
                    val selectionChanged = composerImpl.i(selectionViewModel)
                    var selectionSlot: Any? = composerImpl.H()
                    if (selectionChanged || selectionSlot === empty) {
                        // The name and signature strings identify the BookmarksViewModel method
                        // the reference stands for, bound to selectionViewModel; the leading 1
                        // matches the single BookmarkUIModel parameter in the signature.
                        selectionSlot = UnaryFunctionReference(
                            1, selectionViewModel, BookmarksViewModel::class.java, "changeBookmarksSelectionState",
                            "changeBookmarksSelectionState(Lcom/melvanex/quran/presentation/screens/tabs/quran/bookmarks/BookmarkUIModel;)V",
                            0, 4
                        )
                        composerImpl.e0(selectionSlot)
                    }
                    // The stored object is cast to KFunction and then to Function1, so a value of
                    // another type stored under this group would fail here.
                    val selectionRef = selectionSlot as KFunction<*>
                    composerImpl.p(false)
                    val onSelectionChange = selectionRef as Function1<*, *>

                    val expandViewModel: BookmarksViewModel = fragment.getViewModel()
                    composerImpl.T(5089961)
                    val expandChanged = composerImpl.i(expandViewModel)
                    var expandSlot: Any? = composerImpl.H()
                    if (expandChanged || expandSlot === empty) {
                        // Same shape as the selection reference, but bound to
                        // changeBookmarksExpandState on the view model fetched just above.
                        expandSlot = UnaryFunctionReference(
                            1, expandViewModel, BookmarksViewModel::class.java, "changeBookmarksExpandState",
                            "changeBookmarksExpandState(Lcom/melvanex/quran/presentation/screens/tabs/quran/bookmarks/BookmarkUIModel;)V",
                            0, 5
                        )
                        composerImpl.e0(expandSlot)
                    }
                    val expandRef = expandSlot as KFunction<*>
                    composerImpl.p(false)
                    val onExpandChange = expandRef as Function1<*, *>

                    composerImpl.T(5092209)
                    val fragmentChanged2 = composerImpl.i(fragment)
                    var clickSlot0: Any? = composerImpl.H()
                    if (fragmentChanged2 || clickSlot0 === empty) {
                        // Five BookmarkClickHandler objects differ only in selector 0 to 4 and are
                        // passed to the screen in that order as onBookmarkClick0 to
                        // onBookmarkClick4, so reordering them swaps the actions.
                        clickSlot0 = BookmarkClickHandler(fragment, 0)
                        composerImpl.e0(clickSlot0)
                    }
                    val onBookmarkClick0 = clickSlot0 as Function1<*, *>
                    composerImpl.p(false)

                    composerImpl.T(5095804)
                    val fragmentChanged3 = composerImpl.i(fragment)
                    var clickSlot1: Any? = composerImpl.H()
                    if (fragmentChanged3 || clickSlot1 === empty) {
                        clickSlot1 = BookmarkClickHandler(fragment, 1)
                        composerImpl.e0(clickSlot1)
                    }
                    val onBookmarkClick1 = clickSlot1 as Function1<*, *>
                    composerImpl.p(false)

                    composerImpl.T(5099806)
                    val fragmentChanged4 = composerImpl.i(fragment)
                    var clickSlot2: Any? = composerImpl.H()
                    if (fragmentChanged4 || clickSlot2 === empty) {
                        clickSlot2 = BookmarkClickHandler(fragment, 2)
                        composerImpl.e0(clickSlot2)
                    }
                    val onBookmarkClick2 = clickSlot2 as Function1<*, *>
                    composerImpl.p(false)

                    composerImpl.T(5103774)
                    val fragmentChanged5 = composerImpl.i(fragment)
                    var clickSlot3: Any? = composerImpl.H()
                    if (fragmentChanged5 || clickSlot3 === empty) {
                        clickSlot3 = BookmarkClickHandler(fragment, 3)
                        composerImpl.e0(clickSlot3)
                    }
                    val onBookmarkClick3 = clickSlot3 as Function1<*, *>
                    composerImpl.p(false)

                    composerImpl.T(5106805)
                    val fragmentChanged6 = composerImpl.i(fragment)
                    var clickSlot4: Any? = composerImpl.H()
                    if (fragmentChanged6 || clickSlot4 === empty) {
                        clickSlot4 = BookmarkClickHandler(fragment, 4)
                        composerImpl.e0(clickSlot4)
                    }
                    val onBookmarkClick4 = clickSlot4 as Function1<*, *>
                    composerImpl.p(false)

                    val enableViewModel: BookmarksViewModel = fragment.getViewModel()
                    composerImpl.T(5110578)
                    val enableChanged = composerImpl.i(enableViewModel)
                    var enableSlot: Any? = composerImpl.H()
                    if (enableChanged || enableSlot === empty) {
                        // Nullary reference: the leading 0 matches the empty parameter list in
                        // "()V".
                        enableSlot = NullaryFunctionReference(
                            0, enableViewModel, BookmarksViewModel::class.java, "changeBookmarksSelectionEnableState",
                            "changeBookmarksSelectionEnableState()V", 0, 5
                        )
                        composerImpl.e0(enableSlot)
                    }
                    val enableRef = enableSlot as KFunction<*>
                    composerImpl.p(false)
                    val onSelectionEnableChange = enableRef as Function0<*>

                    val selectAllViewModel: BookmarksViewModel = fragment.getViewModel()
                    composerImpl.T(5113057)
                    val selectAllChanged = composerImpl.i(selectAllViewModel)
                    var selectAllSlot: Any? = composerImpl.H()
                    if (selectAllChanged || selectAllSlot === empty) {
                        // Same as the enable reference but bound to selectAllBookmarks on a
                        // freshly fetched view model.
                        selectAllSlot = NullaryFunctionReference(
                            0, selectAllViewModel, BookmarksViewModel::class.java, "selectAllBookmarks",
                            "selectAllBookmarks()V", 0, 2
                        )
                        composerImpl.e0(selectAllSlot)
                    }
                    val selectAllRef = selectAllSlot as KFunction<*>
                    composerImpl.p(false)
                    val onSelectAll = selectAllRef as Function0<*>

                    val sortViewModel: BookmarksViewModel = fragment.getViewModel()
                    composerImpl.T(5115132)
                    val sortChanged = composerImpl.i(sortViewModel)
                    var sortSlot: Any? = composerImpl.H()
                    if (sortChanged || sortSlot === empty) {
                        // "(Z)V" is the JVM descriptor for a method taking one boolean, which is
                        // why this is a unary reference and is cast to Function1.
                        sortSlot = UnaryFunctionReference(
                            1, sortViewModel, BookmarksViewModel::class.java, "sortBookmarks", "sortBookmarks(Z)V", 0, 3
                        )
                        composerImpl.e0(sortSlot)
                    }
                    val sortRef = sortSlot as KFunction<*>
                    composerImpl.p(false)
                    val onSort = sortRef as Function1<*, *>

                    val shareViewModel: BookmarksViewModel = fragment.getViewModel()
                    composerImpl.T(5117056)
                    val shareChanged = composerImpl.i(shareViewModel)
                    var shareSlot: Any? = composerImpl.H()
                    if (shareChanged || shareSlot === empty) {
                        // showShareBookmark and showRemoveBookmark below are both no-argument
                        // references and are passed as the last two callbacks.
                        shareSlot = NullaryFunctionReference(
                            0, shareViewModel, BookmarksViewModel::class.java, "showShareBookmark",
                            "showShareBookmark()V", 0, 3
                        )
                        composerImpl.e0(shareSlot)
                    }
                    val shareRef = shareSlot as KFunction<*>
                    composerImpl.p(false)
                    val onShare = shareRef as Function0<*>

                    val removeViewModel: BookmarksViewModel = fragment.getViewModel()
                    composerImpl.T(5119137)
                    val removeChanged = composerImpl.i(removeViewModel)
                    var removeSlot: Any? = composerImpl.H()
                    if (removeChanged || removeSlot === empty) {
                        removeSlot = NullaryFunctionReference(
                            0, removeViewModel, BookmarksViewModel::class.java, "showRemoveBookmark",
                            "showRemoveBookmark()V", 0, 4
                        )
                        composerImpl.e0(removeSlot)
                    }
                    val removeRef = removeSlot as KFunction<*>
                    composerImpl.p(false)

                    // Arguments are positional: seven state values, the modifier, onBack, the two
                    // view-model references, five click handlers, the enable, select-all, sort,
                    // share and remove callbacks, then the composer and three integers.
                    BookmarksScreens.BookmarksScreen(
                        bookmarks, allSelected, selectedCount, selectionMode, displaySettings, sorted,
                        bottomBarVisible, modifier, onBack, onSelectionChange, onExpandChange, onBookmarkClick0,
                        onBookmarkClick1, onBookmarkClick2, onBookmarkClick3, onBookmarkClick4,
                        onSelectionEnableChange, onSelectAll, onSort, onShare, removeRef as Function0<*>,
                        composerImpl, 12582912, 0, 0
                    )
                }
                Unit
            }
            2 -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    // Builds the "Filled.Close" vector once and caches it
                    var closeIcon: A0.g_2? = y2.c_2.f
                    // y2.c_2.f is static, so once it holds the vector every instance and every
                    // pass skips the whole build below.
                    if (closeIcon == null) {
                        val builder = A0.f_2("Filled.Close", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fill = u0.K_2(u0.p_2.b)
                        val pathBuilder = A0.h_2(0)
                        val pathNodes = pathBuilder.b
                        // The outline starts at (19, 6.41) and eleven j() points follow, twelve
                        // points in all; every point has a mirror across x = 12 and y = 12, for
                        // example (19, 6.41) and (5, 17.59), giving a symmetric cross, after which
                        // A0.l.c is appended.
                        pathNodes.add(A0.p_2(19f, 6.41f))
                        pathBuilder.j(17.59f, 5f)
                        pathBuilder.j(12f, 10.59f)
                        pathBuilder.j(6.41f, 5f)
                        pathBuilder.j(5f, 6.41f)
                        pathBuilder.j(10.59f, 12f)
                        pathBuilder.j(5f, 17.59f)
                        pathBuilder.j(6.41f, 19f)
                        pathBuilder.j(12f, 13.41f)
                        pathBuilder.j(17.59f, 19f)
                        pathBuilder.j(19f, 17.59f)
                        pathBuilder.j(13.41f, 12f)
                        pathNodes.add(A0.l.c)
                        // If builder.k is already true, b() is called with the single-use message
                        // before any path is added.
                        if (builder.k) {
                            J0.a_2.b("ImageVector.Builder is single use, create a new instance to create a new ImageVector")
                        }
                        (ne.f_2.g(1, builder.i) as A0.e_2).j
                            .add(A0.N_2("", pathNodes, 0, fill, 1f, null, 1f, 1f, 0, 2, 1f, 0f, 1f, 0f))
                        // The vector is stored only after a() returns, so a failure before this
                        // point leaves y2.c_2.f null and the build is tried again on the next
                        // pass.
                        closeIcon = builder.a()
                        y2.c_2.f = closeIcon
                    }
                    // The tint comes from the captured ThemeColors, so branch 2 requires target to
                    // be ThemeColors.
                    X.u_2.a(closeIcon, null, (target as ThemeColors).iconTint, currentComposer, 48, 4)
                }
                Unit
            }
            3 -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    val composerImpl = currentComposer as b0.q_2
                    composerImpl.T(221188163)
                    // There is no dependency check here, so only the empty marker causes creation;
                    // the holder starts from true and later passes keep the same holder.
                    var visibleSlot: Any? = composerImpl.H()
                    if (visibleSlot === empty) {
                        visibleSlot = b0.b_2.i(true)
                        composerImpl.e0(visibleSlot)
                    }
                    val visibleState = visibleSlot as b0.c0_2
                    composerImpl.p(false)
                    composerImpl.T(221190757)
                    val activity: IntentConfirmationChallengeActivity = target as IntentConfirmationChallengeActivity
                    val activityChanged = composerImpl.i(activity)
                    var effectSlot: Any? = composerImpl.H()
                    if (activityChanged || effectSlot === empty) {
                        effectSlot = G7.m(activity, visibleState, null)
                        composerImpl.e0(effectSlot)
                    }
                    val bridgeEffect = effectSlot as Function2<*, *, *>
                    composerImpl.p(false)
                    // The key is the constant "BridgeEvents" and does not depend on the activity;
                    // only the effect object changes with it.
                    b0.K_2.d(composerImpl, "BridgeEvents", bridgeEffect)
                    // activity.b.value is read on every pass and cast to G7.z_2; its a field, the
                    // visible flag and onDismiss are what f() receives.
                    val challengeState = activity.b.value as G7.z_2
                    val visible = visibleState.value as Boolean
                    composerImpl.T(221202776)
                    val activityChanged2 = composerImpl.i(activity)
                    var dismissSlot: Any? = composerImpl.H()
                    if (activityChanged2 || dismissSlot === empty) {
                        // Selector 1 picks the activity action used as the dismiss callback; like
                        // the effect, it is rebuilt when i(activity) returns true.
                        dismissSlot = G7.j_2(activity, 1)
                        composerImpl.e0(dismissSlot)
                    }
                    val onDismiss = dismissSlot as Function0<*>
                    composerImpl.p(false)
                    E0.c_2.f(challengeState.a, visible, onDismiss, null, composerImpl, 6)
                }
                Unit
            }
            4 -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    val fragment: TajweedDetailsFragment = target as TajweedDetailsFragment
                    // Only items is kept from the TajweedDetailsUiState; any other field of that
                    // state does not reach the screen.
                    val items = (ca.m.a0(
                        (fragment.viewModelLazy.value as TajweedDetailsViewModel).uiState,
                        currentComposer
                    ).value as TajweedDetailsUiState).items
                    val composerImpl = currentComposer as b0.q_2
                    composerImpl.T(-1170996008)
                    val fragmentChanged = composerImpl.i(fragment)
                    var backSlot: Any? = composerImpl.H()
                    if (fragmentChanged || backSlot === empty) {
                        backSlot = TajweedDetailsAction(fragment, 1)
                        composerImpl.e0(backSlot)
                    }
                    val onBack = backSlot as Function0<*>
                    composerImpl.p(false)
                    // viewModelLazy.value is read separately for each reference and cast to a
                    // nullable type; each reference binds the instance read just before it, and
                    // i() on that instance decides whether it is rebuilt.
                    val viewModelLazy = fragment.viewModelLazy
                    val expandViewModel = viewModelLazy.value as TajweedDetailsViewModel?
                    composerImpl.T(-1170993714)
                    val expandChanged = composerImpl.i(expandViewModel)
                    var expandSlot: Any? = composerImpl.H()
                    if (expandChanged || expandSlot === empty) {
                        // The signature string names a method taking a TajweedDetailsUiItem,
                        // matching the leading 1 and the Function1 cast below.
                        expandSlot = UnaryFunctionReference(
                            1, expandViewModel, TajweedDetailsViewModel::class.java, "onExpandClicked",
                            "onExpandClicked(Lcom/melvanex/quran/presentation/screens/tajweed_details/TajweedDetailsUiItem;)V",
                            0, 16
                        )
                        composerImpl.e0(expandSlot)
                    }
                    val expandRef = expandSlot as KFunction<*>
                    composerImpl.p(false)
                    val onExpandClicked = expandRef as Function1<*, *>
                    val visitViewModel = viewModelLazy.value as TajweedDetailsViewModel?
                    composerImpl.T(-1170991730)
                    val visitChanged = composerImpl.i(visitViewModel)
                    var visitSlot: Any? = composerImpl.H()
                    if (visitChanged || visitSlot === empty) {
                        // No-argument reference to onScreenVisited; its "()V" signature matches
                        // the leading 0 and the Function0 cast at the call below.
                        visitSlot = NullaryFunctionReference(
                            0, visitViewModel, TajweedDetailsViewModel::class.java, "onScreenVisited",
                            "onScreenVisited()V", 0, 14
                        )
                        composerImpl.e0(visitSlot)
                    }
                    val visitRef = visitSlot as KFunction<*>
                    composerImpl.p(false)
                    // items, the back action, the expand reference and the visit reference are
                    // passed in that order.
                    y2.c_2.j(items, onBack, onExpandClicked, visitRef as Function0<*>, composerImpl, 0, 0)
                }
                Unit
            }
            5 -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    val fragment: FontSettingsFragment = target as FontSettingsFragment
                    val fontFamilyState = ca.m.a0(fragment.getViewModel().fontFamily, currentComposer)
                    val fontSizeState = ca.m.a0(fragment.getViewModel().fontSize, currentComposer)
                    val fontStyleState = ca.m.a0(fragment.getViewModel().fontStyle, currentComposer)
                    val previewModeState = ca.m.a0(fragment.getViewModel().previewMode, currentComposer)
                    // Each flow value is cast to its wrapper and its value property unwrapped,
                    // while the preview mode passes through as a nullable FontPreviewMode; a null
                    // family, size or style fails at the cast.
                    val stateArg = FontSettingsScreenState(
                        (fontFamilyState.value as FontFamily).value,
                        (fontSizeState.value as FontSize).value,
                        (fontStyleState.value as FontStyle).value,
                        previewModeState.value as FontPreviewMode?
                    )
                    val composerImpl = currentComposer as b0.q_2
                    composerImpl.T(679301293)
                    val fragmentChanged1 = composerImpl.i(fragment)
                    var clickSlot1: Any? = composerImpl.H()
                    if (fragmentChanged1 || clickSlot1 === empty) {
                        // Five FontSettingsClickHandler objects differ only in selector 1 to 5 and
                        // fill the five no-argument callback positions of the screen call in that
                        // order.
                        clickSlot1 = FontSettingsClickHandler(fragment, 1)
                        composerImpl.e0(clickSlot1)
                    }
                    val onClick1 = clickSlot1 as Function0<*>
                    composerImpl.p(false)
                    composerImpl.T(679304707)
                    val fragmentChanged2 = composerImpl.i(fragment)
                    var clickSlot2: Any? = composerImpl.H()
                    if (fragmentChanged2 || clickSlot2 === empty) {
                        clickSlot2 = FontSettingsClickHandler(fragment, 2)
                        composerImpl.e0(clickSlot2)
                    }
                    val onClick2 = clickSlot2 as Function0<*>
                    composerImpl.p(false)
                    composerImpl.T(679306918)
                    val fragmentChanged3 = composerImpl.i(fragment)
                    var clickSlot3: Any? = composerImpl.H()
                    if (fragmentChanged3 || clickSlot3 === empty) {
                        clickSlot3 = FontSettingsClickHandler(fragment, 3)
                        composerImpl.e0(clickSlot3)
                    }
                    val onClick3 = clickSlot3 as Function0<*>
                    composerImpl.p(false)
                    composerImpl.T(679309189)
                    val fragmentChanged4 = composerImpl.i(fragment)
                    var clickSlot4: Any? = composerImpl.H()
                    if (fragmentChanged4 || clickSlot4 === empty) {
                        clickSlot4 = FontSettingsClickHandler(fragment, 4)
                        composerImpl.e0(clickSlot4)
                    }
                    val onClick4 = clickSlot4 as Function0<*>
                    composerImpl.p(false)
                    composerImpl.T(679311525)
                    val fragmentChanged5 = composerImpl.i(fragment)
                    var clickSlot5: Any? = composerImpl.H()
                    if (fragmentChanged5 || clickSlot5 === empty) {
                        clickSlot5 = FontSettingsClickHandler(fragment, 5)
                        composerImpl.e0(clickSlot5)
                    }
                    val onClick5 = clickSlot5 as Function0<*>
                    composerImpl.p(false)
                    composerImpl.T(679313879)
                    val fragmentChanged6 = composerImpl.i(fragment)
                    var callbackSlot: Any? = composerImpl.H()
                    if (fragmentChanged6 || callbackSlot === empty) {
                        // Selector 26 picks the fragment callback; it is the only one-argument
                        // callback in this branch and goes in the last callback position.
                        callbackSlot = FragmentCallbackLambda(fragment, 26)
                        composerImpl.e0(callbackSlot)
                    }
                    val onValueChange = callbackSlot as Function1<*, *>
                    composerImpl.p(false)
                    // stateArg, the five click callbacks and the one-argument callback are passed
                    // in that order, followed by null and the composer.
                    E0.c_2.e(stateArg, onClick1, onClick2, onClick3, onClick4, onClick5, onValueChange, null, composerImpl, 0)
                }
                Unit
            }
            6 -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    val interactor: EditCardDetailsInteractor = target as EditCardDetailsInteractor
                    // The captured interactor is handed straight to Stripe's card edit UI along
                    // with 16f, 48 and 0; no state is read or cached in this branch.
                    CardDetailsUIKt.CardDetailsEditUI_rAjV9yQ(interactor, 16f, currentComposer, 48, 0)
                }
                Unit
            }
            7 -> {
                val currentComposer = composer as b0.m
                (changed as Number).toInt()
                // There is no skip test: the cast of changed above only throws if it is not a
                // Number, and a string is always returned.
                val composerImpl = currentComposer as b0.q_2
                composerImpl.T(-67320510)
                // copyOf(1) always yields exactly one element: a three-element array keeps only
                // its first entry, and an empty array becomes [null]; that array and the fixed id
                // go to S().
                val formatted: String? = z4.f_2.S(
                    2132083632,
                    ((target as app.phone.ui.G_2).a.b as Array<Any?>).copyOf(1),
                    composerImpl
                )
                // S() is declared to return a nullable String, so a null result becomes
                // emptyString and the branch never returns null.
                val resolved: String = formatted ?: emptyString
                composerImpl.p(false)
                resolved
            }
            8 -> {
                val currentComposer = composer as b0.m
                (changed as Number).toInt()
                val composerImpl = currentComposer as b0.q_2
                composerImpl.T(-1785165957)
                // holder.a is the id and holder.b the optional argument array; target must be
                // ra.e0_2 or this cast fails.
                val holder = target as ra.e0_2
                // The inner T/p pair is nested inside the outer one, and each is matched by its
                // own p(false) below.
                composerImpl.T(-956550835)
                val args = holder.b
                val id: Int = holder.a
                val formatted: String? = if (args == null) {
                    null
                } else {
                    // copyOf() passes a full copy, so S() never receives holder.b itself.
                    z4.f_2.S(id, args.copyOf(), composerImpl)
                }
                composerImpl.p(false)
                // Two paths reach T(composerImpl, id): holder.b is null, or S() returned null for
                // the given arguments.
                val resolved: String = formatted ?: z4.f_2.T(composerImpl, id)
                composerImpl.p(false)
                resolved
            }
            9 -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    val fragment: HomeFragment = target as HomeFragment
                    // Seven flows go through a0 and nextPrayer through Y with null as its extra
                    // argument, so nextPrayerState may hold null and is read below as a nullable
                    // PrayerCountdown.
                    val dailyContentState = ca.m.a0(fragment.getViewModel().dailyContent, currentComposer)
                    val enabledState = ca.m.a0(fragment.getViewModel().isEnabled, currentComposer)
                    val progressState = ca.m.a0(fragment.getViewModel().progress, currentComposer)
                    val itemsState: b0.c0_2 = ca.m.a0(fragment.getViewModel().items, currentComposer)
                    val nextPrayerState = ca.m.Y(fragment.getViewModel().nextPrayer, null, currentComposer)
                    val messageState = ca.m.a0(fragment.getViewModel().message, currentComposer)
                    val expandedState = ca.m.a0(fragment.getViewModel().isExpanded, currentComposer)
                    val displaySettingsState = ca.m.a0(fragment.getViewModel().displaySettings, currentComposer)

                    val dailyContent = dailyContentState.value as DailyContent?
                    val verse: Verse? = if (dailyContent != null) DailyContentMapper.toVerse(dailyContent) as Verse? else null
                    val verseText: String? = verse?.text
                    val displaySettings = displaySettingsState.value as QuranDisplaySettings?
                    val composerImpl = currentComposer as b0.q_2
                    composerImpl.T(-151957968)
                    // `or` is not short-circuit, so g() is called for both verseText and
                    // displaySettings on every pass and the text is rebuilt if either returned
                    // true.
                    val textChanged = composerImpl.g(verseText) or composerImpl.g(displaySettings)
                    var textSlot: Any? = composerImpl.H()
                    if (textChanged || textSlot === empty) {
                        // The text is derived again from the holder's current value rather than
                        // from verseText; Html.fromHtml with flag 0 strips markup, so "<b>In</b>
                        // the name" becomes "In the name", and no verse text yields an empty
                        // string.
                        val latestContent = dailyContentState.value as DailyContent?
                        val latestVerse: Verse? =
                            if (latestContent != null) DailyContentMapper.toVerse(latestContent) as Verse? else null
                        val latestText: String? = latestVerse?.text
                        textSlot = if (latestText != null) Html.fromHtml(latestText, 0).toString() else ""
                        composerImpl.e0(textSlot)
                    }
                    val plainText = textSlot as String
                    composerImpl.p(false)

                    val referenceContent = dailyContentState.value as DailyContent?
                    val referenceVerse: Verse? =
                        if (referenceContent != null) DailyContentMapper.toVerse(referenceContent) as Verse? else null
                    // A verse with chapterNumber 2 and verseNumber 255 gives "2.255"; without a
                    // verse the reference is empty.
                    val reference: String = if (referenceVerse != null) {
                        "${referenceVerse.chapterNumber}.${referenceVerse.verseNumber}"
                    } else {
                        ""
                    }
                    // The screen is treated as loading exactly when the daily content is null.
                    val isLoading = (dailyContentState.value as DailyContent?) == null
                    val typedContent = dailyContentState.value as DailyContent?
                    val isSecondaryContent: Boolean
                    // null and PrimaryDailyContent both give false, SecondaryDailyContent gives
                    // true, and any other DailyContent type throws NoWhenBranchMatchedException.
                    if (typedContent != null && typedContent !is PrimaryDailyContent) {
                        if (typedContent !is SecondaryDailyContent) {
                            throw NoWhenBranchMatchedException()
                        }
                        isSecondaryContent = true
                    } else {
                        isSecondaryContent = false
                    }

                    // The three counts become display strings here, and the streak is also passed
                    // as a Float below.
                    val streakText = (progressState.value as ReadingProgress).current.streak.toString()
                    val pagesText = (progressState.value as ReadingProgress).current.pages.toString()
                    val versesText = (progressState.value as ReadingProgress).current.verses.toString()
                    val streakValue: Float = (progressState.value as ReadingProgress).current.streak.toFloat()
                    val pagesProgress = progressState.value as ReadingProgress
                    // Division by a zero goal yields no percentage
                    val pagesPercent: Int? = try {
                        // Integer arithmetic: 3 pages against a goal of 10 gives 300 / 10 = 30,
                        // and 7 against 3 gives 700 / 3 = 233, so values above 100 pass through
                        // unclamped.
                        pagesProgress.current.pages * 100 / pagesProgress.goal.pages
                    } catch (e: Throwable) {
                        null
                    }
                    // A failed division leaves pagesPercent null, which becomes 0f; the same holds
                    // for the verses ratio below.
                    val pagesRatio: Float = pagesPercent?.toFloat() ?: 0f
                    val versesProgress = progressState.value as ReadingProgress
                    val versesPercent: Int? = try {
                        versesProgress.current.verses * 100 / versesProgress.goal.verses
                    } catch (e: Throwable) {
                        null
                    }
                    val versesRatio: Float = versesPercent?.toFloat() ?: 0f

                    val countdown = nextPrayerState.value as PrayerCountdown?
                    val timeUntil: String
                    if (countdown != null) {
                        // The remaining duration is converted to whole seconds, so 1 hour 5
                        // minutes gives 3900 before it is formatted together with the unit label.
                        val seconds: Long = countdown.remaining.toLong(DurationUnit.SECONDS)
                        val unitLabel: String = fragment.getString(2132084020)
                        // Fragment.getString with format arguments inserts the formatted duration
                        // and the prayer's name text into the format string; no countdown gives an
                        // empty timeUntil.
                        timeUntil = fragment.getString(
                            2132084022,
                            DurationFormatter.format(seconds, unitLabel),
                            fragment.getString(countdown.prayer.nameRes)
                        ) ?: ""
                    } else {
                        timeUntil = ""
                    }

                    val message = messageState.value as String?
                    val enabled = enabledState.value as Boolean
                    val expanded = expandedState.value as Boolean
                    // HomeScreenState receives fifteen values in the order listed, so a change to
                    // its constructor must keep this order: text, reference, loading and secondary
                    // flags, three count strings, the streak and two ratios, time, message,
                    // enabled, expanded and items.
                    val items = itemsState.value as List<*>?
                    val state = HomeScreenState(
                        plainText, reference, isLoading, isSecondaryContent, streakText, pagesText, versesText,
                        streakValue, pagesRatio, versesRatio, timeUntil, message, enabled, expanded, items
                    )

                    composerImpl.T(-151899653)
                    val fragmentChanged1 = composerImpl.i(fragment)
                    var actionSlot5: Any? = composerImpl.H()
                    if (fragmentChanged1 || actionSlot5 === empty) {
                        // HomeFragmentActionProvider with selectors 5, 6 and 7 fills the three
                        // no-argument callback positions in that order; HomeFragmentActionHandler
                        // with selector 5 is the one-argument item callback.
                        actionSlot5 = HomeFragmentActionProvider(fragment, 5)
                        composerImpl.e0(actionSlot5)
                    }
                    val onAction5 = actionSlot5 as Function0<*>
                    composerImpl.p(false)
                    composerImpl.T(-151895860)
                    val fragmentChanged2 = composerImpl.i(fragment)
                    var actionSlot6: Any? = composerImpl.H()
                    if (fragmentChanged2 || actionSlot6 === empty) {
                        actionSlot6 = HomeFragmentActionProvider(fragment, 6)
                        composerImpl.e0(actionSlot6)
                    }
                    val onAction6 = actionSlot6 as Function0<*>
                    composerImpl.p(false)
                    composerImpl.T(-151888712)
                    val fragmentChanged3 = composerImpl.i(fragment)
                    var actionSlot7: Any? = composerImpl.H()
                    if (fragmentChanged3 || actionSlot7 === empty) {
                        actionSlot7 = HomeFragmentActionProvider(fragment, 7)
                        composerImpl.e0(actionSlot7)
                    }
                    val onAction7 = actionSlot7 as Function0<*>
                    composerImpl.p(false)
                    composerImpl.T(-151881411)
                    val fragmentChanged4 = composerImpl.i(fragment)
                    var handlerSlot: Any? = composerImpl.H()
                    if (fragmentChanged4 || handlerSlot === empty) {
                        handlerSlot = HomeFragmentActionHandler(fragment, 5)
                        composerImpl.e0(handlerSlot)
                    }
                    val onItemAction = handlerSlot as Function1<*, *>
                    composerImpl.p(false)
                    // The screen is drawn before the effect below is set up, and both use the same
                    // itemsState holder.
                    UiComposablesKt.HomeScreen(state, onAction5, onAction6, onAction7, onItemAction, null, composerImpl, 0)

                    // The current items list is read again here and used as the effect's key.
                    val itemsKey = itemsState.value as List<*>?
                    composerImpl.T(-151870379)
                    // `or` calls both checks on every pass; the effect is rebuilt if i(fragment)
                    // or g(itemsState) returns true and receives the holder itself, not a copied
                    // list.
                    val effectChanged = composerImpl.i(fragment) or composerImpl.g(itemsState)
                    var effectSlot: Any? = composerImpl.H()
                    if (effectChanged || effectSlot === empty) {
                        effectSlot = HomeItemsEffect(fragment, itemsState, null)
                        composerImpl.e0(effectSlot)
                    }
                    val itemsEffect = effectSlot as Function2<*, *, *>
                    composerImpl.p(false)
                    // The items list is passed as the key and the effect built above alongside it,
                    // after HomeScreen has been called.
                    b0.K_2.d(composerImpl, itemsKey, itemsEffect)
                }
                Unit
            }
            else -> {
                val currentComposer = composer as b0.m
                if (((changed as Number).toInt() and 3) == 2 && (currentComposer as b0.q_2).x()) {
                    (currentComposer as b0.q_2).N()
                } else {
                    // Any caseIndex outside 0..9 draws the fixed "Test line" text, with target
                    // cast to X0.Q_2 and passed as the seventeenth argument; all other arguments
                    // are fixed values.
                    X.M_2.b(
                        "Test line", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        target as X0.Q_2, currentComposer, 6, 0, 65534
                    )
                }
                Unit
            }
        }
    }
}
