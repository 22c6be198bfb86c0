package io.qualedor.extension

import android.app.Activity
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentManager

/**
 * Client of the gift-card shop web view: its lightning links open BitrefillPayFragment (checkUrl),
 * and each finished page gets the listener that forwards the shop's posted paymentUri (injectJS).
 */
class QualeDorBitrefilWebViewClient(private val activity: Activity?, private val fragmentManager: FragmentManager) : WebViewClient() {

    /**
     * Returns checkUrl's result. True means the WebView does not load the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        view.checkUrl(true, activity, fragmentManager, request.url.toString())

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Runs on every finished page, so each newly loaded page gets the listener again.
        injectJS(view, fragmentManager, activity)
    }
}
