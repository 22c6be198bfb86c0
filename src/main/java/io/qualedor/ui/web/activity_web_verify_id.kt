/*
 * Hosts a WebView that loads a URL passed in the launching intent, and lets the page use the
 * camera and upload a captured or picked file. onCreate reads the intent, and load sets up the
 * WebView and a cookie. The WebChromeClient sends the page's permission requests and file-chooser
 * calls back into the activity. A file-chooser call stores the page's callback in mUploadMessages
 * and opens a chooser that offers a camera capture writing to mCapturedImageURI alongside a
 * content picker. onActivityResult then hands the chosen Uri back through that callback and clears
 * it. Without camera permission, both paths request it and poll on the main-looper handler until
 * it is granted, and onDestroy cancels any pending poll.
 */
package io.qualedor.ui.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import io.qualedor.databinding.ActivityWebVerifyIdBinding

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

class activity_web_verify_id : AppCompatActivity() {
    private lateinit var binding: ActivityWebVerifyIdBinding
    /**
     * Set by createImageFile to the absolute path of the newest temp file; reading it before any
     * file has been created throws, since it is lateinit.
     */
    lateinit var currentPhotoPath: String

    /**
     * Content Uri of the file the capture intent writes into; used as the result when the chooser
     * comes back without a data Uri.
     */
    private var mCapturedImageURI: Uri? = null
    private val MY_CAMERA_REQUEST_CODE = 100
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Callback received from onShowFileChooser; handleUploadMessages answers it once and then sets
     * it back to null.
     */
    private var mUploadMessages: ValueCallback<Array<Uri?>?>? = null;
    private val FILECHOOSER_RESULTCODE = 1;
    private val PERMISSION_CAMERA_REQUEST = 2
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Shared by both polling loops; each new request replaces it, and removeCallbacks cancels
     * whichever Runnable was assigned last.
     */
    private lateinit var runnable: Runnable
    /**
     * Poll interval in milliseconds, so permission is checked once per second.
     */
    private val repeatPeriod = 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebVerifyIdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getIncomingIntent()
    }

    private fun getIncomingIntent() {
        // Without a "url" extra nothing is wired up and no page is loaded; only the inflated
        // layout shows.
        if (intent.hasExtra("url")) {
            val title = intent.getStringExtra("title")
            val url = intent.getStringExtra("url")

            // A missing title extra shows the text "null", because toString on a null String?
            // returns "null".
            binding.barTitle.text = title.toString()

            binding.backArrow.visibility = View.VISIBLE
            binding.backArrow.setOnClickListener {
                finish()
            }

            binding.exit.setOnClickListener {
                finish()

            }

            load(this, url.toString())
        }
    }

    private fun prepareWebView(activity: Activity) {
        // Clearing form data, history, SSL choices and the cache, including disk files, means each
        // load starts without state left by an earlier page in this WebView.
        binding. webView.clearFormData();
        binding. webView.clearHistory();
        binding. webView.clearSslPreferences();
        binding. webView.clearCache(true);
        binding. webView.settings.javaScriptEnabled = true
        binding. webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding. webView.settings.domStorageEnabled = true
        binding. webView.settings.pluginState = WebSettings.PluginState.ON
        binding. webView.settings.allowUniversalAccessFromFileURLs = false
        binding. webView.settings.allowFileAccessFromFileURLs = false
        binding. webView.settings.setSupportMultipleWindows(false)
        binding. webView.settings.allowFileAccess = false
        binding. webView.settings.allowContentAccess = true
        binding. webView.settings.allowFileAccessFromFileURLs = false
        binding. webView.settings.allowUniversalAccessFromFileURLs = false
        binding. webView.settings.mediaPlaybackRequiresUserGesture = false
        binding. webView.webChromeClient = object : WebChromeClient() {
            fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.startsWith("http")) {
                    false
                } else false
            }

            fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return if (url.startsWith("http")) {
                    false
                } else false
            }

            // Once the app holds camera permission, this grants every resource the page asked for,
            // not only the camera.
            override fun onPermissionRequest(request: PermissionRequest) {
                if (isCameraPermissionGranted()) {
                    request.grant(request.resources)
                } else {
                    Toast.makeText(this@activity_web_verify_id, "Please allow camera access.", Toast.LENGTH_SHORT).show()
                    ActivityCompat.requestPermissions(
                            this@activity_web_verify_id,
                            arrayOf<String>(Manifest.permission.CAMERA), PERMISSION_CAMERA_REQUEST
                    )
                    // Poll until the camera permission is granted
                    runnable = Runnable {
                        val pGranted: Boolean = isCameraPermissionGranted()
                        if (pGranted) {
                            // Clearing all pending messages also stops the other polling loop if
                            // it is running, so only one grant or chooser fires.
                            handler.removeCallbacksAndMessages(null)
                            handler.removeCallbacks(runnable)
                            request.grant(request.resources)
                        } else {
                            // Re-posts itself, so a denied permission keeps it checking every
                            // second until it is granted or onDestroy clears the handler.
                            handler.postDelayed(runnable, repeatPeriod)
                        }
                    }
                    handler.postDelayed(runnable, repeatPeriod)
                }
            }

            override fun onShowFileChooser(
                    mWebView: WebView,
                    filePathCallback: ValueCallback<Array<Uri?>?>,
                    fileChooserParams: FileChooserParams
            ): Boolean {
                // Kept until onActivityResult delivers the chosen Uri.
                mUploadMessages = filePathCallback;

                openImageChooser();
                // Returning true tells WebView that the app will call filePathCallback itself.
                return true
            }
        }
    }

    private fun load(activity: Activity, url: String) {
        // Turns on remote debugging of web contents for the whole process on every load.
        WebView.setWebContentsDebuggingEnabled(true)

        prepareWebView(activity)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(binding. webView, true)
        // Sends the cookie nativeapp=true with requests to this URL; flush writes the cookie store
        // to persistent storage before the page loads.
        cookieManager.setCookie(url, "nativeapp=true")
        cookieManager.flush()

        binding. webView.loadUrl(url)
    }

    private fun openImageChooser() {
        if (isCameraPermissionGranted()) {
            openPictureIntent()
        } else {
            Toast.makeText(this, "Please allow camera access.", Toast.LENGTH_SHORT).show()
            ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.CAMERA), PERMISSION_CAMERA_REQUEST
            )
            // Poll until the camera permission is granted, then open the chooser
            runnable = Runnable {
                val pGranted: Boolean = isCameraPermissionGranted()
                if (pGranted) {
                    // Clears every pending message, including any poll started by
                    // onPermissionRequest, before the chooser opens.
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
        // No chooser starts if no app can handle the capture intent, or if the image file cannot
        // be created.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // getUriForFile throws IllegalArgumentException unless the authority string
                // matches a FileProvider that covers this file's directory.
                mCapturedImageURI = FileProvider.getUriForFile(
                        Objects.requireNonNull(this.applicationContext), "io.qualedor.provider",
                        photoFile
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI)
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.type = "*/*"
                val chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser")
                // EXTRA_INITIAL_INTENTS puts the camera capture next to the openable, any-type
                // content picker in one chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(takePictureIntent))
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE)
            }
        }
    }

    override fun onDestroy() {
        // Cancels any pending permission poll so that it never runs after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        when (requestCode) {
            // The outcome of the check is not kept; the polling Runnable detects the grant on its
            // next tick.
            PERMISSION_CAMERA_REQUEST -> isCameraPermissionGranted()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun isCameraPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // App-specific external pictures directory; if it is null, createTempFile falls back to
        // the system temp directory.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // The name is "JPEG_", then the yyyyMMdd_HHmmss time, then "_", then digits added by
        // createTempFile, then ".jpg"; those digits keep two captures in the same second from
        // colliding.
        val image = File.createTempFile(
                "JPEG_" + timeStamp + "_",  /* prefix */
                ".jpg",  /* suffix */
                storageDir /* directory */
        )
        currentPhotoPath = image.absolutePath
        return image
    }

    //Getting selected File or Picture
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Returns early when no callback is waiting, such as when a second result arrives
            // after the first was delivered.
            if (mUploadMessage == null && mUploadMessages == null)
                return
            // mUploadMessage is answered first if both callbacks are set.
            if (mUploadMessage != null)
                handleUploadMessage(requestCode, resultCode, intent);
            else if (mUploadMessages != null)
                handleUploadMessages(requestCode, resultCode, intent);
        }
    }

    private fun handleUploadMessage(requestCode: Int, resultCode: Int, intent: Intent?) {
        var result: Uri? = null;
        try {
            // A cancelled chooser gives a null result.
            if (resultCode != RESULT_OK) {
                result = null;
            } else {
                // retrieve from the private variable if the intent is null
                result = if (intent == null) mCapturedImageURI else intent.getData();
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Delivers the result even when it is null, so the page's pending request ends, then
        // clears the callback.
        mUploadMessage!!.onReceiveValue(result);
        mUploadMessage = null
    }

    private fun handleUploadMessages(requestCode: Int, resultCode: Int, intent: Intent?) {
        var results: Array<Uri?>? = null;
        if (resultCode == Activity.RESULT_OK) {
            try {
                val dataIntent: Intent? = intent
                // A camera capture usually returns no data Uri, so the captured file's Uri is
                // used; a picked file arrives in getData instead.
                if (dataIntent?.getData() == null) {
                    if (mCapturedImageURI != null) {
                        results = arrayOf(mCapturedImageURI)
                    }
                } else {
                    val dataString: String? = intent?.dataString
                    val clipData: ClipData? = intent?.clipData
                    if (clipData != null) {
                        val numImages: Int = clipData.itemCount
                        for (i in 0 until numImages) {
                            clipData.getItemAt(i)
                        }
                    }
                    // Only the single data Uri is delivered: one picked file gives a one-element
                    // array.
                    if (dataString != null) results = arrayOf(Uri.parse(dataString));
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // results stays null after a cancel or an exception, which tells the page that no file was
        // chosen.
        mUploadMessages?.onReceiveValue(results)
        mUploadMessages = null
    }
}
