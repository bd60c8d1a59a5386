/*
 * Wraps one private SharedPreferences file, "pref_Zentator", with typed setters for strings,
 * booleans, ints, longs and floats, and getters for most of them. Each call reopens the file
 * through getSharedPreferences. Setters named with Apply write in the background through apply(),
 * and the others block on commit(). A string list is spread over several keys, a count under
 * key_size plus one entry per index, and the array helpers read, clear or search it by value.
 */
package com.zentator.bigpospro.global

import android.content.Context
import android.content.SharedPreferences

object Preferences {

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("pref_Zentator", Context.MODE_PRIVATE)
    }

    /**
     * commit() writes to storage before returning, so a read made right after sees the value; its
     * success flag is dropped here.
     */
    fun setPreference(context: Context, key: String, value: String?) {
        val editor = getSharedPreferences(context!!).edit()
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * apply() updates the in-memory copy at once and writes to storage in the background, so the
     * caller does not wait.
     */
    fun setPreferenceApply(context: Context, key: String, value: String?) {
        val editor = getSharedPreferences(context!!).edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun setPreference_float(context: Context, key: String, value: Float) {
        val editor = getSharedPreferences(context!!).edit()
        editor.putFloat(key, value)
        editor.commit()
    }

    fun setPreference(context: Context, key: String, value: Boolean) {
        val editor = getSharedPreferences(context!!).edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun setPreferenceApply(context: Context, key: String, value: Boolean) {
        val editor = getSharedPreferences(context!!).edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun setPreference_int(context: Context, key: String, value: Int) {
        val editor = getSharedPreferences(context!!).edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun setPreference_long(context: Context, key: String, value: Long) {
        val editor = getSharedPreferences(context!!).edit()
        editor.putLong(key, value)
        editor.commit()
    }

    /**
     * Count and elements go through one editor, so a single commit stores them together; e.g. key
     * "tags" with [a, b] gives tags_size=2, tags_0=a and tags_1=b. Returns the success flag from
     * commit().
     */
    fun setPreferenceArray(mContext: Context, key: String, array: ArrayList<String>): Boolean {
        val editor = getSharedPreferences(mContext).edit()
        editor.putInt(key + "_size", array.size)
        (0..(array.size - 1)).forEach {
            editor.putString(key + "_" + it, array[it])
        }
        return editor.commit()
    }

    /**
     * For each stored element, finds the first key in the file whose value equals that element's
     * text and removes it, committing once per removal. Matching is by value, so any other key
     * holding the same text can be the one removed.
     */
    fun clearPreferenceArray(c: Context, key: String) {

        val prefs = getSharedPreferences(c)
        if (getPreferenceArray(c, key) != null) {

            if (getPreferenceArray(c, key).size > 0) {

                getPreferenceArray(c, key).forEach {

                    if (findPrefrenceKey(c, it) != null) {
                        val prefrencekey = findPrefrenceKey(c, it)
                        if (prefs.contains(prefrencekey)) {
                            val editor = getSharedPreferences(c).edit()
                            editor.remove(prefrencekey)
                            editor.commit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans every entry and returns the first key whose value equals the given one, in the order
     * of the map from getAll; null means no entry matched.
     */
    fun findPrefrenceKey(con: Context, value: String): String? {
        val pref = getSharedPreferences(con)
        val allEntries = pref.all
        for ((key, value1) in allEntries) {
            if (value == value1) {
                return key
            }
        }
        return null
    }

    fun removePreference(context: Context, key: String) {
        val editor = getSharedPreferences(context!!).edit()
        editor.remove(key)
        editor.commit()
    }

    /**
     * getString throws when the key holds a non-string, e.g. a boolean true; the catch then reads
     * it as a boolean and overwrites the key with the text "true" or "false", so later reads
     * succeed as strings. A missing key gives "".
     */
    fun getPreference(context: Context, key: String): String {
        val prefs = getSharedPreferences(context!!)

        try {
            val getKeyValue = prefs.getString(key, "")
            if (getKeyValue != null)
                return getKeyValue
            else
                return ""
        } catch (e: Exception) {
            val newValue = if (getPreference_boolean(context, key)) "true" else "false"
            setPreference(context, key, newValue)
            return newValue
        }
    }

    /**
     * Reads the layout written by setPreferenceArray; a missing key_size gives 0 and an empty
     * list, while a missing element becomes the text "null" through toString().
     */
    fun getPreferenceArray(mContext: Context, key: String): ArrayList<String> {
        val prefs = getSharedPreferences(mContext)
        val size = prefs.getInt(key + "_size", 0)
        val array = ArrayList<String>(size)
        (0..size - 1).forEach {
            array.add(prefs.getString(key + "_" + it, null).toString())
        }
        return array
    }

    fun getPreference_long(context: Context, key: String): Long {
        val prefs = getSharedPreferences(context!!)
        return prefs.getLong(key, 0)
    }

    /**
     * A stored value of another type makes getBoolean throw; the exception is swallowed and false
     * is returned, the same as for a missing key.
     */
    fun getPreference_boolean(context: Context, key: String): Boolean {
        val prefs = getSharedPreferences(context!!)

        var getPrefValue = false
        try {
            getPrefValue = prefs.getBoolean(key, false)
        } catch (e: Exception) {

        }
        return getPrefValue
    }

    /**
     * Returns null only when the key is absent; a present non-boolean value makes getBoolean
     * throw, since nothing here catches it.
     */
    fun getPreferenceBoolOrNull(context: Context, key: String): Boolean? {
        val prefs = getSharedPreferences(context)
        if (!prefs.contains(key)) return null
        return prefs.getBoolean(key, false)
    }

    /**
     * value is returned when the key is missing.
     */
    fun getPreference_int(context: Context, key: String, value: Int = 0): Int {
        val prefs = getSharedPreferences(context!!)
        return prefs.getInt(key, value)
    }

    /**
     * Empties the whole file, including every array entry and its size key.
     */
    fun removeAllPreference(context: Context) {
        val editor = getSharedPreferences(context!!).edit()
        editor.clear()
        editor.commit()
    }

    /**
     * Each entry is written as tab, key = value, tab, so neighbouring entries are parted by two
     * tabs; an empty file gives "".
     */
    fun getAllPreference(context: Context): String {
        var result = ""
        val prefs = getSharedPreferences(context!!)
        val pr = prefs.all
        try {
            for ((key, value) in pr) {
                result = result + "\t" + key + " = " + value + "\t"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
