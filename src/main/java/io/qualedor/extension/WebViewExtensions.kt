/*
 * Set up a WebView and route payment URLs from it. load clears stored data, applies settings and a
 * client class through prepareWebView, sets a cookie for the URL and loads it. checkUrl sends
 * bitcoin URLs to another app and opens a payment sheet for lightning URLs, with the shared
 * redirect flag letting only one sheet open until its dialog is dismissed. injectJS and injectUrl
 * run scripts in the page through javascript: URLs.
 */
package io.qualedor.extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Handler
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import io.qualedor.ui.home.payment.PayFragment
import io.qualedor.ui.shop.BitrefillPayFragment

fun WebView.prepareWebView(activity: Activity?, isBitrefill: Boolean, fragmentManager: FragmentManager) {
    // Form data, history, SSL choices and the cache, disk files included, are cleared first, so
    // each preparation starts without the previous session's state.
    clearFormData()
    clearHistory()
    clearSslPreferences()
    clearCache(true)
    settings.javaScriptEnabled = true
    settings.javaScriptCanOpenWindowsAutomatically = true
    settings.domStorageEnabled = true
    settings.pluginState = WebSettings.PluginState.ON
    settings.allowUniversalAccessFromFileURLs = false
    settings.allowFileAccessFromFileURLs = false
    settings.setSupportMultipleWindows(false)
    settings.allowFileAccess = true
    settings.allowContentAccess = true
    settings.allowFileAccessFromFileURLs = false
    settings.allowUniversalAccessFromFileURLs = false
    settings.userAgentString = null
    settings.useWideViewPort = false
    settings.loadWithOverviewMode = false
    // Both clients get the same activity and fragment manager; isBitrefill alone picks the class.
    if (isBitrefill) webViewClient = QualeDorBitrefilWebViewClient(activity, fragmentManager) else webViewClient = QualeDorWebViewClient(activity, fragmentManager)
}

fun WebView.load(activity: Activity?, isBitrefill: Boolean, fragmentManager: FragmentManager, url: String) {
    // Content debugging is a process-wide switch, turned on only when the app is built debuggable.
    WebView.setWebContentsDebuggingEnabled(0 != (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))

    prepareWebView(activity, isBitrefill, fragmentManager)
    val webview = this
    CookieManager.getInstance().apply {
        setAcceptThirdPartyCookies(webview, true)
        // The cookie is set for the exact URL being loaded and flushed to storage before loadUrl.
        setCookie(url, "nativeapp=true")
        flush()
    }

    loadUrl(url)
}

fun injectJS(view: WebView, fragmentManager : FragmentManager, activity: Activity?) {
    // The script goes through load, so the view is reset and the Bitrefill client installed before
    // it runs; it navigates the page to the paymentUri of any message whose data is JSON text with
    // that field.
    view.load(activity, true, fragmentManager,"javascript:(function() {" +
            "window.addEventListener(\"message\", receiveMessage, false);\n" +
            "function receiveMessage(event) {               \n" +
            "    console.log(event.data);                        \n" +
            "    if (JSON.parse(event.data).paymentUri != null) {\n" +
            "        console.log(\"open \" + JSON.parse(event.data).paymentUri);    \n" +
            "        window.location.href = JSON.parse(event.data).paymentUri;\n" +
            "    }          \n" +
            "}\n" +
            "\n" +
            "})()")
}

/**
 * The element id makes the injection idempotent: calling this again on the same page adds no
 * second stylesheet link.
 */
fun injectUrl(view: WebView) {
    // Runs in whatever page is loaded at the time and links a stylesheet into its first head
    // element.
    view.loadUrl("javascript:(function() {" +
            "var jsId = 'myJS';" +
            "if (!document.getElementById(jsId)){" +
            "    var head  = document.getElementsByTagName('head')[0];" +
            "    var link  = document.createElement('link');" +
            "    link.id   = jsId;" +
            "    link.rel  = 'stylesheet';" +
            "    link.href = 'https://assets.example/webview.css';" +
            "    head.appendChild(link);" +
            "}" +
            "})()")
}

// blocks opening another payment dialog until the current one is dismissed
var redirect = true
fun WebView.checkUrl(isBitrefill : Boolean, activity: Activity?, fragmentManager: FragmentManager, url: String): Boolean {
    // With no context nothing is handled and the result is false.
    context?.let {
        if (url.startsWith("bitcoin")) {

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            try {
                // A null activity starts nothing; a missing handler app shows a toast instead of
                // crashing.
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "Sorry, there was a problem opening this link", Toast.LENGTH_SHORT).show()
            }
        } else if(url.startsWith("lightning")) {
            if (isBitrefill) {
                // While a sheet is open, redirect is false and further lightning URLs are
                // swallowed: true is returned without opening another.
                if (redirect) {
                    activity?.apply {

                        BitrefillPayFragment(application, url, false).run {
                            show(fragmentManager, tag)
                            // The dismiss listener is set one second after show(), because the
                            // dialog object is not there until the fragment has created it. A
                            // sheet already dismissed by then frees the flag at once.
                            Handler().postDelayed({
                                if (!isAdded) redirect = true
                                dialog?.setOnDismissListener {
                                    redirect = true

                                    // Closing the sheet also dismisses every other DialogFragment
                                    // in this manager.
                                    dismissDialogs(fragmentManager)

                                }
                            },1000)
                        }
                    }
                    performHapticFeedback(1, 2)
                    // The flag drops right after show is queued, so a second URL arriving before
                    // the delayed check is also blocked.
                    redirect = false
                }
                return true
            } else {
                if (redirect) {
                    activity?.apply {

                        PayFragment(this, baseContext, url, false, false).run {
                            show(fragmentManager, tag)
                            Handler().postDelayed({
                                if (!isAdded) redirect = true
                                dialog?.setOnDismissListener {
                                    redirect = true
                                    // DialogFragment relies on its own dismiss listener, which the
                                    // one above replaces, so the fragment's onDismiss is called by
                                    // hand.
                                    onDismiss(it)
                                }
                            },1000)
                        }
                    }
                    performHapticFeedback(1, 2)
                    redirect = false
                }
                return true
            }
        }
    }
    // Bitcoin URLs also end here, so they return false after the intent is started.
    return false
}

/**
 * Only fragments directly in this manager are checked, and dismissAllowingStateLoss works even
 * after the state is saved.
 */
private fun dismissDialogs(supportFragmentManager: FragmentManager){
    val frgList: List<Fragment> = supportFragmentManager.fragments
    if (frgList.isNotEmpty()) {
        for (fragment in frgList){
            if (fragment is DialogFragment){
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
