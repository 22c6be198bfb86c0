/*
 * Renders the wallet's on-chain deposit address as a QR image with copy and share buttons, reading
 * the address and username from static members of WalletViewModel rather than the injected
 * instance. mainContext must be set before onCreateView runs, either by the secondary constructor
 * or by onAttach, because the token lookup and both click handlers use it. The learn-more handler
 * and load run only when a stored auth token exists. If the address is missing, empty or the text
 * "null", the layout is returned with no QR, address text or button handlers.
 */
package io.qualedor.ui.home.payment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import io.qualedor.databinding.LayoutBitcoinQrBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.LearnMoreDetailsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the on-chain deposit address as a QR code, with copy and share actions. The context comes
 * in through the constructor, or from attach when the platform recreates this fragment.
 */
class BitcoinFragment() : Fragment() {

    /**
     * lateinit, so reading it before the constructor or onAttach assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainContext: Context

    constructor(mainContext: Context) : this() {
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context passed to the constructor is kept; the attach context is used only when the
        // no-argument constructor built this fragment.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private var _binding: LayoutBitcoinQrBinding? = null
    private val walletViewModel: WalletViewModel by viewModel()
    /**
     * Non-null view of _binding, usable only after onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = LayoutBitcoinQrBinding.inflate(inflater, container, false)

        // Without a token the learn-more click and load are skipped, so the inflated layout keeps
        // its defaults.
        if (AppPreferences.getInstance(mainContext).authToken == null) return binding.root
        binding.learnAboutBitcoinAddressQrCode.setOnClickListener {
            val learnMoreDetailsFragment =
                LearnMoreDetailsFragment("What is On-Chain Address?", "learnAboutOnChainAddress")
            learnMoreDetailsFragment.show(
                requireActivity().supportFragmentManager,
                learnMoreDetailsFragment.tag
            )
        }
        // load writes through binding, so it has to run after the inflate above.
        load()
        return binding.root
    }

    private fun load() {
        // A missing address becomes the string "null" here
        val btcDepositAddress = WalletViewModel.btcDepositAddress.toString()
        // Example: a null btcDepositAddress becomes "null" and an unset one may be "", and both
        // skip the whole block below.
        if (btcDepositAddress.isNotEmpty() &&
            (btcDepositAddress != "null" && btcDepositAddress != "")
        ) {
            val qrText = StringBuilder().append(btcDepositAddress)
            val multiFormatWriter = MultiFormatWriter()
            try {
                val bitMatrix =
                    multiFormatWriter.encode(qrText.toString(), BarcodeFormat.QR_CODE, 225, 225)
                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)
                binding.qrCodeIV.setImageBitmap(bitmap)
            } catch (e: WriterException) {
                e.printStackTrace()
            }
            binding.btcAddressUrl.text = btcDepositAddress
            // The handler captures the address string as it was when load ran, not any later
            // value.
            binding.txtCopyLink.setOnClickListener {
                Toast.makeText(
                    this.mainContext,
                    "Address copied to clipboard.",
                    Toast.LENGTH_SHORT
                ).show()
                val clipboard =
                    ContextCompat.getSystemService(this.mainContext, ClipboardManager::class.java)
                val clip = ClipData.newPlainText("btcDepositAddress", btcDepositAddress)
                // getSystemService can return null, in which case nothing is copied even though
                // the toast above has already shown.
                clipboard?.setPrimaryClip(clip)
            }
            binding.btnShareLink.setOnClickListener {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                // The shared text is a profile link built from the username at click time, not the
                // deposit address.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://payhost.example/${WalletViewModel.username}")
                sendIntent.type = "text/plain"
                // A null chooser title lets the system chooser use its default heading.
                startActivity(Intent.createChooser(sendIntent, null))
            }
        }
    }
}
