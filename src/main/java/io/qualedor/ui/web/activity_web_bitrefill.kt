/*
 * Follows the same flow as the plain web screen, except that the load extension gets true as its
 * flag. onCreate sets up the view binding, and then the "url" and "title" extras fill the bar and
 * the WebView.
 */
package io.qualedor.ui.web

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.qualedor.databinding.ActivityWebBinding
import io.qualedor.extension.load
import io.qualedor.models.WalletViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_web_bitrefill : AppCompatActivity() {

    private lateinit var binding: ActivityWebBinding
    var redirect = true
    private val walletViewModel : WalletViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIncomingIntent()
    }

    private fun getIncomingIntent() {
        // Without a "url" extra, nothing is set or loaded, and the back arrow is not made visible
        // here.
        if (intent.hasExtra("url")) {
            val title = intent.getStringExtra("title")
            val url = intent.getStringExtra("url")
            // Unlike the plain screen, the nullable title goes straight to setText rather than
            // through toString.
            binding.barTitle.setText(title)
            binding.backArrow.visibility = View.VISIBLE
            binding.backArrow.setOnClickListener {
                finish()
            }
            binding.webView.load(this, true, supportFragmentManager,url.toString())
        }
    }

}
