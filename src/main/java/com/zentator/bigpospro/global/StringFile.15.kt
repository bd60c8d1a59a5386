package com.zentator.bigpospro.global

/**
 * Holds the app's display text in one place. Every member is a var, so code can reassign any value
 * at runtime, and a read returns the latest assignment rather than the literal shown here.
 */
object StringFile {
    var mall_integration_setting_txt: String = "Mall Integration Setting"
    var erp_integration_setting_txt: String = "ERP Integration Setting"
    var server_ip_txt: String = "Server IP:"
    var gurney_pos_txt: String = "Gurney Mall"
    var Frasers_pos_txt: String = "Frasers Mall"
    /**
     * This single value lists four malls separated by "/". Any code that compares against this
     * text has to use the whole combined string.
     */
    var compass_one_pos_txt: String = "Compass One Mall/Northpoint City Mall/Hougang Mall/White Sands Mall"
    var yew_tee_point_pos_txt: String = "Yew Tee Point Mall"
    var jurong_point_txt: String = "Jurong Point Mall"
    var tsm_pos_txt: String = "TSM Mall"
    var waterway_point_txt: String = "Waterway Point Mall"
    var ION_Orchard_Mal_txt: String = "ION Orchard Mall/Bugis Junction Mall"
    var Hougang_rivercourt_mall_txt: String = "Hougang Rivercourt Mall"
    var china_town_point_mall_txt: String = "Chinatown Point Mall"
    var paya_lebar_mall_txt: String = "Paya Lebar Mall"
    var GST_registered_txt: String = "GST registered"
    var SST_registered_txt: String = "SST registered"
    var sally_pos_txt: String = "Navision"
    var tenant_number_txt: String = "Tenant Number:"
    var tenant_code_txt: String = "Tenant Code:"

    var com_txt: String = "COM:"
    var mall_name_txt: String = "Mall Name:"
    var ERP_name_txt: String = "ERP Name:"
    var tenant_number_error_msg: String = "Please enter Tenant Number"
    var tenant_code_error_msg: String = "Please enter Tenant Code"
    var pos_integration_txt: String = "Mall Integration"
    var erp_integration_txt: String = "ERP Integration"
    var mall_code_txt: String = "Mall Code:"
    var till_no_txt: String = "Till No:"
    var till_no_error_msg: String = "Please enter Till No"
    var mall_code_error_msg: String = "Please enter Mall Code"
    var server_ip_error_msg: String = "Please enter Server IP"
    var password_error_msg: String = "Please enter Password"
    var username_error_msg: String = "Please enter Username"
    var auto_execustion_time_error_msg: String = "Please enter Auto-Execution Time"
    var unit_number_error_msg: String = "Please enter Unit Number"
    var machine_Id_error_msg: String = "Please enter Machine Id"
    var shop_name_error_msg: String = "Please enter Shop Name"
    /**
     * The number 7 appears only in this message text. Changing the required length elsewhere will
     * not update this text, so the two must be edited together.
     */
    var machine_Id_error_length_msg: String = "Machine ID must be 7 digits"
    var upload_txt: String = "Upload"
    var file_upload_to_sever_txt: String = "File upload to sever"
    var file_uploaded_successfully_txt: String = "file uploaded successfully"
    var file_missing_txt: String = "file fail to upload"
    var sever_connection_error_msg: String = "Sever not connected,please check Mall Settings"
    var one_galleFaceMall: String = "One Galle Face Mall"
    var lk_server_url_txt: String = "URL:"
    var lk_merchant_id: String = "MERCHANT ID:"
    var lk_secret_key: String = "SECRET CODE:"
    var lk_app_code: String = "APP CODE:"
    var lk_property_code: String = "PROPERTY CODE:"
    var lk_pos_code: String = "POS CODE:"
    var server_url_error_msg: String = "Please enter Server Url"
    var merchaant_id_error_msg: String = "Please enter Merchant id"
    var secret_id_error_msg: String = "Please enter Secret Code"
    var app_code_error_msg: String = "Please enter App Code"
    var property_code_error_msg: String = "Please enter property Code"
    var pos_code_error_msg: String = "Please enter POS Code"
    var FTP_Logs_txt: String = "FTP Logs"
    var time_txt: String = "Time"
    var status_txt: String = "Status"
    var details_txt: String = "Details"
    var fail_txt: String = "Fail"
    var type_txt: String = "Type"
    var file_name_txt: String = "File Name"
    var auto_txt: String = "Auto"
}
