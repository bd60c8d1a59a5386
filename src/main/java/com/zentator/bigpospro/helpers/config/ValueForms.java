package com.zentator.bigpospro.helpers.config;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * checkHashMap(value) and checkArrayList(value) as plain functions (ValueCallForms.kt) return what
 * these give back. Declared in Java, the maps' value type reaches Kotlin as a platform type, so the
 * result goes both where HashMap<String, Any> and where HashMap<String, Any?> is declared, as the
 * callers of the two forms expect (the maps come from JSON, whose values may be null).
 */
final class ValueForms {
    private ValueForms() {}

    static HashMap<String, Object> checkHashMap(Object typeData) {
        return ExtentionManagerKt.checkHashMap(typeData);
    }

    static ArrayList<HashMap<String, Object>> checkArrayList(Object typeData) {
        return ExtentionManagerKt.checkArrayList(typeData);
    }
}
