package app.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

// The one setting that points the app's servers at this machine: API_SERVER (a system property, else
// an environment variable), the base URL of the stand-in server (stubs/api-server), e.g.
// http://127.0.0.1:8080/. It takes the place of the scheme, host and port of every `.example` host and of
// the calendar's api.aladhan.com; the path stays, so the URLs in the code stay as they are.
object ServerSetting {
    const val SETTING = "API_SERVER"

    fun redirect(url: HttpUrl): HttpUrl {
        val server = (System.getProperty(SETTING) ?: System.getenv(SETTING))?.toHttpUrl() ?: return url
        if (!url.host.endsWith(".example") && url.host != "api.aladhan.com") return url
        return url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    }
}
