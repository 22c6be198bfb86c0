// Stand-in for Cloud Firestore's DocumentReference, on the FirebaseFirestore stand-in's documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection, id;

    DocumentReference(FirebaseFirestore db, String collection, String id) { this.db = db; this.collection = collection; this.id = id; }

    public Task<DocumentSnapshot> get() { return Tasks.forResult(db.read(collection, id)); }

    @SuppressWarnings("unchecked")
    public Task<Void> set(Object data) {
        // Only a Map works here; Firebase also takes a plain Java object.
        db.write(collection, id, (Map<String, Object>) data);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        synchronized (db) {
            Map<String, Object> data = db.read(collection, id).getData();
            if (data == null) return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + collection + "/" + id));
            // Dots stay in the key; Firebase reads them as a nested path.
            data.put(field, value);
            db.write(collection, id, data);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        db.write(collection, id, null);
        return Tasks.forResult(null);
    }

    public void addSnapshotListener(EventListener<DocumentSnapshot> listener) { db.listen(collection, id, listener); }
}
