// Stand-in for Firebase Remote Config: the values come from remote-config.json next to this class
// (on the class path); a key that is absent there gives the default ("", 0, false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private JsonObject values = load();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    private static JsonObject load() {
        try (Reader r = new InputStreamReader(FirebaseRemoteConfig.class.getResourceAsStream("remote-config.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) { return Tasks.forResult(null); }

    /** Reads the file again; the result tells whether the activated values changed. */
    public Task<Boolean> fetchAndActivate() {
        JsonObject fetched = load();
        boolean changed = !fetched.equals(values);
        values = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) { JsonElement v = values.get(key); return v == null ? "" : v.getAsString(); }
    /**
     * A value that is not a number throws here; Remote Config returns 0.
     */
    public long getLong(String key) { JsonElement v = values.get(key); return v == null ? 0L : v.getAsLong(); }
    public boolean getBoolean(String key) { JsonElement v = values.get(key); return v != null && v.getAsBoolean(); }
}
