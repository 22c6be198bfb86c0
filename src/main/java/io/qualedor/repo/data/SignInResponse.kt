/*
 * Holds the sign-in reply that Gson builds from JSON, with each key mapped by its SerializedName
 * annotation. Every property is nullable, so a key the server leaves out arrives as null, and
 * callers must check tokens, flags and status before use.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable lets the reply be passed whole through Java serialization, which succeeds only if
 * the nested userRoles and WalletInfo values are serializable too.
 */
data class SignInResponse(
    @SerializedName("access_token") val access_token: String?,
    @SerializedName("token_type") val token_type: String?,
    @SerializedName("refresh_token") val refresh_token: String?,
    @SerializedName("needsSetup") val needsSetup: Boolean?,
    @SerializedName("phoneVerified") val phoneVerified: Boolean?,
    @SerializedName("usernameVerified") val usernameVerified: Boolean?,
    @SerializedName("registrationVerified") val registrationVerified: Boolean?,
    @SerializedName("phoneNumber") val phoneNumber: String?,
    @SerializedName("userRoles") val userRoles: userRoles?,
    @SerializedName("walletInfo") val walletInfo: WalletInfo?,
    @SerializedName("accountStatus") val accountStatus: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("state") val state: String?,
    @SerializedName("isMerchant") val isMerchant: Boolean?,
    @SerializedName("userInRewardPlusState") val userInRewardPlusState: Boolean?,
    @SerializedName("userInSparkCashState") val userInSparkCashState: Boolean?,
    @SerializedName("bitrefillEmbedUrl") val bitrefillEmbedUrl: String?
) : Serializable
