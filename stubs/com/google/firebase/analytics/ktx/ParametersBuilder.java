// Stand-in for the Analytics Kotlin extensions' ParametersBuilder: event parameters in a Bundle.
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

public class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public Bundle getBundle() { return bundle; }
    public void param(String key, String value) { bundle.putString(key, value); }
}
