/*
 * Displays a purchased gift card from intent extras: its amount, logo, colors, redemption
 * instructions, a security code or pin, and a barcode. There are buttons to copy the code, open
 * the redemption link, share the card and close. onCreate inflates the binding, then init calls
 * getIncomingIntent, which sets nothing unless the "giftCardAmount" extra is present. Sharing asks
 * GiftCardViewModel for a share URL using the stored auth token and hands that URL to the system
 * share chooser. Closing finishes the task's activities and starts MainActivity.
 */
package io.qualedor.ui.shop.giftcards

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import io.qualedor.databinding.ActivityGiftcardPurchasedBinding
import io.qualedor.extension.setHtmlText
import io.qualedor.extension.toDollarString
import io.qualedor.models.GiftCardViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_giftcard_purchased : AppCompatActivity() {
    lateinit var binding: ActivityGiftcardPurchasedBinding

    /**
     * The Koin delegate resolves the view model lazily on first access.
     */
    private val giftCardViewModel: GiftCardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftcardPurchasedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    @SuppressLint("SetTextI18n")
    private fun getIncomingIntent() {
        // Without the amount extra every view keeps its layout default; init still wires the close
        // button.
        if (intent.hasExtra("giftCardAmount")) {
            val giftCardID = intent.getStringExtra("giftCardID")
            val giftCardAmount = intent.getStringExtra("giftCardAmount")
            val giftCardLogo = intent.getStringExtra("giftCardLogo")
            val giftCardBackgroundColor = intent.getStringExtra("giftCardBackgroundColor")
            val giftCardFontColor = intent.getStringExtra("giftCardFontColor")
            val giftCardTitle = intent.getStringExtra("giftCardTitle")
            val giftCardDescription = intent.getStringExtra("giftCardDescription")
            val giftCardRedemptionInstructions = intent.getStringExtra("giftCardRedemptionInstructions")
            val giftCardRedemptionURL = intent.getStringExtra("giftCardRedemptionURL")
            val hasPinCode = intent.getBooleanExtra("hasPinCode", false)
            val pinCode = intent.getStringExtra("pin")
            val securityCode = intent.getStringExtra("securityCode")
            val hasSecurityCode = intent.getBooleanExtra("hasSecurityCode", false)
            val barcode = intent.getStringExtra("barcode")
            val hasBarcode = intent.getBooleanExtra("hasBarcode", false)

            if (giftCardAmount != null) {
                binding.cardAmountTV.setText(giftCardAmount.toDouble().toDollarString())
            }

            // When both flags are true, the pin block below runs later and overwrites the label,
            // the value and the click listener, so the pin is what shows.
            if (hasSecurityCode) {
                binding.codeTypeTV.setText("Security Code")
                binding.codeValueTV.setText(securityCode)
                binding.codeCV.visibility = View.VISIBLE
                binding.codeCV.setOnClickListener {
                    Toast.makeText(this, "Code copied to clipboard.", Toast.LENGTH_SHORT).show()
                    // The service lookup can return null; the safe call then skips the copy, after
                    // the toast has already shown.
                    val clipboard: ClipboardManager? = ContextCompat.getSystemService(this, ClipboardManager::class.java)
                    val copyth = ClipData.newPlainText("Security Code", securityCode)
                    clipboard?.setPrimaryClip(copyth)
                    // FLAG_IGNORE_GLOBAL_SETTING requests the vibration even when the system
                    // touch-feedback setting is off.
                    binding.btnRedeem.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }
            }

            if (hasPinCode) {
                binding.codeTypeTV.setText("Pin Code")
                binding.codeValueTV.setText(pinCode)
                binding.codeCV.visibility = View.VISIBLE
                binding.codeCV.setOnClickListener {
                    Toast.makeText(this, "Pin copied to clipboard.", Toast.LENGTH_SHORT).show()
                    val clipboard: ClipboardManager? = ContextCompat.getSystemService(this, ClipboardManager::class.java)
                    val copyth = ClipData.newPlainText("Pin Code", pinCode)
                    clipboard?.setPrimaryClip(copyth)
                    binding.btnRedeem.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }
            }
            // The barcode is shown only as its text value.
            if (hasBarcode) { binding.barcodeValueTV.setText(barcode)
                binding.barcodeCV.visibility = View.VISIBLE
            }

            // Empty, missing and the literal text "null" all hide redeem.
            if (giftCardRedemptionURL.isNullOrEmpty() || giftCardRedemptionURL == "null") {
                binding.btnRedeem.visibility = View.GONE
            } else {
                // ACTION_VIEW hands the parsed link to whatever app handles it.
                binding.btnRedeem.setOnClickListener {
                    val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(giftCardRedemptionURL)
                    )
                    startActivity(i)
                }
            }

            // Glide ties this request to the activity lifecycle, so the load stops when the
            // activity is destroyed.
            val requestBuilder: RequestBuilder<Drawable> = Glide.with(this)
                .load(giftCardLogo)
            requestBuilder.into(binding.logoIV)

            // A null font color becomes "" through orEmpty and then "#ffffff" through ifEmpty, so
            // the amount and currency default to white text.
            binding.cardAmountTV.setTextColor(Color.parseColor(giftCardFontColor.orEmpty().ifEmpty { "#ffffff" }))
            binding.currencyTV.setTextColor(Color.parseColor(giftCardFontColor.orEmpty().ifEmpty { "#ffffff" }))
            // A missing or empty extra keeps the layout's background color.
            if (!giftCardBackgroundColor.isNullOrEmpty()) {
                binding.giftCardCV.setCardBackgroundColor(Color.parseColor(giftCardBackgroundColor.toString()))
            }
            // The instructions are rendered as HTML in the terms view.
            binding.termsTV.setHtmlText(giftCardRedemptionInstructions)

            binding.btnShare.setOnClickListener { view ->
                val prefs = AppPreferences.getInstance(this)
                // Calling toString on a null token or ID passes the text "null" to shareGiftCard.
                val token = prefs.getAuthToken()
                // Both callbacks restore the "Share Gift Card" label, so the button shows
                // "Loading..." only while the request is pending.
                binding.btnShare.setText("Loading...")
                giftCardViewModel.shareGiftCard(token.toString(), giftCardID.toString(),
                    onSuccess = { giftCardSharedModel ->
                        binding.btnShare.setText("Share Gift Card")
                        val shareURL = giftCardSharedModel.shareURL
                        if (shareURL != "") {
                            // The chooser opens only for a non-empty URL; an empty one just
                            // restores the label without telling the user.
                            val sendIntent: Intent = Intent().apply {
                                action = Intent.ACTION_SEND
                                putExtra(Intent.EXTRA_TEXT, shareURL)
                                type = "text/plain"
                            }
                            // The null title leaves the chooser with its default heading.
                            val shareIntent = Intent.createChooser(sendIntent, null)
                            startActivity(shareIntent)
                        }
                    },
                    onError = { error ->
                        binding.btnShare.setText("Share Gift Card")
                        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                    }
                )
                // This runs right after the request is started, not after its result arrives.
                binding.btnShare.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        getIncomingIntent()

        binding.btnClose.setOnClickListener {
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity, so MainActivity starts without them behind it.
            finishAffinity()
            val gotomain = Intent(this, MainActivity::class.java)
            gotomain.putExtra("bottomBarPosition", 2)
            startActivity(gotomain)
            // The feedback runs after startActivity has been called, while this view is still
            // attached.
            binding.btnClose.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }
}
