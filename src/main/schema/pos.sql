-- Schema of assets/pos.db, the prebuilt database that DBHelper copies into the app's database
-- folder on first use (the build turns this text into target/assets/pos.db).
--
-- Part 1 holds the tables and columns the code reads and writes (DBHelper's ContentValues, the
-- sync helpers, the SQL in helpers/, global/, localserverapi/ and services/). Ids of rows made on
-- this device are INTEGER PRIMARY KEY AUTOINCREMENT; ids that come from the server or are counted
-- per terminal (max(id) + 1) are plain int.
--
-- Part 2 is helpers/migration (MigrationTablesChanges.afterLoginAddFields and the classes it
-- calls), statement for statement in the order it runs them, so the database is already at the
-- latest release. Running the migrations again fails on each statement, which
-- SqliteManager.migration ignores.

PRAGMA user_version = 1;

-- Part 1

CREATE TABLE attendance (
    id int,
    branch_id int,
    created_by int,
    created_date DATETIME,
    employee_id int,
    in_out varchar,
    in_out_datetime DATETIME,
    localID varchar,
    server_id int,
    sync int,
    terminal_id int,
    updated_by int,
    updated_date DATETIME
);

CREATE TABLE branch (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT,
    address_1 TEXT,
    address_2 TEXT,
    city TEXT,
    state TEXT,
    postcode TEXT,
    country TEXT,
    email TEXT,
    website TEXT,
    business_name TEXT,
    business_brn TEXT,
    sst_id TEXT,
    gst_id TEXT,
    delete_item_from_new_order TEXT,
    delete_item_from_saved_open_order TEXT,
    refund TEXT,
    cancel TEXT,
    discount TEXT,
    re_print_re_send_receipt TEXT,
    open_close_shift TEXT,
    view_manage_transactions TEXT,
    open_cash_drawer_when_opening_close_shift INTEGER,
    print_shift_report_after_close_shift INTEGER,
    printer_id INTEGER,
    status INTEGER,
    created_by INTEGER,
    updated_by INTEGER,
    created_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    business_image_base64 TEXT,
    contact_number TEXT,
    is_attendance_subscribe INTEGER,
    receipt_notes TEXT,
    layout_id INTEGER,
    takeaway_charge int,
    takeaway_charge_amount DOUBLE,
    takeaway_charge_applicable int,
    view_shift_report varchar
);

CREATE TABLE branch_table_details (
    table_branch_id int,
    table_created_at DATETIME,
    table_created_by int,
    table_id int,
    table_name varchar,
    table_seating_capacity varchar,
    table_status varchar,
    table_updated_at DATETIME,
    table_updated_by int
);

CREATE TABLE categories (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    branch_id TEXT,
    name TEXT,
    description TEXT,
    parent INTEGER,
    status INTEGER,
    created_by INTEGER,
    updated_by INTEGER,
    deleted_by INTEGER,
    created_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    deleted_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    is_display_application_menu INTEGER,
    category_image varchar
);

CREATE TABLE category_display_order (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    layout_id INTEGER,
    category_id INTEGER,
    display_order INTEGER,
    status INTEGER,
    created_by INTEGER,
    updated_by INTEGER,
    created_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_at DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE cds_device (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    created_at DATETIME,
    created_by int,
    device_key varchar,
    ip varchar,
    name varchar,
    status int,
    updated_at DATETIME,
    updated_by int,
    video_status int
);

CREATE TABLE cds_order (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    cart_id int,
    create_at DATETIME,
    create_by int,
    end_time DATETIME,
    order_from varchar,
    order_id int,
    order_items_status varchar,
    order_number varchar,
    order_status varchar,
    order_status_time DATETIME,
    queue_number varchar,
    start_time DATETIME,
    table_id int,
    tag_number varchar
);

CREATE TABLE country (
    code TEXT,
    name TEXT
);

CREATE TABLE customer (
    id int,
    address_1 varchar,
    address_2 varchar,
    birthdate varchar,
    city varchar,
    contact_no varchar,
    country varchar,
    created_at DATETIME,
    created_by int,
    deleted_at DATETIME,
    deleted_by int,
    email varchar,
    firstname varchar,
    is_member int,
    lastname varchar,
    localID varchar,
    loyalty_points DOUBLE,
    member_id int,
    membership_start_date DATETIME,
    password varchar,
    postcode varchar,
    state varchar,
    status int,
    sync int,
    terminalid int,
    updated_at DATETIME,
    updated_by int,
    webID varchar
);

CREATE TABLE customer_tag (
    id int,
    created_at DATETIME,
    created_by int,
    customer_app_id int,
    customer_terminal_id int,
    localID varchar,
    server_id int,
    status int,
    sync int,
    tag varchar,
    terminal_id int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE customer_tag_master (
    id int,
    created_at DATETIME,
    created_by int,
    customer_tag varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE CustomerBannerBranch (
    id int,
    banner_id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE CustomerBannerImage (
    id int,
    banner_id int,
    created_at DATETIME,
    created_by int,
    filePath varchar DEFAULT '',
    image varchar,
    media_type varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE CustomerDisplayBanner (
    id int,
    banner_for varchar,
    banner_text varchar,
    banner_type varchar,
    created_at DATETIME,
    created_by int,
    name varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE drawer (
    id int,
    Amount DOUBLE,
    created_at DATETIME,
    created_by int,
    is_amount_in int,
    localID varchar,
    reason varchar,
    serverId int,
    shift_id int,
    status int,
    sync int,
    terminalid int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE employee_activity_log (
    activity_branch_id int,
    activity_created_by int,
    activity_created_date DATETIME,
    activity_date DATETIME,
    activity_disc varchar,
    activity_module_name varchar,
    activity_status int,
    activity_terminal_id int,
    activity_time DATETIME,
    sync int
);

CREATE TABLE ftp_logs (
    branch_id int,
    created_at DATETIME,
    created_by int,
    filename varchar,
    ftp_date_time DATETIME,
    ftp_exception_details varchar,
    ftp_status varchar,
    is_for int,
    status int,
    terminal_id int,
    upload_type varchar
);

CREATE TABLE invoice_locked (
    invoice_id int,
    invoice_localID varchar
);

CREATE TABLE ipad_layout (
    id int,
    created_at DATETIME,
    created_by int,
    layout_name varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE ipay_payment_type (
    id int,
    created_at DATETIME,
    created_by int,
    payment_code varchar,
    payment_gateway_id int,
    payment_icon varchar,
    payment_scan_type varchar,
    payment_type varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE kds_device (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    created_at DATETIME,
    created_by int,
    device_key varchar,
    ip varchar,
    name varchar,
    printer_tag varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE kds_order (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    cart_detail_id int,
    cart_id int,
    create_at DATETIME,
    create_by int,
    end_time DATETIME,
    is_takeaway int,
    isOrderCompleted varchar,
    kot_order_id int,
    order_from varchar,
    order_id int,
    order_status_time DATETIME,
    product_id int,
    product_name varchar,
    product_qty DOUBLE,
    product_remark varchar,
    product_status varchar,
    product_tag varchar,
    product_unit varchar,
    product_variant varchar,
    queue_number varchar,
    start_time DATETIME,
    status int,
    table_id int,
    tag_number varchar,
    update_at DATETIME
);

CREATE TABLE kiosk_device (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    created_at DATETIME,
    created_by int,
    device_key varchar,
    ip varchar,
    name varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE loyalty_history (
    created_at DATETIME,
    created_by int,
    earn_point DOUBLE,
    earn_point_amount DOUBLE,
    loyalty_branch_id int,
    loyalty_customer_id int,
    loyalty_customer_terminal_id int,
    loyalty_id int,
    loyalty_invoice_amount DOUBLE,
    loyalty_invoice_id int,
    loyalty_invoice_no varchar,
    loyalty_Invoice_terminal_id int,
    loyalty_local_id int,
    loyalty_points DOUBLE,
    loyalty_points_balance DOUBLE,
    loyalty_remark varchar,
    loyalty_start_point_balance DOUBLE,
    loyalty_terminal_id int,
    loyalty_type varchar,
    server_id int,
    status int,
    sync int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE mst_cart (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    branch_id int,
    created_at DATETIME,
    created_by int,
    customer_terminal varchar,
    discount DOUBLE,
    discount_type varchar,
    full_bill_takeaway_charge DOUBLE,
    grand_total DOUBLE,
    is_deleted int,
    is_open int,
    is_service_charge int,
    is_take_away_charge int,
    localID varchar,
    product_points DOUBLE,
    qr_menu_payment_setting varchar,
    queue_number varchar,
    redeem_point_amount DOUBLE,
    redeem_points DOUBLE,
    remark varchar,
    serve_type varchar,
    server_id int,
    service_charge_amount DOUBLE,
    service_charge_rate DOUBLE,
    sub_total DOUBLE,
    tag_number varchar,
    tax DOUBLE,
    total_qty DOUBLE,
    user_id int
);

CREATE TABLE mst_cart_detail (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    barcode_type varchar,
    cart_id int,
    cost DOUBLE,
    discount DOUBLE,
    discount_type varchar,
    has_composite_inventory int,
    is_deleted int,
    is_send_kichen int,
    is_take_away int,
    item_barcode varchar,
    item_unit varchar,
    localID varchar,
    per_item_takeaway_charge DOUBLE,
    product_id int,
    product_name varchar,
    product_net_price DOUBLE,
    product_points DOUBLE,
    product_price DOUBLE,
    product_printer_tag varchar,
    product_qty DOUBLE,
    product_total_points DOUBLE,
    remark varchar,
    selling_price DOUBLE,
    server_cart_id int,
    server_id int,
    tax_id int,
    tax_value DOUBLE
);

CREATE TABLE mst_cart_payment (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    cart_id int,
    created_at DATETIME,
    localID varchar,
    payment_amount DOUBLE,
    payment_id int,
    payment_response varchar,
    payment_status varchar,
    server_cart_id int,
    server_id int,
    status int
);

CREATE TABLE mst_cart_sub_detail (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    cart_details_id int,
    cart_details_product_id int,
    localID varchar,
    modifier_id int,
    modifier_option_id int,
    server_cart_detail_id int,
    server_id int,
    variant_qty DOUBLE
);

CREATE TABLE mst_invoice (
    id int,
    branch_id int,
    change_amount DOUBLE,
    created_at DATETIME,
    created_by int,
    created_from varchar,
    creditcard_service_charge_amt DOUBLE,
    creditcard_service_charge_rate DOUBLE,
    customer_terminal varchar,
    discount DOUBLE,
    discount_amount DOUBLE,
    discount_type varchar,
    grand_total DOUBLE,
    invoice_status int,
    invoice_unique_id int,
    is_facked int,
    is_merge_table int,
    is_qr_menu int,
    is_service_charge int,
    is_sok_order int,
    is_take_away_charge int,
    localID varchar,
    merge_table_id int,
    order_number varchar,
    order_process_by int,
    other_invoice_id int,
    paid_amount DOUBLE,
    pax varchar,
    point_amount DOUBLE,
    point_earn_equal varchar,
    product_points DOUBLE,
    promotion_amount DOUBLE,
    promotion_rate DOUBLE,
    promotion_refund_amount DOUBLE,
    promotion_type varchar,
    queue_number varchar,
    redeem_point_amount DOUBLE,
    redeem_points DOUBLE,
    refund_discount_amount DOUBLE,
    refund_takeaway_charge DOUBLE,
    remark varchar,
    rounding_value DOUBLE,
    serve_type varchar,
    serverId int,
    service_charge_amount DOUBLE,
    service_charge_rate DOUBLE,
    status int,
    sub_total DOUBLE,
    sync int,
    table_id int,
    table_seat varchar,
    tag_number varchar,
    takeaway_charge DOUBLE,
    tax DOUBLE,
    terminal_id int,
    total_qty DOUBLE,
    updated_at DATETIME,
    updated_by int,
    user_id int
);

CREATE TABLE mst_invoice_composite_inventory (
    id int,
    component_id int,
    component_name varchar,
    created_at DATETIME,
    created_by int,
    localID varchar,
    mst_invoice_detail_id int,
    quantity DOUBLE,
    serverId int,
    status int,
    sync int,
    updated_at DATETIME,
    updated_by int,
    variant_id int,
    variant_name varchar
);

CREATE TABLE mst_invoice_detail (
    id int,
    cost DOUBLE,
    created_at DATETIME,
    created_by int,
    discount DOUBLE,
    discount_type varchar,
    invoice_id int,
    is_take_away_product int,
    item_barcode varchar,
    item_unit varchar,
    localID varchar,
    product_id int,
    product_name varchar,
    product_net_price DOUBLE,
    product_points DOUBLE,
    product_price DOUBLE,
    product_qty DOUBLE,
    product_return varchar,
    product_total_points DOUBLE,
    promotion_amount DOUBLE,
    promotion_rate DOUBLE,
    promotion_refund_amount DOUBLE,
    promotion_tax_amount DOUBLE,
    promotion_type varchar,
    refund_promotion_tax_amount DOUBLE,
    refund_takeaway_charge DOUBLE,
    remark varchar,
    return_amount DOUBLE,
    return_product_id int,
    return_product_total_points DOUBLE,
    return_qty DOUBLE,
    serverId int,
    status int,
    sync int,
    takeaway_charge DOUBLE,
    tax_id int,
    tax_value DOUBLE,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE mst_invoice_payment_detail (
    id int,
    created_at DATETIME,
    created_by int,
    invoice_id int,
    localID varchar,
    order_type varchar,
    payment_amount DOUBLE,
    payment_id int,
    payment_response varchar,
    payment_status varchar,
    payment_transaction_id int,
    payment_type varchar,
    payment_type_id int,
    serverId int,
    status int,
    sub_payment_method varchar,
    sync int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE mst_invoice_promotion (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    invoice_id int,
    localID varchar,
    promotion_amount DOUBLE,
    promotion_apply_to varchar,
    promotion_applyon_type varchar,
    promotion_discount_type varchar,
    promotion_id int,
    promotion_name varchar,
    promotion_qty DOUBLE,
    promotion_rate DOUBLE,
    promotion_refund_amount DOUBLE,
    promotion_total_amount DOUBLE,
    serverId int,
    status int,
    sync int,
    terminal_id int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE mst_invoice_promotion_applyto_or_reqto (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    invoice_id int,
    localID varchar,
    mst_invoice_detail_id int,
    mst_invoice_promotion_id int,
    promotion_category varchar,
    promotion_product varchar,
    promotion_product_amount DOUBLE,
    promotion_product_apply_type varchar,
    promotion_product_refund_amount DOUBLE,
    promotion_product_tax_amount DOUBLE,
    promotion_product_tax_rate DOUBLE,
    promotion_tag varchar,
    promtion_product_qty DOUBLE,
    refund_promotion_product_qty DOUBLE,
    refund_promotion_product_tax_amount DOUBLE,
    serverId int,
    status int,
    sync int,
    terminal_id int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE mst_invoice_sub_detail (
    id int,
    created_at DATETIME,
    created_by int,
    enable_qty int,
    invoice_details_id int,
    invoice_details_product_id int,
    localID varchar,
    modifier_id int,
    modifier_name varchar,
    modifier_option_id int,
    modifier_option_name varchar,
    serverId int,
    status int,
    sync int,
    updated_at DATETIME,
    updated_by int,
    variant_qty DOUBLE
);

CREATE TABLE order_cancel (
    id int,
    created_at DATETIME,
    created_by int,
    invoice_id int,
    invoice_terminal_id int,
    invoice_unique_id int,
    localID varchar,
    reason varchar,
    serverId int,
    status int,
    sync int,
    terminal_id int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE order_number_lock (
    branch_id int,
    order_number varchar
);

CREATE TABLE payment_branch (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    payment_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE payment_configuration (
    id int,
    alipay_id int,
    alipay_key varchar,
    branch_id int,
    created_by int,
    created_date DATETIME,
    merchant_id int,
    merchant_key varchar,
    offline_merchant_id int,
    offline_primary_key varchar,
    offline_public_key varchar,
    offline_sub_merchant_id int,
    payment_gateway varchar,
    rm_client_id int,
    rm_client_private_key varchar,
    rm_client_public_key varchar,
    rm_client_secret varchar,
    rm_shop_id int,
    status int,
    updated_by int,
    updated_date DATETIME,
    user_id int
);

CREATE TABLE paymentoptions (
    id int,
    applicable_for varchar,
    created_at DATETIME,
    created_by int,
    deleted_at DATETIME,
    deleted_by int,
    delivery varchar,
    name varchar,
    payment_type varchar,
    status int,
    type varchar,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE price_book (
    id int,
    created_at DATETIME,
    created_by int,
    customer_type varchar,
    display_order int,
    duration varchar,
    end_date DATETIME,
    is_default int,
    name varchar,
    start_date DATETIME,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE price_book_branch (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    price_book_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE price_book_product (
    id int,
    created_at DATETIME,
    created_by int,
    max_qty DOUBLE,
    min_qty DOUBLE,
    price_after_tax DOUBLE,
    price_before_tax DOUBLE,
    price_book_id int,
    product_id int,
    status int,
    tax_id int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE price_book_tag (
    id int,
    created_at DATETIME,
    created_by int,
    price_book_id int,
    status int,
    tag varchar,
    tag_id int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE printer_manager (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    isPrinted varchar,
    printData varchar,
    printerID varchar
);

CREATE TABLE printers (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    created_at DATETIME,
    created_by int,
    ip varchar,
    mac_address varchar,
    name varchar,
    port varchar,
    settings varchar,
    status int,
    tag varchar,
    type varchar,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE product_barcode (
    id int,
    barcode varchar,
    created_at DATETIME,
    created_by int,
    product_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE product_composite_inventory (
    id int,
    component_id int,
    created_at DATETIME,
    created_by int,
    product_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE product_composite_inventory_details (
    id int,
    component_id int,
    created_at DATETIME,
    created_by int,
    price DOUBLE,
    status int,
    updated_at DATETIME,
    updated_by int,
    variant_id int
);

CREATE TABLE product_display_order (
    id int,
    category_id int,
    created_at DATETIME,
    created_by int,
    display_order int,
    layout_id int,
    product_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE product_image (
    id int,
    base64 varchar,
    created_at DATETIME,
    created_by int,
    is_primary int,
    product_id int,
    status int,
    updated_at DATETIME,
    updated_by int,
    url varchar
);

CREATE TABLE product_product_category (
    id int,
    category_id int,
    created_at DATETIME,
    created_by int,
    product_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE product_sold_out (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    is_sold int,
    is_variant int,
    localID varchar,
    product_id int,
    serverId int,
    status int,
    sync int,
    terminal_id int,
    updated_at DATETIME,
    updated_by int,
    variant_id int
);

CREATE TABLE product_store_inventory (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    product_id INTEGER,
    branch_id INTEGER,
    quantity TEXT,
    warning_stock_level TEXT,
    ideal_stock_level TEXT,
    status INTEGER,
    created_by INTEGER,
    updated_by INTEGER,
    deleted_by INTEGER,
    created_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    deleted_at DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE product_supplier (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    product_id INTEGER,
    supplier_id INTEGER
);

CREATE TABLE product_variants_group (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    product_id INTEGER,
    group_name TEXT,
    group_type TEXT,
    status INTEGER,
    created_by INTEGER,
    updated_by INTEGER,
    deleted_by INTEGER,
    created_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    deleted_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    enable_quantity INTEGER
);

CREATE TABLE product_variants_group_options (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    group_id INTEGER,
    option_name TEXT,
    price_tax_excluded TEXT,
    price_tax_included TEXT,
    is_default TEXT,
    status INTEGER,
    created_by INTEGER,
    updated_by INTEGER,
    deleted_by INTEGER,
    created_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    deleted_at DATETIME DEFAULT CURRENT_TIMESTAMP,
    quantity TEXT
);

CREATE TABLE products (
    id int,
    barcode varchar,
    barcode_from_position int,
    barcode_to_position int,
    barcode_type varchar,
    cost DOUBLE,
    created_at DATETIME,
    created_by int,
    has_composite_inventory int,
    has_inventory int,
    indicator varchar,
    is_display_application_menu int,
    is_variants int,
    name varchar,
    price_after_tax DOUBLE,
    price_before_tax DOUBLE,
    price_from_position int,
    price_to_position int,
    pricing_type varchar,
    product_limit varchar,
    product_point DOUBLE,
    product_printer_tag varchar,
    product_tags varchar,
    sku varchar,
    status int,
    tax_id int,
    track_stock_level DOUBLE,
    unit_type_id int,
    updated_at DATETIME,
    updated_by int,
    weighted_barcode varchar
);

CREATE TABLE promotion (
    id int,
    created_at DATETIME,
    created_by int,
    customer_eligibility varchar,
    display_order int,
    end_date DATETIME,
    name varchar,
    promo_code varchar,
    start_date DATETIME,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_branch (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    promotion_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_channel (
    id int,
    created_at DATETIME,
    created_by int,
    promotion_channel varchar,
    promotion_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_customer_eligibility (
    id int,
    created_at DATETIME,
    created_by int,
    eligibility_value varchar,
    promotion_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_discount (
    id int,
    apply_to varchar,
    applyto_max_qty DOUBLE,
    applyto_min_qty DOUBLE,
    buy_item_qty DOUBLE,
    buy_product_select_type varchar,
    created_at DATETIME,
    created_by int,
    discount_type varchar,
    discounted_value DOUBLE,
    get_item_qty DOUBLE,
    get_product_select_type varchar,
    order_over_equal_amount DOUBLE,
    promotion_id int,
    require_specific_product_purchase varchar,
    status int,
    tax_exclusive_price DOUBLE,
    tax_id int,
    tax_inclusive_price DOUBLE,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_discount_appyto_product (
    id int,
    category_id int,
    created_at DATETIME,
    created_by int,
    product_id int,
    product_tag varchar,
    promotion_discount_id int,
    promotion_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_discount_buy_get_product (
    id int,
    buy_category_id int,
    buy_item_qty DOUBLE,
    buy_product_id int,
    buy_product_select_type varchar,
    buy_product_tag varchar,
    created_at DATETIME,
    created_by int,
    discount_id int,
    get_category_id int,
    get_item_qty DOUBLE,
    get_product_id int,
    get_product_select_type varchar,
    get_product_tag varchar,
    promotion_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_discount_buy_product (
    id int,
    buy_category_id int,
    buy_product_id int,
    buy_product_tag varchar,
    created_at DATETIME,
    created_by int,
    promotion_discount_id int,
    promotion_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_discount_get_product (
    id int,
    created_at DATETIME,
    created_by int,
    get_category_id int,
    get_product_id int,
    get_product_tag varchar,
    promotion_discount_id int,
    promotion_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_discount_require_product (
    id int,
    created_at DATETIME,
    created_by int,
    min_qty DOUBLE,
    product_select_type varchar,
    promotion_discount_id int,
    promotion_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_discount_require_product_details (
    id int,
    category_id int,
    created_at DATETIME,
    created_by int,
    product_id int,
    product_tag varchar,
    promotion_discount_id int,
    promotion_id int,
    require_product_id int,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_duration (
    id int,
    created_at DATETIME,
    created_by int,
    day_id int,
    day_name varchar,
    end_time DATETIME,
    promotion_id int,
    start_time DATETIME,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE promotion_usage (
    id int,
    created_at DATETIME,
    created_by int,
    promotion_id int,
    promotion_usage varchar,
    status int,
    updated_at DATETIME,
    updated_by int,
    usage_limit varchar
);

CREATE TABLE qrmenu (
    id int,
    applicable_on varchar,
    auto_send_order_to_kitchen varchar,
    branch_id int,
    created_at DATETIME,
    created_by int,
    qr_menu_payment_setting varchar,
    status int,
    takeaway_charge int,
    takeaway_charge_amount DOUBLE,
    takeaway_charge_applicable int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE queue_number_lock (
    branch_id int,
    queue_number varchar
);

CREATE TABLE reason (
    id int,
    created_at DATETIME,
    created_by int,
    name varchar,
    reason_type varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE role (
    id int,
    created_at DATETIME,
    created_by int,
    description varchar,
    role varchar,
    status int,
    updated_at DATETIME
);

CREATE TABLE save_order (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    cart_id int,
    created_at DATETIME,
    is_sok_order int,
    is_table_order int,
    number_of_pax varchar,
    order_Name varchar,
    order_number varchar,
    queue_number varchar,
    tag_number varchar
);

CREATE TABLE setting (
    id int,
    additional_checkout_options varchar,
    business_name varchar,
    closing_time_of_operations varchar,
    code varchar,
    country varchar,
    created_at DATETIME,
    created_by int,
    currency varchar,
    default_kitchen_printer varchar,
    default_tax varchar,
    deleted_at DATETIME,
    deleted_by int,
    display_price varchar,
    email varchar,
    enable_order_number int,
    enable_pax int,
    enable_rounding int,
    enable_service_charge int,
    establishment_type varchar,
    fix_supplier_price varchar,
    is_accept_terms int,
    kitchen_order_format varchar,
    kitchen_printer varchar,
    print_order_summary_to varchar,
    printer_tag varchar,
    retailer_id int,
    rounding_type varchar,
    service_charge_rate DOUBLE,
    service_charge_tax DOUBLE,
    timezone varchar,
    total_service_charge DOUBLE,
    updated_at DATETIME,
    updated_by int,
    with_without_cents varchar
);

CREATE TABLE shift (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    end_amount DOUBLE,
    localID varchar,
    serverId int,
    start_amount DOUBLE,
    status int,
    sync int,
    terminalid int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE shift_invoice (
    id int,
    created_at DATETIME,
    created_by int,
    invoice_id int,
    invoice_type varchar,
    localID varchar,
    serverId int,
    shift_id int,
    shift_terminal_id int,
    status int,
    sync int,
    terminalid int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE subcategory_display_order (
    id int,
    category_id int,
    created_at DATETIME,
    created_by int,
    display_order int,
    layout_id int,
    status int,
    sub_category_id int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE subscribers (
    id int,
    branch_id int,
    terminal_id int,
    terminal_name varchar
);

CREATE TABLE supplier (
    id int,
    address_1 varchar,
    address_2 varchar,
    city varchar,
    contact_fax varchar,
    contact_name varchar,
    contact_no varchar,
    country varchar,
    created_at DATETIME,
    created_by int,
    deleted_at DATETIME,
    deleted_by int,
    email varchar,
    firstname varchar,
    name varchar,
    postcode varchar,
    state varchar,
    status int,
    updated_at DATETIME,
    updated_by int,
    website varchar
);

CREATE TABLE table_layout (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    layout_table_id int,
    status int,
    table_order varchar,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE table_order (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    is_merge_table int,
    is_order_merged int,
    isQRMenu varchar,
    merged_pax varchar,
    merged_table_id int,
    number_of_pax varchar,
    save_order_id int,
    table_id int,
    table_locked_by int,
    table_seat varchar
);

CREATE TABLE tax (
    id int,
    code varchar,
    created_at DATETIME,
    created_by int,
    deleted_at DATETIME,
    deleted_by int,
    description varchar,
    rate DOUBLE,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE temp_qr_order_list (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    firestore_id int,
    order_id int
);

CREATE TABLE units (
    id int,
    created_at DATETIME,
    created_by int,
    deleted_at DATETIME,
    deleted_by int,
    description varchar,
    name varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

CREATE TABLE user (
    id int,
    access_token varchar,
    address_1 varchar,
    address_2 varchar,
    assigned_branch varchar,
    auth_key varchar,
    birthdate varchar,
    city varchar,
    configuration varchar,
    contact_no varchar,
    country varchar,
    created_at DATETIME,
    created_by int,
    default_branch varchar,
    email varchar,
    firstname varchar,
    lastname varchar,
    pin varchar,
    postcode varchar,
    role varchar,
    state varchar,
    status int,
    updated_at DATETIME,
    updated_by int,
    username varchar
);

CREATE TABLE user_branch (
    id int,
    branch_id int,
    created_at DATETIME,
    created_by int,
    status int,
    updated_at DATETIME,
    updated_by int,
    user_id int
);

CREATE TABLE user_checkinout (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    branch_id int,
    created_at DATETIME,
    localID varchar,
    status int,
    sync int,
    terminalid int,
    timeinout varchar,
    user_id int
);

CREATE TABLE waiter_device (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    created_at DATETIME,
    created_by int,
    device_key varchar,
    ip varchar,
    name varchar,
    status int,
    updated_at DATETIME,
    updated_by int
);

-- Part 2: helpers/migration

-- MigrationTablesChanges.kt:32
ALTER TABLE payment_configuration ADD COLUMN refund_pin varchar DEFAULT '';
-- MigrationTablesChanges.kt:35
ALTER TABLE payment_configuration ADD COLUMN email varchar DEFAULT '';
-- MigrationTablesChanges.kt:38
ALTER TABLE mst_cart ADD COLUMN is_qr_menu int DEFAULT 0;
-- MigrationTablesChanges.kt:43
ALTER TABLE branch ADD COLUMN sok_layout int DEFAULT 0;
-- MigrationTablesChanges.kt:49
ALTER TABLE ipad_layout ADD COLUMN layout_type int DEFAULT '';
-- MigrationTablesChanges.kt:53
create table mst_cart_voucher(id INTEGER PRIMARY KEY AUTOINCREMENT,cart_id int,voucher_id int,voucher_barcode varchar,voucher_name varchar,voucher_type varchar,reward_type varchar,voucher_amount DOUBLE,points_to_redeem varchar,redeem_quantity DOUBLE);
-- MigrationTablesChanges.kt:69
create table mst_cart_voucher_item_details(id INTEGER PRIMARY KEY AUTOINCREMENT,cart_id int,mst_cart_details_id int,qty DOUBLE,cart_voucher_id int,voucher_amount DOUBLE,product_id int);
-- MigrationTablesChanges.kt:72
create table mst_invoice_voucher_details(id varchar,localID varchar,invoice_id varchar,terminal_id int,branch_id int,voucher_id int,voucher_barcode varchar,voucher_name varchar,voucher_type varchar,reward_type varchar,voucher_amount DOUBLE,points_to_redeem int,redeem_quantity DOUBLE,serverId int,sync int,status int,created_at DATETIME,updated_at DATETIME,created_by int,updated_by int);
-- MigrationTablesChanges.kt:96
create table mst_invoice_voucher_item_details(id varchar,localID varchar,invoice_id varchar,terminal_id int,branch_id int,mst_invoice_detail_id int,redeem_quantity DOUBLE,mst_invoice_voucher_details_id int,voucher_amount DOUBLE,serverId int,sync int,status int,created_at DATETIME,updated_at DATETIME,created_by int,updated_by int);
-- MigrationTablesChanges.kt:99
ALTER TABLE payment_configuration ADD COLUMN national_id varchar DEFAULT '';
-- MigrationTablesChanges.kt:102
ALTER TABLE payment_configuration ADD COLUMN mobile_number varchar DEFAULT '';
-- MigrationTablesChanges.kt:105
ALTER TABLE payment_configuration ADD COLUMN account_number varchar DEFAULT '';
-- MigrationTablesChanges.kt:108
ALTER TABLE payment_configuration ADD COLUMN bank_name varchar DEFAULT '';
-- MigrationTablesChanges.kt:113
ALTER TABLE setting ADD COLUMN enable_disable_servicecharge_takeaway int DEFAULT '0';
-- MigrationTablesChanges.kt:118
ALTER TABLE mst_invoice ADD COLUMN enable_disable_takeaway_servicecharge int DEFAULT '1';
-- MigrationTablesChanges.kt:121
ALTER TABLE setting ADD COLUMN enable_credit_card_rounding int DEFAULT 0;
-- MigrationTablesChanges.kt:126
ALTER TABLE product_sold_out ADD COLUMN is_sold_for int DEFAULT '';
-- MigrationTablesChanges.kt:132
ALTER TABLE setting ADD COLUMN service_charge_include_discount int DEFAULT 0;
-- MigrationTablesChanges.kt:135
ALTER TABLE setting ADD COLUMN store_category varchar DEFAULT '';
-- MigrationTablesChanges.kt:139
ALTER TABLE mst_cart ADD COLUMN order_from int DEFAULT '0';
-- MigrationTablesChanges.kt:142
ALTER TABLE mst_invoice ADD COLUMN order_from int DEFAULT '0';
-- SurchargeTablesMigration.kt:17
Create table surcharge(id int,name varchar,status int,surcharge_rate DOUBLE,surcharge_apply_to varchar,surcharge_order_mode varchar,start_date DATE,end_date DATE,start_time int,end_time int,created_by int,updated_by int,created_at DATETIME,updated_at DATETIME,display_order int);
-- SurchargeTablesMigration.kt:34
Create table surcharge_branch(surcharge_id int,branch_id int);
-- SurchargeTablesMigration.kt:37
Create table surcharge_category_details(surcharge_id int,category_id int);
-- SurchargeTablesMigration.kt:40
Create table surcharge_channel(surcharge_id int,channel_type varchar);
-- SurchargeTablesMigration.kt:43
Create table surcharge_effective_date(surcharge_id int,effective_date varchar);
-- SurchargeTablesMigration.kt:46
Create table surcharge_product_details(surcharge_id int,product_id int);
-- SurchargeTablesMigration.kt:49
Create table surcharge_product_tags(surcharge_id int,product_tags varchar);
-- SurchargeTablesMigration.kt:52
Create table surcharge_setting(id int,is_enable int,surcharge_include_discount int,surcharge_include_service_charge int,created_by int,updated_by int,created_at DATETIME,updated_at DATETIME);
-- SurchargeTablesMigration.kt:74
ALTER TABLE mst_cart ADD COLUMN surcharge_id int DEFAULT 0;
-- SurchargeTablesMigration.kt:81
create table mst_invoice_surcharge(id int,localID varchar,surcharge_id int,surcharge_name varchar,surcharge_rate DOUBLE,surcharge_amount DOUBLE,invoice_id varchar,terminal_id int,surcharge_type varchar,branch_id int,serverId int,sync BOOLEAN,status int,created_by int,updated_by int,created_at DATETIME,updated_at DATETIME);
-- SurchargeTablesMigration.kt:100
create table mst_invoice_surcharge_items(id int,localID varchar,invoice_id varchar,terminal_id int,mst_invoice_detail_id int,mst_invoice_surcharge_id int,product_id int,surcharge_amount DOUBLE,branch_id int,serverId int,sync BOOLEAN,status int,created_by int,updated_by int,created_at DATETIME,updated_at DATETIME);
-- MigrationTablesChanges.kt:151
ALTER TABLE customer ADD COLUMN tax_id varchar DEFAULT '';
-- MigrationTablesChanges.kt:154
ALTER TABLE customer ADD COLUMN branch_code varchar DEFAULT '';
-- MigrationTablesChanges.kt:157
ALTER TABLE customer ADD COLUMN is_tax_invoice int DEFAULT 0;
-- MigrationTablesChanges.kt:163
ALTER TABLE table_order ADD COLUMN order_from int DEFAULT '';
-- MigrationTablesChanges.kt:167
ALTER TABLE table_order ADD COLUMN table_other_details varchar DEFAULT '';
-- MigrationTablesChanges.kt:170
ALTER TABLE payment_configuration ADD COLUMN public_key varchar DEFAULT '';
-- MigrationTablesChanges.kt:173
ALTER TABLE payment_configuration ADD COLUMN secret_key varchar DEFAULT '';
-- MigrationTablesChanges.kt:180
ALTER TABLE setting ADD COLUMN enable_debitcard_service_charge int DEFAULT 0;
-- MigrationTablesChanges.kt:184
ALTER TABLE setting ADD COLUMN debitcard_service_charge_rate DOUBLE DEFAULT 0.0;
-- MigrationTablesChanges.kt:188
ALTER TABLE mst_invoice ADD COLUMN debitcard_service_charge_amt DOUBLE DEFAULT 0.0;
-- MigrationTablesChanges.kt:192
ALTER TABLE mst_invoice ADD COLUMN debitcard_service_charge_rate DOUBLE DEFAULT 0.0;
-- MigrationTablesChanges.kt:195
ALTER TABLE qrmenu ADD COLUMN secret_key varchar DEFAULT '';
-- MigrationTablesChanges.kt:198
ALTER TABLE qrmenu ADD COLUMN public_key varchar DEFAULT '';
-- MigrationTablesChanges.kt:206
ALTER TABLE promotion ADD COLUMN auto_apply_promotion int DEFAULT 1;
-- MigrationTablesChanges.kt:209
ALTER TABLE mst_cart ADD COLUMN item_promotion_ids varchar DEFAULT '';
-- MigrationTablesChanges.kt:212
ALTER TABLE mst_cart ADD COLUMN order_promotion_ids varchar DEFAULT '';
-- DeliveryOrderMigrationTables.kt:18
create table mst_invoice_delivery_details(id int,branch_id int,server_id int,sync int,invoice_id varchar,guest_customer_details varchar,terminal_id int,localID varchar,delivery_fees DOUBLE,delivery_rider_id int,invoice_terminal_id int,online_order_id varchar,order_response varchar,channel_type varchar,order_type int,order_platform varchar,status int,created_by int,updated_by int,created_at DATETIME,updated_at DATETIME);
-- DeliveryOrderMigrationTables.kt:46
create table mst_cart_delivery_details(id INTEGER PRIMARY KEY AUTOINCREMENT,branch_id int,cart_id varchar,localID varchar,delivery_fees DOUBLE,guest_customer_details varchar,server_id int,online_order_id varchar,order_response varchar,delivery_rider_id int,channel_type varchar,order_type int,order_platform varchar,status int,created_by int,updated_by int,created_at DATETIME,updated_at DATETIME);
-- DeliveryOrderMigrationTables.kt:68
create table order_delivery_pickup(id INTEGER PRIMARY KEY AUTOINCREMENT,cart_id varchar,server_id int,serve_type varchar,order_platform varchar,order_response varchar,order_status varchar,status int,created_by int,updated_by int,created_at DATETIME,updated_at DATETIME);
-- DeliveryOrderMigrationTables.kt:84
ALTER TABLE save_order ADD COLUMN order_from int DEFAULT 0;
-- DeliveryOrderMigrationTables.kt:88
ALTER TABLE kds_order ADD COLUMN header_title varchar;
-- DeliveryOrderMigrationTables.kt:93
ALTER TABLE kds_order ADD COLUMN serve_type int;
-- DeliveryOrderMigrationTables.kt:97
ALTER TABLE cds_order ADD COLUMN header_title varchar;
-- MigrationTablesChanges.kt:221
ALTER TABLE qrmenu ADD COLUMN api_username varchar DEFAULT '';
-- MigrationTablesChanges.kt:224
ALTER TABLE qrmenu ADD COLUMN api_password varchar DEFAULT '';
-- MigrationTablesChanges.kt:227
ALTER TABLE qrmenu ADD COLUMN api_key varchar DEFAULT '';
-- MigrationTablesChanges.kt:233
ALTER TABLE setting ADD COLUMN enable_full_refund int DEFAULT 0;
-- MigrationTablesChanges.kt:239
ALTER TABLE qrmenu ADD COLUMN rm_client_id varchar DEFAULT '';
-- MigrationTablesChanges.kt:242
ALTER TABLE qrmenu ADD COLUMN rm_client_secret varchar DEFAULT '';
-- MigrationTablesChanges.kt:245
ALTER TABLE qrmenu ADD COLUMN rm_client_public_key varchar DEFAULT '';
-- MigrationTablesChanges.kt:248
ALTER TABLE qrmenu ADD COLUMN rm_client_private_key varchar DEFAULT '';
-- MigrationTablesChanges.kt:251
ALTER TABLE qrmenu ADD COLUMN rm_shop_id varchar DEFAULT '';
-- MigrationTablesChanges.kt:254
ALTER TABLE qrmenu ADD COLUMN refund_pin varchar DEFAULT '';
-- MigrationTablesChanges.kt:257
ALTER TABLE qrmenu ADD COLUMN email varchar DEFAULT '';
-- IOTTablesMigration.kt:15
create table mst_cart_sport_booking(id INTEGER PRIMARY KEY AUTOINCREMENT , local_id varchar, sport_id int, court_id int, duration varchar, start_date_time DATETIME, end_date_time DATETIME, court_name varchar, sport_name varchar, mst_cart_detail_id varchar,cart_id int);
-- IOTTablesMigration.kt:31
create table mst_invoice_sport_booking(id INTEGER PRIMARY KEY AUTOINCREMENT , local_id varchar, booking_master_id varchar, unique_booking_id varchar, sport_id int, court_id int, duration varchar, start_date_time DATETIME, end_date_time DATETIME, court_name varchar, sport_name varchar, mst_invoice_details_id varchar, mst_invoice_id int, invoice_terminal_id int , terminal_id int ,status int,sync int,created_by int,created_at DATETIME,updated_by int,updated_at DATETIME,server_id int);
-- DeliveryOrderMigrationTables.kt:100
ALTER TABLE qrmenu ADD COLUMN enable_delivery varchar;
-- DeliveryOrderMigrationTables.kt:103
ALTER TABLE qrmenu ADD COLUMN credit_cart_surcharge_rate DOUBLE;
-- DeliveryOrderMigrationTables.kt:112
ALTER TABLE order_delivery_pickup ADD COLUMN reason varchar;
-- MigrationTablesChanges.kt:270
ALTER TABLE qrmenu ADD COLUMN online_merchant_id varchar DEFAULT '';
-- MigrationTablesChanges.kt:273
ALTER TABLE qrmenu ADD COLUMN online_public_key varchar DEFAULT '';
-- PaymentLogsTablesMigration.kt:10
create table payment_terminal_log(id varchar,localID varchar, request_url varchar, request_json varchar, response_json varchar,response_status_code varchar,request_at DATETIME, response_at DATETIME, created_at DATETIME);
