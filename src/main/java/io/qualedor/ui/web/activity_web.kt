/*
 * Shows a web page named by the launching Intent: onCreate inflates the view binding and sets it
 * as content, then reads the "url" and "title" extras, puts the title in the bar, lets the back
 * arrow close the screen and loads the url through the load extension with false as its flag.
 */
package io.qualedor.ui.web

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.qualedor.databinding.ActivityWebBinding
import io.qualedor.extension.load
import io.qualedor.models.WalletViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class activity_web : AppCompatActivity() {

    private lateinit var binding: ActivityWebBinding
    private val walletViewModel : WalletViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This runs after binding is assigned, because reading the lateinit field any earlier
        // would throw.
        getIncomingIntent()
    }

    private fun getIncomingIntent() {
        if (intent.hasExtra("url")) {
            val title = intent.getStringExtra("title")
            val url = intent.getStringExtra("url")
            binding.barTitle.text = title.toString()
            binding.backArrow.visibility = View.VISIBLE
            binding.backArrow.setOnClickListener {
                finish()
            }
            binding.webView.load(this, false, supportFragmentManager,url.toString())
        }
    }
}
