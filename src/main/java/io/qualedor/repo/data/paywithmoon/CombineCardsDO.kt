/*
 * Gson-mapped body holding a nullable list of integer card ids, keyed "cardIds".
 */
package io.qualedor.repo.data.paywithmoon

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class CombineCardsDO(
    @SerializedName("cardIds")
    val cardIds: ArrayList<Int>?
)
