package io.qualedor.models.kyc

import android.content.Context
import com.torrinix.sdk.mobileauth.internal.http.HttpUtils
import io.qualedor.preferences.AppPreferences
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import org.json.JSONObject

/**
 * The default timeout is 30000 ms; a value of zero or less leaves the connection defaults in
 * place.
 */
class JSONRestClient @JvmOverloads constructor(private val context: Context, private val connectionTimeout: Int = 30 * 1000) {

    @Throws(IOException::class)
    fun getJson(url: String?, ipAddress: String, vfp: String): JSONObject {
        // A non-empty vfp takes precedence; otherwise only deviceIp goes in the body. Each request
        // reads the current auth token from preferences, so a token stored later is picked up.
        val request = if (vfp != "") JSONObject().put("vfp", vfp) else JSONObject().put("deviceIp", ipAddress)
        return HttpUtils.postJson(url, request, "Bearer ${AppPreferences.getInstance(context).authToken}", connectionTimeout)
    }

    @Throws(IOException::class)
    private fun assertSuccess(connection: HttpURLConnection) {
        // Any status outside 200 to 299 is treated as failure; an "error" field in the body
        // replaces the default message.
        if (connection.responseCode < 200 || connection.responseCode >= 300) {
            var msg = "" + connection.responseCode + " - " + connection.responseMessage
            try {
                val stream = convertStreamToString(connection.errorStream)
                val json = JSONObject(stream)
                msg = json.getString("error")
            } catch (e: Exception) {
            }

            throw IOException("Merchant server error ($msg)")
        }
    }

    companion object {

        @Throws(IOException::class)
        private fun convertStreamToString(inputStream: InputStream): String {
            val result = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var length: Int
            while (true) {
                length = inputStream.read(buffer, 0, buffer.size)
                if (!(length != -1)) break
                result.write(buffer, 0, length)
            }
            result.flush()
            // The bytes are decoded as UTF-8 only after the whole stream is read, so multibyte
            // characters split across buffer reads stay intact.
            return String(result.toByteArray(), StandardCharsets.UTF_8)
        }
    }

}
