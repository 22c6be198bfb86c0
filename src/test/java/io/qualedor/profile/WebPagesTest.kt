/*
 * Checks the app's web screens. It covers the Swap tab page and how its link handler routes
 * same-site, bitcoin and Lightning links. It also covers the shop page, a tracking page and the
 * web dialog, news rows that open an article or a web page, and the ID verification page's file
 * chooser with its camera-permission step. Links are tested by calling the WebView client's
 * shouldOverrideUrlLoading with a built request. Results are read from started intents, toasts and
 * the fragment manager.
 */
package io.qualedor.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.qualedor.R
import io.qualedor.data.NewsItem
import io.qualedor.extension.QualeDorBitrefilWebViewClient
import io.qualedor.extension.QualeDorWebViewClient
import io.qualedor.host.Host
import io.qualedor.ui.card.NewsManager
import io.qualedor.ui.card.activity_media_detail
import io.qualedor.ui.home.payment.PayFragment
import io.qualedor.ui.shop.BitrefillPayFragment
import io.qualedor.ui.web.WebDialogFragment
import io.qualedor.ui.web.activity_web
import io.qualedor.ui.web.activity_web_bitrefill
import io.qualedor.ui.web.activity_web_verify_id
import io.qualedor.utils.mediaAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @Before fun setUp() = Host.prepare()
    @After fun tearDown() = Host.finish()

    /** A tap on a link of the page in [view]: whether the app took it over (true) or the page loads it. */
    private fun tap(view: WebView, url: String): Boolean = shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = mapOf<String, String>()
    })


    @Test
    fun swapTabOpensItsPageAndSendsPaymentLinksToTheWallet() {
        val uid = Host.verifiedUser("lea@mail.example")
        // The role flag is set at the backend before the app starts and signs in.
        Host.backend.setRole(uid, "lifeinfoapp", true)
        val main = Host.startSignedIn()
        main.findViewById<View>(R.id.navigation_swap).performClick()
        Host.idle()
        val page = main.findViewById<WebView>(R.id.webView)
        assertEquals("https://swapwithspark.web.app", shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).webViewClient is QualeDorWebViewClient)

        // A link on the page's own site stays in the page and starts nothing.
        assertFalse(tap(page, "https://swapwithspark.web.app/rates"))
        assertNull(shadowOf(main).nextStartedActivity)
        // A bitcoin: link returns false yet is still passed on through an ACTION_VIEW intent
        // carrying the full link.
        assertFalse(tap(page, "bitcoin:bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq?amount=0.001"))
        val wallet = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, wallet.action)
        assertEquals("bitcoin:bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq?amount=0.001", wallet.dataString)
        // with no wallet app on the device, the link is refused with a message
        shadowOf(main.application).checkActivities(true)
        assertFalse(tap(page, "bitcoin:bc1qar0srrr7xfkvy5l643lydnw9re59gtzzwf5mdq?amount=0.001"))
        assertEquals("Sorry, there was a problem opening this link", ShadowToast.getTextOfLatestToast())
        shadowOf(main.application).checkActivities(false)

        // A lightning: link is taken over and opens the pay sheet instead.
        assertTrue(tap(page, "lightning:lnbc10u1pexample"))
        val pay = Profiles.sheet<PayFragment>(main)
        // a second payment link while the first is open opens no second sheet
        assertTrue(tap(page, "lightning:lnbc20u1pexample"))
        // Idling lets any second sheet be added; the count shows there is still only one.
        Host.idle()
        assertEquals(1, main.supportFragmentManager.fragments.count { it is PayFragment })
        // One second of the app's delayed posts runs before the sheet is cancelled.
        Host.later(1)
        pay.dialog!!.cancel() // the user closes the sheet
        // Idling lets the cancelled sheet be removed from the fragment manager.
        Host.idle()
        assertFalse(main.supportFragmentManager.fragments.contains(pay))
        // With the first sheet gone, the same link opens a new sheet; counting only showing
        // dialogs ignores any fragment still being removed.
        assertTrue(tap(page, "lightning:lnbc20u1pexample"))
        Host.idle()
        assertEquals(1, main.supportFragmentManager.fragments.count { it is PayFragment && it.dialog?.isShowing == true })
    }

    @Test
    fun shopPageTrackingPageAndWebDialogLoadTheirUrlsAndRouteTheirLinks() {
        Host.verifiedUser("max@mail.example")
        val main = Host.startSignedIn()
        // Host.launch builds the activity straight from an intent with url and title extras,
        // without a tap from another screen.
        val shop = Host.launch(activity_web_bitrefill::class.java, Intent(main, activity_web_bitrefill::class.java).putExtra("url", "https://giftshop.example/embed").putExtra("title", "Gift cards"))
        val page = shop.findViewById<WebView>(R.id.webView)
        assertEquals("https://giftshop.example/embed", shadowOf(page).lastLoadedUrl)
        assertTrue(shadowOf(page).webViewClient is QualeDorBitrefilWebViewClient)
        // The shop page's client also takes Lightning links, into its own pay sheet.
        assertTrue(tap(page, "lightning:lnbc50u1pexample"))
        val giftPay = Profiles.sheet<BitrefillPayFragment>(shop)
        Host.later(1)
        giftPay.dialog!!.cancel()
        Host.idle()

        val web = Host.launch(activity_web::class.java, Intent(main, activity_web::class.java).putExtra("url", "https://track.example/order/7").putExtra("title", "Track Order"))
        val plain = web.findViewById<WebView>(R.id.webView)
        assertEquals("Track Order", web.findViewById<TextView>(R.id.barTitle).text.toString())
        assertEquals("https://track.example/order/7", shadowOf(plain).lastLoadedUrl)
        // onPageFinished is called by hand, since nothing really loads under Robolectric;
        // afterwards the last loaded URL contains the stylesheet address, so the client applies it
        // by loading a new URL into the page.
        shadowOf(plain).webViewClient.onPageFinished(plain, "https://track.example/order/7")
        assertTrue(shadowOf(plain).lastLoadedUrl.contains("https://assets.example/webview.css"))

        // The dialog takes its address from the "url" argument.
        val dialog = WebDialogFragment().apply { arguments = Bundle().apply { putString("url", "https://help.example/fees") } }
        dialog.show(main.supportFragmentManager, null)
        Host.idle()
        val dialogPage = dialog.dialog!!.findViewById<WebView>(R.id.webView)
        assertEquals("https://help.example/fees", shadowOf(dialogPage).lastLoadedUrl)
        // The dialog's page routes Lightning links too, and the pay sheet opens on the main
        // activity.
        assertTrue(tap(dialogPage, "lightning:lnbc10u1pdialog"))
        Profiles.sheet<PayFragment>(main)
    }

    @Test
    fun newsItemsOpenTheArticleOrItsWebPage() {
        Host.verifiedUser("ned@mail.example")
        val main = Host.startSignedIn()
        // The list is never added to the activity's layout; the adapter receives the activity as
        // its context.
        val list = RecyclerView(main).apply {
            layoutManager = LinearLayoutManager(main)
            adapter = mediaAdapter(arrayListOf(
                NewsItem("1", null, "Ann Author", "2024-05-01", "<p>Fees are <b>low</b> today.</p>", "Fee report", "article", "https://news.example/fees", "3 min"),
                NewsItem("2", null, "Bob", "2024-05-02", "", "Market news", "online", "https://news.example/market", "1 min")), main)
        }
        val rows = Profiles.rows(list)
        // The first item, of type "article", opens the article screen, and its HTML description is
        // shown as plain text.
        rows[0].performClick()
        val article = Host.next(main) as activity_media_detail
        assertEquals(listOf("Fee report", "Fee report", "2024-05-01", "Ann Author", "Fees are low today."),
            listOf(R.id.barTitle, R.id.txtTitle, R.id.txtDate, R.id.txtAuthor, R.id.txtDescription).map { article.findViewById<TextView>(it).text.toString().trim() })
        // after the process is gone the screen is rebuilt from its intent alone
        NewsManager::class.java.getDeclaredField("detail").apply { isAccessible = true }.set(null, null)
        assertEquals("Fee report", Host.restore(article).findViewById<TextView>(R.id.txtTitle).text.toString())
        // The second item, of type "online" with an empty description, opens the web screen at its
        // link.
        rows[1].performClick()
        val web = Host.next(main) as activity_web
        assertEquals("Market news", web.findViewById<TextView>(R.id.barTitle).text.toString())
        assertEquals("https://news.example/market", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun idVerificationPageAsksForTheCameraThenHandsThePickedOrTakenPhotoToThePage() {
        val app = RuntimeEnvironment.getApplication()
        // Registers an app that answers ACTION_IMAGE_CAPTURE, so the chooser can offer a camera
        // intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera.app"; name = "camera.app.Capture" } })
        Host.verifiedUser("ola@mail.example")
        val main = Host.startSignedIn()
        val verify = Host.launch(activity_web_verify_id::class.java, Intent(main, activity_web_verify_id::class.java).putExtra("url", "https://verify.example/start").putExtra("title", "ID Verification"))
        val page = verify.findViewById<WebView>(R.id.webView)
        assertEquals("https://verify.example/start", shadowOf(page).lastLoadedUrl)
        // Clears intents started while loading, so later reads see only what the chooser starts.
        shadowOf(verify).clearNextStartedActivities()

        // Starts as an empty array so the final null check proves the callback really ran with
        // null.
        var files: Array<Uri?>? = arrayOf()
        // Each call opens the page's file chooser for an image input; the callback stores what the
        // page receives in files.
        val chooser = { shadowOf(page).webChromeClient.onShowFileChooser(page, ValueCallback<Array<Uri>> { files = it as Array<Uri?>? }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }) }
        chooser()
        // Without camera permission, the first attempt shows a toast and requests the permission
        // instead of opening a chooser.
        assertEquals("Please allow camera access.", ShadowToast.getTextOfLatestToast())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(verify).nextStartedActivityForResult.intent.action)
        Host.later(3)
        // Three seconds pass with the permission still missing, and no further request is started.
        assertNull(shadowOf(verify).nextStartedActivityForResult)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // After the grant, one more second of looper time is enough for the chooser to be started.
        Host.later(1)
        val asked = shadowOf(verify).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, asked.action)
        // The chooser offers exactly one extra intent, the camera capture, whose output Uri is
        // under the app's own provider authority.
        val camera = asked.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("io.qualedor.provider", photo.authority)
        // A picked image comes back as the result's data and reaches the page as a one-item list.
        shadowOf(verify).receiveResult(asked, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/7")))
        assertEquals(listOf(Uri.parse("content://media/external/images/7")), files?.toList())

        chooser()
        val second = shadowOf(verify).nextStartedActivityForResult.intent
        val taken = (second.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent).getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        // A camera result with no data hands the page the output Uri the camera was asked to write
        // to.
        shadowOf(verify).receiveResult(second, Activity.RESULT_OK, null)
        assertEquals(listOf(taken), files?.toList())

        chooser()
        // A cancelled chooser passes null to the callback.
        shadowOf(verify).receiveResult(shadowOf(verify).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertNull(files)
    }
}
