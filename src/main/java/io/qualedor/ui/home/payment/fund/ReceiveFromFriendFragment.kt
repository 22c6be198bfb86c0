/*
 * Requests the user's BTC deposit address and renders it as a 225-pixel QR bitmap beside its text,
 * with copy and share actions that use the same string.
 */
package io.qualedor.ui.home.payment.fund

import io.qualedor.extension.expandedSheet
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.getSystemService

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

import io.qualedor.databinding.FragmentReceiveFromFriendBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.models.WalletViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet with the user's on-chain deposit address as a QR code, to copy or share with a
 * friend who sends bitcoin.
 */
class ReceiveFromFriendFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentReceiveFromFriendBinding? = null
    private val binding get() = _binding!!
    private val walletViewModel: WalletViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReceiveFromFriendBinding.inflate(inflater, container, false)
        // Without an auth token the sheet returns its plain layout: the close button is left
        // unconfigured and no address is fetched.
        val authToken = AppPreferences.getInstance(requireContext()).authToken ?: return binding.root

        binding.barTitle.text = "Receive Bitcoin"
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        // The address is requested again on each view creation; only a successful reply sets up
        // the QR code and the buttons.
        walletViewModel.getBtcDepositAddress(authToken, { res ->
            checkIfFragmentAttached { showAddress(res.btcDepositAddress.toString()) }
        }, {
            // Every failure shows the same fixed message, and the error text passed by the view
            // model is not shown.
            checkIfFragmentAttached { Toast.makeText(requireContext(), "Error getting btc address", Toast.LENGTH_SHORT).show() }
        })
        return binding.root
    }

    private fun showAddress(btcDepositAddress: String) {
        try {
            // 225 by 225 is the bitmap size in pixels; BarcodeEncoder paints each set cell of the
            // matrix black and the rest white.
            val bitMatrix = MultiFormatWriter().encode(btcDepositAddress, BarcodeFormat.QR_CODE, 225, 225)
            binding.qrCodeIV.setImageBitmap(BarcodeEncoder().createBitmap(bitMatrix))
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        binding.btcAddressUrl.text = btcDepositAddress
        binding.btnCopyLink.setOnClickListener {
            // The toast appears before the clip is set; if no clipboard service is returned, the
            // copy is skipped without any message.
            Toast.makeText(requireContext(), "Address copied to clipboard.", Toast.LENGTH_SHORT).show()
            requireContext().getSystemService<ClipboardManager>()
                ?.setPrimaryClip(ClipData.newPlainText("btcDepositAddress", btcDepositAddress))
        }
        binding.btnShareLink.setOnClickListener {
            // ACTION_SEND with type text/plain lets any app that accepts plain text receive the
            // address.
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, btcDepositAddress)
                type = "text/plain"
            }
            // createChooser makes the system show the app picker every time; the null title leaves
            // its default heading.
            startActivity(Intent.createChooser(sendIntent, null))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog = expandedSheet(fullHeight = true)
}
