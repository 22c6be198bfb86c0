/*
 * Collects a phone number through a country-code picker and a terms checkbox, then opens one of
 * two verification screens. onCreate ties the picker to the phone field and wires the button
 * listeners, but only once an auth token is stored. When Next is tapped, goNext checks consent and
 * a non-empty number, joins the selected dial code with the typed digits, and routes by country
 * name. Both targets get the same two extras: the full number and the number as typed. The button
 * shows a loading state while it checks, and every branch puts it back to "Next" and enabled.
 */
package io.qualedor.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.hbb20.CountryCodePicker

import io.qualedor.R
import io.qualedor.databinding.ActivitySecureWalletBinding
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences

import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_secure_wallet : AppCompatActivity() {
private lateinit var binding: ActivitySecureWalletBinding

    private val kycViewModel: KYCViewModel by viewModel()
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Read once when the activity is built, so a later sign-in or sign-out is not reflected here.
     */
    private var user: FirebaseUser? = mAuth.currentUser

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySecureWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a stored token the method returns after the layout is set, so the screen appears
        // but none of the listeners below are attached.
        val token = AppPreferences.getInstance(this).getAuthToken()
            ?: return

        val ccp: CountryCodePicker = binding.ccp
        // Links the picker to the phone field so the picker can work with the number typed there.
        ccp.registerCarrierNumberEditText(binding.txtPhoneNumber)

        // Opens the terms URL from the string resources in whatever app handles a view intent.
        binding.goToTerms.setOnClickListener {
            val url: String = getString(R.string.terms)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        binding.goToPolicy.setOnClickListener {
            val url: String = getString(R.string.policy)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        binding.btnNext.setOnClickListener {
            goNext()
            // Runs after goNext has started the next screen. FLAG_IGNORE_GLOBAL_SETTING plays the
            // feedback even when system haptics are turned off.
            binding.btnNext.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
    }

    private fun goNext() {
        val token = AppPreferences.getInstance(this).getAuthToken()

        binding.btnNext.text = "Loading..."
        binding.btnNext.isEnabled = false // disable button

        if (binding.agreeToTermsCB.isChecked) {
            // The dial code already carries its plus sign, so "+44" plus a typed "7700900123"
            // gives "+447700900123".
            val phoneNumber = binding.ccp.selectedCountryCodeWithPlus + binding.txtPhoneNumber.text.toString()
            val country = binding.ccp.selectedCountryName
            if (binding.txtPhoneNumber.text.toString().isNotEmpty()) {
                binding.btnNext.text = "Next"
                binding.btnNext.isEnabled = true // enable button
                // Routing matches the picker's exact country name string. Only a match of "United
                // States" goes to the waiting screen.
                if (country == "United States") {
                    var intent = Intent(this,  activity_waiting_verification::class.java)
                    intent.putExtra("phoneNumber", phoneNumber)
                    intent.putExtra("phoneNumberFormatted", binding.txtPhoneNumber.text.toString())
                    startActivity(intent)
                } else {
                    var intent = Intent(this,  activity_verify_phone::class.java)
                    intent.putExtra("phoneNumber", phoneNumber)
                    intent.putExtra("phoneNumberFormatted", binding.txtPhoneNumber.text.toString())
                    startActivity(intent)
                    binding.btnNext.text = "Next"
                    binding.btnNext.isEnabled = true // enable button
                }
            } else {
                // An empty number keeps the user on this screen and shows the message on the field
                // itself.
                binding.txtPhoneNumber.error = "Enter Phone Number"
                binding.btnNext.text = "Next"
                binding.btnNext.isEnabled = true // enable button
            }
        } else {
            Toast.makeText(this, "Please agree to the terms & conditions", Toast.LENGTH_SHORT).show()
            binding.btnNext.text = "Next"
            binding.btnNext.isEnabled = true // enable button
        }

    }
}
