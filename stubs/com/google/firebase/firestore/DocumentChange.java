// Stand-in for com.google.firebase.firestore.DocumentChange (firebase-firestore, not served here).
package com.google.firebase.firestore;

/**
 * Firestore's DocumentChange also reports the old and new index of the document; this one keeps
 * only the type and the document.
 */
public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final DocumentSnapshot document;

    DocumentChange(Type type, DocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public DocumentSnapshot getDocument() {
        return document;
    }
}
