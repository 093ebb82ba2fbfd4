/*
 * Inflates the pager layout and builds its binding by looking up each child view by id. If a
 * required view is absent, it fails at once with a NullPointerException that names the missing
 * resource. The shared INSTANCE can be passed wherever a (LayoutInflater, parent, attach) ->
 * binding function is expected. The "content" child is wrapped in its own nested player binding
 * rather than kept as a plain View.
 */
package app.lorlatra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.melvanex.quran.databinding.LayoutSurahPlayerBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentSurahPagerBinding as FragmentLorlaTraBinding

/**
 * The parameters are, in order, the inflater, an optional parent and whether to attach the
 * inflated root to that parent.
 */
class FragmentLorlaTraBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentLorlaTraBinding> {
    companion object {
        /**
         * The class has no fields, so one shared instance serves every caller.
         */
        val INSTANCE: FragmentLorlaTraBindingInflater =
            FragmentLorlaTraBindingInflater()
    }
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentLorlaTraBinding {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view; the add is done explicitly below.
        val rootView = p1.inflate(R.layout.fragment_surah_pager, p2, false)
        if (p3) {
            // When p3 is true, p2 must be non-null, otherwise the !! throws a
            // NullPointerException.
            p2!!.addView(rootView)
        }
        // The id variable is reassigned before each required lookup so that the error message
        // names the id that actually failed.
        var id = R.id.bookmarksView
        val bookmarksView = ViewBindings.findChildViewById<AppBarLayout>(rootView, id)
        if (bookmarksView == null) {
            // getResourceName turns the int id into a readable resource name for the message.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        id = R.id.content
        val content = ViewBindings.findChildViewById<View>(rootView, id)
        if (content == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        val contentView = LayoutSurahPlayerBinding.bind(content)
        id = R.id.clFragmentLorlaTraContent
        val clFragmentLorlaTraContent = ViewBindings.findChildViewById<ConstraintLayout>(rootView, id)
        if (clFragmentLorlaTraContent == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        // imageOne is the only lookup without a null check. If the layout lacks it, it reaches the
        // binding as null instead of failing.
        val imageOne = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageOne)
        id = R.id.imageTwo
        val imageTwo = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (imageTwo == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        id = R.id.imageThree
        val imageThree = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (imageThree == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        id = R.id.imageFour
        val imageFour = ViewBindings.findChildViewById<ImageView>(rootView, id)
        if (imageFour == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        id = R.id.loader
        val loader = ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, id)
        if (loader == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        id = R.id.progressDescription
        val progressDescription = ViewBindings.findChildViewById<TextView>(rootView, id)
        if (progressDescription == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(rootView, id)
        if (divider == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        id = R.id.verses_pager
        val versesPager = ViewBindings.findChildViewById<ViewPager2>(rootView, id)
        if (versesPager == null) {
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
        // The arguments are positional and must follow the binding constructor's parameter order.
        return FragmentLorlaTraBinding(
            rootView,
            contentView,
            clFragmentLorlaTraContent,
            imageOne,
            imageTwo,
            imageThree,
            imageFour,
            loader,
            progressDescription,
            divider,
            versesPager
        )
    }
}
