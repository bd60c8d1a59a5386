// Stand-in for com.safframework.server:android-server-converter-gson (not served here): Gson, with
// org.json values written as the JSON they hold.
package com.safframework.server.converter.gson

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSerializer
import com.safframework.server.core.converter.Converter
import org.json.JSONArray
import org.json.JSONObject

class GsonConverter : Converter {
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(JSONObject::class.java, JsonSerializer<JSONObject> { src, _, _ -> JsonParser.parseString(src.toString()) })
        .registerTypeHierarchyAdapter(JSONArray::class.java, JsonSerializer<JSONArray> { src, _, _ -> JsonParser.parseString(src.toString()) })
        .create()

    override fun toJson(data: Any): String = gson.toJson(data)
}
