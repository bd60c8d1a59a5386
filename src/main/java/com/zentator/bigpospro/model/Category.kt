/*
 * Holds a category record with its branch, parent link, display flag, optional image and audit and
 * deletion fields.
 */
package com.zentator.bigpospro.model

/**
 * category_image is the only nullable field, and every other field, including deleted_at and
 * deleted_by, is a non-null String.
 */
class Category(
    val branch_id: String,
    val created_at: String,
    val created_by: String,
    val description: String,
    val id: String,
    val is_display_application_menu: String,
    val name: String,
    val parent: String,
    val status: String,
    val category_image: String?,
    val updated_at: String,
    val updated_by: String,
    val deleted_at: String,
    val deleted_by: String
)
