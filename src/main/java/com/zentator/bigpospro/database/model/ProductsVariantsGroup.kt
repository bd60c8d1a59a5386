/*
 * Defines the variant group table: its column names, the CREATE TABLE statement built from them,
 * and one shared set of public fields that a single function call sets. Unlike the fields in the
 * options object, these are public, so any code can read or change them directly. The object has
 * only one instance, so each call to the function named like it overwrites what the last call
 * stored.
 */
package com.zentator.bigpospro.database.model

object ProductsVariantsGroup{
   const val TABLENAME = "product_variants_group"

   const val ID = "id"

   /**
    * The field names are camelCase, while the column constants below hold snake_case text, so any
    * mapping between fields and columns has to be written by hand.
    */
   var id : Int = 0
   var productId : Int = 0
   var groupName : String?=null

   var groupType : String?=null

   var status     = 0
  var createdBy  = 0
   var updatedBy :Int=0
   var deletedBy :Int=0
  var createdAt: String?=null
   var updatedAt: String?=null
  var deletedAt: String?=null
  var enableQuantity :Int =0

    const val PRODUCT_ID = "product_id"
    const val GROUP_NAME = "group_name"
    const val GROUP_TYPE= "group_type"
    const val STATUS= "status"
    const val CREATED_BY= "created_by"
    const val UPDATED_BY= "updated_by"
    const val DELETED_BY= "deleted_by"
    const val CREATED_AT= "created_at"
    const val UPDATED_AT= "updated_at"
    const val DELETED_AT= "deleted_at"
    const val ENABLE_QUANTITY= "enable_quantity"

            /**
             * This has the same shape as the options statement: an auto-increment id and
             * timestamps that default to the insert time. The enable_quantity column is stored as
             * INTEGER, matching its Int field.
             */
            const val CREATE_TABLE_PRODUCT_VAR_GROUP = ("CREATE TABLE " + TABLENAME +
            "("
             + ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            +PRODUCT_ID + " INTEGER,"
            + GROUP_NAME + " TEXT,"
            + GROUP_TYPE + " TEXT,"
            + STATUS + " INTEGER,"
            + CREATED_BY + " INTEGER,"
            + UPDATED_BY + " INTEGER,"
             + DELETED_BY + " INTEGER,"
             + CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
             + UPDATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
             + DELETED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP,"
             + ENABLE_QUANTITY + " INTEGER"
             + ")")


    /**
     * Copies the given group values into this object's fields.
     */
      fun ProductsVariantsGroup(
           id: Int, product_id: Int, group_name: String?, group_type : String?, status: Int,
           created_by: Int, updated_by: Int, deleted_by:Int, created_at: String?,updated_at: String?, deleted_at :String?, enable_quantity: Int) {
          // auto increment
         this.id = id
         this.productId = product_id
         this.groupName = group_name
         this.groupType = group_type
         this.status= status
         this.createdBy= created_by
         this.updatedBy= updated_by
         this.deletedBy= deleted_by
         this.createdAt= created_at
         this.updatedAt= updated_at
         this.deletedAt=deleted_at
         this.enableQuantity=enable_quantity
    }

    fun ProductsVariantsGroup() {}


}
