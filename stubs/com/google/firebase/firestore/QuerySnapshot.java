// Stand-in for com.google.firebase.firestore.QuerySnapshot (firebase-firestore, not served here).
package com.google.firebase.firestore;

import java.util.List;

/**
 * Unlike the real QuerySnapshot, this one is not Iterable and has no size() or isEmpty().
 */
public class QuerySnapshot {
    private final List<DocumentSnapshot> documents;
    private final List<DocumentChange> changes;

    QuerySnapshot(List<DocumentSnapshot> documents, List<DocumentChange> changes) {
        this.documents = documents;
        this.changes = changes;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    public List<DocumentChange> getDocumentChanges() {
        return changes;
    }
}
