/*
 * Wraps ConnectivityManager and system settings to answer device questions: airplane mode, Wi-Fi
 * calling mode, whether a network of a type exists, and obtaining one as a NetworkHandler.
 * waitForAvailableNetwork first registers a network request. It then takes an already present
 * matching network, or else blocks on a latch until onAvailable fires or the timeout ends. The
 * request stays registered inside the returned handler until that handler is released.
 */
package com.torrinix.sdk.mobileauth.internal.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.ims.ImsMmTelManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NetworkUtils {
    private final Context context;
    private final ConnectivityManager connectivityManager;

    public NetworkUtils(Context context) {
        // The application context is used so the held reference does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isAirplaneMode() {
        // A missing setting reads as 0, meaning off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Requests a network of the type with internet access; null when none is there within the
     * timeout.
     */
    public NetworkHandler waitForAvailableNetwork(NetworkType type, int timeoutMillis) {
        // The one-element array and the latch carry the first network from the callback thread to
        // the waiting thread.
        CountDownLatch latch = new CountDownLatch(1);
        Network[] available = new Network[1];
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                available[0] = network;
                latch.countDown();
            }
        };
        // The request is registered even when find then succeeds, so every handler owns a callback
        // to unregister.
        connectivityManager.requestNetwork(new NetworkRequest.Builder()
                .addTransportType(type.transport)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), callback);
        Network network = find(type);
        try {
            // Waits only when no matching network exists yet. A false await (timeout) leaves
            // network null.
            if (network == null && latch.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
                network = available[0];
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag; network is still null here, so the method returns null.
            Thread.currentThread().interrupt();
        }
        NetworkHandler handler = new NetworkHandler(connectivityManager, network, callback);
        // On failure the callback is unregistered through the handler before null is returned.
        if (network == null) {
            handler.release();
            return null;
        }
        return handler;
    }

    public boolean hasConnectedNetwork(NetworkType type) {
        return find(type) != null;
    }

    /**
     * Wi-Fi calling on in "Wi-Fi preferred" mode; false where the system does not tell.
     */
    public boolean isWifiCallingEnabled() {
        // ImsMmTelManager, used below, needs Android 10 (Q) or later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        try {
            ImsMmTelManager ims = ImsMmTelManager.createForSubscriptionId(SubscriptionManager.getDefaultSubscriptionId());
            return ims.isVoWiFiSettingEnabled() && ims.getVoWiFiModeSetting() == ImsMmTelManager.WIFI_MODE_WIFI_PREFERRED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private Network find(NetworkType type) {
        // The first match in getAllNetworks order wins. A match needs the internet capability but
        // not validation.
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(type.transport)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return network;
            }
        }
        return null;
    }
}
