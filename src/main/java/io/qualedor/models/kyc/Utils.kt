/*
 * Appends one query parameter, using ? or & depending on whether url already contains ?.
 */
package io.qualedor.models.kyc

object Utils {
    fun appendParamToUrl(url: String, param: String, value: String): String {
        return url + (if (url.indexOf('?') == -1) "?" else "&") + param + '=' + value
    }
}
