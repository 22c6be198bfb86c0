/*
 * Presents a user's tasks in a full-height bottom sheet. The task data arrives through the
 * secondary constructor, is written to the saved-state bundle, and is read back in onCreate, so it
 * is set before onCreateView runs. onCreateDialog makes the sheet open fully expanded.
 * onCreateView logs an analytics event, wires the exit button and calls getTasks, which fills the
 * completed and total counters and hands the list to initTasks to bind a RecyclerView adapter.
 * When no auth token is stored, onCreateView returns the inflated layout with none of this set up.
 */
package io.qualedor.ui.profile.tasks

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.qualedor.R
import io.qualedor.databinding.FragmentTasksBinding
import io.qualedor.models.AccountViewModel
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.TaskDetail
import io.qualedor.repo.data.getTasksResponse
import io.qualedor.utils.tasksAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows a task list passed in at construction rather than loading it. The list is kept in the
 * saved state, so the system can rebuild this fragment after process death.
 */
class TasksFragment() : BottomSheetDialogFragment() {

    /**
     * Set either by the secondary constructor or by the restore in onCreate; reading it before
     * either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var getTasksResponse: getTasksResponse

    constructor(getTasksResponse: getTasksResponse) : this() {
        this.getTasksResponse = getTasksResponse
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Runs only when the fragment is re-created, and the cast depends on
            // onSaveInstanceState having stored a getTasksResponse under this same key.
            getTasksResponse = savedInstanceState.getSerializable("getTasksResponse") as getTasksResponse
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("getTasksResponse", getTasksResponse)
    }

    private val TAG = "TasksFragment"
    private var _binding: FragmentTasksBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private var user: FirebaseUser? = mAuth.currentUser
    private val accountViewModel: AccountViewModel by viewModel()
    private lateinit var remoteConfig: FirebaseRemoteConfig


    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return object : BottomSheetDialog(requireActivity(), theme) {
            override fun onBackPressed() {
                super.onBackPressed()
            }
        }.apply {
            // The sheet's container view exists only once the dialog is shown, so sizing and state
            // changes wait for the show listener.
            setOnShowListener {
                val bottomSheet =
                    findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    setupFullHeight(it)

                    val behaviour = BottomSheetBehavior.from(it)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    // Skipping the collapsed state means a downward drag hides the sheet instead
                    // of stopping at a peek height.
                    behaviour.skipCollapsed = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTasksBinding.inflate(inflater, container, false)


        val authToken = AppPreferences.getInstance(requireContext()).authToken

        // With no token, the layout is returned without the analytics event, the exit button or
        // the task list.
        if (authToken == null) {
            return binding.root
        }



        remoteConfig = Firebase.remoteConfig
        firebaseAnalytics = Firebase.analytics

        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.ITEM_NAME, params.javaClass.simpleName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params.bundle)

        //initialize click listeners
        binding.exit.visibility = View.VISIBLE
        binding.exit.setOnClickListener {
            // FLAG_IGNORE_GLOBAL_SETTING makes the feedback play even when haptic feedback is
            // turned off in system settings.
            it.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            dialog?.dismiss()
        }

        getTasks()

        return binding.root
    }

    private fun getTasks() {
        // Null values fall back to 0. For example, 3 completed out of 5 tasks shows "3" and "/5",
        // while 0 completed shows "0" in red.
        val amountOfCompletedTasks = getTasksResponse.tasksCompleted?.toInt() ?: 0
        val amountOfTasks = getTasksResponse.userTasks?.size ?: 0

        if (amountOfCompletedTasks == 0) {
            binding.tasksCompleted.setTextColor(requireActivity().getColor(R.color.red))
        }

        binding.tasksCompleted.text = amountOfCompletedTasks.toString()
        binding.tasksAmount.text = "/$amountOfTasks"
        // When the task list is null, no adapter is attached, so the list stays empty.
        getTasksResponse.userTasks?.let { initTasks(it) }
    }

    private fun initTasks(tasks: ArrayList<TaskDetail>) {
        // The token is read again here and passed to the adapter in its string form.
        val authToken = AppPreferences.getInstance(requireContext()).authToken

        // onCreateView calls this on the main thread, where runOnUiThread runs the block at once.
        requireActivity().runOnUiThread {
            binding.tasksRV.layoutManager = LinearLayoutManager(requireContext())
            binding.tasksRV.adapter = tasksAdapter(
                tasks,
                authToken.toString(),
                accountViewModel,
                requireActivity().supportFragmentManager,
                requireContext()
                )
        }
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        // Assigning layoutParams back to the view makes it request a new layout at full height;
        // changing the object's height alone would not.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }

}
