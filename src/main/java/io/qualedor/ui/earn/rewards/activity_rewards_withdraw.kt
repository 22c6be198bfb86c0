/*
 * Lets the user choose where rewards are withdrawn to, either a bank account or a wallet address,
 * and then opens activity_wallet_withdraw with the chosen currency and address. onCreate wires the
 * destination radio buttons, and getIncomingIntent then adapts the labels to the "currency" extra;
 * for BTC only, it adds the withdrawToQualeDor path, which prefills the user's own deposit
 * address. Both wallet paths share one barcode-scan flow: setupCamera swaps mainLL for scanLL,
 * waits for a CameraX provider and binds preview and analysis use cases, and ML Kit results reach
 * addressET through getBarcodeData. While scanning, the back arrow's listener is swapped, and a
 * main-looper Handler keeps polling for camera permission.
 */
package io.qualedor.ui.earn.rewards

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import io.qualedor.databinding.ActivityRewardsWithdrawBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.GetRewardsWalletDetailResponse
import io.qualedor.ui.home.barcode.CameraXViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.Executors

/**
 * The camera fields below are shared between setupCamera, the two bind methods and the analyzer
 * callback. setupCamera must run first, because the bind methods force-unwrap cameraSelector.
 */
class activity_rewards_withdraw : AppCompatActivity() {
    private lateinit var binding: ActivityRewardsWithdrawBinding
    private val TAG = "activity_rewards_withdraw"
    private val PERMISSION_CAMERA_REQUEST = 1
    /**
     * Runs on the main looper, so the permission poll can bind use cases on the UI thread;
     * onDestroy clears anything still queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * There is no limit on retries: the poll keeps rescheduling until the permission is granted or
     * the activity is destroyed.
     */
    private val repeatPeriod = 5000L // Interval for permission request in milliseconds
    private var cameraSelector: CameraSelector? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var previewUseCase: Preview? = null
    private var analysisUseCase: ImageAnalysis? = null
    /**
     * setupCamera requires this lens; if no camera matches, bindToLifecycle throws, and the bind
     * methods catch and log it.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Assigned only when permission is missing; the runnable reschedules itself through this
     * field.
     */
    private lateinit var runnable: Runnable
    /**
     * The Koin delegate creates the view model on first access, which happens only during BTC
     * address validation in wallet().
     */
    private val walletViewModel by viewModel<WalletViewModel>()

    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    private var user: FirebaseUser? = mAuth.currentUser

    var detail: GetRewardsWalletDetailResponse? = WalletViewModel.getRewardsWalletDetailResponse
    /**
     * Stays empty if the intent has no "currency" extra; in that case the labels keep their layout
     * defaults and Next passes an empty currency on.
     */
    var currency: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardsWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.backArrow.visibility = View.VISIBLE
        binding.topBar.backArrow.setOnClickListener {
            finish()
        }
        binding.topBar.barTitle.text = "Rewards Withdraw"

        // These listeners are set before getIncomingIntent runs, so the BTC branch can add the
        // extra buttons afterwards.
        binding.bankAccountRB.setOnClickListener {
            bankAccount()
        }
        binding.walletRB.setOnClickListener {
            wallet()
        }
        getIncomingIntent()
    }

    private fun getIncomingIntent() {
        if (intent.hasExtra("currency")) {
            // A present but null extra becomes the string "null" through toString, which matches
            // neither branch below.
            currency = intent.getStringExtra("currency").toString()
            if (currency == "USDC"){
                binding.walletTypeTV.text = "USDC Wallet"
                binding.walletTypeLabelTV.text = "ERC-20 ETH Address"
            }else if (currency == "BTC"){
                binding.walletTypeTV.text = "BTC Wallet"
                binding.walletTypeLabelTV.text = "Bitcoin Address"
                // walletQualeDorRB only gets a listener for BTC; for any other currency, nothing
                // here reacts to it.
                binding.btnWithdrawToQualeDor.visibility = View.VISIBLE
                binding.walletRB.setOnClickListener {
                    wallet()
                }
                binding.walletQualeDorRB.setOnClickListener {
                    withdrawToQualeDor()
                }
                binding.btnWithdrawToQualeDor.setOnClickListener {
                    withdrawToQualeDor()
                }
            }
        }
    }

    private fun withdrawToQualeDor() {
        // Read from a static field; a null anywhere in the chain falls back to "", which leaves
        // the address field empty.
        var userDetails = AccountViewModel.userDetails
        var btcAddress = userDetails?.walletInfo?.btcDepositAddress?.toString() ?: ""
        binding.addressET.setText(btcAddress)

        // Each of bankAccount, wallet and withdrawToQualeDor sets all three checked flags and both
        // section visibilities, so whichever ran last defines the screen state.
        binding.walletQualeDorRB.isChecked=true
        binding.bankAccountLL.visibility=View.GONE
        binding.walletAddressLL.visibility=View.VISIBLE
        binding.bankAccountRB.isChecked=false
        binding.walletRB.isChecked=false

        // setOnClickListener replaces the listener set by wallet(), so the scan buttons never
        // stack handlers when the mode changes.
        binding.imgBarcodeRead.setOnClickListener {
            setupCamera()
            binding.imgBarcodeRead.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
        binding.layoutScanQrCode.setOnClickListener{
            setupCamera()
            binding.layoutScanQrCode.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
        // On this path, Next navigates without calling validateBtcAddress, even though the
        // currency is always BTC here.
        binding.btnWalletNext.setOnClickListener {
            val address = binding.addressET.text.toString()
            // Only exact emptiness is rejected; an address of a single space passes.
            if (address!=""){
                val intent = Intent(this, activity_wallet_withdraw::class.java)
                intent.putExtra("currency", currency)
                intent.putExtra("address", address)
                startActivity(intent)
            }else{
                Toast.makeText(this,"Please enter wallet address.",Toast.LENGTH_SHORT).show()
            }
            // The haptic fires whether or not navigation happened.
            binding.btnWalletNext.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
    }

    /**
     * Only toggles the sections and radio buttons; nothing in this class handles input in the bank
     * section.
     */
    private fun bankAccount() {
        binding.bankAccountLL.visibility=View.VISIBLE
        binding.walletAddressLL.visibility=View.GONE
        binding.bankAccountRB.isChecked=true
        binding.walletRB.isChecked=false
        binding.walletQualeDorRB.isChecked=false

    }

    private fun wallet() {
        val authPreferences = AppPreferences.getInstance(this)
        // The token is read when the wallet mode is selected and captured by the Next closure, not
        // re-read on each tap.
        val authToken = authPreferences.getAuthToken()
        binding.bankAccountLL.visibility=View.GONE
        binding.walletAddressLL.visibility=View.VISIBLE
        binding.bankAccountRB.isChecked=false
        binding.walletRB.isChecked=true
        binding.walletQualeDorRB.isChecked=false



        binding.imgBarcodeRead.setOnClickListener {
            setupCamera()
            binding.imgBarcodeRead.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
        binding.layoutScanQrCode.setOnClickListener{
            setupCamera()
            binding.layoutScanQrCode.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
        binding.btnWalletNext.setOnClickListener {
            val address = binding.addressET.text.toString()
            if (address!=""){
                if(currency=="BTC"){
                    // For BTC, navigation waits for the success callback, whose response is not
                    // inspected; on failure the error is toasted and the user stays on the form. A
                    // null token is sent as the string "null".
                    walletViewModel.validateBtcAddress(authToken.toString(),address, { validateBTCAddressResponse ->
                        val intent = Intent(this, activity_wallet_withdraw::class.java)
                        intent.putExtra("currency", currency)
                        intent.putExtra("address", address)
                        startActivity(intent)
                    }, { error ->
                        Toast.makeText(this,error,Toast.LENGTH_SHORT).show()
                    })
                }else{
                    // USDC and any other currency navigate straight away, without server
                    // validation.
                    val intent = Intent(this, activity_wallet_withdraw::class.java)
                    intent.putExtra("currency", currency)
                    intent.putExtra("address", address)
                    startActivity(intent)
                }
            }else{
                Toast.makeText(this,"Please enter wallet address.",Toast.LENGTH_SHORT).show()
            }
            binding.btnWalletNext.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
    }

    fun hideKeyboard() {
    }

    private fun setupCamera() {
        // Rebuilt on every scan from lensFacing; bindPreviewUseCase and bindAnalyseUseCase read
        // this value.
        cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        hideKeyboard()
        // The form and the scanner occupy the same space, so exactly one of mainLL and scanLL is
        // visible at a time.
        binding.mainLL.visibility = View.GONE
        binding.scanLL.visibility = View.VISIBLE
        // While the scanner is showing, back returns to the form and unbinds the camera instead of
        // finishing the activity, then puts the finish() behaviour back, as getBarcodeData does
        // once a code has been read.
        binding.topBar.backArrow.setOnClickListener {
            binding.topBar.barTitle.text = "Rewards Withdraw"
            binding.mainLL.visibility = View.VISIBLE
            binding.scanLL.visibility = View.GONE
            cameraProvider?.unbind(analysisUseCase, previewUseCase)
            binding.topBar.backArrow.setOnClickListener {
                finish()
            }
        }
        // The provider arrives asynchronously through LiveData. It is stored before binding
        // because both bind methods read the field rather than the callback argument.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(CameraXViewModel::class.java)
            .processCameraProvider
            .observe(this) { provider: ProcessCameraProvider? ->
                cameraProvider = provider
                if (isCameraPermissionGranted()) {
                    bindCameraUseCases()
                } else {
                    Toast.makeText(this, "Please allow camera access.", Toast.LENGTH_SHORT).show()
                    // The answer arrives in onRequestPermissionsResult, which reruns setupCamera;
                    // the poll below also covers a grant made outside that callback.
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.CAMERA),
                        PERMISSION_CAMERA_REQUEST
                    )
                    // Example: if access is granted 7 s after the request, the checks at 5 s and
                    // 10 s find it missing and then granted, so binding happens at about 10 s.
                    runnable = Runnable {
                        if (isCameraPermissionGranted()) {
                            // Clears every pending post on this handler, including polls queued by
                            // earlier setupCamera calls, not just this runnable.
                            handler.removeCallbacksAndMessages(null)
                            handler.removeCallbacks(runnable) // Stop the runnable
                            bindCameraUseCases()
                        } else {
                            handler.postDelayed(runnable, repeatPeriod)
                        }
                    }
                    handler.postDelayed(runnable, repeatPeriod)
                }
            }
    }

    /**
     * Preview is bound before analysis; each call binds separately to this activity's lifecycle,
     * so the camera follows its start and stop.
     */
    private fun bindCameraUseCases() {
        bindPreviewUseCase()
        bindAnalyseUseCase()
    }

    private fun bindPreviewUseCase() {
        // Returns silently if the provider has not been delivered yet.
        if (cameraProvider == null) {
            return
        }
        // Unbinding the old instance means a second bind, from the poll or the permission
        // callback, replaces the preview instead of adding one.
        if (previewUseCase != null) {
            cameraProvider!!.unbind(previewUseCase)
        }

        val builder = Preview.Builder()
            .setTargetAspectRatio(getScreenAspectRatio())
            .setTargetRotation(binding.previewView.display.rotation)

        previewUseCase = builder.build()
        previewUseCase!!.setSurfaceProvider(
            binding.previewView.surfaceProvider
        )
        // On failure the exception is only logged, and scanLL stays visible without a live
        // preview.
        try {
            cameraProvider!!.bindToLifecycle( /* lifecycleOwner= */
                this, cameraSelector!!, previewUseCase
            )
        } catch (illegalStateException: IllegalStateException) {
            Log.e(TAG, illegalStateException.message ?: "IllegalStateException")
        } catch (illegalArgumentException: IllegalArgumentException) {
            Log.e(TAG, illegalArgumentException.message ?: "IllegalArgumentException")
        }
    }

    private fun bindAnalyseUseCase() {
        // A new scanner client is created on every bind, before the provider check.
        val barcodeScanner = BarcodeScanning.getClient()

        if (cameraProvider == null) {
            return
        }
        if (analysisUseCase != null) {
            cameraProvider!!.unbind(analysisUseCase)
        }

        val builder = ImageAnalysis.Builder()
            .setTargetAspectRatio(getScreenAspectRatio())
            .setTargetRotation(binding.previewView.display.rotation)

        analysisUseCase = builder.build()

        // Initialize our background executor
        val cameraExecutor = Executors.newSingleThreadExecutor()

        analysisUseCase?.setAnalyzer(cameraExecutor) { imageProxy: ImageProxy ->
            processImageProxy(barcodeScanner, imageProxy)
        }

        try {
            cameraProvider!!.bindToLifecycle( /* lifecycleOwner= */
                this, cameraSelector!!, analysisUseCase
            )
        } catch (illegalStateException: IllegalStateException) {
            Log.e(TAG, illegalStateException.message ?: "IllegalStateException")
        } catch (illegalArgumentException: IllegalArgumentException) {
            Log.e(TAG, illegalArgumentException.message ?: "IllegalArgumentException")
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {
        // Passing rotationDegrees lets the scanner read codes in the same orientation as the
        // sensor frame.
        val inputImage =
            InputImage.fromMediaImage(imageProxy.image!!, imageProxy.imageInfo.rotationDegrees)

        // The Task listeners are registered without an executor, so they run on the main thread
        // and can touch views.
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                barcodes.forEach { barcode ->
                    cameraProvider!!.unbind(analysisUseCase)
                    getBarcodeData(barcode)
                }
            }
            .addOnFailureListener {
                // The frame is still closed by the complete listener below.
                Log.e(TAG, it.message ?: it.toString())
            }.addOnCompleteListener {
                // When the image is from CameraX analysis use case, must call image.close() on received
                // images when finished using them. Otherwise, new images may not be received or the camera
                // may stall.
                imageProxy.close()
            }
    }

    /**
     * If displayValue is null, setText treats it as empty text and clears the field. The preview
     * use case stays bound.
     */
    private fun getBarcodeData(barcode: Barcode) {
        val barcodeValue = barcode.displayValue
        binding.addressET.setText(barcodeValue)
        binding.addressET.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

        binding.mainLL.visibility = View.VISIBLE
        binding.scanLL.visibility = View.GONE
        binding.topBar.backArrow.setOnClickListener {
            finish()
        }
    }

    /**
     * A grant reruns setupCamera, so its observer binds again; the unbind-first logic in the bind
     * methods keeps this from duplicating use cases.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_CAMERA_REQUEST) {
            if (isCameraPermissionGranted()) {
                setupCamera()
            } else {
                Log.e(TAG, "no camera permission")
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroy() {
        // Stops a pending permission poll from running after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun isCameraPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
    }

    private fun getScreenAspectRatio(): Int {
        // Screen metrics of the preview display
        val metrics = DisplayMetrics().also { binding.previewView.display?.getRealMetrics(it) }
        return aspectRatio(metrics.widthPixels, metrics.heightPixels)
    }

    // Always selects RATIO_4_3
    private fun aspectRatio(width: Int, height: Int): Int {
        return 0
    }
}
