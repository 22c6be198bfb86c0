/*
 * Fetches the roadmap documents ordered by rank, converts each into a RoadmapItem, and shows them
 * in a vertical list.
 */
package io.qualedor.ui.profile

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.firestore.FirebaseFirestore

import io.qualedor.data.RoadmapItem
import io.qualedor.databinding.ActivityRoadmapBinding
import io.qualedor.utils.roadmapAdapter

import timber.log.Timber

/**
 * Product roadmap read from the "roadmap" collection in rank order; "add new" opens the support
 * form to suggest a feature.
 */
class activity_roadmap : AppCompatActivity() {
    private lateinit var binding: ActivityRoadmapBinding
    private val db = FirebaseFirestore.getInstance()
    /**
     * Each fetch appends to this list, and the adapter is handed this same list.
     */
    private val roadmap = ArrayList<RoadmapItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRoadmapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.barTitle.text = "Roadmap"
        binding.backArrow.visibility = View.VISIBLE
        binding.backArrow.setOnClickListener { finish() }
        binding.exit.setOnClickListener { finish() }
        binding.layoutAddNew.setOnClickListener {
            val contactSupportFragment = ContactSupportFragment()
            contactSupportFragment.show(supportFragmentManager, contactSupportFragment.tag)
        }
        getRoadmap()
    }

    private fun getRoadmap() {
        // Firestore sorts by rank in ascending order and leaves out documents that lack the rank
        // field.
        db.collection("roadmap").orderBy("rank").get().addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // A failed query is only logged, leaving the list with no layout manager or
                // adapter.
                Timber.d("Error getting documents: " + task.exception)
                return@addOnCompleteListener
            }
            for (document in task.result) {
                // features is kept only when it is a list, and each element becomes text; a
                // missing or non-list value gives null.
                val features = (document.data["features"] as? List<*>)?.mapTo(ArrayList()) { it.toString() }
                // rank is accepted as any Number kind; version and status become text, or null
                // when absent.
                roadmap.add(RoadmapItem(features, document.data["rank"] as? Number, document.data["version"]?.toString(), document.data["status"]?.toString()))
            }
            // The layout manager and adapter are set after all items are added, so the list draws
            // once with the full data.
            binding.roadmapRV.layoutManager = LinearLayoutManager(this)
            binding.roadmapRV.adapter = roadmapAdapter(roadmap, this)
        }
    }
}
