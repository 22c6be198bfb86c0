/*
 * Hosts a web page in a WebView once the KYC view model confirms the user's phone is verified.
 * Otherwise it shows a verification panel whose button opens the identity confirmation screen.
 * init picks a Remote Config URL from the launching intent's addMoney and addBank extras, and load
 * sets up the WebView, writes auth cookies read from AppPreferences and loads the page. Static
 * flags on KYCViewModel and GiftCardViewModel link this screen to the verification flow: onResume
 * reads them to load the page or show VerificationFragment, and onDestroy clears them. Camera
 * access is requested on demand, with a main-looper Handler polling every second until it is
 * granted, and the captured or picked file URI goes back to the page through the stored file
 * chooser callback in onActivityResult.
 */
package io.qualedor.ui.cash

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
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import io.qualedor.databinding.ActivitySparkCashWebviewBinding
import io.qualedor.models.GiftCardViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.verification.VerificationFragment
import io.qualedor.ui.verification.activity_confirm_identity

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

class activity_spark_cash_webview : AppCompatActivity() {
    lateinit var binding: ActivitySparkCashWebviewBinding
    private var mCapturedImageURI: Uri? = null

    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Set by onShowFileChooser and answered in onActivityResult, or with null in
     * onRequestPermissionsResult on a camera denial; every path that answers it also sets it back
     * to null.
     */
    private var mUploadMessages: ValueCallback<Array<Uri>>? = null
    /**
     * The polling lambdas repost this field rather than themselves, so each repost schedules
     * whichever Runnable was assigned last.
     */
    private lateinit var runnable: Runnable
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db = FirebaseFirestore.getInstance()
    private var user = mAuth.currentUser
    private val kycViewModel: KYCViewModel by viewModel()
    private var remoteConfig = Firebase.remoteConfig
    var phonenumber: String = ""
    private val MY_CAMERA_REQUEST_CODE = 100
    /**
     * Request code for the chooser started in openPictureIntent; onActivityResult ignores results
     * with any other code.
     */
    private val FILECHOOSER_RESULTCODE = 1
    /**
     * Shared by both camera permission requests and matched in onRequestPermissionsResult.
     */
    private val PERMISSION_CAMERA_REQUEST = 2
    /**
     * Bound to the main looper so polling runnables run on the UI thread, where the WebView,
     * PermissionRequest.grant and startActivityForResult are called.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Polling interval in milliseconds, so permission is checked once per second until granted or
     * denied.
     */
    private val repeatPeriod = 1000L
    /**
     * Assigned only by createImageFile; reading it before a photo file exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentPhotoPath: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySparkCashWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)


        val mPreferences = AppPreferences.getInstance(this)
        val authToken: String = mPreferences.authToken.toString()

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        kycViewModel.phoneVerifyStatus(
            authToken,
            { data ->
            if(data.phoneVerified?.proveVerified == true) {
                // Setting this flag makes later onResume calls show VerificationFragment.
                KYCViewModel.registrationFinished = true
                this.init()
            } else {
                binding.verificationView.visibility = View.VISIBLE
                KYCViewModel.registrationFinished = false
                binding.btnVerify.setOnClickListener {
                    val intent = Intent(this, activity_confirm_identity::class.java)
                    startActivity(intent)
                }
            }
        }, { error ->
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // These flags are static, so clearing them here keeps the next instance of this screen
        // from acting on stale state.
        KYCViewModel.registrationFinished = false
        GiftCardViewModel.openGiftCardDetail = false

    }

    override fun onResume() {
        super.onResume()

        // When openGiftCardDetail is set, every resume hides the panel and calls init again, which
        // rebuilds and reloads the page.
        if(GiftCardViewModel.openGiftCardDetail) {
            binding.verificationView.visibility = View.GONE
            this.init()
        }
        if(KYCViewModel.registrationFinished) {
            val prompt = VerificationFragment(this, this)
            prompt.show(supportFragmentManager, prompt.tag)
            refreshSheetAfterDismiss(prompt)
        }
    }

    private fun openCreateCard(prompt: BottomSheetDialogFragment) {
        // Handler() with no looper argument binds to the calling thread's looper, which is the
        // main thread here.
        Handler().postDelayed({
            prompt.dialog?.setOnDismissListener {
                dismissDialogs()
            }
        },1000)
    }

    /**
     * Waits one second before attaching the listener because show() commits the fragment
     * asynchronously and prompt.dialog stays null until the fragment builds its dialog; if it is
     * still null, the safe call attaches nothing. On dismissal the page loads if
     * openGiftCardDetail was set meanwhile, and then any remaining dialog fragments are closed.
     */
    private fun refreshSheetAfterDismiss(prompt: BottomSheetDialogFragment) {
        Handler().postDelayed({
            prompt.dialog?.setOnDismissListener {
                if(GiftCardViewModel.openGiftCardDetail) {
                    binding.verificationView.visibility = View.GONE
                    this.init()
                }
                dismissDialogs()
            }
        },1000)
    }

    private fun destroySheetAfterDismiss(prompt: BottomSheetDialogFragment) {
        Handler().postDelayed({
            prompt.dialog?.setOnDismissListener {
               dismissDialogs()
            }
        },1000)
    }

    private fun dismissDialogs() {
        val fragments: List<Fragment> = supportFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            for (i in fragments) {
                if (i is DialogFragment) {
                    // dismissAllowingStateLoss still works after the activity's state has been
                    // saved, where dismiss would throw.
                    i.dismissAllowingStateLoss()
                }
            }
        }
    }


    private fun init() {

        val addMoney = intent.getBooleanExtra("addMoney",false)
        val addBank = intent.getBooleanExtra("addBank",false)

        // Worked cases: addMoney true uses sparkCashAddMoney whatever addBank is; addMoney false
        // with addBank true uses sparkCashManageBank followed by ?forcePlaid=true; both false uses
        // sparkCashManageBank as is.
        val url: String = if(addMoney) {
            remoteConfig.getString("sparkCashAddMoney")
        } else {
            if(addBank) {
                "${remoteConfig.getString("sparkCashManageBank")}?forcePlaid=true"
            } else {
                remoteConfig.getString("sparkCashManageBank")
            }
        }

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        binding.webView.visibility = View.VISIBLE
        binding.verificationView.visibility = View.GONE
        load(this, url.toString())

    }

    /**
     * Clears form data, history, SSL choices and the cache, including disk files because of the
     * true argument, so each load starts fresh. It then enables JavaScript, DOM storage, file and
     * content access, and multiple windows. Multiple windows together with automatic window
     * opening are what make the WebView call onCreateWindow for script-opened or new-window links.
     */
    private fun prepareWebView(activity: Activity) {
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()
        binding.webView.clearCache(true)
        binding.webView.settings?.javaScriptEnabled = true
        binding.webView.settings?.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings?.domStorageEnabled = true
        binding.webView.settings?.pluginState = WebSettings.PluginState.ON
        binding.webView.settings?.allowUniversalAccessFromFileURLs = true
        binding.webView.settings?.allowFileAccessFromFileURLs = true
        binding.webView.settings?.setSupportMultipleWindows(true)
        binding.webView.settings?.allowFileAccess = true
        binding.webView.settings?.allowContentAccess = true
        binding.webView.settings?.allowFileAccessFromFileURLs = true
        binding.webView.settings?.allowUniversalAccessFromFileURLs = true
        binding.webView.settings?.mediaPlaybackRequiresUserGesture = false

            binding.webView.webChromeClient = object : WebChromeClient() {

                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // The popup is added as a child of the requesting view and handed back through
                    // the WebViewTransport in resultMsg; sendToTarget lets the WebView finish
                    // creating the window, and returning true reports that a window was supplied.
                    val newWebView = WebView(this@activity_spark_cash_webview)
                    newWebView.settings?.javaScriptEnabled = true
                    newWebView.settings?.setSupportZoom(true)
                    newWebView.settings?.builtInZoomControls = true
                    newWebView.settings?.pluginState = WebSettings.PluginState.ON
                    newWebView.settings?.setSupportMultipleWindows(true)
                    view.addView(newWebView)
                    val transportw = resultMsg.obj as WebView.WebViewTransport
                    transportw.webView = newWebView
                    resultMsg.sendToTarget()

                    // The popup's client rewrites the cookies on every navigation, resource load
                    // and finished page, reading the tokens from preferences each time so
                    // refreshed tokens are used; returning false from shouldOverrideUrlLoading
                    // lets the popup load the URL itself.
                    newWebView.webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            url: String
                        ): Boolean {
                            val mPreferences = AppPreferences.getInstance(this@activity_spark_cash_webview)
                            val authToken: String = mPreferences.authToken.toString()
                            val refreshToken: String = mPreferences.refreshAuthToken.toString()

                            val cookieManager: CookieManager = CookieManager.getInstance()
                            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
                            cookieManager.setCookie(url, "nativeapp=true")
                            // The domain attribute scopes the token cookie to that domain and its
                            // subdomains rather than only to the exact host of url.
                            cookieManager.setCookie(url, "access_token=${authToken}; domain=payhub.example;")
                            cookieManager.setCookie(url, "refresh_token=${refreshToken}; domain=payhub.example;")
                            cookieManager.flush()

                            return false
                        }
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            val mPreferences = AppPreferences.getInstance(this@activity_spark_cash_webview)
                            val authToken: String = mPreferences.authToken.toString()
                            val refreshToken: String = mPreferences.refreshAuthToken.toString()

                            val cookieManager: CookieManager = CookieManager.getInstance()
                            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
                            cookieManager.setCookie(url, "nativeapp=true")
                            cookieManager.setCookie(url, "access_token=${authToken}; domain=payhub.example;")
                            cookieManager.setCookie(url, "refresh_token=${refreshToken}; domain=payhub.example;")
                            cookieManager.flush()
                        }
                        override fun onLoadResource(view: WebView, url: String) {
                            super.onLoadResource(view, url)
                            val mPreferences = AppPreferences.getInstance(this@activity_spark_cash_webview)
                            val authToken: String = mPreferences.authToken.toString()
                            val refreshToken: String = mPreferences.refreshAuthToken.toString()

                            val cookieManager: CookieManager = CookieManager.getInstance()
                            cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
                            cookieManager.setCookie(url, "nativeapp=true")
                            cookieManager.setCookie(url, "access_token=${authToken}; domain=payhub.example;")
                            cookieManager.setCookie(url, "refresh_token=${refreshToken}; domain=payhub.example;")
                            cookieManager.flush()
                        }
                    }
                    return true
                }

                // With camera permission already held, every requested resource is granted at
                // once. Otherwise the runtime permission is requested and a one-second poll grants
                // the request as soon as permission appears; a denial stops the poll in
                // onRequestPermissionsResult.
                override fun onPermissionRequest(request: PermissionRequest) {
                    if (isCameraPermissionGranted()) {
                        request.grant(request.resources)
                    } else {
                        Toast.makeText(
                            this@activity_spark_cash_webview,
                            "Please allow camera access.",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        ActivityCompat.requestPermissions(
                            this@activity_spark_cash_webview, arrayOf(
                                Manifest.permission.CAMERA
                            ), PERMISSION_CAMERA_REQUEST
                        )
                        // Poll until the camera permission is granted
                        runnable = Runnable {
                            val cameraPermissionGranted = isCameraPermissionGranted()
                            if (cameraPermissionGranted) {
                                // Passing null removes every pending post on this handler,
                                // including any other permission wait.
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

                // Returning true tells the WebView the app will answer filePathCallback;
                // fileChooserParams are not read, so the chooser always offers any file type plus
                // the camera.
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

    private fun load(activity: Activity, url: String) {
        // Remote debugging of web contents is turned on only when the app's FLAG_DEBUGGABLE bit is
        // set.
        WebView.setWebContentsDebuggingEnabled(0 != (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE))
        val mPreferences = AppPreferences.getInstance(this)
        val authToken: String = mPreferences.authToken.toString()
        val refreshToken: String = mPreferences.refreshAuthToken.toString()

        // prepareWebView runs first so the cleared, reconfigured WebView is the one that issues
        // the request.
        prepareWebView(activity)


        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)
        cookieManager.setCookie(url, "nativeapp=true")
        cookieManager.setCookie(url, "access_token=${authToken}; domain=payhub.example;")
        cookieManager.setCookie(url, "refresh_token=${refreshToken}; domain=payhub.example;")
        // Cookies are written and flushed to persistent storage before loadUrl, so the first
        // request already carries the tokens.
        cookieManager.flush()

        binding.webView.loadUrl(url)

    }


    /**
     * The chooser opens only with camera permission held, even when the user would pick an
     * existing file, and follows the same polling pattern as onPermissionRequest.
     */
    private fun openImageChooser() {
        if (isCameraPermissionGranted()) {
            openPictureIntent()
        } else {
            Toast.makeText(this, "Please allow camera access.", Toast.LENGTH_SHORT)
                .show()
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA
                ), PERMISSION_CAMERA_REQUEST
            )
            runnable = Runnable {
                val cameraPermissionGranted = isCameraPermissionGranted()
                if (cameraPermissionGranted) {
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

    /**
     * Builds a chooser over ACTION_GET_CONTENT for any openable file and adds the camera capture
     * intent as an extra initial option. The camera is told to write its full-size image to a
     * FileProvider content URI through EXTRA_OUTPUT. If no camera app resolves or the file cannot
     * be created, nothing is launched.
     */
    private fun openPictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }

            if (photoFile != null) {
                // FileProvider throws IllegalArgumentException unless a provider with this
                // authority is configured to cover the photo's directory.
                mCapturedImageURI = FileProvider.getUriForFile(
                    Objects.requireNonNull(applicationContext),
                    "io.qualedor.provider", photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI)
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "*/*"
                val intentArray = arrayOf(takePictureIntent)
                val chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser")
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray)
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {

        // The check uses the current permission state, not grantResults. On a denial it stops all
        // polling and answers the pending chooser with null so the page's file input is released.
        if (requestCode == PERMISSION_CAMERA_REQUEST) {
            if (!isCameraPermissionGranted()) {
                handler.removeCallbacksAndMessages(null)
                mUploadMessages?.onReceiveValue(null)
                mUploadMessages = null
            }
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
     * createTempFile puts a unique number between prefix and suffix, so two photos taken in the
     * same second still get distinct files. If getExternalFilesDir returns null, Java falls back
     * to the default temporary directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val image = File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        )

        currentPhotoPath = image.absolutePath
        return image
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Leaves early for other request codes or when no chooser callback is waiting; if both
        // callbacks are set, the single-URI one is answered.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage == null && mUploadMessages == null) {
            return
        }

        if (mUploadMessage != null) {
            handleUploadMessage(requestCode, resultCode, intent)
        } else if (mUploadMessages != null) {
            handleUploadMessages(requestCode, resultCode, intent)
        }
    }

    private fun handleUploadMessage(requestCode: Int, resultCode: Int, intent: Intent?) {
        var result: Uri? = null
        try {
            if (resultCode != RESULT_OK) {
                result = null
            } else {
                // A null intent means the camera wrote its image to the URI prepared in
                // openPictureIntent, so that URI is returned; otherwise the picked data URI is
                // returned, and a cancelled result returns null.
                result = if (intent == null) mCapturedImageURI else intent.data
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mUploadMessage!!.onReceiveValue(result)
        mUploadMessage = null
    }

    /**
     * Worked cases: a cancelled activity returns null; a camera shot, which comes back with no
     * intent or no data, returns a one-element array holding mCapturedImageURI; a picked file
     * returns a one-element array parsed from dataString. mCapturedImageURI is set whenever the
     * chooser opens, so the presence of data, not that URI, decides which case applies.
     */
    private fun handleUploadMessages(requestCode: Int, resultCode: Int, intent: Intent?) {
        var results: Array<Uri>? = null
        try {
            if (resultCode != RESULT_OK) {
                results = null
            } else {
                if (intent == null || intent.data == null) {
                    val new_uri: Uri? = mCapturedImageURI
                    if (new_uri != null) {
                        results = arrayOf(new_uri)
                    }
                } else {
                    val dataString = intent.dataString
                    val clipData = intent.clipData
                    if (clipData != null) {
                        val items = clipData.itemCount
                        for (i in 0 until items) {
                            clipData.getItemAt(i)
                        }
                    }
                    if (dataString != null) {
                        val result = Uri.parse(dataString)
                        results = arrayOf(result)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback is answered once and then cleared, so a later result cannot reach a chooser
        // the WebView has already finished with.
        if (mUploadMessages != null) {
            mUploadMessages!!.onReceiveValue(results)
            mUploadMessages = null
        }
    }


}
