/*
 * Gives the country table as two TEXT columns, code and name, with no key, plus their names and
 * one shared pair of values. The Country method takes name before code, the reverse of the column
 * order.
 */
package com.zentator.bigpospro.database.model

object Country {
    const val TABLENAME = "country"

    const val CREATE_TABLE_COUNTRY = "CREATE TABLE " + Country.TABLENAME +
            "(code TEXT," +
            "name TEXT)"

    const val NAME = "name"
    const val CODE = "code"

    private var name: String? = null
    private var code: String? = null

    fun Country(name: String?, code: String?) {
        this.name = name
        this.code = code
    }

    fun getCode(): String? {
        return code
    }

    fun setCode(code: String?) {
        this.code = code
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun Country() {}
}
