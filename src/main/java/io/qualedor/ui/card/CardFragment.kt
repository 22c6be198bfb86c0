/*
 * Shows and changes the signed-in user's place on a waitlist held in Firestore. onCreateView logs
 * an analytics event and calls getInfo, which reads the user's document in "sparkcard" and
 * switches to the on-waitlist cards. It also wires the join and leave buttons and recolors the
 * status bar. Joining reads the shared counter in "stats"/"sparkvisa", takes the next number,
 * writes it under the user's uid and stores it back as the counter. Leaving deletes the user's
 * document and lowers the counter only when the counter still equals this user's number. The
 * position field carries that number between these asynchronous callbacks.
 */
package io.qualedor.ui.card

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

import io.qualedor.R
import io.qualedor.databinding.FragmentCardBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.models.AccountViewModel

import java.text.NumberFormat
import java.util.Locale

class CardFragment : Fragment() {

    private var _binding: FragmentCardBinding? = null
    /**
     * Non-null accessor for _binding; it throws if read while _binding is null, including any time
     * before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Last known waitlist number for this user, set by getInfo or joinWaitList and compared by
     * leaveWaitList; it stays 0 until one of those succeeds.
     */
    private var position = 0
    private val TAG = "CardFragment"
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance();
    private var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Read once when the fragment is constructed, so a later sign-in or sign-out is not seen here.
     */
    private var user: FirebaseUser? = mAuth.currentUser
    var username = AccountViewModel.userDetails?.walletInfo?.username

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCardBinding.inflate(inflater, container, false)
        firebaseAnalytics = Firebase.analytics
        // Records which screen was opened by using the class's simple name as the item name.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_NAME, javaClass.simpleName)
        }

        // Starts an asynchronous read; the layout stays as inflated until the snapshot arrives,
        // and only a found document switches it.
        getInfo()
        binding.btnJoinWaitList.setOnClickListener {
            joinWaitList()
        }

        binding.btnLeaveWaitlist.setOnClickListener {
            leaveWaitList()
        }

        changeStatusBarColor()
        return binding.root

    }

    private fun getInfo() {
        // Each user's waitlist entry is keyed by their auth uid.
        val docRef = db.collection("sparkcard").document(user?.uid?:"")
        docRef.get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot.data != null) {
                    Log.d(TAG, "DocumentSnapshot data: " + documentSnapshot.data)
                    // The stored position is parsed from its string form into an int, so a stored
                    // 17 becomes position 17.
                    position = Integer.valueOf(documentSnapshot.data?.get("position").toString())
                    binding.onWaitlistCV.visibility = View.VISIBLE
                    binding.btnLeaveWaitlist.visibility = View.VISIBLE
                    binding.joinWaitlistCV.visibility = View.GONE

                    // Locale.US grouping gives a fixed format, so 1234 is shown as "1,234".
                    val numSuffix = NumberFormat.getNumberInstance(Locale.US).format(position)

                    binding.positionDescriptionTV.text = "You are #${numSuffix} on the Membership Club waitlist"

                } else {
                    Log.d(TAG, "No such document")
                }
            }
            .addOnFailureListener { exception ->
                Log.d(TAG, "get failed with ", exception)
            }
    }

    /**
     * Overwrites the "stats" field of the shared counter document with the given value; success
     * and failure are only logged.
     */
    private fun updateWaitlist(positionToUpdate: Int) {
        val docRef = db.collection("stats").document("sparkvisa")
        docRef
            .update("stats", positionToUpdate)
            .addOnSuccessListener { Log.d(TAG, "DocumentSnapshot successfully updated!") }
            .addOnFailureListener { e -> Log.w(TAG, "Error updating document", e) }
    }

    private fun joinWaitList() {
        if (user != null) {
            // The "stats" field of this document is the highest number handed out so far.
            val docRef = db.collection("stats").document("sparkvisa")
            docRef.get()
                .addOnSuccessListener { documentSnapshot ->
                    if (documentSnapshot != null) {
                        Log.d(TAG, "DocumentSnapshot data: " + documentSnapshot.data)
                        // The new entry takes the next number, so a counter of 41 gives position
                        // 42.
                        position = Integer.valueOf(documentSnapshot.data?.get("stats").toString()) + 1
                        val waitListInfo = hashMapOf(
                            "email" to user!!.email,
                            "position" to position
                        )

                        // set replaces any existing entry under this uid with the email and the
                        // new position.
                        db.collection("sparkcard").document(user!!.uid)
                            .set(waitListInfo)
                            .addOnSuccessListener {
                                checkIfFragmentAttached {
                                    MaterialAlertDialogBuilder(requireContext())
                                        .setTitle("Added to the Membership Club waitlist!")
                                        .setMessage("You have been added to the waitlist.")
                                        .setPositiveButton("OK") { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                        .show()
                                }
                                // The layout switch and counter update run only after the user's
                                // document is written, so a failed write leaves both the UI and
                                // the counter as they were.
                                binding.onWaitlistCV.visibility = View.VISIBLE
                                binding.btnLeaveWaitlist.visibility = View.VISIBLE
                                binding.joinWaitlistCV.visibility = View.GONE

                                val numSuffix = NumberFormat.getNumberInstance(Locale.US).format(position)
                                binding.positionDescriptionTV.text = "You are #${numSuffix} on the Membership Club waitlist"
                                // Stores the new number as the counter, so in the example above
                                // the next joiner gets 43.
                                updateWaitlist(position)
                                Log.d(TAG, "DocumentSnapshot successfully written!")
                            }
                            .addOnFailureListener { e -> Log.w(TAG, "Error writing document", e) }
                    } else {
                        Log.d(TAG, "No such document")
                    }
                }
                .addOnFailureListener { exception ->
                    Log.d(TAG, "get failed with ", exception)
                }
        }
    }

    private fun leaveWaitList() {
        if (user != null) {
            db.collection("sparkcard").document(user!!.uid)
                .delete()
                .addOnSuccessListener {
                    Log.d(TAG, "DocumentSnapshot successfully deleted!")
                    // The UI returns to the join card only after the delete succeeds.
                    binding.joinWaitlistCV.visibility = View.VISIBLE
                    binding.onWaitlistCV.visibility = View.GONE
                    binding.btnLeaveWaitlist.visibility = View.GONE
                    db.collection("stats").document("sparkvisa").get()
                        .addOnSuccessListener { snapshot ->
                            if (Integer.valueOf(snapshot.data?.get("stats").toString()) == position) {
                                updateWaitlist(position - 1)
                            }
                        }
                }
                .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }
        }
    }

    fun changeStatusBarColor() {
        checkIfFragmentAttached {
            val window = requireActivity().window
            // Setting statusBarColor takes effect only when the window draws the system bar
            // backgrounds itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(
                requireContext(),
                R.color.mainBackgroundColor
            )
            // Turning off the light status bar appearance makes the system draw light icons over
            // the dark background color.
            WindowInsetsControllerCompat(
                requireActivity().window,
                requireActivity().window.decorView
            ).isAppearanceLightStatusBars = false
        }
    }
}
