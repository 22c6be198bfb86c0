/*
 * Shows a static rewards screen. onCreateView inflates the layout, logs a select-item analytics
 * event and builds the description text from three append calls, each given a piece of text and a
 * color resource.
 */
package io.qualedor.ui.rewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase
import io.qualedor.R
import io.qualedor.databinding.FragmentRewardsBinding
import io.qualedor.extension.append
import io.qualedor.models.AccountViewModel

class RewardsFragment : Fragment() {
    private var _binding: FragmentRewardsBinding? = null
    private val binding get() = _binding!!
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var position: Int = 0
    private val TAG = "CardFragment"
    private val mAuth: FirebaseAuth = FirebaseAuth.getInstance()
    private var db: FirebaseFirestore = FirebaseFirestore.getInstance()
    private var user: FirebaseUser? = mAuth.currentUser
    /**
     * Read once when the fragment object is constructed, so later changes to the user details do
     * not update this value.
     */
    var username: String? = AccountViewModel.getUserDetails()?.walletInfo?.username

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager adds the returned root to
        // the container itself.
        _binding = FragmentRewardsBinding.inflate(inflater, container, false)

        //initialize analytics
        firebaseAnalytics = Firebase.analytics

        val params = ParametersBuilder()
        params.param(FirebaseAnalytics.Param.ITEM_NAME, params.javaClass.simpleName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, params.bundle)

        // The three calls run in sentence order, and only the middle one passes rewardColor, so
        // the word Sparks is set apart from the white text around it.
        binding.rewardsDescriptionTV.append("Sparks can be redeemed and earned by purchasing gift cards. You will earn ", R.color.white)
        binding.rewardsDescriptionTV.append("Sparks", R.color.rewardColor)
        binding.rewardsDescriptionTV.append(" back when purchasing a gift card with Bitcoin.", R.color.white)

        return binding.root
    }

}
