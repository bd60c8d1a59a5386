// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served here):
// set() is how a test (the cloud side) writes a document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection;
    private final String id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public Task<Void> set(Map<String, Object> data) {
        synchronized (db) {
            db.documents(collection).put(id, new LinkedHashMap<>(data));
        }
        db.changed();
        // Already complete here; Firestore's task completes only once the backend has committed
        // the write.
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (db) {
            db.documents(collection).remove(id);
        }
        db.changed();
        return Tasks.forResult(null);
    }
}
