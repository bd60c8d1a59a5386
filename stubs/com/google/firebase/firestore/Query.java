// Stand-in for com.google.firebase.firestore.Query (firebase-firestore, not served here): equality and
// "in" filters over the in-memory documents of FirebaseFirestore; a snapshot listener hears the
// matching documents at once and then every change to them, on the main thread.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    interface Filter {
        boolean matches(Map<String, Object> data);
    }

    final FirebaseFirestore db;
    final String collection;
    private final List<Filter> filters;

    Query(FirebaseFirestore db, String collection, List<Filter> filters) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
    }

    private Query with(Filter filter) {
        List<Filter> all = new ArrayList<>(filters);
        all.add(filter);
        return new Query(db, collection, all);
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    /**
     * A missing field reads as null here, so a null value matches it; real Firestore matches only
     * a field stored as null.
     */
    public Query whereEqualTo(String field, Object value) {
        return with(data -> same(data.get(field), value));
    }

    /**
     * An empty list matches nothing here; the real whereIn throws IllegalArgumentException.
     */
    public Query whereIn(String field, List<?> values) {
        return with(data -> {
            for (Object v : values) if (same(data.get(field), v)) return true;
            return false;
        });
    }

    /**
     * Results follow the collection map's order, not the document-id order real Firestore uses
     * without orderBy.
     */
    Map<String, Map<String, Object>> matching() {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> doc : db.documents(collection).entrySet()) {
            boolean ok = true;
            for (Filter f : filters) ok &= f.matches(doc.getValue());
            if (ok) out.put(doc.getKey(), doc.getValue());
        }
        return out;
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Map<String, Map<String, Object>> seen = new HashMap<>();
        boolean[] first = {true};
        Runnable check = () -> {
            Map<String, Map<String, Object>> now;
            List<DocumentChange> changes = new ArrayList<>();
            synchronized (db) {
                now = matching();
                for (Map.Entry<String, Map<String, Object>> doc : now.entrySet()) {
                    Map<String, Object> before = seen.get(doc.getKey());
                    if (before == null) changes.add(new DocumentChange(DocumentChange.Type.ADDED, new DocumentSnapshot(doc.getKey(), doc.getValue())));
                    else if (!before.equals(doc.getValue())) changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, new DocumentSnapshot(doc.getKey(), doc.getValue())));
                }
                for (Map.Entry<String, Map<String, Object>> doc : seen.entrySet()) {
                    if (!now.containsKey(doc.getKey())) changes.add(new DocumentChange(DocumentChange.Type.REMOVED, new DocumentSnapshot(doc.getKey(), doc.getValue())));
                }
                seen.clear();
                seen.putAll(now);
                if (changes.isEmpty() && !first[0]) return;
                first[0] = false;
            }
            List<DocumentSnapshot> documents = new ArrayList<>();
            for (Map.Entry<String, Map<String, Object>> doc : now.entrySet()) documents.add(new DocumentSnapshot(doc.getKey(), doc.getValue()));
            main.post(() -> listener.onEvent(new QuerySnapshot(documents, changes), null));
        };
        db.listen(check);
        return () -> db.unlisten(check);
    }
}
