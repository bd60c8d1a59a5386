package com.zentator.bigpospro.helpers.invoice

import android.content.Context
import android.view.View
import com.zentator.bigpospro.enums.OrderFromEnums
import com.zentator.bigpospro.global.CommonUtils
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.global.toCommaSeparatedIds
import com.zentator.bigpospro.global.toJsonString
import com.zentator.bigpospro.helpers.config.*
import com.zentator.bigpospro.helpers.delivery.SetupInvoiceFoodDelivery
import com.zentator.bigpospro.helpers.loyalty.voucher.SetupInvoiceVoucherData
import com.zentator.bigpospro.helpers.qrmenu.AutoGenerateNumber
import com.zentator.bigpospro.helpers.surcharge.SetupInvoiceSurcharge
import com.zentator.bigpospro.printerconfig.getSelectedBranchPref
import java.util.Calendar

class SetupInvoice {

    // Checks stock and loyalty limits, works out the totals and saves the invoice row,
    // then saves vouchers, promotions, loyalty points, surcharge and delivery details
    // and prepares the receipt and kitchen data.
    fun insertInvoiceData(
        view: View,
        context: Context,
        invoiceData: HashMap<String, Any?>,
        spliteData: HashMap<String, Any?>,
    ): HashMap<String, Any?> {
        var returnDic =hashMapOf<String, Any?>()
        var settingData = getSettingDataInJSON()
        var redeempoints = checkString(invoiceData["redeem_points"],"")
        var redeemPointSetting = checkString(invoiceData["redeem_point_amount"],"")
        var pax = checkString(invoiceData["number_of_pax"],"0")
        var paymentArr = checkArrayListToHashMap(invoiceData["paymentArr"])
        var modeCartID = checkString(invoiceData["cart_id"],"")

        var modeTableID = checkString(invoiceData["table_id"],"")
        var promotionDiscount =invoiceData["promotionDiscount"].checkString()
       var modeOrderID = invoiceData["order_id"].checkString()
        if (promotionDiscount.isEmpty()) {
            promotionDiscount = "0.0"
        }
        var promotionRate =invoiceData["promotionRate"].checkString()
        if (promotionRate.isEmpty()) {
            promotionRate = "0.0"

        }
        var isQrMenu = invoiceData["isQRmenu"].checkBoolean()
        var isKOT = invoiceData["isKOT"].checkBoolean()
        var isKioskRequest = invoiceData["isKioskRequest"].checkBoolean()
        var isFllowMotherIpad = invoiceData["isFllowMotherIpad"].checkBoolean()
        var isPaymentReceipt = invoiceData["isPaymentReceipt"].checkBoolean()

        var promotoionType =invoiceData["promotoionType"].checkString()?: ""

        var is_merge_table =checkString(invoiceData["is_merge_table"],"")

        var merge_table_id =checkString(invoiceData["merge_table_id"],"")

        var table_seat =checkString(invoiceData["table_seat"],"")

        var modeUserID = invoiceData["id"].checkString()!!

        var currentUserID = checkString(invoiceData["id"],"")

        var BranchID = checkString(invoiceData["BranchId"],"")

        var SubTotal = checkString(invoiceData["SubTotal"],"0.0")

        var remark = invoiceData["tag_number"].checkString()
        remark = remark.replaceQuate()

        var Discount =checkString(invoiceData["Discount"],"0.0")

        var taxSetting =checkString(invoiceData["tax"],"0.0")

        var quantity =checkString(invoiceData["Total_Qty"],"0.0")
        var Grand_Total =checkString(invoiceData["Grand_Total"],"0.0")
        var userIDMode =checkString(invoiceData["user_id"],"-1")
        var customer_terminal =checkString(invoiceData["customer_terminal"],"-1")
        var service_charge =checkString(invoiceData["service_charge_rate"],"-1")
        var apply_service_charge =checkString(invoiceData["service_charge_amount"],"-1")
            apply_service_charge = RoundingAny(apply_service_charge)
        var paid_amount =checkString(invoiceData["paid_amount"],"0.0")
        var remakMode =invoiceData["remark"].replaceQuate()
        var DiscountType = checkString(invoiceData["discount_type"],"-1")
        var terminal_id =checkString(invoiceData["terminal_id"],"")
        var isServiceCharge =checkString(invoiceData["is_service_charge"],"")
        if(isServiceCharge.isEmpty()){
            isServiceCharge = "1"
        }
        var isTakeAwayCharge =invoiceData["is_take_away_charge"].checkString()?: ""!!
        if(isTakeAwayCharge.isEmpty()){
            isTakeAwayCharge = "1"
        }
        if (DiscountType.isEmpty()){
            DiscountType = "-1"
        }

        var productPoints = invoiceData["product_points"].checkString("0")
        if(productPoints.isEmpty()){
            productPoints = "0"
        }

        var getOrderInventoryProdctData = arrayListOf<HashMap<String, Any>>()

        var getOrderInventoryVariantionData = arrayListOf<HashMap<String, Any>>()

        getOrderInventoryProdctData = CheckOrderInvetory().checkProductQtyAvailable(BranchID, modeCartID)
        getOrderInventoryVariantionData = CheckOrderInvetory().checkVariantQtyAvailable(BranchID, modeCartID, spliteData)

        if (getOrderInventoryProdctData.size > 0) {
            return hashMapOf(
                "status" to false,
                "data" to getOrderInventoryProdctData,
                "isStock" to true,
                "variantionArr" to getOrderInventoryVariantionData
            )
        }else if (getOrderInventoryVariantionData.size > 0) {

            return hashMapOf(
                "status" to false,
                "data" to getOrderInventoryProdctData,
                "isStock" to true,
                "variantionArr" to getOrderInventoryVariantionData
            )
        }
        val cartDetail = HashMap<String, Any?>()
        cartDetail.putAll(checkHashMap(invoiceData["CartData"]))
        val CustomerData = checkHashMap(cartDetail["CustomerData"])
        val returnDic2 = HashMap<String, Any?>()
        val cartDic = HashMap<String, Any?>()
        cartDic.putAll(checkHashMap(cartDetail["cartDic"]))
        returnDic2["user_id"] = userIDMode
        returnDic2["customer_terminal"] = customer_terminal
        returnDic2["product_points"] = productPoints
        returnDic2["redeem_points"] = redeempoints
        returnDic2["cart_id"] = modeCartID
        returnDic2["branch_id"] = BranchID
        returnDic2["CustomerData"] = CustomerData
        val index = isCustoemrPointandProductLimitAvailable(returnDic2)
        if(index.size != 0){
            return index
        }

        var GrandTotal = Grand_Total.anyDouble()

        var payable_amt = GrandTotal
        var creditcardCharge = 0.0
        var creditcardrate = 0.0
        var debitcardCharge = 0.0
        var debitcardrate = 0.0
        var isExistCC = 0
        var paymentCount = paymentArr.size
        for (index in 0 until paymentCount) {
            var dic = checkHashMap(paymentArr[index])
            var Charge = dic["chargeAmount"].anyDouble()
            if (Charge > 0.0) { //apply Creditcard & Debitcard Charge
                payable_amt += Charge
                if (dic["type"].checkString() == "Debit Card") {
                    debitcardCharge +=Charge
                }else{
                    creditcardCharge += Charge
                }
            }
            if (dic["isAddQRMenuCCRate"].checkBoolean()){

                creditcardrate = dic["credit_card_rate"].anyDouble()
                isExistCC = 1

            }
        }
        if(creditcardCharge > 0.0 && isExistCC == 0){
            creditcardrate = settingData["creditcard_service_charge_rate"].anyDouble()
        }

        if(debitcardCharge > 0.0){
            debitcardrate = settingData["debitcard_service_charge_rate"].anyDouble()
        }

        var GrandPayable = RoundingAny(payable_amt)


        var lblgrand = SubTotal.anyDouble() - promotionDiscount.anyDouble()

        var lblDiscount = 0.0

        if (DiscountType == "1") {
            lblDiscount = Discount.roundingAnyDouble()
        } else if (DiscountType == "0") {
            lblDiscount = Discount.anyDouble()
            lblDiscount = lblgrand / 100 * lblDiscount
            lblDiscount = RoundingWith2Decimal(lblDiscount)
        }else{
            lblDiscount = 0.0

        }



        var takeaway_Charge = invoiceData["takeaway_charge"].checkString()?: ""
        if(takeaway_Charge.isEmpty()){
            takeaway_Charge = "0.0"
        }

        var isTaxInclusive = cheTaxInclusive(settingData)

        var lblTax = "0"
        if(!isTaxInclusive){
            lblTax = taxSetting
        }
                var ogf_reward_amount = cartDic["ogf_reward_amount"].checkString()
        var ogf_reward_data = checkArrayList(cartDic["ogf_reward_data"])

        val surDic = HashMap<String, Any?>()
        surDic.putAll(checkHashMap(cartDic["surchargeDataDic"]))
        var surchargeAmount = surDic["surcharge_amount"].anyDouble()

        var voucher_amount = cartDic["voucher_amount"].checkString()?: ""
        var deliveryDetailDic = HashMap<String, Any?>()
        deliveryDetailDic.putAll(checkHashMap(cartDic["delivery_details"]))
        var deliveryFees = deliveryDetailDic["delivery_fees"].checkString()?: ""
        var sumoftotal = (lblgrand + lblTax.anyDouble() + apply_service_charge.anyDouble() + takeaway_Charge.anyDouble() + deliveryFees.anyDouble() + creditcardCharge + debitcardCharge) - lblDiscount - redeemPointSetting.anyDouble() - voucher_amount.anyDouble() + surchargeAmount - ogf_reward_amount.anyDouble()

        var total_paid_amount = 0.0
        var total_payable_amount = 0.0
        var otherSurcharge=0.0
        var paymentArrCount = paymentArr.size
        for (index in 0 until paymentArrCount) {
            var DicPayment = checkHashMap(paymentArr[index])
            var calValue = DicPayment["value"].anyDouble()
            total_payable_amount += calValue

            if (DicPayment["selectedAmount"].anyDouble() != 0.0) {
                calValue = DicPayment["selectedAmount"].anyDouble()
            }

            total_paid_amount += calValue
            if (DicPayment["other_surcharge"].anyDouble() > 0.0) {
                otherSurcharge = DicPayment["other_surcharge"].anyDouble()
            }

        }



        var lblchangeAMt:String = Roundvalue2F(total_payable_amount - sumoftotal - otherSurcharge)
        var lblchangeAMtPaidA:String = Roundvalue2F(total_payable_amount)

        var lblchangeAMount = "0.00"
        if(total_paid_amount > 0.0)
        {
            lblchangeAMount = Roundvalue2F(total_paid_amount - total_payable_amount)
        }

        var localID = invoiceData["localID"].checkString()!!
        val date = Calendar.getInstance().time
        val inDate = "yyMMddHHmmss".dateFormateWithTimeZone().format(date).toString()
        var invoiceID = inDate

        var ordernumber = invoiceData["order_number"].toInteger()
        var queuenumber = invoiceData["queue_number"].toInteger()
        var isSOKOrder = invoiceData["is_sok_order"].checkString()?: ""

        if(!isQueueNumber() && queuenumber <= 0) {

            if(isTagWithOrderNumber(settingData) || ordernumber > 0){
                var orderNo = ordernumber

                if(orderNo <= 0)
                    orderNo =AutoGenerateNumber.setupForOrderNumber(terminal_id, true).toInteger()

                ordernumber = orderNo

                // A kiosk order without a tag number takes the order number as its tag number
                if(isKioskRequest && remark.isEmpty()){
                    remark = ordernumber.toString()
                }

            }else{
                ordernumber = -1
            }
            queuenumber = -1

        }else if(deliveryDetailDic.isEmpty()){
            var queue = queuenumber
            if(queue <= 0){
                queue = AutoGenerateNumber.setupForQueueNumber(true).toInteger()
            }
            queuenumber = queue
            ordernumber = -1
        }else{
            queuenumber = -1
            ordernumber = -1
        }

        if(Discount.isEmpty()){
            Discount = "0"
        }
        if(apply_service_charge.isEmpty()){
            apply_service_charge = "0"
        }
        if(service_charge.isEmpty()){
            service_charge = "0"
        }
        if(customer_terminal.isEmpty()){
            customer_terminal = "-1"
        }
        if(taxSetting.isEmpty()){
            taxSetting = "0"
        }

        val creditcardChargeAmt = RoundingAny(creditcardCharge)
        val paidAmountRounded = RoundingAny(paid_amount)

        var is_qr_menu = if(isQrMenu) "1" else "0"

        var serve_type = invoiceData["serve_type"].checkString()?: ""
        var pointEqualAmt = ""
        var pointAmt = ""
        var earnPoint = "0"
        var spendAmt = "0"
        if(userIDMode != "-1" && userIDMode.isNotEmpty()) {

            var customerLoyaltyRedeemData = checkArrayList(checkHashMap(cartDic["LoyaltyData"])["customerLoyaltyRedeemData"])
            if (customerLoyaltyRedeemData.count() > 0) {
                var loyaltyAmtDic = checkHashMap(customerLoyaltyRedeemData[0])

                pointEqualAmt = loyaltyAmtDic["convert_redeem_amount_in_point"].checkString()
                redeempoints = if (pointEqualAmt.isNotEmpty()) pointEqualAmt else "0"

                pointAmt = loyaltyAmtDic["type_redeem_point"].checkString()
                redeemPointSetting = if (pointAmt.isNotEmpty()) pointAmt else "0"

                spendAmt = loyaltyAmtDic["spend_amount"].checkString()
                spendAmt = if (spendAmt.isNotEmpty()) spendAmt else "0"

                earnPoint = loyaltyAmtDic["earn_point"].checkString()
                earnPoint = if (earnPoint.isNotEmpty()) earnPoint else "0"

            } else {

                redeempoints = "0"
                redeemPointSetting = "0"
                earnPoint = "0"
                spendAmt = "0"

            }
        }

        invoiceLocked(invoiceID,localID)

        var createdByInv = "0"
        if(cartDic["is_qr_menu"].checkString() != "1" && isSOKOrder != "1"){

            createdByInv =  cartDic["created_by"].checkString()?: ""!!
        }


        var orderFrom = cartDic["order_from"].checkString()?: ""!!
        orderFrom = if (orderFrom.isEmpty()) "0" else orderFrom

        var enable_disable_takeaway_servicecharge = if(isServiceChargeDisableForTA(settingData)) "0" else "1"

        var str_insert_Main_cart = "INSERT INTO mst_invoice ('id','localID', 'user_id', 'branch_id', 'sub_total', 'discount','discount_type','remark', 'tax','total_qty', 'grand_total','paid_amount' ,'change_amount','status', 'created_by','created_at','sync','pax','terminal_id','table_id','is_merge_table','merge_table_id','table_seat','customer_terminal','queue_number',service_charge_rate,service_charge_amount,creditcard_service_charge_rate,creditcard_service_charge_amt,redeem_points,redeem_point_amount,point_earn_equal,point_amount,product_points,is_service_charge,rounding_value,promotion_type,promotion_rate,promotion_amount,promotion_refund_amount,discount_amount,refund_discount_amount,created_from,is_qr_menu,serve_type,takeaway_charge,is_take_away_charge,refund_takeaway_charge,tag_number,order_number,order_process_by,is_sok_order,enable_disable_takeaway_servicecharge,order_from,debitcard_service_charge_amt,debitcard_service_charge_rate) VALUES ('${invoiceID}','${localID}','${userIDMode}','$BranchID', '$SubTotal', '${RoundingAny(Discount)}','$DiscountType','$remakMode','$taxSetting','$quantity','$lblchangeAMtPaidA','$paidAmountRounded','$lblchangeAMount','1','$currentUserID', '${CommonUtils.currentdatetimeformat}','0','${pax}','$terminal_id','$modeTableID','$is_merge_table','$merge_table_id','$table_seat','$customer_terminal','$queuenumber','$service_charge','$apply_service_charge','$creditcardrate','$creditcardChargeAmt','$redeempoints','$redeemPointSetting','$earnPoint','$spendAmt','$productPoints','$isServiceCharge','$lblchangeAMt','$promotoionType','$promotionRate','$promotionDiscount','0.0','${lblDiscount}','0.0','3','$is_qr_menu','$serve_type','$takeaway_Charge','$isTakeAwayCharge','0.0','$remark','$ordernumber','$createdByInv','$isSOKOrder','$enable_disable_takeaway_servicecharge','$orderFrom','${RoundingAny(debitcardCharge)}','$debitcardrate')"

        var isSave = SqliteManager.getDataRecordResult(str_insert_Main_cart)
        setLog("str_insert_Main_cart")
        if (isSave){

            var custDic = checkHashMap(cartDetail["CustomerData"])
            var custID = custDic["id"].checkString()!!

            var custTerminal_id = custDic["terminalid"].checkString()?: ""

            var array = checkArrayList(cartDetail["CartDetail"])
            var productVoucher = getProductVoucher(array)
            var customVocherArray = arrayListOf<HashMap<String, Any>>()

            var discountVocher = ""
            var optionalProductVocher = ""

            var vocherArray = checkArrayList(cartDic["voucher_data"])
            var vocherCount = vocherArray.size

            for ((index) in (0 until vocherCount).withIndex()) {
                var vocherDic = HashMap<String, Any?>()
                vocherDic.putAll(checkHashMap(vocherArray[index]))
                vocherDic["terminal_id"] = terminal_id
                vocherDic["localID"] = localID
                vocherDic["invoice_id"] = invoiceID
                vocherDic["branch_id"] = BranchID
                vocherDic["created_by"] = modeUserID
                vocherDic["voucher_amount"] = vocherDic["voucher_amount"].checkString()
                vocherDic["customer_id"] = custID
                vocherDic["customer_terminal_id"] = custTerminal_id

                var v_type = vocherDic["voucher_type"].checkString()
                if(v_type.equals("Customer", ignoreCase = true)){

                    customVocherArray.add(
                        hashMapOf("custom_voucher_barcode" to vocherDic["voucher_barcode"].checkString(),
                            "voucher_amount" to vocherDic["voucher_amount"].checkString(),
                            "voucher_type" to "2"
                        )
                    )

                }else {
                    discountVocher = vocherDic["voucher_barcode"].checkString()
                }
                SetupInvoiceVoucherData().InvoiceVoucherDetails(vocherDic)
            }

            var spoDic = checkHashMap(cartDetail["tableDic"])

            var table_other_details_dic = CommonUtils.convertStringToJson(spoDic["table_other_details"].checkString())

            if (productVoucher.isNotEmpty() || discountVocher.isNotEmpty() || optionalProductVocher.length > 0  || (custDic.isNotEmpty() && lblchangeAMtPaidA.anyDouble() > 0.0 || orderFrom == OrderFromEnums.SERVICE_ORDER.orderFrom || table_other_details_dic.isNotEmpty())){

                var customVocherJsonArray: String = toJsonString(customVocherArray)


                var appointmentId = "";
                if(orderFrom == OrderFromEnums.SERVICE_ORDER.orderFrom){
                    appointmentId = cartDic["server_id"].checkString()
                }
                var resrvationId = table_other_details_dic["id"].checkString()
                var prectArr = checkArrayList(cartDetail["CartDetail"])
                if (spliteData.count() > 0) {
                    prectArr.clear()
                    var productarr = checkArrayList(spliteData["productArr"])
                    for (index in productarr.indices) {
                        var DicPayment = checkHashMap(productarr[index])
                        var isSelect = DicPayment["isSelected"].checkBoolean()
                        if (isSelect) {
                            prectArr.add(DicPayment)
                        }
                    }
                }
                var strProductCategory = toCommaSeparatedIds(prectArr)
                var dicItem = hashMapOf<String, Any?>("customer_id" to custID,
                    "item_voucher_barcode" to productVoucher, "discount_voucher_barcode" to discountVocher,"customer_terminal_id" to custTerminal_id,"voucher_amount" to "0.0","voucher_type" to "1",
                    "custom_vouchers" to customVocherJsonArray,
                    "invoice_id" to invoiceID,
                    "order_id" to invoiceID,
                    "terminal_id" to terminal_id,
                    "branch_id" to BranchID,
                    "invoice_amount" to lblchangeAMtPaidA,
                    "appointment_booking_invoice_id" to invoiceID,
                    "appointment_booking_terminal_id" to terminal_id,
                    "appointment_id" to appointmentId,
                    "reservation_id" to resrvationId,
                    "product_category" to strProductCategory,

                    )
                SetupInvoiceVoucherData().voucherUpdateStatusAPI(context,dicItem)
            }

            var OGF_DataDic = hashMapOf<String, Any?>()
            if(ogf_reward_amount.anyDouble() > 0.0){

                var ogf_paymentDataDic = hashMapOf<String, Any?>()
                if(ogf_reward_data.count() > 0){
                    ogf_paymentDataDic = CommonUtils.convertStringToJson(ogf_reward_data[0]["payment_response"].checkString())
                }
                //Pass amount transNo & receiptNumber & receiptDateTime to Print Receipt
                var rewardConfirmationData = checkHashMap(ogf_paymentDataDic["rewardConfirmation"])
                var ogf_voucher_data = checkArrayList(rewardConfirmationData["rewardTransactions"])
                var v_count = ogf_voucher_data.count()
                for (index in 0 until v_count){
                    var vocherDic = checkHashMap(ogf_voucher_data[index])
                    var dicItem = hashMapOf<String, Any?>("voucher_barcode" to vocherDic["serialNumber"].checkString(),
                        "voucher_name" to vocherDic["rewardName"].checkString(),
                        "reward_type" to "Discount","localID" to localID, "created_by" to modeUserID,
                        "points_to_redeem" to "0",
                        "branch_id" to BranchID,
                        "voucher_type" to "OGF Voucher",
                        "qty" to "0",
                        "voucher_id" to "0",
                        "invoice_id" to invoiceID,
                        "customer_terminal_id" to custTerminal_id,
                        "voucher_amount" to vocherDic["rewardValue"].checkString(),
                        "customer_id" to custID,
                        "terminal_id" to terminal_id)
                    SetupInvoiceVoucherData().InvoiceVoucherDetails(dicItem)

                }
                OGF_DataDic["amount"] = rewardConfirmationData["totalAmount"].checkString()
                OGF_DataDic["transNo"] = rewardConfirmationData["transNo"].checkString()
                OGF_DataDic["receiptNumber"] = invoiceID
                OGF_DataDic["receiptDateTime"] = with(CommonUtils) { currentdatetimeformat.toDate() } ?: ""
            }

            // Remove Queue Number locked
            if(queuenumber != -1){
                var strQuery = "delete from queue_number_lock where queue_number = " + queuenumber + " and branch_id = " + BranchID
                SqliteManager.getDataRecordResult(strQuery)
            }else if(ordernumber != -1){
                // Remove order Number locked
                var strQuery = "delete from order_number_lock where queue_number = " + ordernumber + " and branch_id = " + BranchID
                SqliteManager.getDataRecordResult(strQuery)
            }

            // Insert Promotion Product in Local Database
            var reqDataArr = arrayListOf<HashMap<String, Any?>>()
            var promotionData = checkHashMap(cartDic["promotionData"])

            if (spliteData.count() > 0) {
                promotionData = checkHashMap(spliteData["order_promotion_data"])
            }

            if(promotionData.isNotEmpty()){
                var dllData = hashMapOf<String, Any?>("promotionData" to promotionData,
                    "login_id" to currentUserID,
                    "terminal_id" to terminal_id,
                    "branch_id" to BranchID,
                    "localID" to localID,
                    "invoice_id" to invoiceID,
                    "PromotionDiscount" to promotionDiscount,
                    "promotion_applyon_type" to "1"
                )
                var promotionInvoiceID = InsertPromotionPromotion(dllData)

                var req_itemArray = checkArrayListToHashMap(promotionData["req_items"])

                var reqCount = req_itemArray.size
                for (index in 0 until reqCount) {
                    var dic = checkHashMap(req_itemArray[index])
                    var qty = dic["qty"].anyDouble()

                    var dataS = hashMapOf<String, Any?>("invoice_id" to invoiceID,
                        "localID" to localID,
                        "terminal_id" to terminal_id,
                        "branch_id" to BranchID,
                        "login_id" to currentUserID,
                        "mst_invoice_detail_id" to "0",
                        "promotion_product_amount" to "0",
                        "promotion_product_qty" to qty,
                        "promotion_product_refund_amount" to "0",
                        "mst_invoice_promotion_id" to promotionInvoiceID,
                        "promotion_product_apply_type" to "1",
                        "promotion_tag" to "",
                        "promotion_product" to "",
                        "promotion_category" to ""
                    )
                    var promotionReqToId = insertPromotoionItemData(dataS)
                    dic["mst_invoice_promotion_applyto_or_reqto_id"] = promotionReqToId
                    reqDataArr.add(dic)

                }


            }



            setPendingSync() //Set Pending
            setLog("Set Pending")

            if(userIDMode != "-1")
            {//Add & Use LoyaltyPoints


                var pointDataDic = hashMapOf<String, Any?>()
                var LoyaltyDataDic = checkHashMap(cartDic["LoyaltyData"])
                pointDataDic["customerData"] = custDic
                pointDataDic["customer_terminal_id"] = customer_terminal
                pointDataDic["invoice_id"] = invoiceID
                pointDataDic["customer_id"] = userIDMode
                pointDataDic["invoice_terminal_id"] = terminal_id
                pointDataDic["invoice_amount"] = lblchangeAMtPaidA
                pointDataDic["LoyaltyData"] = LoyaltyDataDic

                 ADDLoyaltyPoints.addCustomerPoint(pointDataDic)

                var customerLoyaltyRedeemData = checkArrayList(LoyaltyDataDic["customerLoyaltyRedeemData"])
                    for (index in customerLoyaltyRedeemData.indices) {
                        var loyaltyAmtDic = checkHashMap(customerLoyaltyRedeemData[index])
                        var pointRedeemAmt = loyaltyAmtDic["convert_redeem_amount_in_point"].toInteger()
                        var spendAmt = loyaltyAmtDic["spend_amount"].toInteger()
                        var earnPoint = loyaltyAmtDic["earn_point"].checkString()
                        pointDataDic.clear()
                        pointDataDic["customer_id"] = userIDMode
                        pointDataDic["customer_terminal_id"] = customer_terminal
                        pointDataDic["invoice_id"] = invoiceID
                        pointDataDic["invoice_terminal_id"] = terminal_id
                        pointDataDic["point"] = pointRedeemAmt.toString()
                        pointDataDic["customerData"] = custDic

                         ADDLoyaltyPoints.CustomerUsePoint(pointDataDic)
                }

                if(productPoints.anyDouble() > 0.0){//Use ProductPoints
                    pointDataDic.clear()
                    pointDataDic["customerData"] = custDic
                    pointDataDic["customer_id"] = userIDMode
                    pointDataDic["customer_terminal_id"] = customer_terminal
                    pointDataDic["invoice_id"] = invoiceID
                    pointDataDic["invoice_terminal_id"] = terminal_id
                    pointDataDic["point"] = productPoints
                    pointDataDic["isProductPoints"] = true

                     ADDLoyaltyPoints.CustomerUsePoint(pointDataDic)

                }
                 loyaltyDataUPloadtoServer(context)
            }


            if(surDic.isNotEmpty()){
                //Insert Surcharge to Local Database
                surDic["invoice_id"] = invoiceID
                 surDic["created_by"] = modeUserID
                 surDic["localID"] = localID
                 surDic["terminal_id"] = terminal_id
                 surDic["branch_id"] = BranchID

                 surDic["mst_invoice_surcharge_id"] = SetupInvoiceSurcharge().insertOrderSurchargeTBData(surDic)

                cartDic["surchargeDataDic"] = surDic
                cartDetail["cartDic"] = cartDic

            }

            if(deliveryDetailDic.isNotEmpty()){
                //Insert Food Delivery to Local Database
                deliveryDetailDic["invoice_id"] = invoiceID
                deliveryDetailDic["created_by"] = modeUserID
                deliveryDetailDic["localID"] = localID
                deliveryDetailDic["terminal_id"] = terminal_id
                deliveryDetailDic["branch_id"] = BranchID

                SetupInvoiceFoodDelivery().insertOrderFoodDeliveryTBData(deliveryDetailDic)
            }


            var serviceData = hashMapOf<String, Any?>()

            serviceData["invoice_id"] = invoiceID
            serviceData["paymentArr"] = paymentArr
            serviceData["localID"] = localID
            serviceData["cartID"] = modeCartID
            serviceData["branchID"] = BranchID
            serviceData["spliteData"] = spliteData
            serviceData["userID"] = currentUserID
            serviceData["treminal_id"] = terminal_id
            serviceData["type"] = "Placed"
            serviceData["CartData"] = cartDetail
            serviceData["reqDataArr"] = reqDataArr

            serviceData["voucher_data"] = vocherArray
            serviceData["voucher_amount"] = cartDic["voucher_amount"].checkString()?: ""
            serviceData["is_qr_menu"] = is_qr_menu
            serviceData["ogf_data"] = ogf_reward_data

             AddPaymentDetails(view, context, serviceData)

            
            //Add Table
             shift_invoice_tableAdd(
                view,
                context,
                invoiceID ,
                "0",
                terminal_id,
                currentUserID,
                localID)
            
            var str_update_kds = "update kds_order set isOrderCompleted = 1 where cart_id =" + modeCartID
            SqliteManager.getDataRecordResult(str_update_kds)

            var modeArray = SqliteManager.getSelectResult("SELECT mst_invoice.*," +
                    "mst_invoice_delivery_details.guest_customer_details," +
                    "mst_invoice_delivery_details.delivery_rider_id, " +
                    "mst_invoice_delivery_details.order_response," +
                    "mst_invoice_delivery_details.channel_type," +
                    "mst_invoice_delivery_details.order_type," +
                    "mst_invoice_delivery_details.order_platform," +
                    "mst_invoice_delivery_details.delivery_fees," +
                    "mst_invoice_delivery_details.online_order_id," +
                    "mst_invoice_surcharge.surcharge_amount," +
                    "mst_invoice_surcharge.surcharge_id," +
                    "mst_invoice_surcharge.surcharge_type," +
                    "mst_invoice_surcharge.surcharge_name," +
                    "mst_invoice_surcharge.surcharge_rate," +
                    "sum(case when mst_invoice_voucher_details.voucher_type != 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as voucher_amount," +
                    "sum(case when mst_invoice_voucher_details.voucher_type = 'OGF Voucher' then mst_invoice_voucher_details.voucher_amount else 0 end) as ogf_amount from mst_invoice " +
                    "left join mst_invoice_voucher_details on mst_invoice_voucher_details.invoice_id = mst_invoice.id and mst_invoice_voucher_details.localID == mst_invoice.localID and mst_invoice_voucher_details.reward_type == 'Discount' " +
                    "left join mst_invoice_surcharge on mst_invoice_surcharge.localID = mst_invoice.localID and mst_invoice_surcharge.invoice_id == mst_invoice.id " +
                    "left join mst_invoice_delivery_details on mst_invoice_delivery_details.localID = mst_invoice.localID and mst_invoice_delivery_details.invoice_id == mst_invoice.id " +
                    "where mst_invoice.terminal_id='$terminal_id' and mst_invoice.id = $invoiceID and mst_invoice.localID ='$localID'  order by mst_invoice.id DESC limit 1")

            var kitchenDic = HashMap<String, Any?>()
            var isTagEnable = isTagNumberEnable()

            if ((queuenumber != -1 || isKOT || isTagEnable) && deliveryDetailDic.isEmpty())
            {
                var isSplit = false

                if (spliteData.count() > 0) {
                    isSplit = true
                }
                var prectArr = checkArrayList(cartDetail["CartDetail"])

                if (spliteData.count() > 0) {
                    prectArr = checkArrayList(spliteData["productArr"])
                }

                // Kitchen List
                var created_by = cartDic["created_by"].checkString()?: ""

                if (created_by.isEmpty()) {
                    created_by = modeUserID
                }

                var processed_by = ""

                var settingData = checkHashMap(cartDetail["settingData"])

                var tableDic = checkHashMap(cartDetail["tableDic"])

                var userData = checkArrayList(cartDic["userData"])

                if (userData.count() > 0) {

                    var userDic = checkHashMap(userData[0])
                    processed_by = userDic["name"].checkString()

                } else {
                    var employeeDic = getEmployeeDataFromLocal(created_by)
                    processed_by = employeeDic["firstname"].checkString()
                    var lastName = employeeDic["lastname"].checkString().trim()
                    if (lastName.isNotEmpty()) {
                        processed_by = processed_by + " " + lastName
                    }
                }

                var tablePax = tableDic["merged_pax"].checkString()?: ""
                if(tablePax.isEmpty()) {
                    tablePax = tableDic["number_of_pax"].checkString()?: ""
                }

                var isSG = IsSingaporeAC(settingData)

                var table_name = tableDic["table_name"].checkString()?: ""


                var kitchen_format = settingData["kitchen_order_format"].checkString("1")

                var terminalName = ""

                var strTerminalQuery = "SELECT terminal_name from subscribers WHERE id = $terminal_id"
                var terminalNameArr = SqliteManager.getSelectResult(strTerminalQuery)
                if(terminalNameArr.count() > 0) {
                    terminalName = checkHashMap(terminalNameArr[0])["terminal_name"].checkString()?: ""!!
                }
                kitchenDic = hashMapOf<String, Any?>("reprintArr" to arrayList(),
                    "CartArr" to prectArr,
                    "cartID" to modeCartID,
                    "queueNumber" to queuenumber,
                    "isQueue" to true,
                    "tag_number" to remark,
                    "number_of_pax" to pax,
                    "login_id" to if (isQrMenu) "" else created_by,
                    "order_from" to if (isQrMenu) "2" else if (isSOKOrder == "1") "1" else "",
                    "invoice_number" to invoiceID,
                    "isOrderCompleted" to "1")


                // Kitchen List Tagnumber

                if (isTagEnable) {
                    kitchenDic = hashMapOf<String, Any?>("reprintArr" to arrayList(),
                        "CartArr" to prectArr,
                        "cartID" to modeCartID,
                        "tag_number" to remark,
                        "isTagNumber" to true,
                        "table_order_id" to modeOrderID,
                        "number_of_pax" to pax,
                        "login_id" to if (isQrMenu) "" else created_by,
                        "invoice_number" to invoiceID,
                        "order_number" to ordernumber,
                        "isOrderCompleted" to "1")

                }

                // Kitchen List table

                if (isKOT && isTableEnable()) {
                    kitchenDic = hashMapOf<String, Any?>("reprintArr" to arrayList(),
                        "CartArr" to prectArr,
                        "cartID" to modeCartID,
                        "table_id" to modeTableID,
                        "table_order_id" to modeOrderID,
                        "number_of_pax" to pax,
                        "login_id" to if (isQrMenu) "" else created_by,
                        "isOrderCompleted" to "1",
                        "tag_number" to remark)
                }
                kitchenDic["isInvoice"] = true
                kitchenDic["invoice_number"] = invoiceID
                kitchenDic["isSplitOrder"] = isSplit
                kitchenDic["kitchen_order_format"] = kitchen_format
                kitchenDic["isFllowMotherIpad"] = isFllowMotherIpad
                kitchenDic["settingData"] = settingData
                kitchenDic["otherData"] = hashMapOf(
                    "processed_by" to if (isQrMenu || isSOKOrder == "1") "" else processed_by,
                    "table_name" to table_name,
                    "tag_number" to remark,
                    "order_number" to ordernumber.checkString(),
                    "queue_number" to queuenumber.checkString(),
                    "pax" to tablePax,
                    "terminal_name" to terminalName,
                    "isSG" to isSG)

            }

            //Insert Invoice Employee Activity Logs
            insertEmployeeLogs(
                "Invoice",
                EmployeeActivityLog.invoice_create_Dis,
                invoiceID)


            var dicOrder= hashMapOf<String, Any?>("Invoice_ID" to invoiceID,
                "localID" to localID,
                "teraminalID" to terminal_id,
                "isNewRecipt" to false
            )

            var dataAllDic = HashMap<String, Any?>()
            var dataAllKOTDic = HashMap<String, Any?>()


            if (!isFllowMotherIpad) {
                dataAllKOTDic = kitchenDic
            }

            if(modeArray.count() > 0) {
                var rcptDataDic = checkHashMap(modeArray[0])
                dataAllDic = ReceiptData.allData(view,context, terminal_id, rcptDataDic)


                if (isAlwaysPrintReceipt()) {

                    if (isFllowMotherIpad && !isKioskRequest) {

                        if (!(deliveryDetailDic.isNotEmpty())) {

                            var dataHash = hashMapOf<String, Any?>("Invoice_ID" to invoiceID,
                                "localID" to localID,
                                "teraminalID" to terminal_id,
                                "isNewRecipt" to false,
                                "receiptData" to dataAllDic, "OnlyOpenCashDrawer" to false,"isPaymentReceipt" to isPaymentReceipt)

                             NewReceiptAutoPrint.CheckReciptPrinter(
                                context,
                                dataHash
                            )

                        }
                    }
                }
            }


            // New Queue & Kitchen Print

            if ((queuenumber != -1 || isKOT || isTagEnable) && deliveryDetailDic.isEmpty()) {

                QueueKichensend(view, context, kitchenDic)

            }


            returnDic = hashMapOf(
                "status" to true,
                "change_amount" to lblchangeAMount,
                "paid_amount" to RoundingAny(paid_amount.anyDouble() + lblchangeAMount.anyDouble()),
                "receiptPrintDic" to dicOrder,
                "KOTData" to dataAllKOTDic,
                "receiptData" to dataAllDic,
                "order_id" to modeOrderID,
                "branchData" to getSelectedBranchPref(),
                "ogfDataDic" to OGF_DataDic
            )

            if (isKioskRequest) {
                addCustomButtonParam(
                    returnDic
                )
            }
        }
        else{
            setLog(str_insert_Main_cart)

            returnDic = hashMapOf("status" to false, "data" to arrayList(),"massage" to (StringFile.something_went_wrong_txt),"msgCode" to "501")
        }
        return returnDic
    }
}
