/*
 * Shows the user's Lightning address, built from the username, next to the LNURL text and its QR
 * image, with copy and share buttons. Values come from static members of WalletViewModel, read
 * once when load runs. mainContext comes from the secondary constructor or onAttach and must be
 * set before onCreateView, which reads it for the token check. Without a stored auth token the
 * layout is returned unfilled. Only the QR depends on the LNURL being non-empty; the texts and
 * buttons are set either way.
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
import io.qualedor.databinding.LayoutLightningQrBinding
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.LearnMoreDetailsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the Lightning address and the LNURL QR code. The context comes in through the constructor,
 * or from attach when the platform recreates this fragment.
 */
class LightningFragment() : Fragment() {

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
        // The constructor's context takes precedence; the attach context fills in only after a
        // no-argument construction.
        if (!::mainContext.isInitialized) {
            mainContext = context
        }
    }

    private var _binding: LayoutLightningQrBinding? = null
    private val walletViewModel: WalletViewModel by viewModel()
    /**
     * Non-null view of _binding, valid only after onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutLightningQrBinding.inflate(inflater, container, false)

        // With no token, neither the learn-more handler nor load runs.
        if (AppPreferences.getInstance(mainContext).authToken == null) return binding.root
        binding.learnAboutLightningAddress.setOnClickListener {
            val learnMoreDetailsFragment =
                LearnMoreDetailsFragment("Bitcoin Lightning Address - LNURL", "learnAboutLightning")
            learnMoreDetailsFragment.show(
                requireActivity().supportFragmentManager,
                learnMoreDetailsFragment.tag
            )
        }
        // load writes through binding, so it must follow the inflate above.
        load()
        return binding.root
    }

    private fun load() {
        // Both values are read once here; the labels and handlers below keep these values even if
        // the model changes later.
        val lnurl = WalletViewModel.lnurl
        val username = WalletViewModel.username

        binding.lightningAddressTV.text = "$username@payhost.example"
        binding.btcAddressUrl.text = lnurl

        val qrText = StringBuilder().append(lnurl)
        // Only an exactly empty LNURL skips encoding; the text views above and the handlers below
        // are set regardless.
        if (lnurl != "") {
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
        }
        // The copy button copies the Lightning address built from the username, not the LNURL
        // shown in btcAddressUrl.
        binding.txtCopyLink.setOnClickListener {
            Toast.makeText(this.mainContext, "Address copied to clipboard.", Toast.LENGTH_SHORT)
                .show()
            val clipboard =
                ContextCompat.getSystemService(this.mainContext, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("Lightning Address", "$username@payhost.example")
            // If the clipboard service lookup returns null, nothing is copied, though the toast
            // has already shown.
            clipboard?.setPrimaryClip(clip)
        }
        binding.btnShareLink.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            // The shared text is a profile link for the username, matching the On-Chain page's
            // share button.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://payhost.example/$username")
            sendIntent.type = "text/plain"
            startActivity(Intent.createChooser(sendIntent, null))
        }
    }
}
