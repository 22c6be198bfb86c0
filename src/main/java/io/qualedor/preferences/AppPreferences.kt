/*
 * Keeps the app's settings and login tokens in one private SharedPreferences file, reached through
 * a single instance that is created on first use. Each setting has a put method that stores the
 * value, or removes its key when given null, then applies the shared editor and returns the
 * instance so calls can be chained. Each reader returns the stored value, or a fixed default when
 * the key is absent. The class also has a screen-density check that uses only the context passed
 * to it.
 */
package io.qualedor.preferences

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics

class AppPreferences private constructor(context: Context) {

    companion object {
        private const val PREFERENCES_NAME = "preferences"

        /**
         * Set by the first getInstance call; every later call returns this object and ignores the
         * context it is given.
         */
        private var instance: AppPreferences? = null

        /**
         * Stored values are looked up by these exact strings, so changing any string makes values
         * already saved under the old key unreachable.
         */
        private const val PREFERENCE_AUTH_TOKEN = "auth_token"
        private const val PREFERENCE_REFRESH_AUTH_TOKEN = "refresh_auth_token"
        private const val PREFERENCE_BTC_DEPOSIT_ADDRESS = "btc_deposit_address"
        private const val PREFERENCE_PUSH_NOTIFICATIONS = "push_notifications"
        private const val PREFERENCES_RUNONCE = "run_once"
        private const val PREFERENCES_PASSED_ADDED = "passed_added"
        private const val PREFERENCES_SHOW_REWARDS = "show_rewards"
        private const val PREFERENCES_SHOW_MY_GIFTCARDS = "show_my_gifcards"
        private const val PREFERENCES_SHOW_CASH = "show_cash"
        private const val PREFERENCES_SHOW_VISA = "show_visa"
        private const val PREFERENCES_SHOW_LIGHTNING = "show_lightning"
        private const val PREFERENCES_USE_CASH = "use_cash"
        private const val PREFERENCES_SELECTED_WALLET = "selected_wallet"

        fun getInstance(context: Context): AppPreferences {
            if (instance == null) {
                instance = AppPreferences(context)
            }
            return instance!!
        }
    }

    /**
     * Both are lateinit but are assigned by init() from the constructor's init block, so they are
     * set before any other method can run.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * One editor is reused for every write. Each apply call saves all changes made on it so far.
     */
    private lateinit var editor: SharedPreferences.Editor

    init {
        init(context)
    }

    /**
     * Maps densityDpi to a label, then returns true only for LDPI, MDPI, HDPI and XXHDPI. XHDPI,
     * XXXHDPI, TV and any density not listed return false. For example, 420 dpi leaves the label
     * as "Unknown" and gives false. It never returns null, despite the Boolean? type.
     */
    fun isSmallPhone(context: Context): Boolean? {
        var size = "Unknown"

        val metrics = context.resources.displayMetrics
        when (metrics.densityDpi) {
            DisplayMetrics.DENSITY_MEDIUM -> size = "MDPI"
            DisplayMetrics.DENSITY_LOW -> size = "LDPI"
            DisplayMetrics.DENSITY_HIGH -> size = "HDPI"
            DisplayMetrics.DENSITY_XHIGH -> size = "XHDPI"
            DisplayMetrics.DENSITY_XXHIGH -> size = "XXHDPI"
            DisplayMetrics.DENSITY_XXXHIGH -> size = "XXXHDPI"
            DisplayMetrics.DENSITY_TV -> size = "TV"
        }


        when (size) {
            "XXHDPI"-> {
                return true
            }
            "LDPI"-> {
                return true
            }
            "MDPI"-> {
                return true
            }
            "HDPI"-> {
                return true
            }
            else -> {return false}
        }

    }

    private fun init(context: Context) {
        // MODE_PRIVATE lets only this app read and write the file.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        editor = preferences.edit()
    }

    /**
     * A null token removes the key, so getAuthToken then returns null instead of an old token.
     */
    fun putAuthToken(authToken: String?): AppPreferences {
        if (authToken != null) {
            editor.putString(PREFERENCE_AUTH_TOKEN, authToken)

        } else {
            editor.remove(PREFERENCE_AUTH_TOKEN)
        }

        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after this put already sees the new value.
        editor.apply()
        return this
    }

    fun getAuthToken(): String? {
        return preferences.getString(PREFERENCE_AUTH_TOKEN, null)
    }

    /**
     * The JvmName gives this getter its own JVM name. Without it, the getter would compile to the
     * same signature as getAuthToken().
     */
    @get:JvmName("authTokenValue")
    val authToken: String? get() = getAuthToken()


    fun putRefreshAuthToken(authToken: String?): AppPreferences {
        if (authToken != null) {
            editor.putString(PREFERENCE_REFRESH_AUTH_TOKEN, authToken)

        } else {
            editor.remove(PREFERENCE_REFRESH_AUTH_TOKEN)
        }

        editor.apply()
        return this
    }

    fun getRefreshAuthToken(): String? {
        return preferences.getString(PREFERENCE_REFRESH_AUTH_TOKEN, null)
    }

    @get:JvmName("refreshAuthTokenValue")
    val refreshAuthToken: String? get() = getRefreshAuthToken()

    /**
     * Defaults to true when the key was never stored or was removed by putPushNotifications(null).
     * The result is never null.
     */
    fun getPushNotifications(): Boolean? {
        return preferences.getBoolean(PREFERENCE_PUSH_NOTIFICATIONS, true)
    }

    @get:JvmName("pushNotificationsValue")
    val pushNotifications: Boolean? get() = getPushNotifications()

    fun putPushNotifications(checked: Boolean?): AppPreferences {
        if (checked != null) {
            editor.putBoolean(PREFERENCE_PUSH_NOTIFICATIONS, checked)

        } else {
            editor.remove(PREFERENCE_PUSH_NOTIFICATIONS)
        }

        editor.apply()
        return this
    }

    fun putBtcDepositAddress(btcDepositAddress: String?): AppPreferences {
        if (btcDepositAddress != null) {
            editor.putString(PREFERENCE_BTC_DEPOSIT_ADDRESS, btcDepositAddress)

        } else {
            editor.remove(PREFERENCE_BTC_DEPOSIT_ADDRESS)
        }

        editor.apply()
        return this
    }

    fun getBtcDepositAddress(): String? {
        return preferences.getString(PREFERENCE_BTC_DEPOSIT_ADDRESS, null)
    }

    fun putRunOnce(runOnce: Boolean?): AppPreferences {
        if (runOnce == null) {
            editor.remove(PREFERENCES_RUNONCE)
        } else {
            editor.putBoolean(PREFERENCES_RUNONCE, runOnce)
        }

        editor.apply()
        return this
    }

    /**
     * Returns true until a false value has been stored. Passing null to putRunOnce brings back the
     * true default.
     */
    fun runOnce(): Boolean? {
        return preferences.getBoolean(PREFERENCES_RUNONCE, true)
    }

    fun putGooglePassAdded(added: Boolean?): AppPreferences {
        if (added == null) {
            editor.remove(PREFERENCES_PASSED_ADDED)
        } else {
            editor.putBoolean(PREFERENCES_PASSED_ADDED, added)
        }

        editor.apply()
        return this
    }

    /**
     * Defaults to false, so the pass counts as not added until putGooglePassAdded(true) is called.
     */
    fun googlePassAdded(): Boolean? {
        return preferences.getBoolean(PREFERENCES_PASSED_ADDED, false)
    }

    fun putShowRewards(show: Boolean?): AppPreferences {
        if (show == null) {
            editor.remove(PREFERENCES_SHOW_REWARDS)
        } else {
            editor.putBoolean(PREFERENCES_SHOW_REWARDS, show)
        }

        editor.apply()
        return this
    }

    /**
     * Hidden by default. showCash and useCash also default to false.
     */
    fun showRewards(): Boolean? {
        return preferences.getBoolean(PREFERENCES_SHOW_REWARDS, false)
    }

    fun putMyGiftCards(show: Boolean?): AppPreferences {
        if (show == null) {
            editor.remove(PREFERENCES_SHOW_MY_GIFTCARDS)
        } else {
            editor.putBoolean(PREFERENCES_SHOW_MY_GIFTCARDS, show)
        }

        editor.apply()
        return this
    }

    /**
     * Shown by default, like showVisa and showLightning, so null passed to their put methods turns
     * them back on.
     */
    fun showMyGiftCards(): Boolean? {
        return preferences.getBoolean(PREFERENCES_SHOW_MY_GIFTCARDS, true)
    }

    fun putShowCash(show: Boolean?): AppPreferences {
        if (show == null) {
            editor.remove(PREFERENCES_SHOW_CASH)
        } else {
            editor.putBoolean(PREFERENCES_SHOW_CASH, show)
        }

        editor.apply()
        return this
    }

    fun showCash(): Boolean? {
        return preferences.getBoolean(PREFERENCES_SHOW_CASH, false)
    }

    fun putShowVisa(show: Boolean?): AppPreferences {
        if (show == null) {
            editor.remove(PREFERENCES_SHOW_VISA)
        } else {
            editor.putBoolean(PREFERENCES_SHOW_VISA, show)
        }

        editor.apply()
        return this
    }

    fun showVisa(): Boolean? {
        return preferences.getBoolean(PREFERENCES_SHOW_VISA, true)
    }

    fun putUseCash(useCash: Boolean?): AppPreferences {
        if (useCash == null) {
            editor.remove(PREFERENCES_USE_CASH)
        } else {
            editor.putBoolean(PREFERENCES_USE_CASH, useCash)
        }

        editor.apply()
        return this
    }

    fun useCash(): Boolean? {
        return preferences.getBoolean(PREFERENCES_USE_CASH, false)
    }

    fun putShowLightning(show: Boolean?): AppPreferences {
        if (show == null) {
            editor.remove(PREFERENCES_SHOW_LIGHTNING)
        } else {
            editor.putBoolean(PREFERENCES_SHOW_LIGHTNING, show)
        }

        editor.apply()
        return this
    }

    fun showLightning(): Boolean? {
        return preferences.getBoolean(PREFERENCES_SHOW_LIGHTNING, true)
    }

    fun putSelectedWallet(selectedWallet: String?): AppPreferences {
        if (selectedWallet == null) {
            editor.remove(PREFERENCES_SELECTED_WALLET)
        } else {
            editor.putString(PREFERENCES_SELECTED_WALLET, selectedWallet)
        }

        editor.apply()
        return this
    }

    fun getSelectedWallet(): String? {
        // Unlike the other string readers, this one returns an empty string rather than null when
        // nothing is stored, including after putSelectedWallet(null). A caller that checks only
        // for null will not notice the unset case.
        return preferences.getString(PREFERENCES_SELECTED_WALLET, "")
    }
}
