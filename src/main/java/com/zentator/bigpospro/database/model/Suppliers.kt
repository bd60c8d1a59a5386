/*
 * Column name constants for supplier records. They cover contact details, a postal address and
 * audit columns, including the deleted fields. There is no state or SQL.
 */
package com.zentator.bigpospro.database.model

object Suppliers {
    const val ID = "id"
    const val NAME = "name"
    const val STATUS = "status"
    const val CONTACT_FAX = "contact_fax"
    const val CONTACT_NAME = "contact_name"
    const val CONTACT_NO = "contact_no"
    const val EMAIL = "email"
    const val FIRSTNAME = "firstname"
    /**
     * The address columns use the same spelling as User's, so a query that joins both tables needs
     * table prefixes.
     */
    const val ADDRESS_1 = "address_1"
    const val ADDRESS_2 = "address_2"
    const val CITY = "city"
    const val STATE = "state"
    const val POSTCODE = "postcode"
    const val COUNTRY = "country"
    const val WEBSITE = "website"
    const val CREATED_AT = "created_at"
    const val UPDATED_AT = "updated_at"
    const val DELETED_AT = "deleted_at"
    const val CREATED_BY = "created_by"
    const val UPDATED_BY = "updated_by"
    const val DELETED_BY = "deleted_by"

}
