package io.qualedor.models.kyc

import android.content.Context
import com.torrinix.sdk.core.AsyncResult
import com.torrinix.sdk.mobileauth.process.AuthenticationContext
import com.torrinix.sdk.mobileauth.process.StartStep
import java.io.IOException
import org.json.JSONObject

/**
 * Start step that posts the device IP and completes with the redirectUrl from the merchant reply.
 */
class CustomStartStep(mainContext: Context, private val endpointUrl: String) : StartStep {
    private val restClient: JSONRestClient

    init {
        restClient = JSONRestClient(mainContext)
    }

    override fun execute(params: StartStep.Input, context: AuthenticationContext): AsyncResult<String> {
        var rtn: AsyncResult<String>

        // the merchant server returns JSON object with keys:
        // * redirectUrl - to be used for prove data collection page
        // * error (optional) - string describing error
        try {
            // An empty vfp is passed so the client sends the deviceIp body.
            val json = restClient.getJson(getUrl(params), params.deviceDescriptor.ip, "")
            val errMsg = json.optString("error", "")
            if ("" != errMsg) throw IOException(errMsg)
            // getString throws when redirectUrl is absent, so a reply without it ends as an
            // exceptional result.
            rtn = AsyncResult.completed(json.getString("redirectUrl"))
        } catch (ex: Exception) {
            rtn = AsyncResult.completedExceptionally(ex)
        }
        return rtn
    }

    /**
     * Returns the endpoint URL with the descriptor's query parameters appended one after another,
     * each adding "?" or "&".
     */
    protected fun getUrl(input: StartStep.Input): String {
        var url: String = endpointUrl
        val deviceDescriptor = input.deviceDescriptor
        if (deviceDescriptor.ip != null) {
            url = Utils.appendParamToUrl(url, "deviceIp", deviceDescriptor.ip)
        }
        if (deviceDescriptor.mno != null) {
            url = Utils.appendParamToUrl(url, "mno", deviceDescriptor.mno)
        }
        if (deviceDescriptor.phoneNumber != null) {
            url = Utils.appendParamToUrl(url, "phoneNumber", deviceDescriptor.phoneNumber)
        }
        return url
    }
}
