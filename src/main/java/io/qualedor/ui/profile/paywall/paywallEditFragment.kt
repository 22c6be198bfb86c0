/*
 * Shows a full-height bottom sheet for editing an existing paywall, prefilled from the
 * paywallDetailsResponse passed to the constructor and kept across recreation in the saved state.
 * onCreateView wires the inputs and calls getInfo to fill them. Save runs editPaywall, which reads
 * every field into an updatePaywallDO and sends it through BusinessViewModel with the stored auth
 * token and the paywall's _id. Picking a logo runs a chain: onActivityResult loads the image,
 * saveThumbnailFile writes a JPEG to app-private storage, and uploadFileToFirestorage puts it in
 * Firebase Storage and keeps its download URL. paymentPageUrl and paymentPageLogo are the shared
 * state that editPaywall reads at save time.
 */
package io.qualedor.ui.profile.paywall

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

import io.qualedor.R
import io.qualedor.databinding.FragmentPaywallEditBinding
import io.qualedor.models.BusinessViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.paywallDetailsResponse
import io.qualedor.repo.data.updatePaywallDO

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.koin.androidx.viewmodel.ext.android.viewModel

class paywallEditFragment(): BottomSheetDialogFragment() {

    var details: paywallDetailsResponse? = null

    /**
     * The empty primary constructor lets the framework recreate the sheet, while this secondary
     * constructor hands in the paywall to edit.
     */
    constructor(details: paywallDetailsResponse?) : this() {
        this.details = details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // After recreation the no-argument constructor leaves details null, so it is read back
            // from the bundle that onSaveInstanceState wrote under the same key.
            details = savedInstanceState.getSerializable("details") as paywallDetailsResponse?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("details", details)
    }

    private var _binding: FragmentPaywallEditBinding? = null
    var file: File? = null
    /**
     * Throws until onCreateView has inflated the layout, so every binding access must come after
     * it.
     */
    private val binding: FragmentPaywallEditBinding get() = _binding!!
    private val TAG = "paywallQRCodeFragment"
    private val businessViewModel by viewModel<BusinessViewModel>()
    private val mAuth = FirebaseAuth.getInstance()
    private val db = FirebaseFirestore.getInstance()
    /**
     * Captured once when the fragment is created, and uploadFileToFirestorage asserts it is
     * non-null.
     */
    private var user: FirebaseUser? = mAuth.currentUser
    val GALLERY_REQUEST_CODE = 3
    /**
     * Set only by the website-link text watcher, and editPaywall sends nothing while it is empty.
     */
    var paymentPageUrl: String = ""
    /**
     * Starts as the existing logo URL from getInfo and is replaced by the Storage download URL
     * after an upload finishes.
     */
    var paymentPageLogo: String = ""


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentPaywallEditBinding.inflate(inflater, container, false)
        // Without a stored auth token the layout is returned unwired and unfilled, so Save and the
        // upload button do nothing.
        if (AppPreferences.getInstance(requireContext()).authToken == null) return binding.root
        binding.barTitle.text = "Edit Paywall"
        // Index order matters because getInfo selects 0 for USD and 1 for SATS.
        val spinnerArray: Array<String> =
            arrayOf("USD", "SATS")
        val adapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            spinnerArray)
        binding.currentSelector.adapter = adapter
        binding.itemWebsiteLinkET.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Rebuilds the payment page URL from a fixed prefix plus the typed text on every
            // change, including when getInfo fills the field, since this watcher is attached
            // before getInfo runs.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                paymentPageUrl = "https://paywithcrypto.me/$s"
                var url = paymentPageUrl
                binding.txtPaymentPageUrl.text = url
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        binding.btnSave.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            editPaywall()
        }
        // Ticking the box hides the currency row, and editPaywall then ignores the amount and
        // currency inputs.
        binding.userEnterAmountCB.setOnCheckedChangeListener{_,_ ->
            if (binding.userEnterAmountCB.isChecked)
            {
                binding.layoutCurrency.visibility = View.GONE
            }
            else
            {
                binding.layoutCurrency.visibility = View.VISIBLE
            }

        }

        binding.btnUploadLogo.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "image/*"
            val mimeTypes = arrayOf("image/jpeg", "image/png")
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            startActivityForResult(intent, GALLERY_REQUEST_CODE)
        }
        // Called after the listeners are attached, so filling the fields also fires the website
        // watcher, and the checkbox listener too when its state changes.
        getInfo()

        return binding.root
    }

    private fun getInfo()
    {
        // A null field is shown as an empty field.
        binding.pageTitleET.setText(details?.page_title ?: "")
        binding.pageSloganET.setText(details?.slogan ?: "")
        binding.notesET.setText(details?.description ?: "")
        // A null details or null or empty logo_url leaves the logo row hidden and the logo unset.
        if (!details?.logo_url.isNullOrEmpty()){
            binding.layoutLogo.visibility = View.VISIBLE
            paymentPageLogo = details?.logo_url.toString()
            Glide.with(requireContext())
                .load(details?.logo_url)
                .into(binding.imgLogo)
        }
        // With a fixed amount, the amount and currency are filled, and a currency other than USD
        // or SATS leaves the spinner on its current item.
        if (details?.user_can_enter_amount == true)
        {
            binding.userEnterAmountCB.isChecked = true
        }
        else
        {
            binding.userEnterAmountCB.isChecked = false
            binding.amountToPayET.setText(details?.amount_to_pay.toString())
            if (details?.currency == "USD")
            {
                binding.currentSelector.setSelection(0)
            }
            else if (details?.currency == "SATS")
            {
                binding.currentSelector.setSelection(1)
            }
        }
        // setText with a null value leaves these fields empty.
        binding.itemSkuET.setText(details?.invoice_description)
        binding.darkModeCB.isChecked = details?.dark_mode == true
        binding.itemWebsiteLinkET.setText(details?.website_url)
    }

    private fun editPaywall() {
        val authToken = AppPreferences.getInstance(requireContext()).authToken

        // Save is disabled with a loading label before the request, and only onError restores it,
        // while onSuccess swaps to the success layout.
        binding.btnSave.text = "Loading..."
        binding.btnSave.isEnabled = false

        var amountToPay = ""
        var currency = ""
        // Example: ticked, the request carries amount "0" and an empty currency. Unticked, it
        // carries the typed amount and the spinner text, such as SATS.
        if (binding.userEnterAmountCB.isChecked)
        {
            amountToPay = "0"
        }
        else
        {
            amountToPay = binding.amountToPayET.text.toString()
            currency = binding.currentSelector.selectedItem.toString()
        }


        // paymentPageUrl is not itself sent; it only gates the request, and the DO takes the raw
        // website text instead.
        if (paymentPageUrl == "")
        {
            return;
        }

        // Arguments are positional, so their order must match updatePaywallDO's constructor.
        var updo = updatePaywallDO(
            binding.pageTitleET.text.toString(),
            binding.pageSloganET.text.toString(),
            paymentPageLogo,
            binding.notesET.text.toString(),
            binding.userEnterAmountCB.isChecked,
            amountToPay,
            currency,
            binding.itemSkuET.text.toString(),
            binding.darkModeCB.isChecked,
            binding.itemWebsiteLinkET.text.toString()
        )
        var accessToken = authToken.toString()
        // Success shows the success panel and wires Close to dismiss the sheet. Error re-enables
        // Save and shows the returned message as a toast.
        businessViewModel.updatePayWall(accessToken , details?._id.toString() ,updo , onSuccess = {
            binding.layoutAddNew.visibility = View.GONE
            binding.layoutSuccess.visibility = View.VISIBLE
            binding.lottieSuccess.playAnimation()
            binding.btnClose.setOnClickListener{
                dismiss()
            }

        }, onError = {
            binding.btnSave.text = "Save"
            binding.btnSave.isEnabled = true
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a completed gallery pick is handled, and a cancelled pick leaves the shown logo and
        // paymentPageLogo unchanged.
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                // Get the selected media data pointed to by data
                var filePath = data?.data;

                // Glide loads the picked content Uri asynchronously and delivers the decoded
                // Bitmap to onResourceReady.
                Glide.with(this)
                    .asBitmap()
                    .load(filePath)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The name is the time in whole seconds, so a second pick within the
                            // same second finds the file present, and saveThumbnailFile neither
                            // rewrites nor uploads it.
                            val imageName = (System.currentTimeMillis() / 1000).toString()
                            val desiredWidth: Int = resource.width
                            // desiredWidth divided by resource.width is 1 in integer division, so
                            // the size is unchanged: an 800 by 600 image scales to 800 by 600.
                            val desiredHeight: Int =  desiredWidth /  resource.width * resource.height
                            val scaledOriginalBitmap = Bitmap.createScaledBitmap(
                                resource, desiredWidth,
                                desiredHeight, false)
                            // Compress the scaled image as JPEG into a byte array output stream
                            val baos = ByteArrayOutputStream()
                            scaledOriginalBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos)
                            // The JPEG bytes are decoded back to a Bitmap, which saveThumbnailFile
                            // compresses again at quality 75 before writing.
                            var bitmap: Bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()))
                            saveThumbnailFile(bitmap, imageName)
                            // The preview shows the picked bitmap at once, but paymentPageLogo
                            // changes only when the upload completes.
                            binding.layoutLogo.visibility = View.VISIBLE
                            Glide.with(requireContext())
                                .asBitmap()
                                .load(resource)
                                .into(binding.imgLogo)
                        }
                    })

            }
        }


    }

    private fun uploadFileToFirestorage(fileLocation: String, imagename: String) {
        val storage = FirebaseStorage.getInstance()
        val storageRef = storage.reference
        val file = Uri.fromFile(File(fileLocation))
        // The object path is userprofile, then the user's uid, then the image name with a .jpg
        // suffix.
        val thumbRef = storageRef.child("userprofile/" + user!!.uid + "/" + imagename + ".jpg")

        // Save stays disabled for the whole upload, so editPaywall cannot send the previous logo
        // URL in the meantime.
        binding.btnSave.isEnabled = false
        var uploadTask = thumbRef.putFile(file)

        // A failed upload rethrows its exception, so the chained task fails and the complete
        // listener takes the error branch. Otherwise the chain goes on to request the download
        // URL.
        val urlTask = uploadTask.continueWithTask { task ->
            if (!task.isSuccessful) {
                task.exception?.let {
                    throw it
                }

            }
            thumbRef.downloadUrl

        }.addOnCompleteListener { task ->
            binding.btnSave.isEnabled = true
            if (task.isSuccessful) {
                var downloadUri = task.result
                // paymentPageLogo changes only when the upload finishes; save stays disabled
                // until then.
                paymentPageLogo = downloadUri.toString()
            }
            else
            {
                // No download URL found, something went wrong
                context?.let { Toast.makeText(it, "Error Uploading Photo", Toast.LENGTH_SHORT).show() }
            }
        }

    }

    private fun saveThumbnailFile(bitmap: Bitmap, imageName: String) {
        // Writes into the app's private imageDir directory and keeps the result in the file field.
        // The upload starts only after the write succeeds, and an IOException is printed with no
        // upload.
        val cw = ContextWrapper(requireContext())
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        file = File(directory, "$imageName.jpg")
        if (!file!!.exists()) { //If the file does not exist, write to the file
            Log.d("path", file.toString())
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)
                fos.flush()
                fos.close()
                uploadFileToFirestorage(file.toString() , imageName)

            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        //If it exists, skip writing to the file
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }
        // The sheet view exists only once the dialog is shown, so its height and behaviour are set
        // in this listener.
        dialog.setOnShowListener {
            val sheetDialog = dialog as BottomSheetDialog
            val bottomSheet: View? = sheetDialog.findViewById(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // MATCH_PARENT height makes the expanded sheet fill the screen.
                setupFullHeight(bottomSheet)

                // Open fully expanded and never stop at the collapsed state
                val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
