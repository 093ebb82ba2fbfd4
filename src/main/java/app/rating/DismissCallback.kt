package app.rating

import android.content.Intent
import android.net.Uri
import android.view.View
import com.melvanex.quran.R

// The buttons of the feedback dialog that a low rating opens (RatingFeedbackDialog): 0 closes it,
// 1 writes to the address that its message names (@string/rating_feedback_contact), then closes it.
// Written from its callers.
class DismissCallback(
    private val dialog: RatingFeedbackDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 1) {
            val address = dialog.getString(R.string.rating_feedback_contact)
            dialog.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
        }
        dialog.dismiss()
    }
}
