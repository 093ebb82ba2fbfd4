/*
 * WebView client that passes each intercepted request's URL to the resolver. A non-null response
 * from the resolver is served in place of the normal load.
 */
package app.web;

import app.lambdas.PathBuilder;

import B.S_2;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class RequestInterceptor extends BaseWebViewClient {

    public final PathBuilder resolver;

    public RequestInterceptor(PathBuilder resolver, S_2 owner) { super(owner); this.resolver = resolver;}

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only requests the resolver can serve are loaded in place.
        return (request != null ? resolver.k(request.getUrl()) : null) == null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A null request, or a URL the resolver returns null for, yields null, and the WebView
        // then loads the resource itself.
        return (request != null ? resolver.k(request.getUrl()) : null);
    }

}
