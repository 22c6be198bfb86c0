package io.qualedor.extension

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentManager

/**
 * Client of the general web views: payment links open in the app (checkUrl), and each finished
 * page gets the app's web-view script (injectUrl).
 */
class QualeDorWebViewClient(private val activity: Activity?, private val fragmentManager: FragmentManager) : WebViewClient() {

    /**
     * checkUrl's result is returned as-is; true stops the web view from loading the link itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        view.checkUrl(false, activity, fragmentManager, request.url.toString())

    /**
     * Each finished page gets the script again, because a new page starts without the last page's
     * scripts.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        injectUrl(view)
    }
}
