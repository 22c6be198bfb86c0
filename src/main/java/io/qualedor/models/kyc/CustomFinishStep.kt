/*
 * Finish step of the authentication process: posts the step input's vfp to the configured endpoint
 * through JSONRestClient. It completes with the JSON reply, or completes exceptionally when the
 * call throws or the reply carries a non-empty error string.
 */
package io.qualedor.models.kyc

import android.content.Context
import com.torrinix.sdk.core.AsyncResult
import com.torrinix.sdk.mobileauth.process.AuthenticationContext
import com.torrinix.sdk.mobileauth.process.FinishStep
import java.io.IOException
import org.json.JSONObject

class CustomFinishStep(private val context: Context, private val endpointUrl: String) : FinishStep<JSONObject> {
    private val restClient: JSONRestClient

    init {
        restClient = JSONRestClient(context)
    }

    override fun execute(input: FinishStep.Input, context: AuthenticationContext): AsyncResult<JSONObject> {
        var rtn: AsyncResult<JSONObject>
        // the merchant server returns JSON object with keys:
        // * error (optional) - string describing error
        try {
            // With a non-empty vfp, getJson sends only {"vfp": ...}, so the empty ipAddress is not
            // used.
            val json = restClient.getJson(endpointUrl, "", input.vfp)
            val errMsg = json.optString("error", "")
            // A non-empty error value becomes an IOException, so it lands in the same catch as
            // network failures.
            if ("" != errMsg) throw IOException(errMsg)
            rtn = AsyncResult.completed(json)
        } catch (ex: Exception) {
            rtn = AsyncResult.completedExceptionally(ex)
        }
        return rtn
    }
}
