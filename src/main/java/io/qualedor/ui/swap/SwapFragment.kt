/*
 * Shows a web page inside this fragment's view. onCreateView inflates the binding and logs a
 * SELECT_ITEM analytics event named after the class. It then passes the binding's web view to the
 * load extension, along with the host activity and its fragment manager, and recolors the status
 * bar. The binding lives only in _binding and is read through binding, which throws if it is used
 * before inflation.
 */
package io.qualedor.ui.swap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import io.qualedor.R
import io.qualedor.databinding.FragmentSwapBinding
import io.qualedor.extension.checkIfFragmentAttached
import io.qualedor.extension.load

class SwapFragment: Fragment() {

    private var _binding: FragmentSwapBinding? = null
    /**
     * Assigned on each onCreateView before logEvent runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    // Only valid once onCreateView has run.
    private val binding get() = _binding!!
    private val TAG = "SwapFragment"

    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSwapBinding.inflate(inflater, container, false)
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            // Uses the runtime simple class name, so a subclass would log its own name rather than
            // SwapFragment.
            param(FirebaseAnalytics.Param.ITEM_NAME, this@SwapFragment::class.java.simpleName)
        }
        binding.webView.load(requireActivity(),false, requireActivity().supportFragmentManager,"https://swapwithspark.web.app")
        // Runs on every view creation, so the color is applied again whenever the view is rebuilt.
        changeStatusBarColor()
        return binding.root
    }


    fun changeStatusBarColor() {
        checkIfFragmentAttached {
            // The window must draw its system bar backgrounds for the statusBarColor below to take
            // effect.
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.swapBackgroundColor)
            // Setting this to true asks for dark status bar icons, which suit a light bar
            // background.
            WindowInsetsControllerCompat(requireActivity().window, requireActivity().window.decorView).isAppearanceLightStatusBars = true
        }
    }

}
