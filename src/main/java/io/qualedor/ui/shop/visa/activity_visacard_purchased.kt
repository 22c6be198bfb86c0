/*
 * Shows a purchase-finished screen whose only action, the close button, ends this activity and the
 * activities below it in the task.
 */
package io.qualedor.ui.shop.visa

import android.os.Bundle
import android.view.HapticFeedbackConstants
import androidx.appcompat.app.AppCompatActivity
import io.qualedor.databinding.ActivityGiftcardPurchasedBinding

class activity_visacard_purchased: AppCompatActivity(){
    private lateinit var binding: ActivityGiftcardPurchasedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGiftcardPurchasedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }


    private fun init(){
        binding.btnClose.setOnClickListener {
            // finishAffinity closes every activity in this task's affinity stack, not just this
            // screen.
            finishAffinity()
            binding.btnClose.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        }
    }
}
