/*
 * Column name constants for terminal subscriptions, each tied to a branch id.
 */
package com.zentator.bigpospro.database.model

object Subscribers {
    const val ID = "id"
    const val TERMINAL_ID = "terminal_id"
    const val TERMINAL_NAME = "terminal_name"
    const val BRANCH_ID = "branch_id"

}
