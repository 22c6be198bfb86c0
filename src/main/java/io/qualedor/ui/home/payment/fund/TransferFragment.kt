/*
 * Shows a bottom sheet with a deposit address as text and as a QR code, plus a control that copies
 * the address to the clipboard. The shareType string picks the content. "rewardsBTC" and
 * "rewardsUSDC" show the address handed to the secondary constructor. "BTC" fetches the address
 * through WalletViewModel with the stored auth token and adds a share button. The constructor or
 * onAttach sets the context, shareType and address survive re-creation through the saved Bundle,
 * and onCreateDialog opens the sheet expanded to full height.
 */
package io.qualedor.ui.home.payment.fund

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.getSystemService

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import io.qualedor.databinding.FragmentTransferBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The framework uses the no-argument primary constructor when it re-creates the fragment. On that
 * path the lateinit fields are filled by onAttach and onCreate instead of the secondary
 * constructor.
 */
class TransferFragment(): BottomSheetDialogFragment() {

    private lateinit var mainContext: Context
    private lateinit var shareType: String
    private lateinit var address: String

    /**
     * Used for a fresh show: it sets all three lateinit fields before any lifecycle callback runs.
     */
    constructor(mainContext: Context, shareType: String, address: String) : this() {
        this.mainContext = mainContext
        this.shareType = shareType
        this.address = address
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Falls back to the attached context only when the constructor did not set one, so an
        // explicitly passed context is kept.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On re-creation a missing key gives an empty string. An empty shareType matches no branch
        // in onCreateView, so only the exit button gets wired.
        if (savedInstanceState != null) {
            shareType = savedInstanceState.getString("shareType", "")
            address = savedInstanceState.getString("address", "")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onCreate.
        outState.putString("shareType", shareType)
        outState.putString("address", address)
    }

    /**
     * The Koin delegate resolves the view model lazily, on first access.
     */
    private val walletViewModel: WalletViewModel by viewModel()

    private var _binding: FragmentTransferBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding; any earlier access throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTransferBinding.inflate(inflater, container, false)

        // Without an auth token the bare layout comes back early. That skips every branch below
        // and also the exit button setup, even for the rewards types that never use the token.
        val authToken = AppPreferences.getInstance(mainContext).authToken ?: return binding.root
        // Any other shareType leaves the inflated texts unchanged and only wires the exit button.
        if (shareType == "rewardsBTC") {

            binding.barTitle.text = "Rewards Wallet BTC Address"
            binding.shareMessageTV.text = "Use this BTC address to deposit BTC into your rewards wallet."
            binding.warningMessageTV.text = "Send only Bitcoin(BTC) to this address. Sending any other coins may result in permanent loss."
            val btcDepositAddress = address

            val data = StringBuilder()
            data.append(btcDepositAddress)

            // Encodes the raw address into a 225 by 225 QR bitmap. On WriterException the image
            // stays empty, but the address text and the copy action are still set.
            val multiFormatWriter = MultiFormatWriter()
            try {
                val bitMatrix =
                    multiFormatWriter.encode(data.toString(), BarcodeFormat.QR_CODE, 225, 225)
                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                binding.qrCodeIV.setImageBitmap(bitmap)

            } catch (e: WriterException) {
                e.printStackTrace()
            }

            binding.btcAddressUrl.text = btcDepositAddress
            // The toast shows before the clip is set. If the ClipboardManager lookup returns null,
            // the toast still appears but nothing is copied.
            binding.txtCopyLink.setOnClickListener {
                Toast.makeText(mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT)
                    .show()
                val clipboardManager = mainContext.getSystemService<ClipboardManager>()
                clipboardManager?.setPrimaryClip(
                    ClipData.newPlainText(
                        "rewardsWalletAddress",
                        btcDepositAddress
                    )
                )
            }
        } else if (shareType == "rewardsUSDC") {
            binding.barTitle.text = "Rewards Wallet USDC Address"
            binding.shareMessageTV.text = "Use this USDC address to deposit USDC into your rewards wallet."
            binding.warningMessageTV.text = "Send only USDC to this address. Sending any other coins may result in permanent loss."
            val btcDepositAddress = address

            val data = StringBuilder()
            data.append(btcDepositAddress)

            // Same encoding as the BTC rewards branch, applied to the USDC address.
            val multiFormatWriter = MultiFormatWriter()
            try {
                val bitMatrix =
                    multiFormatWriter.encode(data.toString(), BarcodeFormat.QR_CODE, 225, 225)
                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                binding.qrCodeIV.setImageBitmap(bitmap)

            } catch (e: WriterException) {
                e.printStackTrace()
            }

            binding.btcAddressUrl.text = btcDepositAddress
            // Uses the same clip label as the BTC rewards branch.
            binding.txtCopyLink.setOnClickListener {
                Toast.makeText(mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT)
                    .show()
                val clipboardManager = mainContext.getSystemService<ClipboardManager>()
                clipboardManager?.setPrimaryClip(
                    ClipData.newPlainText(
                        "rewardsWalletAddress",
                        btcDepositAddress
                    )
                )
            }
        } else if (shareType == "BTC") {
            binding.barTitle.text = "Share My Public BTC Address"
            binding.shareMessageTV.text = "You can share the Bitcoin (BTC) address or the QR Code below with your friends, or anyone in the world who would like to pay you in Bitcoin."
            binding.warningMessageTV.text = "Send only Bitcoin(BTC) to this address. Sending any other coins may result in permanent loss."
            // The share button is made visible only for the "BTC" type. Its click listener is
            // attached only once the address request succeeds.
            binding.btnShareLink.visibility = View.VISIBLE
            // The request is asynchronous. Until the success callback runs, the QR image, the
            // address text and the copy listener stay unset. The failure callback only shows a
            // toast.
            walletViewModel.getBtcDepositAddress(
                authToken,
                { res ->
                    val btcDepositAddress = res.btcDepositAddress

                    val data = StringBuilder()
                    data.append(btcDepositAddress)

                    val multiFormatWriter = MultiFormatWriter()
                    try {
                        val bitMatrix =
                            multiFormatWriter.encode(data.toString(), BarcodeFormat.QR_CODE, 225, 225)
                        val barcodeEncoder = BarcodeEncoder()
                        val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                        binding.qrCodeIV.setImageBitmap(bitmap)

                    } catch (e: WriterException) {
                        e.printStackTrace()
                    }

                    binding.btcAddressUrl.text = btcDepositAddress
                    binding.txtCopyLink.setOnClickListener {
                        Toast.makeText(mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT)
                            .show()
                        val clipboardManager = mainContext.getSystemService<ClipboardManager>()
                        clipboardManager?.setPrimaryClip(ClipData.newPlainText("btcDepositAddress", btcDepositAddress))
                    }

                    binding.btnShareLink.setOnClickListener {
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // The shared text is a link built from WalletViewModel.username, not
                            // the deposit address.
                            putExtra(Intent.EXTRA_TEXT, "https://paylink.example/" + WalletViewModel.username)
                            type = "text/plain"
                        }
                        // A null title gives the system chooser its default heading.
                        val shareIntent = Intent.createChooser(sendIntent, null)
                        startActivity(shareIntent)
                    }
                },
                { errorMessage ->
                    Toast.makeText(mainContext, "Error getting btc address", Toast.LENGTH_SHORT).show()
                }
            )
        }

        // Reached for every shareType once a token exists, so the sheet can always be closed.
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener{
            binding.exit.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            // The safe call skips the dismiss when no dialog is attached.
            this.dialog?.dismiss()
        }

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // Builds the dialog with the fragment's theme. The back-press override keeps the default
        // behaviour.
        val root = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        // Open the sheet fully expanded at full height once shown
        root.setOnShowListener {
            val parentLayout =
                root.findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet)
            // design_bottom_sheet is the Material container that holds the sheet content. If it is
            // not found, the sheet keeps its default size and state.
            parentLayout?.let { it1 ->
                setupFullHeight(it1)
                val behaviour = BottomSheetBehavior.from(it1)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging down from expanded hides the sheet instead of
                // stopping at a collapsed peek height.
                BottomSheetBehavior.from(it1).skipCollapsed = true
            }
        }

        return root
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // MATCH_PARENT makes the sheet container fill its parent, so the expanded state covers the
        // full height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

}
