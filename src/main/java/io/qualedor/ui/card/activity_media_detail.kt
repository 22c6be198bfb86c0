/*
 * Shows one news item on its own screen: onCreate inflates the layout, makes the top bar's back
 * arrow close the screen, then getInfo copies the item's title, image, date, author and HTML
 * description into the views.
 */
package io.qualedor.ui.card

import android.os.Bundle
import android.text.Html
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import io.qualedor.data.NewsItem
import io.qualedor.databinding.ActivityMediaDetailBinding

class activity_media_detail : AppCompatActivity() {
    /**
     * Assigned in onCreate before getInfo reads it, so reading it earlier throws.
     */
    private lateinit var binding: ActivityMediaDetailBinding
    // The item rides in the intent, so a screen that the system recreates still has it.
    val detail by lazy { intent.getSerializableExtra("detail") as NewsItem }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.topBar.backArrow.visibility = View.VISIBLE
        binding.topBar.backArrow.setOnClickListener { finish() }
        // Must run after binding is assigned, since it writes into its views.
        getInfo()
    }

    private fun getInfo() {
        binding.topBar.barTitle.text = detail.mediaTitle
        Glide.with(this).load(detail.thumbnail).into(binding.graphicIV)
        binding.txtTitle.text = detail.mediaTitle
        binding.txtDate.text = detail.mediaDate
        binding.txtAuthor.text = detail.mediaAuthor
        // The description is HTML markup, and compact mode puts single line breaks between block
        // elements.
        binding.txtDescription.text =
            Html.fromHtml(detail.mediaDescription, Html.FROM_HTML_MODE_COMPACT)
    }
}
