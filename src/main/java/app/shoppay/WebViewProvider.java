/*
 * A Function0 that, by kind, returns either the activity's field a (kind 0) or a newly built
 * WebView (any other kind). To build the WebView, it maps the /assets/ prefix to an o4.a_2 handler
 * and wraps each prefix in an o4.b_2. It collects these into one A0.h_2, which is given to both a
 * PageLoadHandler and a ShopPayWebViewClient. Bound references to the ShopPayViewModel's
 * onPageLoaded and closePopup are also wired in. Each view model reference comes from a separate
 * activity.i() call. Finally, the view model's bridge is exposed to page script.
 */
package app.shoppay;

import android.webkit.WebView;

import androidx.core.util.Pair;

import app.actions.ActivityCallback;
import app.callbacks.BoundActionRef;
import app.functions.BoundMethodRef;
import app.shoppay.bridge.JavascriptBridge;
import app.shoppay.webview.PageLoadHandler;
import app.shoppay.webview.ShopPayWebView;
import app.shoppay.webview.ShopPayWebViewClient;

import com.stripe.android.shoppay.ShopPayActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({"JavadocBlankLines", "rawtypes"})
public final class WebViewProvider implements Function0 {
    public final int                 kind;
    public final ShopPayActivity     activity;

    public WebViewProvider( ShopPayActivity activity, int kind ){ this.kind = kind; this.activity = activity; }

    @Override
    public final Object invoke(){
        return switch( kind ){
            case 0 -> activity.a;
            default -> { int version = ShopPayActivity.e;
                        ShopPayActivity  activity      = this.activity;
                        activity.i();
                        // Prefix and handler pairs are listed first, so another prefix needs only
                        // one more Pair entry before the loop.
                        ArrayList entries       = new ArrayList<>();
                        o4.a_2     assetHandler = new o4.a_2( activity );
                        entries.add( new Pair( "/assets/", assetHandler ) );
                        ArrayList pathHandlers = new ArrayList<>();
                        // Each pair becomes an o4.b_2 built from its path prefix and its o4.a_2
                        // handler, keeping the list order.
                        for( Object obj : entries ){
                            Pair entry = (Pair) obj;
                            String     path            = (String) entry.first;
                            o4.a_2     assetHandler1   = (o4.a_2) entry.second;
                            o4.b_2     pathHandler     = new o4.b_2( path, assetHandler1 );
                            pathHandlers.add( pathHandler );
                        }
                        // This single A0.h_2 is shared by PageLoadHandler and the client, so both
                        // work from the same set of prefixes.
                        A0.h_2 pathBuilder   = new A0.h_2( pathHandlers );
                        ShopPayViewModel   controller2 = activity.i();
                        // A reference to onPageLoaded(WebView, String), with the view model from
                        // activity.i() as receiver. A second, separate onPageLoaded reference is
                        // built later for the client.
                        BoundMethodRef   onPageLoaded   = new BoundMethodRef( 2, controller2, ShopPayViewModel.class, "onPageLoaded", "onPageLoaded(Landroid/webkit/WebView;Ljava/lang/String;)V", 0, 3 );
                        PageLoadHandler        handler        = new PageLoadHandler( pathBuilder, onPageLoaded );
                        ShopPayViewModel       controller3   = activity.i();
                        // An ActivityCallback built with 22 that is passed to the client as its
                        // fourth argument.
                        ActivityCallback       onScriptLoaded = new ActivityCallback( activity, 22 );
                        ShopPayViewModel       controller4   = activity.i();
                        // A reference to the no-argument closePopup on the view model, passed to
                        // the client as its fifth argument.
                        BoundActionRef         closeAction      = new BoundActionRef( 0, controller4, ShopPayViewModel.class, "closePopup", "closePopup()V", 0, 19 );
                        ShopPayViewModel                      controller7   = activity.i();
                        BoundMethodRef                        onPageLoaded2  = new BoundMethodRef( 2, controller7, ShopPayViewModel.class, "onPageLoaded", "onPageLoaded(Landroid/webkit/WebView;Ljava/lang/String;)V", 0, 4 );
                        // The client receives the bridge from the view model held in controller3.
                        // The JavaScript interface below uses the bridge from controller5. Both
                        // come from activity.i().
                        JavascriptBridge        pathBuilder3        = controller3.bridge;
                        ShopPayWebViewClient      client     = new ShopPayWebViewClient( activity, pathBuilder3, pathBuilder, onScriptLoaded, closeAction, onPageLoaded2 );
                        // The WebView is created with the page load handler and the client, both
                        // of which already hold the same A0.h_2.
                        WebView                                 webView         = new ShopPayWebView( activity, handler, client );
                        ShopPayViewModel       controller5   = activity.i();
                        // Page script can reach the bridge's annotated methods as androidBridge.
                        // An interface added after the view is created becomes visible from the
                        // next page load onward.
                        webView.addJavascriptInterface( controller5.bridge, "androidBridge" );
                        yield webView;
                       }
        };
    }
}
