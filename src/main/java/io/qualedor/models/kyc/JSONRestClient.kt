/*
 * Sends an authenticated JSON POST and parses the reply as a JSONObject. getJson builds a body
 * holding either vfp or deviceIp and attaches a bearer token from AppPreferences. It writes the
 * body, then reads and parses the response, disconnecting once reading has begun.
 */
package io.qualedor.models.kyc

import android.content.Context
import android.util.Log
import com.google.gson.GsonBuilder
import io.qualedor.preferences.AppPreferences
import io.qualedor.repo.data.kyc.RedirectUrlResponse
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import org.json.JSONException
import org.json.JSONObject

/**
 * connectionTimeout is in milliseconds, 30 000 by default; zero or a negative value leaves the
 * connection's own timeouts in place.
 */
class JSONRestClient @JvmOverloads constructor(private val context: Context, private val connectionTimeout: Int = 30 * 1000) {

    @Throws(IOException::class)
    fun getJson(url: String?, ipAddress: String, vfp: String): JSONObject {
        val connection = (URL(url).openConnection() as HttpURLConnection)
        // The token is read from preferences on every call, so a newly stored token applies to the
        // next request.
        connection.setRequestProperty("Authorization", "Bearer ${AppPreferences.getInstance(context).authToken}")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setInstanceFollowRedirects(true)
        val request: String
        // A non-empty vfp wins, and the body is {"vfp": ...} with ipAddress ignored; only when vfp
        // equals "" is {"deviceIp": ...} sent.
        if (vfp != "") request = JSONObject().put("vfp", vfp).toString() else request = JSONObject().put("deviceIp", ipAddress).toString()
        val outputBytes = request.toByteArray(charset("UTF-8"))
        // The timeouts are set before the body is written, which opens the connection, so they
        // apply to the connect, the write and the read.
        if (connectionTimeout > 0) {
            connection.setConnectTimeout(connectionTimeout)
            connection.setReadTimeout(connectionTimeout)
        }
        val os = connection.outputStream
        os.write(outputBytes)
        os.close()
        connection.connect()
        val json: JSONObject
        try {
            // For an HTTP error status this throws an IOException, so no JSON is parsed and the
            // finally block still disconnects.
            val inputStream = connection.inputStream
            val redirectUrl = convertStreamToString(inputStream)
            try {
                Log.d("JSONRESTCLIENT", "start auth response: $redirectUrl")
                val directUrlResponse = GsonBuilder().create().fromJson(redirectUrl, RedirectUrlResponse::class.java)
                // Validity is decided by this JSONObject parse; a body that is not a JSON object
                // goes to the catch below and becomes an IOException.
                json = JSONObject(redirectUrl)
            } catch (e: JSONException) {
                Log.e("JSONRESTCLIENT", "expected json, but got: $redirectUrl")
                throw IOException("Failed to parse merchant api response to JSON")
            }
        } finally {
            connection.disconnect()
        }
        return json
    }

    @Throws(IOException::class)
    private fun assertSuccess(connection: HttpURLConnection) {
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
            // Reads in 1024-byte chunks until read returns -1; an empty stream yields an empty
            // string.
            val buffer = ByteArray(1024)
            var length: Int
            while (true) {
                length = inputStream.read(buffer, 0, buffer.size)
                if (!(length != -1)) break
                result.write(buffer, 0, length)
            }
            result.flush()
            // Decoding all collected bytes at once keeps multi-byte UTF-8 characters intact across
            // chunk boundaries.
            return String(result.toByteArray(), StandardCharsets.UTF_8)
        }
    }

}
