// Stand-in for Cloud Firestore: documents kept in memory in the app's process, seeded from
// firestore-seed.json next to this class ({collection: {documentId: {field: value}}}). Snapshot
// listeners are called on the main thread, once at once and again on each change of the document.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static FirebaseFirestore instance;
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> listeners = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    /** Test hook: drops every change and listener; the next getInstance() starts from the seed. */
    public static synchronized void reset() { instance = null; }

    private FirebaseFirestore() {
        try (Reader r = new InputStreamReader(getClass().getResourceAsStream("firestore-seed.json"), StandardCharsets.UTF_8)) {
            Map<String, Map<String, Map<String, Object>>> seed = new GsonBuilder()
                    .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(r, new TypeToken<Map<String, Map<String, Map<String, Object>>>>() {}.getType());
            seed.forEach((c, docs) -> collections.put(c, new TreeMap<>(docs)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public CollectionReference collection(String path) { return new CollectionReference(this, path); }

    /** A document by its path "collection/id". */
    public DocumentReference document(String path) {
        int slash = path.lastIndexOf('/');
        return collection(path.substring(0, slash)).document(path.substring(slash + 1));
    }

    synchronized List<DocumentSnapshot> documents(String collection) {
        List<DocumentSnapshot> list = new ArrayList<>();
        collections.getOrDefault(collection, new TreeMap<>()).forEach((id, data) -> list.add(new DocumentSnapshot(id, data)));
        return list;
    }

    synchronized DocumentSnapshot read(String collection, String id) {
        return new DocumentSnapshot(id, collections.getOrDefault(collection, new TreeMap<>()).get(id));
    }

    /** Writes (data null deletes) and tells the document's listeners. */
    @SuppressWarnings("unchecked")
    synchronized void write(String collection, String id, Map<String, Object> data) {
        TreeMap<String, Map<String, Object>> docs = collections.computeIfAbsent(collection, c -> new TreeMap<>());
        if (data == null) docs.remove(id);
        else docs.put(id, (Map<String, Object>) normalized(data));
        DocumentSnapshot snapshot = read(collection, id);
        for (EventListener<DocumentSnapshot> l : listeners.getOrDefault(collection + "/" + id, new ArrayList<>()))
            MAIN.post(() -> l.onEvent(snapshot, null));
    }

    /**
     * Listeners are never removed here; Firestore's addSnapshotListener returns a registration
     * that removes one.
     */
    synchronized void listen(String collection, String id, EventListener<DocumentSnapshot> listener) {
        listeners.computeIfAbsent(collection + "/" + id, p -> new ArrayList<>()).add(listener);
        DocumentSnapshot snapshot = read(collection, id);
        MAIN.post(() -> listener.onEvent(snapshot, null));
    }

    /** Stored as Firestore stores them: whole numbers come back as Long. */
    static Object normalized(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> m.put(String.valueOf(k), normalized(v)));
            return m;
        }
        return value;
    }
}
