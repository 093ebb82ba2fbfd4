/*
 * A clickable span that passes its stored text and number to a callback and is drawn without an
 * underline in a fixed color.
 */
package app.linkadapter

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(
    private val callback: (String, Int) -> Unit,
    private val text: String,
    private val number: Int?,
    private val kind: Int,
) : ClickableSpan() {


    /**
     * Both kinds make the same call, and a null number throws here.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> callback.invoke(text,number!!)
            else -> callback.invoke(text,number!!)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = Color.parseColor("#22909D")
    }
}
