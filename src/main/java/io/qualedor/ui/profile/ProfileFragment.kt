/*
 * Shows the signed-in user's profile screen and links it to account, security, support, invite,
 * payment and notification screens. onCreateView inflates the binding, sets up the invite and
 * logout buttons, then calls getProfile, getTasks and changeStatusBarColor in that order; the two
 * loaders attach most click listeners only inside their success callbacks. A picked gallery image
 * flows through onActivityResult, saveThumbnailFile, uploadFileToFirestorage and updateProfile, so
 * the new photo becomes the Firebase user's photo URL. Bottom sheets opened here get a delayed
 * dismiss hook that closes every open DialogFragment in the activity.
 */
package io.qualedor.ui.profile

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.storage.FirebaseStorage

import io.qualedor.R
import io.qualedor.databinding.FragmentProfileBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.ui.activity_welcome
import io.qualedor.ui.profile.invite.activity_invite
import io.qualedor.ui.profile.paywall.activity_accept_bitcoin
import io.qualedor.ui.profile.tasks.TasksFragment

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ProfileFragment : Fragment() {

    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val TAG = "SettingsFragment"

    /**
     * Request code passed to startActivityForResult by both photo pickers and matched again in
     * onActivityResult.
     */
    val GALLERY_REQUEST_CODE = 3
    /**
     * Set by saveThumbnailFile to the last JPEG it targeted, whether or not that file was written.
     */
    var file: File? = null

    private val accountViewModel: AccountViewModel by viewModel()

    /**
     * These Firebase handles are fetched when the fragment is constructed; user is read once then,
     * so a sign-in change afterwards is not seen through this field.
     */
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db = FirebaseFirestore.getInstance()
    private var user: FirebaseUser? = mAuth.currentUser

    private var remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Filled from the profile response; a missing username becomes the text "null" through
     * toString, which getProfile checks for.
     */
    var username: String = ""

    private var _binding: FragmentProfileBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)

        checkIfFragmentAttached {
            val prefs = AppPreferences.getInstance(requireContext())
            val authToken: String? = prefs.authToken

            // Reads the remote config long used in the invite button label, for example 500 gives
            // "Invite friends and get 500 sparks".
            val refBonusAmt = remoteConfig.getLong("shareAppReferredBySatsEarned")

            binding.btnInviteFriends.text = "Invite friends and get $refBonusAmt sparks"

            binding.btnInviteFriends.setOnClickListener {
                startActivity(Intent(requireContext(), activity_invite::class.java))
                binding.btnInviteFriends.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }

            binding.btnLogout.setOnClickListener {
                binding.btnLogout.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // Both stored tokens are overwritten before the Google and Firebase sign-outs run.
                prefs.putAuthToken("")
                prefs.putRefreshAuthToken("")

                val googleSignInOptions = GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN
                )
                    .build()

                val mSignInClient = GoogleSignIn.getClient(requireActivity(), googleSignInOptions)
                mSignInClient.signOut()
                mAuth.signOut()

                // The welcome screen is started before finishAffinity closes this activity and
                // those below it in the task, so Back cannot return to the profile.
                startActivity(Intent(requireContext(), activity_welcome::class.java))
                requireActivity().finishAffinity()
            }

            // Profile, then tasks, then status bar; the first two only start requests, and their
            // listeners are attached when each response arrives.
            getProfile()
            getTasks()
            changeStatusBarColor()
        }

        return binding.root
    }

    private fun getProfile() {
        val prefs = AppPreferences.getInstance(requireContext())
        val authToken: String? = prefs.authToken

        // Without a Firebase user no profile request is made and none of the row, image or picker
        // listeners below are attached.
        if (user != null) {

            // A null token becomes the string "null" through toString and is sent as is.
            accountViewModel.getUserProfile(authToken.toString(),
                { getProfileResponse ->
                    val userProfile = getProfileResponse.userProfile
                    username = userProfile?.username.toString()


                    // The Firebase display name wins; the server username is used only when the
                    // display name is null or empty, and the text is cleared when both are
                    // missing.
                    val uName: String? = user!!.displayName
                    if (uName != null && uName.isNotEmpty()) {
                        binding.txtUsername.text = uName
                    } else if (username != "null") {
                        binding.txtUsername.text = username
                    } else {
                        binding.txtUsername.text = ""
                    }

                    // A null photoUrl turns into the text "null", so that string means the user
                    // has no photo.
                    val picUrl = user?.photoUrl.toString()
                    if (picUrl != "null") {
                        Glide.with(requireContext()).load(picUrl).into(binding.imgProfile)
                    } else {
                        // The non-empty check keeps substring(0, 1) from failing; a username of
                        // "bob" shows the initial "b" in place of an image.
                        if (username != "") {
                            binding.layoutNoImg.visibility = View.VISIBLE
                            binding.layoutImg.visibility = View.GONE
                            val icon = username.substring(0, 1)
                            binding.txtProfileImg.text = icon
                        }
                    }

                    // The pull-to-refresh listener exists only after a first successful load; each
                    // refresh calls getProfile again, which replaces every listener set here.
                    binding.pullToRefresh.setOnRefreshListener {
                        refresh()
                    }
                    // Stops the spinner that refresh turned on, and is harmless on the first load.
                    binding.pullToRefresh.isRefreshing = false

                },
                {
                    // Error callback: the message from the view model is shown as a short toast.
                    checkIfFragmentAttached {
                        val toastMessage = it
                        Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).show()
                    }
                })

            // Passes whatever username the latest profile response stored, which may still be
            // empty if no response has arrived.
            binding.layoutAccount.setOnClickListener {
                val intent = Intent(requireContext(), activity_profile::class.java)
                intent.putExtra("username", username)
                startActivity(intent)
                binding.layoutAccount.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
            binding.layoutAcceptBitcoin.setOnClickListener {
                startActivity(Intent(requireContext(), activity_accept_bitcoin::class.java))
            }
            binding.layoutSecurity.setOnClickListener {
                startActivity(Intent(requireContext(), activity_security::class.java))
                binding.layoutSecurity.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
            binding.layoutNotifications.setOnClickListener {
                val fragment = PreferencesFragment()
                fragment.show(requireActivity().supportFragmentManager, fragment.tag)
                // Adds the delayed dismiss hook so closing the sheet also closes other dialog
                // fragments.
                destroySheetAfterDismiss(fragment)
                binding.layoutNotifications.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
            binding.layoutSupport.setOnClickListener {
                startActivity(Intent(requireContext(), activity_support::class.java))
                binding.layoutSupport.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            }
            binding.layoutNoImg.setOnClickListener {
                binding.layoutNoImg.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                // Same picker as the image tap below, limited to JPEG and PNG; the chosen Uri
                // arrives in onActivityResult with code 3.
                val photoPickerIntent = Intent(Intent.ACTION_PICK)
                photoPickerIntent.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png")
                photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE)
            }
            binding.imgProfile.setOnClickListener {
                binding.imgProfile.performHapticFeedback(
                    HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
                val photoPickerIntent = Intent(Intent.ACTION_PICK)
                photoPickerIntent.type = "image/*"
                val mimeTypes = arrayOf("image/jpeg", "image/png")
                photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE)
            }
        }
    }

    private fun getTasks() {
        val prefs = AppPreferences.getInstance(requireContext())
        val authToken: String? = prefs.authToken

        // Runs regardless of whether a Firebase user exists, unlike getProfile.
        accountViewModel.getTasks(authToken.toString(),
            { getTasksResponse ->
                val numTasksCompleted = getTasksResponse.tasksCompleted?.toInt()
                val numTasks = getTasksResponse.userTasks?.size

                // The status row opens a TasksFragment built from this response, so tapping it
                // before tasks load does nothing.
                binding.statusLL.setOnClickListener {
                    val fragment = TasksFragment(getTasksResponse)
                    fragment.show(requireActivity().supportFragmentManager, fragment.tag)
                    destroySheetAfterDismiss(fragment)
                    binding.statusLL.performHapticFeedback(
                        HapticFeedbackConstants.VIRTUAL_KEY,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                    )
                }

            },
            {
                // Error callback, shown as a short toast like the profile loader's.
                checkIfFragmentAttached {
                    val toastMessage = it
                    Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Shows the spinner and reloads; getProfile's success callback turns the spinner off, its
     * error callback does not.
     */
    private fun refresh() {
        binding.pullToRefresh.isRefreshing = true
        getProfile()
    }

    /**
     * Waits 1000 ms so the sheet's dialog has been created after show(), then makes its dismissal
     * close all dialog fragments and reload the profile.
     */
    private fun refreshSheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        Handler().postDelayed({
            val dialog = fragment.dialog
            if (dialog != null) {
                dialog.setOnDismissListener {
                    dismissDialogs()
                    refresh()
                }
            }
        }, 1000)
    }

    /**
     * Like refreshSheetAfterDismiss but without reloading; if the dialog is still null after 1000
     * ms, no listener is set.
     */
    private fun destroySheetAfterDismiss(fragment: BottomSheetDialogFragment) {
        Handler().postDelayed({
            val dialog = fragment.dialog
            if (dialog != null) {
                dialog.setOnDismissListener {
                    dismissDialogs()
                }
            }
        }, 1000)
    }

    private fun dismissDialogs() {
        checkIfFragmentAttached {
            val fragments =
                requireActivity().supportFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                // Dismisses each fragment in the activity's manager that is a DialogFragment;
                // other fragments cast to null and are skipped.
                fragments.map { (it as? DialogFragment)?.dismiss() }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and other request codes are ignored; a null data Uri is still handed to
        // Glide.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val selectedImage: Uri? = data?.data

            // Glide decodes the picked Uri into a Bitmap off the main thread and delivers it to
            // onResourceReady.
            Glide.with(this)
                .asBitmap()
                .load(selectedImage)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        selectedImageBitmap: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        // Milliseconds become whole seconds, so 12,345 ms gives "12"; it is
                        // appended to the bitmap's string form to build the file name.
                        val timestamp = System.currentTimeMillis() / 1000
                        val timestampString = timestamp.toString()
                        val photoName = selectedImageBitmap.toString() + timestampString

                        //create a scaled bitmap for file storage
                        val width: Int = selectedImageBitmap.width
                        val scaledWidth: Int = width
                        // Integer division of equal widths yields 1, so a 1080 by 1920 image stays
                        // 1080 by 1920.
                        val scaledHeight = (scaledWidth / selectedImageBitmap.width) * selectedImageBitmap.height
                        val scaledBitmap: Bitmap = Bitmap.createScaledBitmap(
                            selectedImageBitmap, scaledWidth, scaledHeight, false
                        )

                        //load bitmap into a byte array and start compression
                        val byteArrayOutputStream = ByteArrayOutputStream()

                        //compress our loaded bitmap into the byte array stream
                        scaledBitmap.compress(
                            Bitmap.CompressFormat.JPEG,
                            75,
                            byteArrayOutputStream
                        )

                        //wrap the compressed bytes in an input stream
                        val fileInputStream = ByteArrayInputStream(
                            byteArrayOutputStream.toByteArray()
                        )

                        //load it back into a bitmap so we can save it to our file storage
                        val compressedBitmap = BitmapFactory.decodeStream(fileInputStream)

                        // Writes the compressed copy to disk and starts the upload; the file is
                        // JPEG-compressed a second time at quality 75 inside saveThumbnailFile.
                        saveThumbnailFile(compressedBitmap, photoName)

                        // The preview uses the original bitmap, not the compressed copy that is
                        // uploaded.
                        Glide.with(requireContext()).asBitmap().load(selectedImageBitmap)
                            .into(binding.imgProfile)

                        // Switches from the initial-letter placeholder to the image layout.
                        binding.layoutImg.visibility = View.VISIBLE
                        binding.layoutNoImg.visibility = View.GONE
                    }
                })
        }
    }

    /**
     * Sets the Firebase user's photo URI to the uploaded image's download URL; success is only
     * logged, and getProfile later reads it back through user.photoUrl.
     */
    private fun updateProfile(photoUrl: String) {
        val profileUpdates = UserProfileChangeRequest.Builder()
            .setPhotoUri(Uri.parse(photoUrl))
            .build()

        user!!.updateProfile(profileUpdates)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("User profile updated.")
                }
            }
    }

    /**
     * The fileName argument does not affect the path, which depends only on the user's uid, so
     * each upload replaces the earlier photo at that location.
     */
    private fun uploadFileToFirestorage(filePath: String, fileName: String) {
        var storage: FirebaseStorage = FirebaseStorage.getInstance()
        var storageReference = storage.reference

        var fileToUpload = Uri.fromFile(File(filePath))
        val imageRef =
            storageReference.child("userprofile/" + user!!.uid + "/" + "profilephoto" + ".jpg")



        var uploadTask = imageRef.putFile(fileToUpload)
        val urlTask =
            uploadTask.continueWithTask { task ->
                if (!task.isSuccessful) {
                    task.exception?.let {
                        throw it
                    }
                }
                imageRef.downloadUrl
            }.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The download URL of the stored object becomes the profile photo URL.
                    val downloadUrl = task.result
                    val imgUrl = downloadUrl.toString()
                    updateProfile(imgUrl)
                } else {
                // Upload or URL lookup failure is reported by toast only; the screen keeps showing
                // the locally picked image.
                checkIfFragmentAttached {
                Toast.makeText(requireContext(), "Error Uploading Photo",
                    Toast.LENGTH_SHORT).show()
                }
                }
            }
    }

    /**
     * Saves the bitmap as "<filename>.jpg" in the app-private "imageDir" directory, then uploads
     * it.
     */
    private fun saveThumbnailFile(thumbnail: Bitmap, filename: String?) {
        val cw = ContextWrapper(requireContext())
        val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
        val file = File(directory, "$filename.jpg")
        this.file = file
        // An existing file with the same name is neither rewritten nor uploaded; names differ by
        // timestamp, so this needs the same bitmap string within one second.
        if (!file.exists()) {
            Log.d("path", file.toString())
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)

                // Use the compress method on the Bitmap object to write image to
                // the OutputStream
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 75, fos)

                //use the flush() method to progress the stream to the final state
                fos.flush()
                // The stream is closed before the upload is started, so the upload reads a
                // complete file.
                fos.close()

                //the path where the file is saved
                var path: String = file.toString()

                //upload the saved file
                uploadFileToFirestorage(path, "profilephoto")

            } catch (e: IOException) {
                // On an IOException the stack trace is printed and no upload is attempted.
                e.printStackTrace()
            }
        }
    }

    /**
     * Colours the activity's status bar with mainBackgroundColor;
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
     */
    fun changeStatusBarColor() {
        checkIfFragmentAttached {
            requireActivity().window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(
                    requireContext(), R.color.mainBackgroundColor
                )
            }

            // Turning off light status bar appearance gives light icons, meant for the dark
            // background set above.
            WindowInsetsControllerCompat(
                requireActivity().window,
                requireActivity().window.decorView
            ).isAppearanceLightStatusBars = false
        }
    }

}
