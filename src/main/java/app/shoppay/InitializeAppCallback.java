/*
 * A WebView ValueCallback that logs the value it receives under the WebViewBridge tag, prefixed
 * with initializeApp() =>.
 */
package app.shoppay;

import android.util.Log;
import android.webkit.ValueCallback;

@SuppressWarnings({"rawtypes", "unchecked", "JavadocBlankLines"})
public final class InitializeAppCallback implements ValueCallback {

    @Override
    public final void onReceiveValue( Object value ){
        // The value must be a String or the cast throws. A null value is logged as the text null.
        String str = "initializeApp() => " + ( ( String ) value ); Log.d( "WebViewBridge", str );
    }
}
