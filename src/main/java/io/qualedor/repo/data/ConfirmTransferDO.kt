/*
 * Carries one nullable transferRefId string, named "transferRefId" in JSON via Gson.
 */
package io.qualedor.repo.data

import com.google.gson.annotations.SerializedName

data class ConfirmTransferDO (
    @SerializedName("transferRefId") val transferRefId : String?
)
