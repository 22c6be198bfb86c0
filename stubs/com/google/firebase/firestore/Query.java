// Stand-in for Cloud Firestore's Query, run on the FirebaseFirestore stand-in's documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class Query {
    final FirebaseFirestore db;
    final String collection;
    private final List<Object[]> filters;
    private final String orderBy;

    Query(FirebaseFirestore db, String collection, List<Object[]> filters, String orderBy) {
        this.db = db; this.collection = collection; this.filters = filters; this.orderBy = orderBy;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[] {field, FirebaseFirestore.normalized(value)});
        return new Query(db, collection, f, orderBy);
    }

    /** Ascending; as in Firestore, documents without the field are left out. */
    public Query orderBy(String field) { return new Query(db, collection, filters, field); }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> docs = new ArrayList<>();
        for (DocumentSnapshot d : db.documents(collection)) {
            boolean match = orderBy == null || d.getData().containsKey(orderBy);
            // Long 1 and Double 1.0 differ here, though Firestore matches them.
            for (Object[] f : filters) match &= Objects.equals(d.getData().get((String) f[0]), f[1]);
            if (match) docs.add(d);
        }
        if (orderBy != null) docs.sort(Comparator.comparing(d -> d.getData().get(orderBy), Query::compare));
        return Tasks.forResult(new QuerySnapshot(docs));
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        // Mixed types compare as strings; Firestore orders them by type first.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }
}
