/*
 * Gson maps the JSON key account_id onto this nullable, Serializable string.
 */
package io.qualedor.repo.data.plaid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserBankAccount(

    @SerializedName("account_id")
    val account_id: String?
) : Serializable
