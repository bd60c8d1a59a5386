package com.zentator.bigpospro.global

object StringFile {
    private var invoice_refund_Dis_txt = "Refund invoice with @1 from @2"
    var allow_dual_screen = "Allow Dual Screen"
    var Change_Size_txt = "Change Size"
    var Large_txt = "Large"
    var Medium_txt = "Medium"
    var Small_txt = "Small"
    /**
     * These waiter-app fields start with English text, and vietnamLan reassigns each of them.
     */
    var waiter_app_register_error_msg = "Waiter app already registered."
    var waiter_name_error_msg = "Please enter name"
    var waiter_ip_error_msg = "Please enter waiter app ip address"
    var waiter_validate_ip_error_msg = "Please enter valid waiter app ip address"
    var waiter_app_delete_txt = "Are you sure you want to delete this waiter app?"
    var waiter_app_txt = "Waiter App"
    var waiter_app_ip_address_txt = "Waiter App IP Address:"
    var scan_to_add_waiter_app_txr = "Scan to add Waiter app"
    var please_enable_local_sever = "Please enable Local Sever"
    var QRCode_Scan_txt = "QR Code Scan"
    var List_txt = "List"
    var Cancel_txt = "Cancel"
    var Fail_to_Open_Port_txt = "Fail to Open Port"
    var Printer_Error_txt = "Printer Error"
    var Printer_is_offline_Begin_txt = "Printer is offline (BeginCheckedBlock)"
    var Write_port_timed_out_txt = "Write port timed out"
    var Printer_is_offline_End_txt = "Printer is offline (EndCheckedBlock)"
    var Send_Commands_txt = "Send Commands"
    var Success_txt = "Success"
    var Read_port_timed_out_txt = "Read port timed out"
    var Fail_to_Disconnect_txt = "Fail to Disconnect"
    var Note_Portable_Printers_is_not_supported_txt = "Note. Portable Printers is not supported."
    var Can_not_receive_information_txt = "Can not receive information"
    var Can_not_receive_tag_txt = "Can not receive tag"
    var Product_Serial_Number_txt = "Product Serial Number"
    var MAC_Address_Not_Exist_txt = "MAC Address Not Exist"
    var error_txt_small = "error"
    var No_WiFi_Available_txt = "No WiFi Available"
    var Ping_Timeout_txt = "Ping Timeout"
    var NA_txt = "N/A"
    var errSecDuplicateItem_txt = "Item with key '@1' for service '@2' already exists in the keychain."
    var errSecItemNotFound_txt = "Item with key '@1' for service '@2' could not be found in the keychain."
    var errSecInteractionNotAllowed_txt = "Interaction with key '@1' for service '@2' was not allowed. It is possible that the item is only accessible when the device is unlocked and this query is happening when the app is in the background. Double-check your item permissions."
    var errKeychainSec_txt = "This is a undefined error. Check SecBase.h or Apple's iOS Developer Library for more information on this Keychain Services error code."
    var Whoops_txt = "Whoops !"
    /**
     * The \n forces a line break in the shown message. The space after it becomes a leading space
     * on the second line.
     */
    var Slow_or_no_internet_connection_txt = "Slow or no internet connection.\n Please check your internet setting"
    var Try_Again_txt = "Try Again"
    var err_technical_issues_txt = "Sorry, we're having some technical issues."
    var No_internet_connection_txt = "No internet connection !"
    var notConnectedToInternet_txt = "notConnectedToInternet"
    var otherError_txt = "otherError"
    var Error_txt = "Error"
    var Url_not_valid_txt = "Url not valid"
    var Ok_txt = "Ok"
    var No_data_available_txt = "No data available"
    var enter_selling_price = "Please enter selling price"
    var please_enter_cost_txt = "Please enter cost"
    var please_enter_qty_txt = "Please enter qty"
    var customers_not_Sync_txt = "customers not Sync.please try later"
    var Orders_not_Sync_txt = "Orders not Sync.please try later"
    var Cancel_Orders_not_Sync_txt = "Cancel Orders not Sync.please try later"
    var Checkin_out_not_Sync_txt = "Checkin/out not Sync.please try later"
    var Shift_not_Sync_txt = "Shift not Sync.please try later"
    var Shift_invoice_not_Sync_txt = "Shift invoice not Sync.please try later"
    var Drawer_not_Sync_txt = "Drawer not Sync.please try later"
    var Employee_Log_not_Sync_txt = "Employee Log not Sync.please try later"
    var login_title_txt = "Login"
    var login_Dis_txt = "Logged in"
    var clear_title_txt = "Clear"
    var clear_Dis_txt = "Clear all data"
    var check_in_title_txt = "Check in"
    var check_in_Dis_txt = "Check in"
    var check_out_title_txt = "Check out"
    var check_out_Dis_txt = "Check out"
    var branch_title_txt = "Branch"
    var branch_Dis_txt = "Branch selected"
    /**
     * The trailing space separates this label from any text that follows it.
     */
    var version = "Version "

    /**
     * Switches the labels to Vietnamese by overwriting this object's fields in place; it returns
     * nothing. Only the fields assigned here change, and every other field keeps its current
     * value. A Kotlin object is initialised once per process, so after this call the English
     * initial values are not restored by anything shown here. A string already read from a field
     * before the call stays as it was. When a field is assigned more than once in this body, the
     * last assignment is the one left in place.
     */
    fun vietnamLan(){
        no_internet_connection_redeeem_point_txt = "Không có kết nối internet, không thể đổi điểm"
        no_internet_connection_add_point_txt = "Không có kết nối internet, không thể thêm điểm"

        //IOT Screen
        IOTNoCourtAvailableError = "Không có tòa án nào"
        IOTSelectSportError = "Vui lòng chọn môn thể thao"
        IOTSelectDurationError = "Vui lòng chọn khoảng thời gian"
        IOTSelectTimeError = "Vui lòng chọn thời gian"
        IOTAddCustomerError = "Vui lòng thêm hoặc đăng ký khách hàng để tiến hành đặt chỗ"


        order_number_txt = "Số đơn hàng "
        //Label Printer
        Label_Printer_txt = "Máy in nhãn"
        label_Printer_tag_number_txt = "Nhãn"
        UPDATE_ITEMS_LABEL_txt = "UPDATE"

        //Delivery
        label_print_self_pick_up_title = "Tự đón"
        label_print_delivery_in_title = "Giao hàng"
        reject_order_txt = "Từ chối đơn hang"
        reject_order_msg = "Hành động này không thể hoàn tác được. Bạn có muốn tiếp tục từ chối đơn đặt hàng này không?"
        out_of_delivery_area_txt = "Ngoài khu vực giao hang"
        no_rider_txt = "Không có người lái"
        out_of_stock_txt = "Hết hang"
        remark_refund_via = "Nhận xét Hoàn tiền qua"
        payment_status_paid_txt = "Trạng thái thanh toán: Đã thanh toán"
        payment_status_cod_txt = "Trạng thái thanh toán: COD"
        rider_name_txt = "Tên kỵ sĩ: "

        //ONLINE PAYMENT
        unsupported_refund_error = "Hoàn tiền thanh toán bằng phương thức không được hỗ trợ"
        transaction_refund_exceed_error = "Số tiền hoàn lại giao dịch vượt quá số tiền bán hàng trong ngày"
        system_refund_limit_error = "Đã vượt quá giới hạn thời gian hoàn trả của hệ thống. Vui lòng liên hệ với Revenue Monster để xử lý khoản hoàn trả theo cách thủ công"



        //Iot
        IotNewBooking = "Đặt chỗ mới"
        IotBookings = "Đặt chỗ"
        IotShop = "Cửa hàng"
        IOTManage = "Quản lý"
        IOTSports = "Thể thao"
        selectSportTxt="Chọn môn thể thao"
        IOTDate = "Ngày"
        IOTTime = "Thời gian"
        selectTimeTxt="Chọn thời gian"
        IOTDuration = "Khoảng thời gian"
        selectDurationTxt="Chọn khoảng thời gian"
        IOTAvailableCourt = "Tòa án có sẵn"
        IOTCourtAvailablity="Sẵn có sân"
        IOTBookingList ="Danh sách đặt chỗ"
        IOTStatus ="Trạng thái IoT"
        selectBySportTxt="Chọn theo môn thể thao"
        IOT_no_device_available_txt = "Không có thiết bị nào"
        IOTMoreSetting = "Thêm cài đặt"





        delivery_Address_txt = "Địa chỉ giao hàng : "
        delivery_setting_txt = "Cài đặt phân phối"
        delivery_due_time = "Thời gian giao hàng (Phút)"
        delivery_URL = "URL phân phối"

        delivery_pickup_orderlist_title = "Giao hàng | Nhận hàng - Danh sách đơn hàng"
        delivery_txt = "Vận chuyển"
        pickup_txt = "Nhặt lên"
        // A single @ marker with no number; the caller fills it in.
        order_due_txt = "Đến hạn @"
        View_uppr_txt = "XEM"
        order_filter_txt = "Lọc bởi"
        order_filter_apply_txt = "Áp dụng"
        dilivery_order_display_size = "Kích thước hiển thị"
        dilivery_accept_order_msg_txt = "Chấp nhận đơn hàng và gửi đồ vào bếp thành công!"
        complete_uppr_txt = "\u0111\u00e2\u0340y \u0111u\u0309"
        delivery_complete_order_txt = "Bạn có chắc chắn muốn hoàn thành đơn hàng này không?"
        active_order_delivery = "Lệnh kích hoạt"
        refund_order_delivery = "Hoàn tiền"
        minutes_txt = "Phút"
        Valid_minutes_error_msg = "Vui lòng nhập số phút hợp lệ"
        delivery_charge_uppr_txt = "PHÍ GIAO HÀNG"
        delivery_fees_txt = "Phí giao hàng"
        select_rider_error_txt = "Chọn bất kỳ tay đua nào"
        total_delivery_summary_txt = "Tổng số tiền giao hàng"
        cod_delivery_summary_txt = "Tóm tắt giao hàng COD"
        order_id_txt="ID đơn hàng :"
        order_deliver_by_txt="Đặt hàng/Giao hàng bằng @"
        shift_not_allow_close_txt="Không thể đóng cho đến khi giao hàng/nhận hàng hoàn tất"

        product_fullbill_promotion_txt = "Khuyến mãi Sản phẩm/Hóa đơn đầy đủ"
        product_fullbill_discount_txt = "Giảm giá Sản phẩm/Hóa đơn đầy đủ"
        // debitcard_CHARGE_txt_small is a separate field holding the same text, so both must be
        // edited to change the wording everywhere.
        Debitcard_CHARGE_txt = "Phí thẻ ghi nợ"
        debitcard_CHARGE_txt_small = "Phí thẻ ghi nợ"
        payment_terminal_txt = "Trạm thanh toán"
        credit_debit_card_default_txt = "Phương thức thanh toán thẻ tín dụng/thẻ ghi nợ mặc định (chế độ ngoại tuyến)"
        backendCCCharge = "Phí thẻ tín dụng mặc định (Phụ phí)"


        item_promotion_txt = "Khuyến mãi mặt hàng"
        promotion_txt="Khuyến mãi"
        reservation_txt = "Sự đặt chỗ"
        reservation_setting_txt = "Cài Đặt Đặt Chỗ"
        pre_table_lock_txt = "Thời Gian Giữ Chỗ Đặt Bàn"
        table_availability_txt = "Bảng Sẵn Có"
        reservation_id_txt = "ID đặt chỗ"
        no_of_pax_txt = "Số người"
        fb_reservation_tb_setting_txt = "Đặt chỗ F&B (Đặt bàn)"
        reservation_details_txt = "Chi Tiết Đặt Phòng"




        ogfRewardTerminalTxt = "Máy thưởng OGF"
        OGFRewardTitle = "Vui lòng nhập số cổng và địa chỉ IP của terminal"
        terminalIp = "Địa chỉ IP của terminal"
        portNumber = "Số cổng"
        terminal_notification_list = "Phần cuối"
        surcharge_txt = "PHỤ PHÍ"
        surcharge_txt_small = "phụ phí"
        none_txt = "Không"
        Orders_Surcharge_not_Sync_txt = "Dữ liệu phụ phí đơn hàng không được đồng bộ hóa. Vui lòng thử lại sau"
        // This object's fields are overwritten in place rather than re-read by anything shown
        // here, so text already on screen keeps the old language. This message asks for a restart
        // after a language change.
        restart_app_msg="Bạn sẽ cần khởi động lại ứng dụng sau khi thay đổi ngôn ngữ"

        customer_different_appointment_msg = "Không thể thêm cuộc hẹn từ khách hàng khác"
        appointment_different_msg = "Không thể thêm nhiều cuộc hẹn"
        appointment_txt = "Cuộc hẹn"
        add_appointment_txt = "Thêm cuộc hẹn"
        show_price_product_txt = "Hiển thị giá trong sản phẩm"

        allow_camera_permission = "Vui lòng cho phép máy ảnh quét"
        allow_storage_permission = "Vui lòng cho phép quyền lưu trữ"

        erp_integration_setting_txt="Cài đặt tích hợp ERP"
        pos_integration_txt="Tích hợp trung tâm thương mại"

        address_txt="Địa chỉ : "
        taxId = "mã số thuế"
        branchCode ="Mã chi nhánh"
        taxInvoice = "Hóa đơn thuế"
        Please_enter_tax_id="Vui lòng nhập số thuế"

        //Cancel Item
        cancel_item_reason_incorrect_item = "mục không chính xác"
        cancel_item_reason_incorrect_variants = "biến thể không chính xác"
        cancel_item_reason_incorrect_payment_type = "Loại thanh toán không chính xác"
        cancel_item_reason_incorrect_quantity = "Số lượng không chính xác"
        cancel_item_reason_other = "Khác"

        //Ipay88
        ipay88_terminal_id_input_txt="Vui lòng nhập địa chỉ IP của thiết bị đầu cuối ipay88"

        //Voucher
        voucher_txt = "Phiếu mua hàng"
        discount_voucher_txt = "Phiếu giảm giá"
        item_redeem_voucher_txt = "Phiếu Đổi Vật Phẩm"
        voucher_code_txt = "Mã voucher"
        Please_enter_voucher_code_txt = "Vui lòng nhập mã Voucher"
        voucher_already_add_txt = "phiếu thưởng đã được thêm."
        remove_voucher_alert_msg_txt = "Bạn có chắc chắn muốn xóa phiếu thưởng không?"
        voucher_removed_txt = "xóa phiếu thanh toán."
        voucher_not_found_txt = "không tìm thấy phiếu thưởng."
        voucher_already_used_by_customer_txt = "phiếu thưởng đã được khách hàng sử dụng."
        voucher_not_claim_by_customer_txt = "khách hàng không yêu cầu chứng từ."
        scan_barcode_txt = "Quét mã vạch"
        voucher_amount_txt = "SỐ TIỀN PHIẾU"
        merchant_voucher_txt = "Phiếu mua hàng của người bán"
        custom_voucher_txt = "Phiếu thưởng khách hàng"
        claim_txt = "Yêu cầu"
        discount_voucher_error_alert_title_txt = "số lượng phiếu thưởng @@ nhiều hơn số lượng đơn hàng %%"
        add_voucher_txt = "Thêm Voucher"
        marge_table_promotion_msg_txt = "Cảnh báo: Nếu đơn hàng đang có khuyến mãi và sáp nhập ngoài thời gian khuyến mại thì khuyến mãi sẽ bị hủy."
        marge_order_promotion_msg_txt = "Cảnh báo: Nếu đơn hàng đang có khuyến mãi và sáp nhập ngoài thời gian khuyến mại thì khuyến mãi sẽ bị hủy. Bạn vẫn muốn tiếp tục hợp nhất đơn hàng chứ?"

        payment_scan_qr_pay = "Quét QR để thanh toán"
        print_payment_qr_promptypay = "TRONG PromptPay bằng QR khi kiểm tra khách"
        payment_complete_confirmation = "Bạn có chắc chắn thanh toán hoàn thành?"
        update_payment_status = "Cập nhật trạng thái thanh toán"
        payment_cash = "Tiền mặt"
        payment_credit_card = "Thẻ tín dụng"
        payment_debit_card = "Thẻ ghi nợ"
        payment_custom_e_wallet = "Ví điện tử khác"
        payment_credit_card_charge = "Phí thẻ tín dụng"
        payment_mobile_e_wallet = "Ví điện tử di động"
        // This field is given English text by this function.
        SST_registered_txt = "SST registered"




        mall_name_txt="Mall Name:"
        auto_execution_time_interval_txt="Khoảng thời gian thực hiện tự động (Phút):"
        one_galleFaceMall = "One Galle Face Mall"
        lk_server_url_txt="LIÊN KẾT:"
        lk_merchant_id="ID THƯƠNG NHÂN:"
        lk_secret_key="MÃ BÍ MẬT:"
        lk_app_code="MÃ ỨNG DỤNG:"
        lk_property_code="MÃ SỞ HỮU:"
        lk_pos_code="MÃ BƯU ĐIỆN:"

        server_url_error_msg = "Vui lòng nhập liên kết Máy chủ"
        merchaant_id_error_msg = "Vui lòng nhập ID người bán"
        secret_id_error_msg = "Vui lòng nhập Mã bí mật"
        app_code_error_msg = "Vui lòng nhập Mã ứng dụng"
        property_code_error_msg = "Vui lòng nhập Mã tài sản"
        pos_code_error_msg = "Vui lòng nhập mã BƯU ĐIỆN"



        rm_terminal_id_input_txt = "Vui lòng nhập mã thiết bị đầu cuối RM"
        rm_terminal_txt = "thiết bị đầu cuối RM"

        tillPaymentTerminalID = "Vui lòng nhập ID thiết bị đầu cuối thanh toán Till"
        tillWaitForCompletePaymentProcess = "Vui lòng chờ quá trình thanh toán hoàn tất"
        till_terminal_txt="Trạm thanh toán Till"
        staff_txt="Nhân viên"
        grand_total_cash_txt="TỔNG SỐ TIỀN MẶT"
        grand_total_non_cash_txt="TỔNG SỐ CHO PHI TIỀN MẶT"
        receipt_sent_to_txt="Biên lai gửi đến"
        Save_txt="Cứu"
        all_branch="tất cả các chi nhánh"
        // Overwrites the English initial value declared at the top of this object. After this call
        // the English text is no longer held anywhere in the object.
        allow_dual_screen = "Cho phép màn hình kép"

        // The trailing space separates this text from whatever value is placed after it.
        enter_point_equal_or_less = "Vui lòng nhập số điểm bằng hoặc ít hơn "
        // This assignment keeps the English word unchanged.
        then = "then"
        points = "điểm."

        loyalty_history_txt="Lịch sử tiêu dùng"
        loyalty_txt = "Lòng trung thành"
        loyalty_qr_txt = "Mã QR Thẻ thành viên"
        loyalty_qrcode_txt = "Mã QR khách hàng thân thiết"

        customer_not_found_txt = "Không tìm thấy khách hàng, cần đồng bộ khách hàng trước?"
        change_txt = "Thay đổi"
        cds_txt = "Hiển thị khách hàng"

        cds_app_delete_txt = "Bạn có chắc chắn muốn xóa hiển thị khách hàng này không?"


        choose_kds_type = "Chọn Loại KDS"
        kds_app_delete_txt = "Bạn có chắc chắn muốn xóa màn hình nhà bếp này không?"

        preparing_txt = "Chuẩn bị"
        ready_txt = "Sẵn sàng"

        enable_cds_notification_txt = "Bật thông báo CDS"

        open_time_txt = "Thời gian mở"
        close_time_txt = "Thời gian đóng"
        redeem_txt = "Đổi quà"
        time_for_auto_disappear = "Thời gian đặt hàng tự động biến mất"
        backto_prep_recall_order_alert="Bạn có chắc chắn muốn thêm vào việc chuẩn bị đơn đặt hàng này?"

        Order_dis_app_text = "Đặt hàng thời gian biến mất"

        Recall_txt = "Nhớ lại"
        // scan_kds_title and scan_cds_title are both assigned again further down, so these values
        // do not last.
        scan_kds_title = "Quét màn hình nhà bếp"
        scan_cds_title = "Quét hiển thị của khách hàng"
        // split_payment_txt is assigned again further down with different wording, and that later
        // value replaces this one.
        split_payment_txt = "Thanh toán chia nhỏ"
        share_db_txt = "Chia sẻ DB"
        Table_Locked_or_Unlock = "Khóa hoặc mở khóa bàn"
        show_product_imagesub_device_txt = "Hiển thị hình ảnh sản phẩm (Thiết bị phụ)"
        show_product_imagemaster_device_txt = "Hiển thị hình ảnh sản phẩm (Thiết bị chính)"
        show_product_image_txt = "Hiển thị hình ảnh sản phẩm"
        pay_in_sucess = "Thanh toán thành công"
        pay_out_sucess = "Thanh toán thành công"
        Reprint_txt = "Tái bản"


        //Customer Display System
        add_cds_title = "Thêm hiển thị của khách hàng"
        no_cds_extra_msg = "để thêm màn hình nhà bếp, nhấn nút \"Thêm màn hình khách hàng\""
        no_cds_msg = "bạn chưa có màn hình hiển thị của khách hàng"
        customer_display_system_title = "Hệ thống hiển thị khách hàng"
        scan_to_add_waiter_app_txr = "Quét để thêm ứng dụng bồi bàn"

        // These four KDS fields are reassigned further down with different wording, and those
        // later values win.
        kitchen_display_system_title = "hệ thống hiển thị nhà bếp"
        add_kds_title = "thêm màn hình nhà bếp"
        no_kds_msg = "bạn chưa có màn hình nhà bếp"
        no_kds_extra_msg = "để thêm màn hình nhà bếp, nhấn nút \"Thêm màn hình nhà bếp"
        yellowColor = "Màu vàng"
        redColor = "Màu đỏ"
        purpleColor = "Màu tím"
        greenColor = "Màu xanh lá"
        blueColor = "Màu xanh da trời"
        please_enter_ip_address_txt = "Vui lòng nhập địa chỉ ip"

        self_ordering_kiosk_title = "Kiosk tự gọi món"
        add_self_ordering_kiosk_title = "Thêm Kiosk tự đặt hàng"
        deviceName = "tên thiết bị"
        ipAddress = "Địa chỉ IP"
        device_title = "Vui lòng nhập tên thiết bị và địa chỉ IP"
        kiosk_app_delete_txt = "Bạn có chắc chắn muốn xóa thiết bị KIOSK này không?"
        Please_input_valid_device_name_txt = "Vui lòng nhập tên thiết bị hợp lệ"
        Please_input_valid_ip_address_txt = "Vui lòng nhập địa chỉ IP hợp lệ"
        Kiosk_already_added_txt = "Kiosk đã được thêm"
        follow_master_printer_setting_txt = "Tuân theo cài đặt máy in chính"
        kiosk_payatcounter_txt = "Thanh toán tại quầy"
        kiosk_direct_send_to_kitchen_txt = "Gửi trực tiếp tới nhà bếp"
        CLOSED_AT_txt = "đóng cửa lúc"

        // This field and the KDS/CDS fields down to scan_cds_title were already assigned above.
        // These later values are the ones kept, and the earlier assignments are overwritten.
        split_payment_txt = "Tách thanh toán"
        kitchen_display_system_title = "Hệ thống hiển thị nhà bếp"
        customer_display_system_title = "Hệ thống hiển thị khách hàng"
        share_db_txt = "Chia sẻ DB"

        no_kds_msg = "Bạn chưa có màn hình nhà bếp nào"
        no_kds_extra_msg = "Để thêm màn hình bếp, nhấn nút \"Thêm màn hình bếp"
        add_kds_title = "Thêm màn hình nhà bếp"
        scan_kds_title = "Quét màn hình nhà bếp"

        no_cds_msg = "Bạn chưa có hiển thị khách hàng nào"
        no_cds_extra_msg = "Để thêm hiển thị khách hàng, nhấn nút \"Thêm hiển thị khách hàng"
        add_cds_title = "Thêm hiển thị khách hàng"
        scan_cds_title = "Quét màn hình khách hàng"

        auto_send_order_payment_txt = "Tự động gửi đơn đặt hàng sau khi thanh toán"
        force_sync_txt = "Có vẻ như bạn chưa đồng bộ hóa dữ liệu của mình, Vui lòng đồng bộ hóa dữ liệu ngay bây giờ"


        Print_Daily_Shift_Report_txt = "In báo cáo ca làm việc hàng ngày"


        // @, $ and & are three distinct markers. Each must survive translation unchanged, and they
        // may appear in a different order because each is named separately.
        tableXOrderChangeTableY = "Bảng @ (đơn đặt hàng $) được thay đổi thành bảng &"
        // Uses only the @ and & markers of the sentence above; the $ marker is not part of this
        // variant.
        tableXChangeTableY="Bảng @ đổi thành bảng &"
        // Same three markers as tableXOrderChangeTableY, with $ inside parentheses.
        tableXTagNoChangeTableY="Bảng @ ($) được thay đổi thành bảng &"
        tag_number_txt = "số thẻ"
        Please_enter_tag_number_txt = "Vui lòng nhập Số hiệu"
        your_order_number_txt = "số đơn đặt hàng của bạn là"
        order_by_txt = "đặt hàng của @"

        last_days_expenses = "Chi phí 7 ngày qua"
        last_days_average_expenses_value = "Chi phí trung bình trong 7 ngày qua"
        last_days_transaction = "Giao dịch 7 ngày qua"
        express_checkout_txt = "Thanh toán nhanh"

        cost_col_txt = "Giá nhập:"
        name_col_txt = "Tên:"
        selling_price_txt = "Giá bán:"
        qty_col_txt = "Số lượng:"
        remark_txt = "Nhận xét:"
        layout_txt = "Bố trí:"
        // Change_Size_txt and the three size labels replace the English initial values declared at
        // the top of the object.
        Change_Size_txt = "Thay đổi kích thước"
        Large_txt = "Lớn"
        Medium_txt = "Trung bi\u0340nh"
        Small_txt = "Nhỏ"
        slayout_txt = "Bố cục S"
        blayout_txt = "Bố cục B"
        search_txt="Tìm kiếm"
        close_shift_msg = "Vui lòng xóa tất cả các đơn hàng trước khi tiến hành đóng ca."
        sign_in="Đăng nhập"
        sign_out="Đăng xuất"
        item_not_found_txt = "Không tìm thấy bảng mục "
        auto_close_table_After_order_sent="Tự động đóng bảng sau khi đơn đặt hàng được gửi "
        direct_add_cart_txt = "Thêm giỏ hàng trực tiếp "

        //Promotion Discount
        promotion_discount_txt="KHUYẾN MÃI GIẢM GIÁ "

        //Ippay88
        ipay88_terminal_txt = "Ipay88 Máy thanh toán "

        //payment
        card_txt = "Thẻ "
        e_wallet_txt = "Ví điện tử "


        card_payment_txt="THANH TOÁN THẺ"
        domain_error_msg="Tên miền của bạn có thể sai"

        //QR Menu
        qr_menu_txt="Thực đơn QR"
        qr_code_type_txt="Loại mã QR"
        fixed_txt = "đã sửa "
        dynamic_txt = "ngẫu nhiên "
        mall_integration_setting_txt="Cài đặt tích hợp trung tâm mua sắm"
        server_ip_txt="IP máy chủ:"
        auto_execution_time_txt="Thời gian thực hiện tự động:"
        unit_number_txt="Số đơn vị:"
        machine_Id = "Id máy:"
        shop_name = "Tên cửa hàng:"
        century_sq_mall_txt="Tích hợp Frasers Pos"

        server_ip_error_msg = "Vui lòng nhập IP máy chủ"
        password_error_msg = "Xin vui lòng nhập mật khẩu"
        username_error_msg = "Vui lòng nhập tên người dùng"
        auto_execustion_time_error_msg = "Vui lòng nhập Thời gian thực hiện tự động"
        unit_number_error_msg = "Vui lòng nhập số đơn vị"
        machine_Id_error_msg = "Vui lòng nhập Id máy"
        shop_name_error_msg = "Vui lòng nhập Tên cửa hàng"

        upload_txt="Tải lên"
        file_upload_to_sever_txt="Tải tệp lên máy chủ"
        file_uploaded_successfully_txt="Tải tài liệu thành công"
        sever_connection_error_msg="Máy chủ không được kết nối, vui lòng kiểm tra Cài đặt trung tâm mua sắm"

        active_order="Đơn hàng đang hoạt động"
        incomplete_order="Đơn đặt hàng chưa hoàn thành"
        complete_order="Kết thúc đặt hàng"
        Close_Order_txt="Đóng đơn hàng"

        service_charge_enable_msg_txt="Bạn có chắc chắn muốn bật tính phí dịch vụ không?"
        service_charge_disable_msg_txt = "Bạn có chắc chắn muốn tắt phí dịch vụ không?"
        you_dont_have_msg_view_shift_txt = "bạn không có quyền xem báo cáo ca làm việc"



        marg_tb_alert_msg_txt = "Bạn có muốn hợp nhất cả hai bảng thành một thứ tự không?"
        take_away_charge_enable_msg_txt = "Bạn có chắc chắn muốn kích hoạt tính năng mang đi không?"
        take_away_charge_disable_msg_txt = "Bạn có chắc chắn muốn tắt tính năng take away?"
        generate_qr_menu_txt = "Tạo menu QR"
        view_qr_code_txt = "Xem mã QR"
        product_sold_out_not_Sync_txt="Sản phẩm đã bán hết Dữ liệu không được đồng bộ hóa. Vui lòng thử lại sau"
        view_qrcode_txt = "Xem mã QR"
        get_qr_menu_data_txt = "Nhận dữ liệu menu QR"
        take_away_charge_txt="Tính phí Mang đi"
        take_away_txt = "MUA MANG VỀ"
        dine_in_txt = "Ăn tại cửa hàng"

        total_refund_cannot_be_less_txt = "Tổng số tiền hoàn lại không được nhỏ hơn 0."
        promotion_discount_rep_txt = "Giảm giá khuyến mãi "



        waiter_app_register_error_msg = "aplikasi pelayan sudah terdaftar"
        waiter_name_error_msg = "silahkan masukkan nama"
        waiter_ip_error_msg = "Silakan masukkan alamat ip aplikasi pelayan"
        waiter_validate_ip_error_msg = "Silakan masukkan alamat ip aplikasi pelayan yang valid"
        waiter_app_delete_txt = "Bạn có chắc chắn muốn xóa ứng dụng bồi bàn không?"
        waiter_app_txt = "Ứng dụng bồi bàn"
        waiter_app_ip_address_txt = "Địa chỉ IP của ứng dụng bồi bàn"
        please_enable_local_sever = "Vui lòng bật máy chủ cục bộ"
        QRCode_Scan_txt = "Pemindaian kode QR"

        category_txt = "thể loại"
        Enter_upper_cas_txt = "đi vào"
        Delete_uppper_cas_txt = "xóa bỏ"
        Rounding_upper_cas_txt = "làm tròn"
        shift_close_table_err_msg_txt="Ca hiện tại đã đóng cửa, vui lòng mở ca sau khi bạn có thể chọn bàn"

        shift_close_err_msg_txt="Ca hiện tại đã đóng cửa, vui lòng mở ca"


        List_txt="Danh sách"
        Cancel_txt="Hủy bỏ"
        Fail_to_Open_Port_txt="Không thể mở cổng"
        Printer_Error_txt="Lỗi máy in"
        Printer_is_offline_Begin_txt="Máy in đang ngoại tuyến (Bắtđầukiểmtrakhối)"
        Write_port_timed_out_txt="Viết cổng đã hết thời gian"
        Printer_is_offline_End_txt="Máy in đang ngoại tuyến (Kếtthúckiểmtrakhối)"
        Send_Commands_txt="Gửi lệnh"
        Success_txt="Sự thành công"
        Read_port_timed_out_txt="Đọc cổng đã hết thời gian"
        Fail_to_Disconnect_txt="Không ngắt kết nối"
        Note_Portable_Printers_is_not_supported_txt="Ghi chú. Máy in di động không được hỗ trợ"
        Can_not_receive_information_txt="Không thể nhận thông tin"
        Can_not_receive_tag_txt="Không thể nhận thẻ"
        Product_Serial_Number_txt="Số serial sản phẩm"
        MAC_Address_Not_Exist_txt="Địa chỉ MAC không tồn tại"
        error_txt_small="lỗi"
        No_WiFi_Available_txt="Không có WiFi"
        Ping_Timeout_txt="Hết giờ"
        NA_txt="không áp dụng"

        errSecDuplicateItem_txt="Mục có khóa '@1' cho dịch vụ '@2' đã tồn tại trong móc khóa."
        errSecItemNotFound_txt="Không thể tìm thấy mục có khóa '@1' cho dịch vụ '@2' trong móc khóa."
        errSecInteractionNotAllowed_txt="Không cho phép tương tác với khóa '@1' cho dịch vụ '@2'. Có thể mục này chỉ có thể truy cập khi thiết bị được mở khóa và truy vấn này xảy ra khi ứng dụng ở chế độ nền. Kiểm tra kỹ quyền của bạn."
        errKeychainSec_txt="Đây là một lỗi không xác định. Kiểm tra SecBase.h hoặc Thư viện nhà phát triển iOS của Apple để biết thêm thông tin về mã lỗi Dịch vụ Keychain này."
        Whoops_txt="Whoops !"
        Slow_or_no_internet_connection_txt="Chậm hoặc không có kết nối internet. \n Vui lòng kiểm tra cài đặt internet của bạn"
        Try_Again_txt="Thử lại"
        err_technical_issues_txt="Xin lỗi, chúng tôi có một số vấn đề kỹ thuật."
        No_internet_connection_txt="Không có kết nối Internet"
        notConnectedToInternet_txt="không kết nối với Internet"
        otherError_txt="lỗi khác"
        Error_txt="lỗi"
        Url_not_valid_txt="Url không hợp lệ"
        Ok_txt="Ok"
        No_data_available_txt="Không có dữ liệu"

        enter_selling_price="Vui lòng nhập giá bán."
        please_enter_cost_txt="Vui lòng nhập chi phí"
        please_enter_qty_txt="Vui lòng nhập số lượng"

        customers_not_Sync_txt="khách hàng không Sync. Vui lòng thử lại sau"
        Orders_not_Sync_txt="Đơn hàng không Sync. Vui lòng thử lại sau"
        Cancel_Orders_not_Sync_txt="Hủy đơn hàng không Sync. Vui lòng thử lại sau"
        Checkin_out_not_Sync_txt="Đăng ký / không phải Sync. Vui lòng thử lại sau"
        Shift_not_Sync_txt="Shift không Sync. Vui lòng thử lại sau"
        Shift_invoice_not_Sync_txt="Thay đổi hóa đơn không Sync. Vui lòng thử lại sau"
        Drawer_not_Sync_txt="Ngăn kéo không Sync. Vui lòng thử lại sau"
        Employee_Log_not_Sync_txt="Nhật ký nhân viên không Sync. Vui lòng thử lại sau"

        //my summary
        login_title_txt="Đăng nhập"
        login_Dis_txt="Đăng nhập"

        clear_title_txt="Xóa"
        clear_Dis_txt="Xóa tất cả dữ liệu"

        check_in_title_txt="Đăng ký vào"
        check_in_Dis_txt="Đăng ký vào"

        check_out_title_txt="Thủ tục thanh toán"
        check_out_Dis_txt="Thủ tục thanh toán"

        branch_title_txt="Chi nhánh"
        branch_Dis_txt="Chi nhánh được chọn"
        order_merge_succes_txt="hợp nhất đơn hàng thành công!"
        shift_open_title_txt="Mở ca"
        // The @1 and @2 markers sit directly after the preceding word with no space. Any visible
        // gap has to come from the substituted value itself. The same holds for several audit
        // texts below.
        shift_open_Dis_txt="Thay đổi@1 mở với@2"
        shift_close_title_txt="Thay đổi đóng"
        shift_close_Dis_txt="Thay đổi@1 đóng với@2"

        product_title_txt="Sản phẩm"
        // Three markers, @1 to @3; the update and delete variants below use the same three. The
        // variant forms further down add @4.
        product_add_Dis_txt="@1 thêm vào giỏ hàng với@2 qty và  giá@3"
        product_update_Dis_txt="@1 cập nhật vào giỏ hàng với@2 qty và giá@3"
        product_delete_Dis_txt="@1 xóa vào giỏ hàng với@2 qty và giá@3"

        // Adds @4 after @1–@3. A caller filling this text needs four values, where the plain
        // product texts take three.
        product_add_with_variant_Dis_txt="@1 thêm vào giỏ hàng với số lượng @2, giá @3 và tùy chọn @4"
        product_update_with_variant_Dis_txt="@1 cập nhật vào giỏ hàng với số lượng @2, giá @3 và tùy chọn @4"

        product_update_disc_qty_Dis_txt="cập nhật @1 với (@2) vào giỏ hàng"
        product_update_full_order_discount_Dis_txt="Cập nhật chiết khấu đơn hàng @1 và tổng @2 vào giỏ hàng"

        order_send_to_kitchen_title_txt="gửi"
        order_send_to_kitchen_Dis_txt="Bàn @1 Đơn hàng @2 Gửi xuống Bếp"

        customer_title_txt ="khách hàng"
        customer_create_Dis_txt ="Khách hàng @1 được tạo cùng với thông tin (@2)"
        customer_update_Dis_txt ="Cập nhật thông tin sử dụng @1 của khách hàng (@2)"
        customer_add_Dis_txt ="Khách hàng@1 đã thêm vào giỏ hàng"
        customer_remove_Dis_txt ="Khách hàng@1 đã xóa khỏi giỏ hàng"

        cart_clear_title_txt="Xóa tất cả các mục"
        cart_clear_Dis_txt="Giỏ hàng rõ ràng - @1"

        save_order_title_txt="Lưu đơn hàng"
        save_order_Dis_txt="@1 đặt hàng với @2 pax"

        open_order_title_txt="Đặt hàng mở"
        open_order_Dis_txt="@1 đặt hàng với @2 pax"

        split_order_title_txt="Chia thứ tự"
        split_order_Dis_txt="đặt hàng riêng - @1"

        invoice_title_txt="Hóa đơn"
        invoice_create_Dis_txt="Tạo hóa đơn với@1"
        invoice_cancel_Dis_txt="Hủy hóa đơn với@1"
        // Reassigns the private field declared at the top of the object. Like its English form, it
        // takes @1 and @2.
        invoice_refund_Dis_txt="Hoàn tiền hóa đơn với@1 từ@2"

        refund_title_txt="Hoàn tiền"
        refund_update_Dis_txt="@1 cập nhật để hoàn tiền với@2 qty và giá@3"
        refund_delete_Dis_txt="@1 xóa để hoàn tiền với@2 qty và giá@3"

        open_drawer_title_txt="Mở ngăn kéo tiền mặt"
        open_drawer_Dis_txt="Mở ngăn kéo"

        online_receipt_txt="Biên nhận trực tuyến"
        print_receipt_title_txt="Biên lai in"
        print_receipt_Dis_txt="Biên lai in"
        print_shift_report_Dis_txt="In báo cáo ca"
        print_daily_shift_report_Dis_txt="In báo cáo ca hàng ngày"

        print_test_receipt_title_txt="Biên nhận in thử"
        print_test_receipt_Dis_txt="Biên nhận in thử"

        auto_sync_title_txt="Tự động đồng bộ hóa"
        auto_sync_Dis_txt="Tự động đồng bộ hóa@1"

        printer_title_txt="In hóa đơn đầy đủ"
        printer_remove_Dis_txt="xóa ip máy in@1"
        printer_update_Dis_txt="cập nhật ip máy in@1 với@2"
        printer_add_Dis_txt="thêm ip máy in@1 với@2"

        Please_select_atleast_one_item_txt="Vui lòng chọn ít nhất một mục"

        turn_on_txt="Mở"
        turn_off_txt="Khép kín"
        enable_txt="cho phép"
        disable_txt="Vô hiệu hóa"

        service_charge_title_txt="Phí dịch vụ"
        service_charge_Dis_txt="@1 Phí dịch vụ"

        table_title_txt="bàn"
        table_open_Dis_txt="mở bàn"
        table_close_Dis_txt="đóng bàn"
        table_merge_Dis_txt="hợp nhất bảng"
        table_assign_tag_no_Dis_txt="Gán @1 cho bảng @2"
        assign_tag_no_txt="Gán thẻ số @1"

        printer_select_Dis_txt="Máy in được kết nối (@1)"

        print_product_detail_txt="@1 nhân @2 số lượng, @3 giá"
        reprint_detail_Dis_txt="in lại(@1)"

        payment_title_txt="Sự chi trả"
        payment_method_Dis_txt="Thực hiện thanh toán với @1 - @2 @3"

        payment_method_split_Dis_txt="Thanh toán @1 bằng @2"

        shift_report_Dis_txt="@1 - số tiền @2 và lý do (@3)"

        settings_change_language_Dis_txt="Thay đổi ngôn ngữ thành @1"
        settings_connection_with_SOK_Dis_txt="Kết nối với SOK @1"
        settings_connection_with_KDS_Dis_txt="Kết nối với KDS @1"
        settings_connection_with_CDS_Dis_txt="Kết nối với CDS @1"
        settings_connection_with_Waiter_Dis_txt="Kết nối với Waiter @1"
        settings_connection_with_sub_Dis_txt="Kết nối subdevice @1"

        Open_Shift_txt="Mở ca"
        Close_Shift_txt="Đóng ca"
        Register_txt="Ghi danh"
        Refresh_txt="Làm mới"
        Transaction_txt="Giao dịch"
        Shift_Report_txt="Báo cáo ca"
        Sync_txt="Đồng bộ hóa"
        Track_Stock_txt="Theo dõi hàng tồn kho"
        Settings_txt="Cài đặt"
        Setting_title_txt="Cài đặt"
        Need_Help_txt="Cần giúp đỡ?"
        Clock_Out_txt="Xuống ca"

        // Keeps the same trailing space as the English initial value.
        version = "Phiên bản "
        Please_enter_email_txt="Vui lòng nhập email"
        Please_enter_password_txt="Xin vui lòng nhập mật khẩu"
        Welcome_to_Zentator_txt="Chào mừng đến với BIG POS"
        Email_Placeholder_txt="E-mail"
        Password_txt="Mật khẩu"
        Active_Your_Device_txt="Kích hoạt thiết bị của bạn"
        Done_txt="Hoàn thành"
        Choose_Branch_txt="Chọn chi nhánh"
        Pax_Placeholder="Pax"
        Submit_txt="GỬI ĐI"
        Please_enter_Pax_txt="Vui lòng nhập Pax"
        Please_enter_Pax_more_than_txt="Vui lòng nhập Pax nhiều hơn 0"
        Please_enter_URL_txt="Vui lòng nhập URL"
        Enter_valid_pincode="Nhập mã pin hợp lệ"
        successfully_checked_out_txt="Bạn đã kiểm tra thành công OUT"
        successfully_checked_in_txt="Bạn đã kiểm tra thành công"
        pin_number_txt="Số PIN"
        close_txt_small="đóng"
        clear_txt="Xóa"
        // The \n splits the text over two lines, and the spaces around it stay part of the value.
        Sorry_we_CLOSED_txt="Xin lỗi, chúng tôi đã \n ĐÓNG"
        CLOSED_txt="ĐÓNG"
        remove_customer_in_order_msg_txt="Bạn có chắc chắn muốn loại bỏ khách hàng cho đơn đặt hàng này?"
        Remove_txt="Tẩy"
        Add_Customer_txt="Thêm khách hàng"
        Customer_remove_to_cart_txt="Khách hàng xóa vào giỏ hàng"
        delete_order_msg_txt="Bạn có chắc chắn muốn xóa thứ tự này?"
        Delete_txt="Xóa bỏ"
        shift_close_transactions_err_msg_txt="Hiện tại ca đã bị đóng, vui lòng mở ca sau khi bạn có thể thấy tất cả các giao dịch"
        shift_close_report_err_msg_txt="Hiện tại ca đã đóng, vui lòng mở ca sau khi bạn có thể xem báo cáo ca"
        something_went_wrong_txt="đã xảy ra lỗi"
        domain_name_wrong_txt="Tên miền của bạn có thể sai"
        delete_item_msg_txt="Bạn có chắc bạn muốn xóa mục này?"

        SUBTOTAL_txt="Tạm tính"
        DISCOUNT_txt="GIẢM GIÁ"
        TAX_txt="THUẾ"
        GRANDTOTAL_txt="TỔNG CỘNG"
        SERVICE_CHARGE_txt="Phí dịch vụ"
        Creditcard_CHARGE_txt="Phí thẻ tín dụng"
        // Creditcard_CHARGE_txt_small is a separate field from Creditcard_CHARGE_txt, even though
        // both hold the same text here.
        Creditcard_CHARGE_txt_small="Phí thẻ tín dụng"

        Edit_txt="Biên tập"
        Printer_connected_successfully_text="Máy in được kết nối thành công"
        Printer_not_connected_to_network_txt="Máy in không được kết nối với mạng"
        Pay_txt="Thanh toán"
        Send_txt="Gửi cho bếp"
        Name_txt="Tên"
        Qty_txt="Định lượng"
        Amount_txt="Số tiền"
        Date_col_txt="Ngày:"
        Pax_col_txt="Pax :"
        Terminal_Name_col_txt="Tên thiết bị đầu cuối:"
        DELETED_ITEMS_txt="MẶT HÀNG"
        UPDATE_ITEMS_txt="CẬP NHẬT MẶT HÀNG"
        Note_col_txt="Ghi chú :"
        ADD_txt="THÊM VÀO"
        Update_txt="Cập nhật"
        SOLD_OUT_txt="BÁN HẾT"
        NOTES_AND_QUANTITY_txt="GHI CHÚ VÀ SỐ LƯỢNG"
        shift_close_cart_err_msg_txt="Hiện tại ca đã đóng, vui lòng mở ca sau khi bạn có thể thêm vào giỏ hàng."
        Please_select_table_txt="Vui lòng chọn bảng"
        Update_Customer_txt="Cập nhật khách hàng"
        First_Name_txt="Tên đầu tiên"
        Last_Name_txt="Họ"
        Email_txt="Email"
        Phone_txt="Điện thoại"
        Birth_Date_txt="Ngày sinh"
        ID_txt="ID"
        Address_Line_1_txt="Địa chỉ dòng 1"
        Address_Line_2_txt="Địa chỉ 2"
        City_txt="Thành phố"
        State_txt="Tiểu bang"
        Country_txt="Quốc gia"
        Postcode_txt="Mã bưu điện"
        SAVE_txt="LƯU LẠI"
        Please_enter_First_Name_txt="Vui lòng nhập tên"
        Please_enter_Last_Name_txt="Vui lòng nhập họ"
        Please_enter_valid_email_txt="Vui lòng nhập email hợp lệ"
        Please_enter_Phone_txt="Vui lòng nhập điện thoại"
        Please_enter_valid_Phone="Vui lòng nhập điện thoại hợp lệ"
        Please_enter_Birth_Date="Vui lòng chọn ngày sinh"
        Please_select_Country="Vui lòng chọn quốc gia"
        Email_and_Phone_number_already_msg_txt="Email và số điện thoại đã tồn tại với chúng tôi, vui lòng sử dụng khác nhau"
        Email_already_Exist_msg_txt="Email đã tồn tại với chúng tôi, vui lòng sử dụng khác nhau"
        Phone_already_Exist_msg_txt="Số điện thoại đã tồn tại với chúng tôi, vui lòng sử dụng khác nhau"
        Are_you_sure_the_amount_txt="Bạn có chắc chắn số tiền là"
        // Starts with two line breaks, so it renders as a separate paragraph below any text placed
        // in front of it.
        open_order_err_msg_txt="\n\n Lưu ý: Vui lòng kiểm tra xem bạn có bất kỳ đơn đặt hàng mở nào không. Nếu bạn có đơn đặt hàng mở. Nếu bạn có đơn đặt hàng mở, chúng tôi khuyên bạn nên đóng chúng khi chúng được hoàn thành"
        Confirm_txt="Xác nhận"
        Yes_txt="Đúng"
        No_txt="Không"
        Please_Enter_Valide_Amount_txt="Vui lòng nhập số tiền hợp lệ"
        Current_Amount_txt="Số tiền hiện tại"
        Current_Qty_txt="Số lượng hiện tại"
        Opening_Amount_txt="Số tiền mở"
        Closing_Amount_txt="Số tiền kết thúc"
        Pay_In_Amount_txt="Thanh toán bằng số tiền"
        Pay_Out_Amount_txt="Trả hết số tiền"
        Amount_Due_txt="Số tiền đến hạn"
        Enter_txt="Đi vào"
        Manual_Return_txt="Hoàn trả thủ công"
        Pre_Order_txt="Đặt hàng trước"
        Split_Order_txt="Chia hóa đơn"
        Open_Table_txt="Mở bàn"
        Save_Order_txt="Lưu đơn hàng"
        Merge_Table_txt="Hợp nhất bảng"
        Close_Table_txt="Đóng bảng"
        open_order_txt="Đặt hàng mở"
        Search_Customer_Placeholder_txt="Tìm kiếm Tên khách hàng, Email, Điện thoại hoặc Id Thành viên"
        Search_Customer_txt="Tìm kiếm khách hàng"
        Add_New_txt="Thêm mới"
        Customer_added_to_cart_txt="Khách hàng đã thêm vào giỏ hàng"
        Full_Bill_Discount_txt="Giảm giá hóa đơn đầy đủ"
        add_note_txt="Thêm ghi chú"
        Order_Name_txt="Tên đặt hàng"
        Number_of_Pax_txt="Số lượng khách"
        Please_enter_order_name_txt="Vui lòng nhập Tên đơn hàng"
        Please_enter_Number_of_Pax_txt="Vui lòng nhập Số lượng Pax"
        Please_enter_Pax_more_than="Vui lòng nhập Pax nhiều hơn 0"
        Date_txt="Ngày"
        Exact_txt="Đúng số tiền"
        Aount_to_pay_txt="Số tiền phải trả"
        paid_for_txt="trả tiền cho"
        Remaining_txt="Còn lại"
        Refund_txt="Hoàn tiền"
        Cancel_Transaction_txt="Hủy giao dịch"
        Next_txt="Kế tiếp"
        REFUND_AMOUNT_txt="SỐ TIỀN HOÀN TRẢ"
        Warning_txt="Cảnh báo"
        void_transaction_msg_txt="Hành động này không thể hoàn tác. Bạn có muốn làm mất hiệu lực giao dịch không?"
        Choose_Reason_txt="Chọn lý do"
        // The space on each side is part of the value. Trimming it changes the spacing wherever
        // this text is joined to other text.
        REFUNDED_txt=" HOÀN LẠI "
        walk_in_Customer_txt="Khách vãng lai"
        Processed_by_txt="Xử lý bởi"
        Processed_from_txt="Xử lý từ"
        Processed_txt="Xử lý"

        CHANGE_AMOUNT_txt="THAY ĐỔI NHIỀU"
        // Like REFUNDED_txt, this value carries a leading and a trailing space.
        Canceled_txt= " Hủy bỏ "
        INVOICE_col_txt="HÓA ĐƠN"
        Invoice_Number_or_SN_txt="Số hóa đơn hoặc S/N"
        Invoice_Receipt_txt="Nhận hóa đơn"
        Queue_No_txt="Hàng đợi không"
        Contact_No_txt="Liên hệ với No"
        Invoice_Date_col_txt="Ngày hóa đơn:"
        Invoice_No_col_txt="Số hóa đơn:"
        Name_col_txt_sapce="Tên :"
        ITEM_txt="MỤC"
        QTY_txt="ĐỊNH LƯỢNG"
        PRICE_txt="GIÁ BÁN"
        AMT_txt="SỐ TIỀN"
        TOTAL_QTY_txt="TỔNG SỐ"
        SUB_TOTAL_txt="Tạm tính"
        // The \n breaks the message onto a second line.
        thank_you_please_visit_us_again_txt="TCẢM ƠN BẠN \n Hãy ghé thăm chúng tôi một lần nữa!"
        Choose_Printer_txt="Chọn máy in"
        Print_txt="máy in"
        printer_not_available_txt="máy in không có sẵn"
        Receipt_printer_not_available_txt="Máy in hóa đơn không có sẵn"
        Contact_No_col_txt="Liên hệ với No :"
        Queue_No_col_txt="Hàng đợi số:"
        Remark_col_txt="nhận xét :"

        receipt_tax_invoice_txt="Biên lai/Hóa đơn thuế"
        business_brn_txt="Business BRN: "
        gst_vat_no_txt="GST/VAT No: "
        abn_txt="Business ABN : "
        au_phone_txt="Liên hệ với No :"

        TITLE_txt="TIÊU ĐỀ"
        VALUE_txt="GIÁ TRỊ"
        Product_Information_txt="Thông tin sản phẩm"
        Store_Information_txt="Lưu trữ thông tin"
        Orders_txt="Đơn đặt hàng"
        Employee_Information_txt="Thông tin nhân viên"
        Data_Synchronize_txt="Đồng bộ hóa dữ liệu"
        // Sync and Sync_txt are separate fields that hold the same text here. Changing one leaves
        // the other as it is.
        Sync="Đồng bộ hóa"
        Please_enter_reason_txt="Vui lòng nhập lý do"
        Enter_Reason_txt="Nhập lý do"
        Overview_txt="Tổng quan"
        Contact_txt="Tiếp xúc"
        OrderHistory="Lịch sử đơn hàng"
        Tages_txt="thẻ"
        Customer_Details_txt="Chi tiết khách hàng"
        Invoice_No_dot_txt="Số hóa đơn"
        Total_Sales_txt="Tổng doanh số"
        Average_Sale_Value_txt="Giá trị bán trung bình"
        Total_Transactions_txt="Tổng số giao dịch"
        Last_Purchased_Date_txt="Ngày mua cuối cùng"
        Joined_Date_txt="Ngày tham gia"
        days_txt="ngày"
        As_A_Customer_txt="Là khách hàng"
        No_Tag_txt="Không có thẻ"
        Yes_we_re_Open_txt="Vâng, chúng tôi \n đang mở"
        OPENED_AT_txt="MỞ LÚC"
        Please_close_table_txt="Vui lòng đóng bàn"
        Close_txt="Đóng"
        Open_txt="Mở"
        Open_at_txt="Mở tại"
        by_txt="bởi"
        User_Name_txt="Tên tài khoản"
        Branch_Name_txt="Tên chi nhánh"
        Shift_has_txt="Ca #"
        Terminal_Name_txt="Tên thiết bị đầu cuối"
        Start_Date_txt="Ngày bắt đầu"
        End_Date_txt="Ngày cuối"
        Summary_txt="Tóm lược"
        Cash_Drawer_Summary_txt="Tóm tắt ngăn kéo tiền mặt"
        Payments_Summary_txt="Tóm tắt thanh toán"
        Total_Net_Sales_txt="Tổng doanh thu thuần"
        Transactions_txt="Giao dịch"
        Average_Order_Value_txt="Giá trị đơn hàng trung bình"
        Gross_Sales_txt="Tổng doanh thu"
        Refunds_txt="Hoàn tiền"
        Discount_txt="Giảm giá"
        Net_Sales_txt="Mạng lưới bán hàng"
        Rounding_txt="Làm tròn"
        Tax_Service_Charge_txt="Thuế / phí dịch vụ"
        Total_Tendere_txt="Tổng số đấu thầu"
        Cash_Sales_txt="Bán hàng bằng tiền mặt"
        Cash_Deposit_txt="Tiên \u0111\u0103\u0323t co\u0323c"
        Cash_Refunds_txt="Hoàn tiền mặt"
        Cash_Rounding_txt="Làm tròn tiền mặt"
        Pay_In_Out_txt="Thanh toán vào / ra"
        Expected_Drawer_txt="Ngăn kéo dự kiến"
        Cash_txt="Tiền mặt"
        Credit_Card_txt="Thẻ tín dụng"
        Debit_Card_txt="Thẻ ghi nợ"
        Total_txt="Toàn bộ"
        Pay_In_txt="Đóng tiền"
        Pay_Out_txt="Xuất chi"
        Open_Cash_Drawer_txt="Mở ngăn kéo tiền mặt"
        Print_Shift_Report_txt="In báo cáo thay đổi txt"
        Please_select_reason_txt="Vui lòng chọn lý do"
        Please_enter_amount_txt="Vui lòng nhập số tiền"
        In_txt="Vào"
        Out_txt="Ra"
        successfully_txt="thành công"
        Reason_txt="Lý do"
        Pay_In_col_txt="Đóng tiền:"
        Pay_Out_col_txt="Xuất chi:"
        subscription_expired_title_txt="YĐăng ký của bạn đã hết hạn"
        subscription_expired_dis_txt="Đăng ký của bạn đã hết hạn, vui lòng liên hệ với quản trị viên để kích hoạt lại Đăng ký của bạn."
        subscription_expired_msg_txt="Đăng ký của bạn đã hết hạn, vui lòng gia hạn"
        Check_For_Activation_txt="Kiểm tra kích hoạt"
        General_txt = "Chung"
        Printer_txt = "Máy in"
        print_extra_margin_txt = "In thêm lề"
        enable_tag_no_txt = "Kích hoạt số thẻ"
        info_txt = "Thông tin"
        subscription_expiry_date_txt = "Ngày hết hạn thuê bao"
        app_version_txt = "Phiên bản ứng dụng"
        version_txt = "Phiên bản"
        Search_Printer_txt = "Tìm kiếm máy in"
        Print_Test_Receipt_txt = "Biên nhận in thử"
        Auto_Sync_After_Open_Shift_txt = "Tự động đồng bộ hóa sau khi mở ca"
        Auto_Sync_After_Close_Shift_txt = "Tự động đồng bộ hóa sau khi đóng ca"
        Always_Print_Receipt_txt = "Luôn in hóa đơn"
        Printer_Delete_msg_txt = "Bạn có chắc chắn muốn xóa máy in này?"
        Numbers_of_Copies_of_Receipt_txt = "Số lượng biên nhận"
        print_variant_by_row_txt = "In biến thể theo hàng trong Bảng đặt hàng/Tóm tắt"
        Update_Printer_txt = "Cập nhật máy in"
        Star_Printer_txt="Máy in sao"
        Other_Printer_txt="Máy in khác"
        Epson_Printer_txt="Máy in Epson"
        Lan_Printer_txt="Máy in Lan"
        Lan_Bluetooth_Printer_txt="Máy in Bluetooth"
        BLE_Printer_txt="Máy in BLE"
        one_printer_msg_txt = "Vui lòng chọn ít nhất một máy in"
        Scan_txt = "Quét"
        Scan_Printer_txt = "Quét máy in"
        Choose_Printer_Type_txt = "Chọn loại máy in"
        What_is_your_printer_txt = "Máy in của bạn là gì?"
        Please_enter_the_port_name_txt = "Vui lòng nhập tên cổng."
        Fill_in_the_port_name_txt = "Điền vào tên cổng."
        Please_enter_the_port_settings_txt = "Vui lòng nhập các cài đặt cổng."

        //New Order
        Update_Pax_txt = "Cập nhật Pax"
        New_Order_txt = "Đơn hàng mới"
        View_Order_txt = "Xem đơn hàng"
        Delete_Order_txt = "Xóa đơn hàng"
        Order_txt = "Đặt hàng"
        Orders_col_txt = "Đơn đặt hàng"
        Occupled_col_txt = "Chiếm"
        Vacant_col_txt = "Trống:"
        Table_txt = "Bàn"
        Please_select_table_for_merge_txt = "Vui lòng chọn bảng để hợp nhất"
        Change_Language_txt = "Thay đổi ngôn ngữ"
        Order_Summary_txt = "Tóm tắt theo thứ tự"
        Change_Theme_txt = "Thay đổi chủ đề"
        subscription_pending_title_txt = "Đăng ký của bạn đang chờ xử lý"
        subscription_pending_dis_txt = "Đăng ký của bạn đang chờ xử lý, vui lòng liên hệ với quản trị viên để kích hoạt Đăng ký của bạn."
        subscription_pending_msg_txt = "Đăng ký của bạn đang chờ xử lý, Vui lòng đăng ký"
        This_is_Local_Server_txt = "Đây là máy chủ"
        all_fields_mandatory_txt = "tất cả các lĩnh vực bắt buộc"
        query_type_wrong_txt = "loại truy vấn sai"
        Join_Local_Server_txt = "Đây là máy chủ"

        QR_Code_txt = "QR Mã"
        Scan_QR_Code_txt = "Quét mã QR"
        try_ip_conncetion_txt = "cố gắng kết nối"
        ip_address_txt = "Địa chỉ IP"
        Type_IP_address_txt = "Nhập địa chỉ IP"
        severe_not_found_error = "Vui lòng thử lại, không tìm thấy máy chủ"
        severe_Connected_error = "máy chủ kết nối thành công"
        Change_Table_txt = "Thay đổi bảng"
        shift_close_LocalSer_err_msg_txt = "Vui lòng đóng ca và đồng bộ hóa dữ liệu của bạn"
        Please_sync_your_data_txt = "Vui lòng đồng bộ dữ liệu của bạn"
        Sync_Now_txt = "Đồng bộ hóa ngay"
        Out_of_Stock_txt = "Hết hàng"
        Product_Name_txt = "tên sản phẩm"
        Available_Stock_txt = "Cổ phiếu có sẵn"
        Cart_Qty_txt = "số lượng giỏ hàng"
        Please_disconnect_server_txt = "Vui lòng ngắt kết nối máy chủ"
        show_qrcode_in_receipt_txt = "Hiển thị Mã QR trong biên nhận"
        show_Logo_in_receipt_txt = "Hiển thị Logo trong biên nhận"

        table_unlock_txt = "Đặt hàng mở khóa"
        table_unloked_alert_msg_txt = "Bạn có chắc chắn muốn mở khóa thứ tự này?"
        table_unloked_by_mother_ipad_msg_txt = "Đặt hàng mở khóa bởi ipad mẹ"
        unlock_txt = "Mở khóa"

        table_not_found_txt = "không tìm thấy thứ tự này, vui lòng thử lại"
        order_already_locked_txt = "đơn hàng đã bị khóa bởi @1"

        you_dont_have_msg_transactions_txt = "bạn không có quyền xem giao dịch"
        you_dont_have_msg_discount_txt = "bạn không có quyền giảm giá vật phẩm"
        you_dont_have_msg_cancel_order_txt = "bạn không có quyền hủy đơn hàng"
        you_dont_have_msg_refund_order_txt = "bạn không có quyền hoàn trả đơn hàng"
        you_dont_have_msg_delete_cart_detail_txt = "bạn không có quyền xóa chi tiết giỏ hàng"
        you_dont_have_msg_full_order_discount_txt = "bạn không có quyền giảm giá đơn hàng đầy đủ"
        you_dont_have_msg_delete_item_txt = "bạn không có quyền xóa mục"
        you_dont_have_msg_reprint_txt = "bạn không có quyền in lại"
        Customer_added_successfully_txt = "Khách hàng đã thêm thành công."

        Items_sent_to_kitchen_successfully_txt = "Vật phẩm gửi đến bếp thành công"
        order_not_found = "Đơn hàng của bạn đã được sửa đổi bởi thiết bị đầu cuối khác"

        variant_out_stock = "Biến thể hết hàng"
        product_out_stock = "Sản phẩm hết hàng"

        Attendance_txt = "Hệ thống chấm công"
        report_text = "Báo cáo"
        attende_list = "Chi tiết chấm công"
        attende_go = "TÌM KIẾM"
        attende_add_attendance = "Thêm nhân viên"
        attende_time_title = "Thời gian"
        attende_in_header_title = "Vào / ra"
        attende_in_title = "Vào"
        attende_out_title = "Ra"
        attende_user_title = "Tên người dùng"
        attende_total_hours = "Tổng số giờ"
        attende_to_date = "Đến ngày"
        attende_from_date = "từ ngày"
        attende_user_name = "Tên người dùng"
        attende_add_title = "Nhập mã pin"
        attende_already_check_in = "Bạn đã tham gia"
        attende_already_check_out = "Bạn đã ra ngoài"

        Unmerge_Table_txt = "không kết hợp Bảng"
        Merge_Order_txt = "thứ tự kết hợp"
        table_merge_succes_txt = "hợp nhất bảng thành công!"
        table_change_successful_txt = "thay đổi bảng thành công!"


        membership_start_date_txt = "Ngày bắt đầu thành viên"
        is_member_txt = "Là thành viên"
        please_select_membership_start_date_txt = "Vui lòng chọn ngày bắt đầu thành viên"
        loyalty_points_txt = "Điểm trung thành"
        loyalty_history_not_Sync_txt="Lịch sử trung thành không Sync. Vui lòng thử lại sau"
        Please_enter_redeem_point_txt = "Vui lòng nhập Điểm đổi thưởng"
        Please_enter_redeem_point_more_than_txt = "Vui lòng nhập điểm đổi thưởng nhiều hơn 0"
        total_points_avaible_txt = "Tổng số điểm khả dụng:"
        loyalty_points_upper_txt="Điểm trung thành"
        loyalty_history="Lịch sử tiêu dùng"
        purchase_txt = "Mua hàng"
        return_txt = "Trả lại"
        cancel_redeem_txt="Hủy đổi"
        return_redeem_txt="Trả lại"
        point_txt="Điểm"
        actions_txt = "Hành động"
        total_gain="Tổng số tiền kiếm được"
        total_used="Tổng số được sử dụng"
        total_avaiable="Tổng số khả dụng"
        amount_redeemed_upper_txt="Số tiền đã đổi"
        amount_redeemed_txt="Số tiền đã đổi"

        no_customer_selected_txt="Không có khách hàng nào được chọn"
        customer_is_not_a_member_txt="Khách hàng không phải là thành viên"
        customer_not_have_points_txt="Khách hàng không có đủ điểm để chuộc lại"

        product_points="Điểm sản phẩm"
        customer_product_limit_error_txt="Sản phẩm vượt quá giới hạn cho khách hàng"
        Product_Discount_txt = "Giảm giá sản phẩm"
        customer_product_var_limit_error_txt="Biến thể sản phẩm vượt quá giới hạn cho khách hàng"
        product_points_txt="Điểm sản phẩm"
        return_product_points_txt="Trả lại điểm sản phẩm"

        migration_txt="Di cư"
        please_wait_txt="Xin vui lòng chờ ..."
        migration_failed_txt="Di chuyển không thành công"
        migration_successFul="Di chuyển thành công"


        app_version_not_match_txt="Phiên bản ứng dụng của bạn và phiên bản ứng dụng ipad mẹ không khớp."
        app_ver_and_mother_ipad_app_ver="Bạn phiên bản ứng dụng@1 và phiên bản ipad mẹ@2"
        Pair_txt="đôi"

        pairing_code_txt="Mã ghép"
        Please_enter_pairing_code_txt="Vui lòng nhập mã ghép nối"

        processing_txt="Giao dịch đang chờ xử lý"
        payment_successful_txt="Giao dịch đã thành công!"
        payment_failed_txt="Giao dịch thất bại"
        payment_failed_interface_txt="Giao diện lỗi giao dịch"
        payment_cancel_txt="Giao dịch đã bị hủy"
        payment_delayed_txt="Trì hoãn giao dịch"
        payment_Declined_txt="Giao dịch bị từ chối"
        alipay_txt="Alipay"
        wechat_txt="Chúng tôi"

        open_new_order_error_msg = "Vui lòng gửi đơn hàng hiện tại cho nhà bếp trước khi chuyển sang đơn hàng mới"
        pair_smartpay_terminal_txt="Ghép nối thiết bị đầu cuối Smartpay"
        pair_now_txt="Khớp ngay"
        // OK_txt is a different field from Ok_txt, because Kotlin names are case-sensitive.
        // Likewise SAVE_txt differs from Save_txt, and Sync differs from Sync_txt, and each must
        // be translated on its own.
        OK_txt="nó tốt"
        payment_qrcode="Quét người dùng"
        scan_qrcode="Quét thương gia"
        please_pair_smartpay_device="Vui lòng ghép nối với thiết bị smartpay, sau đó bạn có thể giao dịch"
        failed_txt="thua"
        check_status_txt="Kiểm tra trạng thái"
        transaction_pending_msg="Giao dịch vẫn đang được xử lý"
        // The daily limit of seven checks appears only as text here, so changing the limit means
        // editing this message as well.
        note_pay88_tra_par_day_limit_txt="Lưu ý: Bạn có thể kiểm tra trạng thái 7 lần một ngày."

        ipay_paymenttype_not_available_txt="Không thể sử dụng phương thức thanh toán Ipay"
        ipay88_refund_msg="Bạn cần hoàn lại tiền từ bảng quản trị ipay88"
        smartpay_refund_error_msg="Khi bạn sử dụng Smartpay để đặt hàng các địa điểm, bạn có thể sử dụng Smartpay để hoàn tiền"
        ipay88_refund_error_msg="Khi bạn đặt hàng qua ipay88, bạn có thể sử dụng ipay88 để hoàn tiền"
        guest_check_txt="Đánh giá của khách"

        user_txt = "Người sử dụng"
        merchant_txt = "Một vụ làm ăn"
        scan_type_txt = "loại quét"
        which_type_you_want_to_scan_txt = "Bạn muốn loại quét nào?"
        which_layout_do_you_prefer ="Bạn thích bố cục nào hơn?"

        you_dont_have_msg_open_shift_txt = "Bạn không có quyền kích hoạt các thay đổi."
        you_dont_have_msg_close_shift_txt = "Bạn không được phép tiếp cận"
        pin_detail_txt = "Yêu cầu quản trị viên hệ thống nhận mật khẩu để phê duyệt."
        guest_check_normal_txt = "In phiếu kiểm món"

        opening_points_txt = "Điểm mở"
        closing_points_txt = "ga tàu"
        redeem_points_txt = "Để thay đổi điểm số"
        deduct_points_txt = "cắt"
        eran_points_txt = "Kiếm điểm"

        // The character count is written into the text, so it must match whatever length the
        // password check enforces.
        password_validation_msg = "Mật khẩu phải có 6 ký tự "
        drawer_expert_and_actual_txt = "Ngăn kéo Dự kiến / Thực tế "
        over_short_txt = "kết thúc / ngắn "

        you_dont_have_msg_branch = "bạn không có quyền truy cập chi nhánh này "
        auto_sync = "Tự động đồng bộ hóa "
        guest_check_is_printed_msg = "Séc khách được in"
        please_try_after_some_time = "Dữ liệu đang đồng bộ hóa, vui lòng thử lại sau khi quá trình đồng bộ hóa hoàn tất."
        data_already_synced = "Dữ liệu đã được đồng bộ hóa"

        Search_Track_Stock_Placeholder_txt=  "Tìm kiếm"
        Search_Track_Stock_txt= "Theo dõi hàng tồn kho"
        Temperature_txt= "Nhiệt độ"
        Size_txt= "kích thước"
        SKU_txt= "SKU"
        Price_After_Tax_txt= "Giá sau thuế"
        Branches_txt= "Chi nhánh"
        No_search_in_stock = "Vui lòng nhập tên sản phẩm / sku để theo dõi hàng tồn kho"
        Failed_message_stock = "Vui lòng thử lại"
        No_product_stock = "Không tìm thấy sản phẩm"

        imin_weigth = "iMin Đo trọng lượng"
        allow_imin_weight = "Cho phép cân iMin"

        // These four fields are given English text by this function.
        remove_peel_txt = "Remove Peel"
        turn_zero_txt = "Turn Zero"
        zero_txt = "Zero"
        peel_txt = "Peel"

        email_receipt_txt="nhận email"
        printer_receipt_txt="in biên lai"
        total_paid_txt="tổng thanh toán"
        receipt_printed_txt="Biên lai đã in"

        sst_no_txt="SST Không:"
        inclusive_tax_txt = "THUẾ BAO GỒM "
        gurney_pos_integration_txt = "Gurney Mall"

        // The digit count is written into the text. It has to be changed together with any length
        // rule this message reports.
        machine_id_must_be_error_msg_txt = "ID máy phải có 7 chữ số "

        shift_close_force_err_msg_txt = "Ca làm việc không thể đóng khi có đơn đặt hàng. Bạn có muốn buộc xóa tất cả các đơn đặt hàng hoặc giữ đơn đặt hàng hiện tại cho ca tiếp theo không?"
        force_close_txt = "buộc đóng"
        shif_keep_txt = "giữ cho"

        FTP_Logs_txt = "Nhật ký FTP"
        status_txt = "Trạng thái"
        details_txt = "Thông tin chi tiết"
        title_txt = "Tiêu đề"
        type_txt = "Kiểu"
        auto_txt = " T\u01b0\u0323 \u0111\u00f4\u0323ng"
        manually_txt = "Thủ công"
        file_name_txt = "Tên tệp"
        terminal_access_validation = "Bạn không thể truy cập thiết bị đầu cuối này"
        domain_name_require_validation = "Yêu cầu tên miền"
        terminal_access_trial_pack_validation = "Bạn không thể truy cập nhiều thiết bị đầu cuối trong gói dùng thử của mình"
        login_success_msg = "Bạn đã đăng nhập thành công"
        incorrect_username_or_password_msg = "Tên người dùng hoặc mật khẩu không chính xác"

        // Refund/cancel labels are built from the "processed" labels by swapping the verb
        refunded_by_txt = Processed_by_txt.replace(Processed_txt, Refund_txt)
        // Cancel_txt is "Hủy bỏ" by this point, so "Xử lý bởi" becomes "Hủy bỏ bởi". replace swaps
        // every occurrence. If Processed_txt does not occur in the source text, the result equals
        // the source unchanged.
        cancel_by_txt = Processed_by_txt.replace(Processed_txt, Cancel_txt)
        // "Xử lý từ" becomes "Hoàn tiền từ".
        refunded_from_txt = Processed_from_txt.replace(Processed_txt, Refund_txt)
        // "Xử lý từ" becomes "Hủy bỏ từ".
        cancel_from_txt = Processed_from_txt.replace(Processed_txt, Cancel_txt)

        // Same reasons as the cancel_item_reason_* fields above, held in separate fields. A
        // wording change has to be made in both places to keep them in step.
        incorrect_item_txt = "mục không chính xác"
        incorrect_variants_txt = "biến thể không chính xác"
        incorrect_payment_type_txt = "Loại thanh toán không chính xác"
        incorrect_quantity_txt = "số lượng không chính xác"
        other_txt = "Khác"
        add_change_txt = "Thêm Thay đổi"
        routine_deposit_txt = "Tiền gửi thông thường"
        cash_withdrawal_txt = "Rút tiền mặt"
        buy_inventory_txt = "Mua khoảng không quảng cáo"

        voucher_msg_code_2001 = "Không tìm thấy khách hàng hoặc chứng từ."
        voucher_msg_code_2002 = "Voucher do khách hàng yêu cầu."
        voucher_msg_code_2003 = "Voucher khách hàng đã sử dụng."
        voucher_msg_code_2004 = "Voucher không được yêu cầu bởi khách hàng."
        // Second assignment of the voucher fields set earlier in this function. Because these come
        // later, they are the values that remain.
        voucher_txt = "Phiếu mua hàng"
        voucher_code_txt = "Mã chứng từ"
        discount_voucher_txt = "Phiếu giảm giá"
        item_redeem_voucher_txt = "Phiếu đổi hàng"

        Please_enter_voucher_code_txt = "Vui lòng nhập mã Voucher"
        voucher_already_add_txt = "Voucher đã được thêm vào"
        remove_voucher_alert_msg_txt = "Bạn có chắc chắn muốn xóa chứng từ không?"
        voucher_removed_txt = "Đã xóa phiếu thưởng"
        voucher_not_found_txt = "không tìm thấy phiếu giảm giá"
        voucher_already_used_by_customer_txt = "Voucher đã được sử dụng bởi khách hàng."
        voucher_not_claim_by_customer_txt = "Khách hàng không yêu cầu chứng từ."
        scan_barcode_txt = "Quét mã vạch"
        voucher_amount_txt = "SỐ LƯỢNG PHIẾU GIẢM GIÁ"
        merchant_voucher_txt = "Phiếu thương gia"
        custom_voucher_txt = "Phiếu khách hàng"
        claim_txt = "Khẳng định"

        // Last write of this field. It keeps both the @@ and %% markers used in the earlier
        // assignment, and any new wording must keep them too.
        discount_voucher_error_alert_title_txt = "Số lượng voucher @@ nhiều hơn số lượng đơn hàng %%"

    }

}
