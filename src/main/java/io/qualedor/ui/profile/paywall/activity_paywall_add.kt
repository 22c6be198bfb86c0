/*
 * Lets a signed-in user define a paywall page from a form with title, slogan, notes, SKU, website
 * link, amount, currency, dark mode and an optional logo. A picked image goes from
 * onActivityResult through a JPEG re-encode into saveThumbnailFile. That method writes it to
 * app-private storage, and uploadFileToFirestorage then sends it to Firebase Storage and stores
 * its download URL in paymentPageLogo. createPaywall checks the required fields, packs the form
 * into a createPaywallDO and passes it to BusinessViewModel with a success callback and a failure
 * callback. The logo is included only if its upload finished before Save is pressed; otherwise
 * paymentPageLogo stays empty.
 */
package io.qualedor.ui.profile.paywall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import io.qualedor.databinding.ActivityPaywallAddBinding
import io.qualedor.models.BusinessViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.createPaywallDO
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class activity_paywall_add : AppCompatActivity(){
    private lateinit var binding: ActivityPaywallAddBinding
    /**
     * Holds the most recent thumbnail file; saveThumbnailFile replaces it on each pick.
     */
    var file : File? = null
    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    /**
     * Read once when the activity is constructed; the upload path uses its uid, so a user must be
     * signed in by then.
     */
    private var user: FirebaseUser? = mAuth.currentUser
    private val businessViewModel: BusinessViewModel by viewModel()

    /**
     * Matched in onActivityResult to recognise the gallery pick result.
     */
    val GALLERY_REQUEST_CODE: Int = 3
    /**
     * Rebuilt on each keystroke and only displayed; createPaywall sends the raw link text, not
     * this value.
     */
    var paymentPageUrl: String = ""
    var paymentPageLogo: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaywallAddBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener {
            finish()
        }

        // Configure currency spinner
        var spinnerArray = arrayOf<String>("USD","SATS")
        // The selected entry's string ("USD" or "SATS") is sent as the currency unless the payer
        // enters the amount.
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, spinnerArray)
        binding.currentSelector.adapter = adapter

        // Format the desired paywall url on typing the website link
        binding.itemWebsiteLinkET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Each edit passes the whole current text, so the URL is rebuilt from scratch; typing
            // "shop" shows the fixed prefix followed by "shop".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                paymentPageUrl = "https://paypages.example/" + s.toString()
                binding.txtPaymentPageUrl.setText(paymentPageUrl)

            }
        })

        binding.btnSave.setOnClickListener {
            binding.btnSave.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            // Create new paywall
            createPaywall()
        }

        // Toggle currency hider + display
        binding.userEnterAmountCB.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                // Hiding only affects the view; createPaywall ignores the amount and currency
                // fields whenever this box is checked.
                binding.layoutCurrency.visibility = View.GONE
            } else {
                binding.layoutCurrency.visibility = View.VISIBLE
            }
        }

        // Handle Logo
        binding.btnUploadLogo.setOnClickListener {
            val pickIntent = Intent(Intent.ACTION_PICK)
            pickIntent.type = "image/*"
            pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))

            startActivityForResult(pickIntent, GALLERY_REQUEST_CODE)
        }

    }

    private fun createPaywall() {
        // read auth token
        var authToken = AppPreferences.getInstance(this).getAuthToken()

        // amount and currency are left empty when the payer enters the amount
        var amountToPay: String = "0"
        var currency: String = ""
        // When checked, the payer chooses the amount, so "0" and an empty currency are sent
        // whatever the fields contain.
        if(binding.userEnterAmountCB.isChecked) {
            amountToPay = "0"
            currency = ""
        } else {
            amountToPay = binding.amountToPayET.text.toString()
            currency = binding.currentSelector.selectedItem.toString()
        }

        // Only title, SKU and link are required; slogan, notes and amount may be empty, and the
        // amount is not checked as a number.
        if((binding.pageTitleET.text.toString() == "") || (binding.itemSkuET.text.toString() == "") || (binding.itemWebsiteLinkET.text.toString() == "")) {
            Toast.makeText(this, "Please fill in required fields.", Toast.LENGTH_SHORT).show()
            return
        }
        // Disabling the button blocks another tap from sending the same paywall while the request
        // runs; only the failure callback turns it back on.
        binding.btnSave.text = "Loading..."
        binding.btnSave.isEnabled = false
        // Arguments are positional, so their order must match createPaywallDO's parameters;
        // paymentPageLogo may still be empty here.
        var createPaywallDO = createPaywallDO(binding.pageTitleET.text.toString(),
            binding.pageSloganET.text.toString(),
            paymentPageLogo,
            binding.notesET.text.toString(),
            binding.userEnterAmountCB.isChecked,
            amountToPay,
            currency,
            binding.itemSkuET.text.toString(),
            binding.darkModeCB.isChecked,
            binding.itemWebsiteLinkET.text.toString(),
            )
        businessViewModel.createPayWall(authToken.toString(), createPaywallDO, {

            binding.layoutAddNew.visibility = View.GONE
            binding.layoutSuccess.visibility = View.VISIBLE
            binding.lottieSuccess.playAnimation()
            // The close button is wired only after a successful create, when the success layout
            // becomes visible.
            binding.btnClose.setOnClickListener {
                finish()
            }
        }, {
            // Restores the button so the user can correct the form and retry.
            binding.btnSave.text = "Save"
            binding.btnSave.isEnabled = true
            Toast.makeText(this, "Error creating new paywall.", Toast.LENGTH_SHORT).show()
        })

    }

    // Handle Image
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK)
        {

            val uri = data?.data
            this.let {
                Glide.with(this)
                    .asBitmap()
                    .load(uri)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // The name is the time in whole seconds, so two picks in the same
                            // second share a name and saveThumbnailFile skips the second one.
                            val timestamp = System.currentTimeMillis() / 1000
                            val imageName: String = timestamp.toString()
                            // Integer division gives width / width = 1, so the height is
                            // unchanged; for 800x600, 800/800*600 = 600, and the bitmap keeps its
                            // size.
                            val resized = Bitmap.createScaledBitmap(
                                resource,resource.width,
                                resource.width / resource.width * resource.height,false)

                            val bos =  ByteArrayOutputStream()
                            // Encoded at quality 75 in memory and decoded back; saveThumbnailFile
                            // then encodes this result again at 75.
                            resized.compress(Bitmap.CompressFormat.JPEG, 75, bos)

                            val resultBitmap = BitmapFactory.decodeStream(ByteArrayInputStream(bos.toByteArray()))
                            saveThumbnailFile(resultBitmap, imageName)

                            binding.layoutLogo.visibility = View.VISIBLE
                            // The preview shows the original bitmap, not the compressed copy that
                            // is uploaded.
                            Glide
                                .with(this@activity_paywall_add).asBitmap()
                                .load(resource).into(binding.imgLogo)

                        }
                    })
            }
        }
    }

    // Upload Business Logo to Firestorage
    private fun uploadFileToFirestorage(fileLocation: String, fileName: String){
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        val file = Uri.fromFile(File(fileLocation))
        // Files go under userprofile/<uid>/<name>.jpg, so each user's logos share one folder.
        val riversRef = storageRef.child("userprofile/" + user!!.uid + "/" + fileName + ".jpg")
        // Save stays off from here until the completion listener runs, success or failure.
        binding.btnSave.isEnabled = false
        val uploadTask = riversRef.putFile(file)

        // Fetch the download URL once the upload finishes, or report the failure
        val urlTask = uploadTask.continueWithTask { task ->
            if (!task.isSuccessful) {
                task.exception?.let {
                    throw it
                }
            }
            // This task's result, the download Uri, becomes the result seen by
            // addOnCompleteListener.
            riversRef.downloadUrl
        }.addOnCompleteListener { task ->
            binding.btnSave.isEnabled = true
            // On failure paymentPageLogo keeps its previous value.
            if (task.isSuccessful) {
                val downloadUri = task.result
                // paymentPageLogo is set only here, after the upload and URL fetch finish; Save
                // stays disabled until then.
                paymentPageLogo = downloadUri.toString()
            } else {
                // Handle failures
                Toast.makeText(this, "Error Uploading Photo", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's private imageDir and, once the file is written,
     * starts the upload.
     */
    private fun saveThumbnailFile(bitmapImage: Bitmap, imageName: String) {
        val cw = ContextWrapper(this)
        // path to /data/data/<package>/app_imageDir
        val directory: File = cw.getDir("imageDir", Context.MODE_PRIVATE)
        // Target file inside imageDir
        file = File(directory, "$imageName.jpg")
        // An existing file with the same name is neither rewritten nor uploaded.
        if (!file!!.exists()) {
            Log.d("path", file.toString())
            try {
                val fos = FileOutputStream(file)
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage!!.compress(Bitmap.CompressFormat.JPEG, 75, fos)
                // The stream is flushed and closed before the upload, so Firebase reads a complete
                // file.
                fos.flush()
                fos.close()
                uploadFileToFirestorage(file.toString(), imageName)
            } catch (e: IOException) {
                // On a write error the failure is only logged; no upload starts and the logo URL
                // is unchanged.
                e.printStackTrace()
            }
        }
    }
}
