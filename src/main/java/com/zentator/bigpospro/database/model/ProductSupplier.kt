/*
 * Defines the product_supplier table, which pairs a product_id with a supplier_id under an
 * autoincrement id, and holds one shared copy of those three values. The ProductSupplier method
 * sets all three at once and overwrites what earlier callers stored. The empty ProductSupplier()
 * method changes nothing.
 */
package com.zentator.bigpospro.database.model

object ProductSupplier {

    const val TABLENAME = "product_supplier"
    const val CREATE_TABLE_PRODUCT_SUPPLIER = "CREATE TABLE " + ProductSupplier.TABLENAME +
            "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "product_id INTEGER," +
            "supplier_id INTEGER)"

    const val ID = "id"
    const val PRODUCT_ID = "product_id"
    const val SUPPLIER_ID = "supplier_id"

    private var id =0
    private var product_id =0
    private var supplier_id = 0

    fun ProductSupplier(
        id: Int,
        product_id: Int,
        supplier_id: Int
    ) {
        this.id = id
        this.product_id=product_id
        this.supplier_id = supplier_id
    }

    fun getId(): Int {
        return id
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun getProductId(): Int {
        return product_id
    }

    fun setProductId(product_id: Int) {
        this.product_id = product_id
    }

    fun getSupplierId(): Int {
        return supplier_id
    }

    fun setSupplierId(supplier_id: Int) {
        this.supplier_id = supplier_id
    }

    fun ProductSupplier() {}
}
