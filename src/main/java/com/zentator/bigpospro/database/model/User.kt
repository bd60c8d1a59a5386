/*
 * Column name constants for user accounts. They cover login, profile and address data, branch
 * assignment and device tracking, and the object holds no values itself.
 */
package com.zentator.bigpospro.database.model

object User {
    const val ID = "id"
    const val USERNAME = "username"
    const val EMAIL = "email"
    const val AUTH_KEY = "auth_key"
    const val ROLE = "role"
    const val FIRSTNAME = "firstname"
    const val LASTNAME = "lastname"
    const val ADDRESS_1 = "address_1"
    const val ADDRESS_2 = "address_2"
    const val CITY = "city"
    const val STATE = "state"
    const val POSTCODE = "postcode"
    const val COUNTRY = "country"
    const val PIN = "pin"
    const val BIRTHDATE = "birthdate"
    const val STATUS = "status"
    const val UPDATED_AT = "updated_at"
    const val UPDATED_BY = "updated_by"
    const val CREATED_AT = "created_at"
    const val CREATED_BY = "created_by"
    const val ACCESS_TOKEN = "access_token"
    const val LOGIN_DEVICE_ID = "login_device_id"
    /**
     * Branch data appears in two places: here as user columns, and in UserBranch as separate rows
     * keyed by user_id and branch_id.
     */
    const val DEFAULT_BRANCH = "default_branch"
    const val ASSIGNED_BRANCH = "assigned_branch"
    const val LAST_LOGIN_AT = "last_login_at"
    const val LOGIN_DEVICE_TYPE = "login_device_type"
    const val IS_DELETED = "is_deleted"
    const val CONTACT_NO = "contact_no"
    const val LANGUAGE = "language"
    const val REGISTRATION_IP = "registration_ip"
    const val CONFIGURATION = "configuration"
}
