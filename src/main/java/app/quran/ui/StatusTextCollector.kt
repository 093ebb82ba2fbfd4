/*
 * Sets the loading layout's status text from the connection status. NONE clears the text, and any
 * other status shows the string resource that its messageRes names, looked up through the
 * fragment.
 */
package app.quran.ui

import app.quran.audio.ConnectionStatus
import app.ui.binding.AudioLoadingBinding
import app.ui.binding.FrameContentBinding
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment

suspend fun StatusTextCollector(status: ConnectionStatus, fragment: QuranFragment) {
    val statusText = ((fragment.binding() as FrameContentBinding).toolbar.audioLoading as AudioLoadingBinding).statusText
    val text: String = if (status == ConnectionStatus.NONE) {
        ""
    } else {
        fragment.getString(status.messageRes)
    }
    statusText.text = text
}
