/*
 * Loads a web page given by intent extras into a WebView, injects a script from remote config into
 * it, catches a custom link prefix to open a payment sheet, and answers the page's file inputs
 * with a camera-or-file chooser. onCreate reads the intent; load then sets cookies and the page
 * client, and prepareWebView sets the settings and the chrome client. Camera access, for both page
 * media requests and uploads, needs a runtime permission. When the permission is missing, the code
 * requests it and then polls every second on the main-thread handler until it is granted. The
 * page's upload callback is kept in mUploadMessages from onShowFileChooser until a result or a
 * cancel delivers a value to it and clears it.
 */
package io.qualedor.ui.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.R
import io.qualedor.databinding.ActivityWebVerifyIdBinding
import io.qualedor.ui.home.payment.PayFragment

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class activity_ramp_web : AppCompatActivity() {

    private lateinit var binding: ActivityWebVerifyIdBinding
    /**
     * Absolute path of the last temp image made by createImageFile; reading it before any file
     * exists throws, since it is lateinit.
     */
    lateinit var currentPhotoPath: String
    /**
     * Content URI given to the camera as its output target; used as the upload result when the
     * chooser returns without a data URI.
     */
    private var mCapturedImageURI: Uri? = null
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Pending callback from onShowFileChooser; it must get an array or null so the page can finish
     * its file input, and is then cleared.
     */
    private var mUploadMessages: ValueCallback<Array<Uri>>? = null
    /**
     * Shared by both permission polls; each Runnable reposts itself through this field, so a newer
     * poll replaces the one the field points to.
     */
    private lateinit var runnable: Runnable
    private val MY_CAMERA_REQUEST_CODE = 100
    private val FILECHOOSER_RESULTCODE = 1
    private val PERMISSION_CAMERA_REQUEST = 2
    /**
     * Main-looper handler, so polling and grants run on the UI thread; onDestroy clears everything
     * posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val repeatPeriod = 1000L
    var url: String = ""
    private var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * Stops the payment sheet from opening more than once; checkUrl clears it on the first
     * matching link and nothing here sets it back.
     */
    var runBool = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebVerifyIdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a "url" extra nothing is loaded and the buttons get no listeners.
        getIncomingIntent()
    }

    override fun onDestroy() {
        // Removing every posted callback stops any permission poll from running after the activity
        // is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun getIncomingIntent() {
        if (intent.hasExtra("url")) {
            val name = intent.getStringExtra("title")
            // If the extra exists but is not a String, toString yields the text "null", which is
            // then loaded.
            url = intent.getStringExtra("url").toString()

            binding.barTitle.text = name.toString()

            binding.backArrow.visibility = View.VISIBLE
            binding.backArrow.setOnClickListener {
                finish()
                binding.backArrow.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }

            binding.exit.setOnClickListener {
                finish()
                binding.exit.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }

            load(this, url)
        }
    }


    /**
     * Clears stored form data, history, SSL choices and cache so each visit starts fresh. Then
     * enables JavaScript and DOM storage, blocks file: access while keeping content: access, and
     * lets media play without a user gesture.
     */
    private fun prepareWebView(activity: Activity) {
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()
        binding.webView.clearCache(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.setSupportMultipleWindows(false)
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.allowFileAccessFromFileURLs = false
        binding.webView.settings.allowUniversalAccessFromFileURLs = false
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false

        binding.webView.webChromeClient = object : WebChromeClient() {

            fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("http")) {

                }
                return false
            }

            fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (request.url.toString().startsWith("http")) {

                }
                return false
            }

            // Grants every requested resource at once if the camera permission is held. Otherwise
            // asks for it and polls every repeatPeriod (1000 ms), granting when it appears. The
            // poll ends only on a grant or when onDestroy clears the handler.
            override fun onPermissionRequest(request: PermissionRequest) {
                if (isCameraPermissionGranted()) {
                    request.grant(request.resources)

                } else {
                    Toast.makeText(
                        this@activity_ramp_web,
                        "Please allow camera access.",
                        Toast.LENGTH_SHORT
                    ).show()

                    ActivityCompat.requestPermissions(
                        this@activity_ramp_web,
                        arrayOf(Manifest.permission.CAMERA),
                        PERMISSION_CAMERA_REQUEST
                    )

                    // Poll until the camera permission has been granted
                    runnable = Runnable {
                        if (isCameraPermissionGranted()) {
                            // Clearing the whole handler means no other queued poll, including the
                            // file chooser's, fires after this grant.
                            handler.removeCallbacksAndMessages(null)
                            handler.removeCallbacks(runnable)
                            request.grant(request.resources)
                        } else {
                            handler.postDelayed(runnable, repeatPeriod)
                        }
                    }
                    handler.postDelayed(runnable, repeatPeriod)
                }

            }

            // Returning true tells the WebView this activity will answer the callback, later
            // through onActivityResult or cancelFileChooser.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                mUploadMessages = filePathCallback
                openImageChooser()
                return true
            }

        }
    }

    fun load(activity: Activity, url: String) {
        // Remote debugging of page contents follows the app's debuggable flag.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // Read once per load and reused for every injection below; it is whatever string remote
        // config returns for this key at this moment.
        val js: String = remoteConfig.getString("offRampJSCode")


        prepareWebView(activity)

        // The cookie is set for the target URL and flushed before loadUrl, so the first request
        // already carries it.
        val cm = CookieManager.getInstance()
        cm.setAcceptThirdPartyCookies(binding.webView, true)
        cm.setCookie(url, "nativeapp=true")
        cm.flush()

        binding.webView.webViewClient = object : WebViewClient() {

            // Returning true stops the navigation. checkUrl returns true only for URLs starting
            // with "qualedor:bitcoin", so every other URL loads normally.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                return checkUrl(url)

            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)

                // Inject the remotely configured script on every loaded resource
                binding.webView.evaluateJavascript(js) { }
            }
        }

        binding.webView.loadUrl(url)

        binding.webView.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )

    }

    /**
     * Decides whether a navigation is consumed. For "qualedor:bitcoin:abc", the first match strips
     * "qualedor:" to give "bitcoin:abc", shows it in a PayFragment and returns true. Later matches
     * return true without a second sheet, and other URLs return false.
     */
    fun checkUrl(url: String): Boolean {

        if (!runBool) {
            return url.startsWith("qualedor:bitcoin")
        } else {

            if (url.startsWith("qualedor:bitcoin")) {

                // Set before the sheet is shown, so a second matching link that arrives while it
                // opens is swallowed.
                runBool = false

                // replace removes every "qualedor:" in the string, not only the leading one.
                val fragment = PayFragment(
                    this,
                    baseContext,
                    url.replace(
                        "qualedor:",
                        ""
                    ),
                    false,
                    false
                )
                fragment.show(
                    supportFragmentManager,
                    fragment.tag
                )
                // Colors the navigation bar to match the sheet; nothing here restores it.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.navigationBarColor = ContextCompat.getColor(this, R.color.mainBackgroundColor)

                binding.webView.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )

            }

            return url.startsWith("qualedor:bitcoin")
        }

    }


    /**
     * Opens the chooser at once if the camera permission is held; otherwise requests it and polls
     * like onPermissionRequest. A denial makes onRequestPermissionsResult cancel the pending
     * upload, while the poll keeps running until a grant or destroy.
     */
    private fun openImageChooser() {
        if (isCameraPermissionGranted()) {
            openPictureIntent()
        } else {
            Toast.makeText(this, "Please allow camera access.", Toast.LENGTH_SHORT).show()
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA), PERMISSION_CAMERA_REQUEST
            )

            // Poll until the camera permission has been granted, then open the chooser
            runnable = Runnable {
                if (isCameraPermissionGranted()) {
                    handler.removeCallbacksAndMessages(null)
                    handler.removeCallbacks(runnable)
                    openPictureIntent()
                } else {
                    handler.postDelayed(runnable, repeatPeriod)
                }
            }
            handler.postDelayed(runnable, repeatPeriod)
        }

    }

    private fun openPictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Goes on only if a camera app exists and a temp file can be made; each failure cancels
        // the upload so the page is not left waiting.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws.
                mCapturedImageURI = FileProvider.getUriForFile(
                    applicationContext,
                    "io.qualedor.provider",
                    photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI)
                // Create file chooser intent
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "*/*"


                // Create a chooser intent to select the source to get image from.
                val chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser")
                // Set camera intent to file chooser
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(
                        takePictureIntent
                    )
                )
                // The result returns to onActivityResult under FILECHOOSER_RESULTCODE.
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE)
            } else {
                cancelFileChooser()
            }
        } else {
            cancelFileChooser()
        }
    }

    private fun cancelFileChooser() {
        // Passing null tells the page the selection was cancelled; clearing the field stops a
        // second delivery.
        mUploadMessages?.onReceiveValue(null)
        mUploadMessages = null
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only a camera request that ends without the permission cancels the pending upload; a
            // grant is picked up by the running poll instead.
            PERMISSION_CAMERA_REQUEST -> if (!isCameraPermissionGranted()) cancelFileChooser()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun isCameraPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Names the file from a yyyyMMdd_HHmmss timestamp plus random characters from createTempFile.
     * If getExternalFilesDir returns null, createTempFile falls back to the default temp
     * directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val imageFile = File.createTempFile(
            "JPEG_" + timeStamp + "_",  //prefix
            ".jpg",  //suffix
            storageDir /* directory */
        )
        currentPhotoPath = imageFile.absolutePath
        return imageFile
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for other request codes, or those with no pending callback, are ignored; the
        // single-URI callback wins if both are set.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage == null && mUploadMessages == null) {
            return
        }
        if (mUploadMessage != null) {
            handleUploadMessage(requestCode, resultCode, intent)
        } else if (mUploadMessages != null) {
            handleUploadMessages(requestCode, resultCode, intent)
        }
    }

    /**
     * Delivers null on cancel. On success it delivers the intent's data URI, or the captured photo
     * URI when the intent is null. Any exception leaves null, and the callback is then cleared.
     */
    private fun handleUploadMessage(requestCode: Int, resultCode: Int, intent: Intent?) {
        var result: Uri? = null
        try {
            if (resultCode != RESULT_OK) {
                result = null
            } else {
                // retrieve from the private variable if the intent is null
                result = if (intent == null) mCapturedImageURI else intent.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mUploadMessage!!.onReceiveValue(result)
        mUploadMessage = null
    }

    /**
     * Delivers null on cancel. On success with no data URI, uses the captured photo URI; if there
     * is none, checkNotNull throws and the catch delivers null. Otherwise only the intent's single
     * data URI goes into a one-element array.
     */
    private fun handleUploadMessages(requestCode: Int, resultCode: Int, intent: Intent?) {
        var results: Array<Uri>? = null
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            try {
                if (intent?.data == null) {
                    // If there is not data, then we may have taken a photo
                    if (mCapturedImageURI != null) {
                        results = arrayOf(mCapturedImageURI as Uri)
                    }
                    checkNotNull(results)
                } else if (intent != null) {
                    val dataString: String? = intent.dataString
                    val clipData = intent.clipData
                    if (clipData != null) {
                        for (i in 0 until clipData.itemCount) {
                            clipData.getItemAt(i)
                        }
                    }
                    if (dataString != null) results =
                        arrayOf(Uri.parse(dataString))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                results = null
            }
        }
        // The callback is always answered and cleared, so the page's file input completes even on
        // failure.
        if (mUploadMessages != null) mUploadMessages!!.onReceiveValue(results)
        mUploadMessages = null
    }

}
