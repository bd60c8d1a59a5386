/*
 * Loads, from the local SQLite database, the price books that list given products for the current
 * branch, and groups them per price book. getData builds one query for a comma-separated list of
 * product ids and passes the rows to setupPriceBookData. That method folds rows with the same
 * price_book_id into one map holding a ProductData list of price and quantity entries. It also
 * drops date-limited books outside their dates, and the result is returned under the key
 * CustomerPB.
 */
package com.zentator.bigpospro.helpers.pricebook

import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.helpers.config.checkArrayList
import com.zentator.bigpospro.helpers.config.checkHashMap
import com.zentator.bigpospro.helpers.config.checkString
import com.zentator.bigpospro.helpers.config.getBranchData
import java.util.Date

object ProductPriceBookData {
    /**
     * productID goes into the IN clause as written, so it must already be a comma-separated list
     * of ids.
     */
    fun getData(productID:String): HashMap<String,Any?> {

        var BranchData = getBranchData()
        var branchid = checkString(BranchData["id"])

        // The WHERE clause tests price_book_branch and price_book_product columns, so only books
        // with an active link to this branch and an active row for a listed product remain. Tax
        // and tag data may be missing. Rows are grouped per price_book_product row, tags from
        // several tag rows are joined with commas, and books come in display_order.
        var qry =  "SELECT price_book.start_date as price_book_start_date,price_book.end_date as price_book_end_date,price_book.duration,price_book.name as pricebook_name ,price_book.customer_type,price_book.id as price_book_id,price_book_product.product_id,price_book_product.price_before_tax,price_book_product.price_after_tax,price_book_product.tax_id,tax.rate as tax_rate,price_book_product.min_qty,price_book_product.max_qty ,group_concat(price_book_tag.tag_id,',') as tags_id,group_concat(price_book_tag.tag,',') as tags,price_book_product.id as price_book_product_tb_id FROM price_book " +
                "left join price_book_branch on price_book_branch.price_book_id = price_book.id and price_book_branch.status = 1 " +
                "left join price_book_product on price_book_product.price_book_id = price_book.id and price_book_product.status = 1 " +
                "left join tax on tax.id = price_book_product.tax_id and tax.status = 1 " +
                "LEFT join price_book_tag on price_book_tag.price_book_id = price_book.id and price_book_tag.status = 1 " +
                "where price_book.status = 1 and price_book_branch.branch_id = "+branchid+" and is_default = 2 and price_book_product.product_id in ("+productID+")" +
                " GROUP by price_book_product.id ORDER by price_book.display_order ASC"

        var retHashMap = HashMap<String,Any?>()
        var dbManager = SqliteManager.getSelectResult(qry)

        var tempPriceBookData = setupPriceBookData(dbManager)

        retHashMap["CustomerPB"] =  tempPriceBookData

        return retHashMap
    }
    /**
     * Input row order is kept, so books appear in the order of their first row.
     */
    fun setupPriceBookData(priceBookData:ArrayList<HashMap<String,Any?>>):ArrayList<HashMap<String,Any?>>
    {
        var finalArray = ArrayList<HashMap<String,Any?>>()
        var tmpData : ArrayList<HashMap<String,Any?>> = priceBookData
        for (index in 0 until tmpData.size)
        {
            var tmpHashMap = checkHashMap(tmpData[index])
            var flagFound = false
            // A row whose book is already in finalArray only appends its price entry. The book's
            // name, tags and product_id stay those of its first row.
            for(j in 0 until finalArray.size)
            {
                var itemHashmap = checkHashMap(finalArray[j])
                if(checkString(tmpHashMap["price_book_id"]) == checkString(itemHashmap["price_book_id"]))
                {
                    flagFound = true
                    var ProductData = checkArrayList(itemHashmap["ProductData"])

                    var dict = HashMap<String,Any?>()
                    dict["price_before_tax"] = checkString(tmpHashMap["price_before_tax"])
                    dict["price_after_tax"] = checkString(tmpHashMap["price_after_tax"])
                    dict["tax_rate"] = checkString(tmpHashMap["tax_rate"])
                    dict["tax_id"] = checkString(tmpHashMap["tax_id"])
                    dict["min_qty"] = checkString(tmpHashMap["min_qty"])
                    dict["max_qty"] = checkString(tmpHashMap["max_qty"])
                    dict["id"] = checkString(tmpHashMap["price_book_product_tb_id"])


                    ProductData.add(checkHashMap(dict))
                    itemHashmap["ProductData"] = ProductData
                    finalArray[j] = itemHashmap

                }
            }
            if(!flagFound)
            {
                // For the first row of a book not yet kept, build the book header and its first
                // price entry.
                var finalDictitm = HashMap<String,Any?>()

                finalDictitm["pricebook_name"] = checkString(tmpHashMap["pricebook_name"])
                finalDictitm["customer_type"] = checkString(tmpHashMap["customer_type"])
                finalDictitm["price_book_id"] = checkString(tmpHashMap["price_book_id"])
                finalDictitm["tags_id"] = checkString(tmpHashMap["tags_id"])
                finalDictitm["tags"] = checkString(tmpHashMap["tags"])
                finalDictitm["product_id"] = checkString(tmpHashMap["product_id"])

                var ProductData = ArrayList<HashMap<String,Any?>>()
                var dict = HashMap<String,Any?>()
                dict["price_before_tax"] = checkString(tmpHashMap["price_before_tax"])
                dict["price_after_tax"] = checkString(tmpHashMap["price_after_tax"])
                dict["tax_rate"] = checkString(tmpHashMap["tax_rate"])
                dict["tax_id"] = checkString(tmpHashMap["tax_id"])
                dict["min_qty"] = checkString(tmpHashMap["min_qty"])
                dict["max_qty"] = checkString(tmpHashMap["max_qty"])
                dict["id"] = checkString(tmpHashMap["price_book_product_tb_id"])
                ProductData.add(dict);
                finalDictitm["ProductData"] = ProductData;
                // A failure while reading the dates is swallowed, and the book is left out. A book
                // left out is not in finalArray, so each later row of it goes through this check
                // again.
                try {
                    // duration 1 marks a date-limited book. It is kept only when today's date,
                    // passed through CommonUtils.getTransactionDate twice, lies between the start
                    // and end dates, both inclusive.
                    if(checkString(tmpHashMap["duration"]) == "1")
                    {
                        var d = CommonUtils.getTransactionDate(CommonUtils.getTransactionDate(Date()))
                        var startDate = CommonUtils.getTransactionDate(checkString(tmpHashMap["price_book_start_date"]))
                        var endDate = CommonUtils.getTransactionDate(checkString(tmpHashMap["price_book_end_date"]))
                        if (d.compareTo(startDate) >= 0 && d.compareTo(endDate) <= 0) {
                            finalArray.add(finalDictitm)
                        }
                    }
                    else
                    {
                        finalArray.add(finalDictitm)
                    }

                    
                } catch (exception: Exception) { }

            }
        }
        return finalArray
    }
}
