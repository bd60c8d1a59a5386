package com.zentator.bigpospro.helpers.config;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * checkHashMap, checkArrayList and checkArrayListToHashMap, called on a value or with it as the
 * first argument, return what these give back. Declared in Java, the maps' value type reaches
 * Kotlin as a platform type, so the result goes both where HashMap<String, Any> and where
 * HashMap<String, Any?> is declared, as the callers expect (the maps come from JSON, whose values
 * may be null). The conversions themselves are the ...Value functions of ExtentionManager.kt.
 */
final class ValueForms {
    private ValueForms() {}

    static HashMap<String, Object> checkHashMap(Object typeData) {
        return ExtentionManagerKt.checkHashMapValue(typeData);
    }

    static ArrayList<HashMap<String, Object>> checkArrayList(Object typeData) {
        return ExtentionManagerKt.checkArrayListValue(typeData);
    }

    static ArrayList<HashMap<String, Object>> checkArrayListToHashMap(Object typeData) {
        return ExtentionManagerKt.checkArrayListToHashMapValue(typeData);
    }
}
