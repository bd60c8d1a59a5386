// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served here): a
// small in-memory document store per database id; nothing leaves the process.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static final Map<String, FirebaseFirestore> instances = new HashMap<>();

    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static FirebaseFirestore getInstance() {
        return getInstance("(default)");
    }

    public static synchronized FirebaseFirestore getInstance(String database) {
        FirebaseFirestore db = instances.get(database);
        if (db == null) instances.put(database, db = new FirebaseFirestore());
        return db;
    }

    /**
     * Any string becomes a collection here, even one with an even number of segments, which the
     * real collection() rejects with IllegalArgumentException.
     */
    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    synchronized Map<String, Map<String, Object>> documents(String collection) {
        Map<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) collections.put(collection, docs = new LinkedHashMap<>());
        return docs;
    }

    void listen(Runnable check) {
        listeners.add(check);
        check.run();
    }

    void unlisten(Runnable check) {
        listeners.remove(check);
    }

    void changed() {
        for (Runnable check : listeners) check.run();
    }
}
