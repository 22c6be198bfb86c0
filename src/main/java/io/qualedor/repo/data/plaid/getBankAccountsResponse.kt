/*
 * Gson fills the accounts field as a nested list, a list of lists of UserBankAccount, and leaves
 * it null when the key is absent.
 */
package io.qualedor.repo.data.plaid

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class getBankAccountsResponse(

    @SerializedName("accounts")
    val accounts: ArrayList<ArrayList<UserBankAccount>>?
) : Serializable
