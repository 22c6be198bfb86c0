/*
 * Keeps two clients under the object's lock. warmClient is the client handed over by
 * afterAuthenticationPossible, held until its timer fires or getHttpClient takes it. activeClient
 * is the current run's client, released when the run reports success or failure. After
 * getHttpClient hands a warm client out, this class no longer releases it on expiry.
 */
package com.torrinix.sdk.mobileauth.internal;

import com.torrinix.sdk.mobileauth.AuthProcessException;
import com.torrinix.sdk.mobileauth.process.HttpClient;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the client of isAuthenticationPossible() for keepNetworkActiveTime, so that the next
 * authenticate() reuses it; the client of a run is released when the run ends.
 */
public class WarmUpNetworkStrategy implements ReuseNetworkStrategy {
    /**
     * Daemon thread, so pending expiry tasks do not keep the JVM alive.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "network-warm-up");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Time in milliseconds, as passed to schedule.
     */
    private final int keepNetworkActiveTime;
    private HttpClient warmClient;
    private HttpClient activeClient;

    public WarmUpNetworkStrategy(int keepNetworkActiveTime) {
        this.keepNetworkActiveTime = keepNetworkActiveTime;
    }

    @Override
    public synchronized void afterAuthenticationPossible(HttpClient client) {
        // Releases any earlier warm client first, so at most one is held at a time.
        expire(warmClient);
        warmClient = client;
        // The task captures this client. If warmClient has been replaced or taken by the time the
        // task runs, expire's identity check skips it, so a stale timer never releases a newer
        // client.
        timer.schedule(() -> expire(client), keepNetworkActiveTime, TimeUnit.MILLISECONDS);
    }

    private synchronized void expire(HttpClient client) {
        if (client != null && client == warmClient) {
            warmClient = null;
            client.release();
        }
    }

    @Override
    public synchronized HttpClient getHttpClient() {
        HttpClient client = warmClient;
        // Clearing the field moves ownership to the caller. The pending expiry then finds a
        // different warmClient and leaves this client alone.
        warmClient = null;
        return client;
    }

    @Override
    public synchronized void afterPreCheckStep(HttpClient client) {
        // Only the latest client is remembered; releaseActive gives it back when the run ends.
        activeClient = client;
    }

    @Override
    public void onAuthenticationFailure(AuthProcessException e) {
        releaseActive();
    }

    @Override
    public void onAuthenticationSuccess() {
        releaseActive();
    }

    /**
     * Shared by both outcomes. Nulling the field makes a second call do nothing.
     */
    private synchronized void releaseActive() {
        if (activeClient != null) {
            activeClient.release();
            activeClient = null;
        }
    }
}
