/*
 * Shows a dialog with a swipeable image pager and circle indicator, a clickable icon and a
 * subtitle whose terms phrase is a coloured link. onCreateView inflates the layout and builds the
 * binding, throwing if any required view is missing. onViewCreated depends on that binding: it
 * wires the listeners, styles the subtitle, attaches the shared lazy adapter to both pager and
 * indicator, and jumps to initialPage when one is set. The callback field is cleared in onDestroy.
 */
package onboarding

import app.dialog2.DialogActionClickListener
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.IndicatorCardBinding
import callbacks.ActionCallback
import com.google.android.material.card.MaterialCardView
import confirmdialog.CancelListener
import dialogs.DialogFragmentBase
import app.discover2.PagerChangeListener
import dialog.BottomSheetShowListener
import me.relex.circleindicator.CircleIndicator3
import app.payment.ActionClickSpan
import views.ViewFinder

class OnboardingDialog : DialogFragmentBase() {
    /**
     * Cleared in onDestroy, so the dialog stops holding it once destroyed.
     */
    var callback: ActionCallback? = null
    /**
     * Assigned only in onCreateView; reading it earlier throws, as an uninitialised lateinit
     * property does.
     */
    lateinit var binding: IndicatorCardBinding
    
    // Configurable start page (index starts at 0)
    var initialPage: Int? = null

    /**
     * Built on first access, so the pager and the indicator wired in onViewCreated share this one
     * instance.
     */
    val adapter : ImageAdapter by lazy {
        ImageAdapter(
            object :
                DiffUtil.ItemCallback<TabItem>(
                ) {
                // Entries count as the same item when their primary values match; contents are
                // then compared with equals.
                override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem) =
                    oldItem.primary == newItem.primary

                override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem) =
                    oldItem == newItem
            })
    }

    /**
     * Three fixed entries; the second value of each is the drawable ImageAdapter shows.
     */
    val pages: List<TabItem> = listOf(
        TabItem(1, 2131231165, 2132082808),
        TabItem(2, 2131231166, 2132082809),
        TabItem(3, 2131231167, 2132082810)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL; the second argument selects the theme.
        setStyle(0, 2132148536)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(2131623998, container, false)

        // Id of the view looked up last, reported when it is missing
        var viewId = 2131427604
        // Each lookup runs only if the previous view was found, so the first missing view ends the
        // chain with viewId naming it; for example, a missing title leaves viewId at the title's
        // id.
        val indicator = ViewFinder.findChildViewById(inflate, 2131427604) as CircleIndicator3?
        if (indicator != null) {
            viewId = 2131427979
            val icon = ViewFinder.findChildViewById(inflate, 2131427979) as ImageView?
            if (icon != null) {
                viewId = 2131428057
                val layoutBody = ViewFinder.findChildViewById(inflate, 2131428057) as ConstraintLayout?
                if (layoutBody != null) {
                    viewId = 2131428609
                    val title = ViewFinder.findChildViewById(inflate, 2131428609) as AppCompatTextView?
                    if (title != null) {
                        viewId = 2131428719
                        val subtitle = ViewFinder.findChildViewById(inflate, 2131428719) as AppCompatTextView?
                        if (subtitle != null) {
                            viewId = 2131428772
                            val pager = ViewFinder.findChildViewById(inflate, 2131428772) as ViewPager2?
                            if (pager != null) {
                                // The root must be a MaterialCardView; the cast throws otherwise.
                                binding = IndicatorCardBinding(
                                    inflate as MaterialCardView,
                                    indicator,
                                    icon,
                                    title,
                                    subtitle,
                                    pager
                                )
                                return inflate
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; the resource name makes the error readable.
        val missingId = inflate.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onDestroy() {
        callback = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The icon's click and the dialog's cancel and show events are each routed back to this
        // fragment through listener objects chosen by their integer kind.
        binding.icon.setOnClickListener(DialogActionClickListener(this, 1))
        // getDialog returns null when the fragment is not hosted in a dialog, so those listeners
        // are attached only when one exists.
        val dialog = getDialog()
        if (dialog != null) {
            dialog.setOnCancelListener(CancelListener(this, 3))
        }

        val dialog2 = getDialog()
        if (dialog2 != null) {
            dialog2.setOnShowListener(BottomSheetShowListener(this, 2))
        }

        val terms = resources.getString(2132083315)
        val text = SpannableString(getString(2132083314))

        // The terms phrase must occur inside the full sentence; only its first occurrence is
        // styled, from its index to that index plus its length.
        val termsStart = text.indexOf(terms)
        val termsStart2 = text.indexOf(terms)

        val clickableSpan = ActionClickSpan(this, 5)
        // The click span turns that range into a link; the LinkMovementMethod set below is what
        // lets taps reach it.
        text.setSpan(clickableSpan, termsStart, terms.length + termsStart2, 0)

        val color = ForegroundColorSpan(resources.getColor(2131099777, null))
        val colorStart = text.indexOf(terms)
        val colorStart2 = text.indexOf(terms)

        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge would not take the
        // colour.
        text.setSpan(color, colorStart, terms.length + colorStart2, 33)
        val title = binding.subtitleText
        title.text = text
        title.movementMethod = LinkMovementMethod.getInstance()

        adapter.let {
            val pager2 = binding.pager as ViewPager2
            // The adapter is set before setViewPager, so the indicator sees it when attached.
            pager2.adapter = it
            val indicator = binding.indicator as CircleIndicator3
            indicator.setViewPager(pager2)

            val adapter = pager2.adapter
            if (adapter != null) {
                // Registering the indicator's observer keeps its dots in step when the adapter's
                // list changes later.
                adapter.registerAdapterDataObserver(indicator.adapterDataObserver)
            }
        }

        (binding.pager as ViewPager2)
            .apply {
                // Page changes are reported to this fragment together with the pager.
                registerOnPageChangeCallback(
                    PagerChangeListener(
                        this@OnboardingDialog,
                        this,
                        1
                    )
                )
                val startPage = initialPage
                if (startPage != null) {
                    // No scroll animation is used; when initialPage is null the pager stays on its
                    // current page.
                    setCurrentItem(startPage, false)
                }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }
}
