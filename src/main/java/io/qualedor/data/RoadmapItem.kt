package io.qualedor.data

import java.io.Serializable
import java.util.ArrayList

/**
 * Data Model oder Entity für Items
 */
data class RoadmapItem(val features: ArrayList<String>?, val rank: Number?, val version: String?, val status: String?) : Serializable
