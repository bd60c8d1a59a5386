// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, not served here).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /**
     * Gives back the map it was built with and never checks that the document exists, unlike
     * Firestore, which gives null for a missing document.
     */
    public Map<String, Object> getData() {
        return data;
    }
}
