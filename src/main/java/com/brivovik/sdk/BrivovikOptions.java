/*
 * Configuration and hooks handed to BrivovikSDK, which passes them to its implementation. The
 * object holds tunable public fields (network type, timeouts, debug flag) and fixed user-facing
 * messages. Subclasses must supply a Context through getActivity. Default handleFailure shows a
 * long toast, and runOnUiThread posts work to the main thread.
 */
package com.brivovik.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torrinix.sdk.mobileauth.internal.network.NetworkType;

public abstract class BrivovikOptions {
    /**
     * Bound to the main looper at construction, so every post lands on the main thread whatever
     * thread calls runOnUiThread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    public NetworkType mNetworkType = NetworkType.CELLULAR;
    public String invalidUrl = "An invalid URL was passed to the authenticate function.";
    public String mWifiCallingEnabled = "Wi-Fi calling setting is set to \"Wi-Fi preferred\" in Android Wireless & Networks settings. \n\nYou must disable that mode in settings in order to use secure authentication.";
    /**
     * Milliseconds, so the default is 10 seconds.
     */
    public int mTimeoutMillis = 10000;
    public int mDebugMode = 0;
    public final String mNoCellularInternet = "Can't find a working cellular connection, which is required for secure authentication.";
    public final String mAirplaneModeFailure = "Authentication isn't possible when airplane mode is enabled.";
    public final String mIPQueryURL = "https://device.ipcheck.example:4443/whatismyipaddress";
    public int mConnectionTimeoutMillis = 10000;

    public enum FailureMode {
        AIRPLANE_MODE,
        WIFI_CALLING_ENABLED,
        NO_CELLULAR_INTERNET,
        BAD_IP_URL
    }

    public abstract Context getActivity();

    /**
     * No-op by default; subclasses override it to receive the address.
     */
    public void identifiedCellularIP(String ip) {
    }

    // Default failure handling shows the message as a long toast.
    public void handleFailure(FailureMode mode, String msg) {
        // Toast needs a Looper thread and a usable Context from getActivity.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public void runOnUiThread(Runnable runnable) {
        // Queues the runnable, so it runs later, even when called from the main thread.
        this.handler.post(runnable);
    }
}
