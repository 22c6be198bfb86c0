// Stand-in for Cloud Firestore's CollectionReference.
package com.google.firebase.firestore;

import java.util.ArrayList;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore db, String collection) { super(db, collection, new ArrayList<>(), null); }

    public DocumentReference document(String id) { return new DocumentReference(db, collection, id); }
}
