/*
 * Runs a bottom-sheet identity check in stages that each depend on a server answer. An eligibility
 * call decides whether the user sees a date-of-birth lookup, goes straight to the details form, or
 * gets an error. A date-of-birth lookup either prefills the form or leaves it blank. Confirm
 * submits the form, and success shows the final screen and sets two shared flags. Every stage runs
 * from the eligibility callback: the listeners are attached there, and they share its local region
 * and field variables, so nothing responds until eligibility has answered.
 */
package io.qualedor.ui.verification

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import io.qualedor.R
import io.qualedor.databinding.FragmentVerificationBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.models.GiftCardViewModel
import io.qualedor.models.PayWithMoonViewModel
import io.qualedor.models.kyc.KYCViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.kyc.IdentityDO
import io.qualedor.repo.data.kyc.IdentityResponse
import io.qualedor.repo.data.kyc.identityVerifyDO
import io.qualedor.utils.Countries
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that walks the user through identity verification: eligibility check, then
 * date-of-birth lookup, then the full details form, then the success screen. It takes the host
 * Activity and Context in its constructor; when rebuilt without arguments it takes them from the
 * host.
 */
class VerificationFragment() :
    BottomSheetDialogFragment() {

    /**
     * Set by the two-argument constructor; when the system rebuilds the fragment through the empty
     * constructor, onAttach fills both from the host instead.
     */
    private lateinit var mainActivity: Activity
    lateinit var mainContext: Context

    constructor(mainActivity: Activity, mainContext: Context) : this() {
        this.mainActivity = mainActivity
        this.mainContext = mainContext
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only mainActivity is checked, so both fields are assumed to be set together;
        // onCreateDialog and every dialog builder depend on them.
        if (!::mainActivity.isInitialized) {
            mainActivity = requireActivity()
            mainContext = context
        }
    }

    private var _binding: FragmentVerificationBinding? = null

    /**
     * Non-null view of _binding; reading it before onCreateView has inflated the layout throws.
     */
    private val binding get() = _binding!!

    private val TAG = "VerificationFragment"

    /**
     * Resolved lazily by Koin on first use, which is inside init.
     */
    private val kycViewModel: KYCViewModel by viewModel()

    private lateinit var remoteConfig: FirebaseRemoteConfig

    private lateinit var countries: Countries

    /**
     * Holds the latest date-of-birth lookup response, replaced on each Continue press.
     */
    var identityResponse:IdentityResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        _binding = FragmentVerificationBinding.inflate(inflater, container, false)

        // init needs mainContext and resources, so it runs through checkIfFragmentAttached rather
        // than directly.
        checkIfFragmentAttached(this){
            init()
        }

        return binding.root
    }

    private fun init() {

        val authToken = AppPreferences.getInstance(mainContext).authToken

        remoteConfig = Firebase.remoteConfig

        val gson = Gson()

        // The raw regions JSON is parsed with Gson; only the first entry, countries[0], supplies
        // the spinner names and their codes.
        countries = gson.fromJson(
            resources.openRawResource(R.raw.regions).bufferedReader()
                .use { it.readText() }, Countries::class.java
        )

        // Cleared at the start of every session; it is set back to true only after a successful
        // verification at the end of the flow.
        PayWithMoonViewModel.openPayWithMoonSheet = false

        kycViewModel.checkEligibility(authToken.toString(),{eligibility->

            var selectedRegion = ""

            val regionStrings = ArrayList<String>()

            val regionShortCode = ArrayList<String>()

            regionStrings.add("Select One")

            // Names and codes come from the same entry, so names index k+1 and codes index k
            // describe the same region, provided both lists have the same length and order.
            regionStrings.addAll(countries[0].regionStrings())

            regionShortCode.addAll(countries[0].regionShortCodeStrings())

            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(
                mainContext,
                R.layout.item_dropdown,
                regionStrings
            )

            binding.regionSpnr.adapter = adapter

            binding.regionSpnr.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View,
                    i: Int,
                    l: Long
                ) {

                    // position 0 is the "Select One" entry, so codes are shifted by one
                    if (i == 0){
                        selectedRegion = ""
                    }else{
                        // Example: picking the third spinner row (i = 3) gives regionShortCode[2],
                        // the code of the second real region.
                        selectedRegion = regionShortCode[i - 1]
                    }

                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

            var firstName = ""

            var lastName = ""

            var dob = ""

            var address = ""

            var city = ""

            var zip = ""

            // eligibility is a nullable Boolean with three branches: true leads to the
            // date-of-birth lookup, false leads straight to the blank form, and null shows an
            // error while the loading layout stays visible.
            if (eligibility.eligibility == true){

                binding.layoutLoading.visibility = View.GONE

                binding.layoutEnterDobInfo.visibility = View.VISIBLE

                binding.startDobET.setOnClickListener {

                    val datePicker =
                        MaterialDatePicker.Builder.datePicker()
                            .setTitleText("Select date of birth")
                            .build()

                    datePicker.show(
                        requireActivity().supportFragmentManager,
                        "DATE_PICKER"
                    )

                    // The picker reports UTC midnight of the chosen day, and both the Calendar and
                    // the formatter use UTC, so the text keeps the same calendar day in any device
                    // time zone.
                    datePicker.addOnPositiveButtonClickListener { selection->
                        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                        date.timeInMillis = selection
                        val formatedDate = calendarToDate(mainContext, date, "yyyy-MM-dd")

                        binding.startDobET.setText(formatedDate)

                        // Continue only gets its listener after a date has been picked, and each
                        // new pick replaces the listener so that it sends the newest date.
                        binding.btnContinue.setOnClickListener {

                            val dateOfBirth = IdentityDO(formatedDate)

                            kycViewModel.identity(authToken.toString(), dateOfBirth,{ identity->

                                identityResponse = identity

                                // verified is also tri-state: true prefills the form from the
                                // server's record, false shows the form blank for manual entry,
                                // and null shows an error dialog.
                                if (identity.verified == true){

                                    binding.layoutEnterDobInfo.visibility = View.GONE

                                    binding.layoutEnterVerificationInfo.visibility = View.VISIBLE

                                    binding.firstNameET.setText(identity.firstName)

                                    binding.lastNameET.setText(identity.lastName)

                                    binding.dobET.setText(identity.dob)

                                    binding.addressET.setText(identity.address)

                                    binding.cityET.setText(identity.city)

                                    binding.zipET.setText(identity.postalCode)

                                    // The date of birth returned by the server is locked, so the
                                    // dobET picker no longer opens for it.
                                    binding.dobET.isEnabled = false

                                    // The region is assigned directly as well as through the
                                    // spinner, so the value submitted does not depend on the
                                    // deferred setSelection firing the listener.
                                    selectedRegion = identity.region.toString()

                                    binding.regionSpnr.setItem(regionShortCode,identity.region.toString())

                                }else if (identity.verified ==false){

                                    binding.layoutEnterDobInfo.visibility = View.GONE

                                    binding.layoutEnterVerificationInfo.visibility=View.VISIBLE

                                }else{
                                    checkIfFragmentAttached(this){

                                        MaterialAlertDialogBuilder(mainContext)
                                            .setTitle("Verification Error!")
                                            .setMessage("An error occurred when verifying your identity. Please contact support@app.example")
                                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                            .show()
                                    }

                                }


                            },{error->
                                checkIfFragmentAttached(this){

                                    MaterialAlertDialogBuilder(mainContext)
                                        .setTitle("Error!")
                                        .setMessage(error)
                                        .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                        .show()
                                }
                            })

                        }

                    }
            }


            }else if (eligibility.eligibility == false){

                // Ineligible users skip the date-of-birth lookup and fill in every field
                // themselves.
                binding.layoutLoading.visibility = View.GONE

                binding.layoutEnterVerificationInfo.visibility = View.VISIBLE

            }else{

                checkIfFragmentAttached(this){

                    MaterialAlertDialogBuilder(mainContext)
                        .setTitle("Verification Error!")
                        .setMessage("An error occurred when verifying your identity. Please contact support@app.example")
                        .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }


            // Attached in all three eligibility branches; it lets the user set the form's date of
            // birth in the same UTC year-month-day format used for the lookup.
            binding.dobET.setOnClickListener {

                val datePicker =
                    MaterialDatePicker.Builder.datePicker()
                        .setTitleText("Select date of birth")
                        .build()

                datePicker.show(
                    requireActivity().supportFragmentManager,
                    "DATE_PICKER"
                )

                datePicker.addOnPositiveButtonClickListener { selection->
                    val date = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    date.timeInMillis = selection
                    val formatedDate = calendarToDate(mainContext, date, "yyyy-MM-dd")

                    binding.dobET.setText(formatedDate)

            }

        }

        // Registered inside the eligibility callback, so tapping Confirm before that response
        // arrives does nothing.
        binding.btnConfirm.setOnClickListener{


            // The button is disabled while a request is in flight; the success, server-error and
            // validation-error paths all restore the text and enabled state.
            binding.btnConfirm.setText("Loading...")

            binding.btnConfirm.isEnabled = false

            // Only the names are trimmed; the date, address, city and zip are taken exactly as
            // typed.
            firstName = binding.firstNameET.text.toString().trim()

            lastName = binding.lastNameET.text.toString().trim()

            dob = binding.dobET.text.toString()

            address = binding.addressET.text.toString()

            city = binding.cityET.text.toString()

            zip = binding.zipET.text.toString()


            // Every field must be non-blank, and a region must be chosen. An empty `selectedRegion` means the
            // placeholder is selected.
            if (firstName != "" && lastName != "" && dob != "" && address != "" && city != "" && selectedRegion != "" && selectedRegion != "Select One" && zip != ""){

                // The region travels as its short code, taken from regionShortCode, and not as its
                // display name.
                val identityVerifyDO = identityVerifyDO(firstName, lastName, dob, address,city , selectedRegion, zip)


                kycViewModel.identityVerify(authToken.toString(),identityVerifyDO,{identityVerify->


                    val verified = identityVerify.verified

                    binding.btnConfirm.setText("Confirm")

                    binding.btnConfirm.isEnabled = true

                    // Any result other than true, whether false or null, leaves the form filled in
                    // so the user can correct it and retry.
                    if (verified == true){

                        binding.layoutEnterVerificationInfo.visibility = View.GONE

                        binding.layoutVerificationSuccess.visibility = View.VISIBLE

                        // Both shared flags are raised only here, after a confirmed verification.
                        PayWithMoonViewModel.openPayWithMoonSheet = true
                        GiftCardViewModel.openGiftCardDetail = true

                        binding.lottieSuccess.playAnimation()

                        // The Close button gets its listener only after success, when the success
                        // layout is visible.
                        binding.btnClose.setOnClickListener {
                            dialog?.dismiss()
                        }

                    }else{

                        MaterialAlertDialogBuilder(mainContext)
                            .setTitle("Verification Error!")
                            .setMessage("Error verifying your identity. Please verify all entered information and try again. If the problem persists, please reach out to support@app.example")
                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                            .show()
                    }


                },{error->

                    binding.btnConfirm.setText("Confirm")

                    binding.btnConfirm.isEnabled = true

                    MaterialAlertDialogBuilder(mainContext)
                        .setTitle("Error!")
                        .setMessage(error)
                        .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                        .show()
                })
            }else{

                binding.btnConfirm.setText("Confirm")

                binding.btnConfirm.isEnabled = true

                MaterialAlertDialogBuilder(mainContext)
                    .setTitle("Error!")
                    .setMessage("Please enter the required fields.")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            // Runs on every tap, whether or not validation passed; the flag makes the vibration
            // ignore the system haptic setting.
            binding.btnConfirm.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )

        }



        },{error->
            MaterialAlertDialogBuilder(mainContext)
                .setTitle("Error!")
                .setMessage(error)
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .show()
        })
    }

    /**
     * Returns null when the calendar is null, and otherwise formats the calendar's time in UTC
     * using the given pattern.
     */
    fun calendarToDate(context: Context, calendar: Calendar?, dateFormat: String): String? {
        if (calendar == null) {
            return null
        }

        // The date goes to the server, so it is written in ASCII digits whatever the device locale.
        return SimpleDateFormat(dateFormat, Locale.US)
            .apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            .format(calendar.time)
            .toString()
    }


    /**
     * Shifts the found index by one to step over the "Select One" row; a missing value gives
     * indexOf -1 and so selects position 0, the placeholder. setSelection is posted so that it
     * runs after the spinner has processed its adapter.
     */
    fun Spinner.setItem(list: ArrayList<String>, value: String) {
        val position = list.indexOf(value) + 1
        post { setSelection(position) }
    }

    /**
     * Clears the tint and colour of the sheet's parent container, so that only the inflated
     * layout's own background is drawn.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view.parent as View).backgroundTintMode = PorterDuff.Mode.CLEAR
        (view.parent as View).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Uses the stored mainActivity, which onAttach guarantees has been set before the dialog is
     * created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog =  object : BottomSheetDialog(mainActivity, theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }

        // The sheet container exists only once the dialog is shown, so the sizing and state
        // changes are applied in the show listener.
        dialog.setOnShowListener {
            val bottomSheet = dialog
                .findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                setupFullHeight(bottomSheet)
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                // The sheet opens fully expanded, and skipping the collapsed state makes a
                // downward drag hide it rather than stop halfway.
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.setSkipCollapsed(true)
            }
        }


        return dialog
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // Full height lets the expanded sheet fill the screen for the longest form layout.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

}
