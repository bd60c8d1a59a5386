/*
 * Wraps a single app_id string; the class body is empty.
 */
package com.zentator.bigpospro.model

class Drawer(

    val app_id: String
) {
}
