package app.flow.collect

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentQuranSettingsBinding
import com.melvanex.quran.R
import com.melvanex.quran.presentation.views.MaterialControlledSwitch

object QuranSettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentQuranSettingsBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentQuranSettingsBinding {
        val rootView = inflater.inflate(R.layout.fragment_quran_settings, parent, false)
        if (attachToParent) {
            parent!!.addView(rootView)
        }

        val composeView = ca.j_2.b0(rootView, R.id.composeView) as ComposeView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.composeView))

        val imageView = ca.j_2.b0(rootView, R.id.ic_share) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ic_share))

        val imageView3 = ca.j_2.b0(rootView, R.id.img_title) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.img_title))

        val st0 = ca.j_2.b0(rootView, R.id.st0) as MaterialControlledSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.st0))

        val st2 = ca.j_2.b0(rootView, R.id.st2) as MaterialControlledSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.st2))

        val st3 = ca.j_2.b0(rootView, R.id.st3) as MaterialControlledSwitch?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.st3))

        // required to exist, but not kept in the binding
        ca.j_2.b0(rootView, R.id.ts4) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ts4))

        val textWidget2 = ca.j_2.b0(rootView, R.id.tvFontSelector) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFontSelector))

        val textWidget3 = ca.j_2.b0(rootView, R.id.tvPrimaryThemeColorTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvPrimaryThemeColorTitle))

        val textWidget4 = ca.j_2.b0(rootView, R.id.tvTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvTitle))

        ca.j_2.b0(rootView, R.id.tvWord) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvWord))

        ca.j_2.b0(rootView, R.id.wt1) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wt1))

        val st2Title = ca.j_2.b0(rootView, R.id.wt1Title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wt1Title))

        ca.j_2.b0(rootView, R.id.wt2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.wt2))

        return FragmentQuranSettingsBinding(
            rootView as ConstraintLayout, composeView, imageView, imageView3,
            st0, st2, st3, textWidget2, textWidget3,
            textWidget4, st2Title,
        )
    }
}
