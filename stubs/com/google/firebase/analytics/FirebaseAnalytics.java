// Stand-in for Google Analytics for Firebase: events and the user id are recorded in memory
// (test hooks: events, userId).
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public String userId;

    /**
     * Takes no Context here, unlike Firebase, whose getInstance needs one.
     */
    public static synchronized FirebaseAnalytics getInstance() {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) { events.add(Pair.create(name, params)); }

    public void setUserId(String id) { userId = id; }

    public static class Event {
        public static final String SELECT_ITEM = "select_item";
    }

    public static class Param {
        public static final String ITEM_NAME = "item_name";
    }
}
