/*
 * Picks the Lite or Full financial-connections mode, or none, from session flags and whether the
 * full sheet class can be loaded.
 */
package app.holder

import com.stripe.android.model.ElementsSession

object FinancialConnectionsModeResolver {

    fun resolve(session: ElementsSession?): ApiOptions? {
        val preferLite = session?.flags?.get(ElementsSession.Flag.ELEMENTS_PREFER_FC_LITE) == true
        val disableFeature = session?.flags?.get(ElementsSession.Flag.ELEMENTS_DISABLE_FC_LITE) == true

        // Preferred and not disabled gives Lite; otherwise a loadable sheet class gives Full;
        // otherwise Lite, or null if disabled. A null session reads both flags as false.
        return when {
            preferLite && !disableFeature -> ApiOptions.Lite
            try {
                Class.forName("com.stripe.android.financialconnections.FinancialConnectionsSheet")
                true
            } catch (e: Exception) {
                false
            } -> ApiOptions.Full
            else -> if (disableFeature) null else ApiOptions.Lite
        }
    }
}
