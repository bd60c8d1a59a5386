/*
 * Runs the customer flows against the local database and the HTTP backend that CustomerTestSupport
 * starts and signs in to. Some tests call AddNewCustomer, SearchCustomer and RemoveCustomerToCart
 * directly. Others drive the real fragments on a BaseActivity host and touch their buttons.
 * Uploads and cart changes answer on other threads or through the main looper. Because of that,
 * every check that depends on them goes through support.waitFor, which keeps idling the looper
 * until the condition holds or 30 seconds pass.
 */
package com.zentator.bigpospro.helpers.customer

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.zentator.bigpospro.R
import com.zentator.bigpospro.activity.DashBoardTestSupport.touch
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.database.DBHelper
import com.zentator.bigpospro.fragment.customer.AddCustomerFragment
import com.zentator.bigpospro.fragment.customer.CustomerDetailsFragment
import com.zentator.bigpospro.fragment.customer.CustomerTagFragment
import com.zentator.bigpospro.fragment.customer.SearchCustomerFragment
import com.zentator.bigpospro.helpers.config.SqliteManager
import com.zentator.bigpospro.interfaces.OnClickRefreshWithDictionary
import com.zentator.bigpospro.interfaces.RefreshWithDictionary
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Add a customer with tags, find them, attach them to the order and take them off. */
@RunWith(RobolectricTestRunner::class)
class CustomerTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own support. The
     * support's setup resets the shared database and HTTP handles and starts a fresh backend,
     * which stop shuts down.
     */
    private val support = CustomerTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun aCustomerAddedWithTagsIsFoundBySearch() {
        // An empty "ID" together with "isInsert" true makes this an insert. The tags are passed as
        // one comma-separated string.
        val customer = hashMapOf<String, Any?>(
            "IsMembership" to "Yes", "MembershipStartDate" to "2024-01-02 00:00:00", "LocalID" to "3", "terminalid" to "3",
            "FirstName" to "Ann", "LastName" to "Lee", "Phone" to "5550101", "Email" to "ann@example.com", "ID" to "",
            "loginID" to "1", "tags" to "VIP,Lunch", "tax_id" to "", "branch_code" to "", "is_tax_invoice" to 0
        )
        // The result map carries status and msgCode; "205" is the code for a successful insert,
        // and "208" below is the code for a phone number already in use.
        val added = AddNewCustomer.customerInsertOrUpdate(support.view, support.context,
            hashMapOf<String, Any?>("CustomerDic" to customer, "isInsert" to true))
        assertEquals(true, added["status"])
        assertEquals("205", added["msgCode"])

        // "555010" is only the start of the stored phone 5550101, so the search matches part of a
        // number.
        val found = SearchCustomer.getSearchCustomer(support.context, "555010", null)
        assertEquals(1, found.size)
        assertEquals("Ann", found[0]["firstname"])
        // The tags come back as one comma-joined string in no fixed order, so they are compared as
        // sets.
        assertEquals(setOf("VIP", "Lunch"), found[0]["tags"].toString().split(",").toSet())
        // A partial email also matches, while a name that no customer has returns an empty list.
        assertEquals(1, SearchCustomer.getSearchCustomer(support.context, "ann@", null).size)
        assertTrue(SearchCustomer.getSearchCustomer(support.context, "Bob", null).isEmpty())

        // The same phone number cannot be used for a second customer.
        val again = AddNewCustomer.customerInsertOrUpdate(support.view, support.context, hashMapOf<String, Any?>(
            "CustomerDic" to HashMap(customer).apply { put("Email", "other@example.com") }, "isInsert" to true))
        assertEquals(false, again["status"])
        assertEquals("208", again["msgCode"])
    }

    // On a new install the add-customer form offers the countries; the customer keeps the one shown.
    // Add, touched on the 1280x800 screen, pushes the customer to the backend at once and marks the row synced.
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aCustomerAddedOnTheFormKeepsItsCountry() {
        // Spinners report a selection when they are laid out, as on a device.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // An empty settingData map is enough for the list fragment to open.
        val customers = SearchCustomerFragment.newInstance(hashMapOf("settingData" to hashMapOf<String, Any?>()))
        customers.show(host.supportFragmentManager, "customers")
        assertTrue(support.waitFor { customers.view != null })
        customers.requireView().findViewById<View>(R.id.tvAddNewCustomer).performClick()
        // The add form opens as a child fragment tagged "dialog", and its view exists only after
        // the looper has run.
        assertTrue(support.waitFor { customers.childFragmentManager.findFragmentByTag("dialog")?.view != null })
        val form = customers.childFragmentManager.findFragmentByTag("dialog")!!.requireView()
        form.findViewById<EditText>(R.id.edtFirstName).setText("Ann")
        form.findViewById<EditText>(R.id.edtLastName).setText("Lee")
        form.findViewById<EditText>(R.id.edtEmail).setText("ann@example.com")
        form.findViewById<EditText>(R.id.edtPhone).setText("5550101")
        // The Add button is scrolled into view before the touch.
        form.findViewById<View>(R.id.nsCustomerDetails).scrollTo(0, form.findViewById<View>(R.id.tvAddCustomer).top)
        touch(form.findViewById(R.id.tvAddCustomer))
        assertTrue(support.waitFor { SqliteManager.getSelectResult("SELECT country FROM customer").isNotEmpty() })
        // The test never sets a country, so "MY" is whatever the form showed once the real spinner
        // selection ran.
        assertEquals("MY", SqliteManager.getSelectResult("SELECT country FROM customer").single()["country"].toString())
        // Sync turns to 1 only after the backend has answered the upload, which is why this waits
        // instead of asserting at once.
        assertTrue(support.waitFor { SqliteManager.getSelectResult("SELECT sync FROM customer").single()["sync"].toString() == "1" })
        val kept = support.backend.rows("customers").single()
        assertEquals("Ann", kept["firstname"])
        // The backend's id for the customer is stored locally as webID, and that link is what lets
        // a later edit update the same record.
        assertEquals(kept["serverId"].toString(), SqliteManager.getSelectResult("SELECT webID FROM customer").single()["webID"].toString())
    }

    // The profile's Edit opens the form filled in; Save, touched on the 1280x800 screen, renames the customer
    // The edit is pushed, and the backend keeps one customer for him under the same webid.
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aCustomerIsEditedFromTheProfile() {
        support.member(7, "Tomas", "5550102")
        // He was pushed before the edit, as the app pushes an unsynced customer.
        DBHelper.getInstance(support.context).writableDatabase.update("customer", ContentValues().apply { put("sync", 0) }, "id = ?", arrayOf("7"))
        // The upload runs asynchronously, so the sync flag is polled until it becomes 1.
        AddNewCustomer.customerDataUPloadtoServer(support.context)
        assertTrue(support.waitFor { SqliteManager.getSelectResult("SELECT sync FROM customer WHERE id = 7").single()["sync"].toString() == "1" })
        val webId = support.backend.rows("customers").single()["serverId"]
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The profile is built from the database row, and its refresh callback is left empty
        // because this test does not use it.
        val profile = CustomerDetailsFragment(SqliteManager.getSelectResult("SELECT * FROM customer WHERE id = 7").single(),
            object : OnClickRefreshWithDictionary {
                override fun onValuesReceive(position: Int, dictionary: HashMap<String, Any?>, tag: String) {}
            })
        profile.show(host.supportFragmentManager, "profile")
        // The Edit control starts disabled and is waited on until it becomes enabled.
        assertTrue(support.waitFor { profile.view?.findViewById<View>(R.id.tvEditCustomer)?.isEnabled == true })
        // Edit ignores taps within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(profile.requireView().findViewById(R.id.tvEditCustomer))
        // The edit form is added to the host's fragment manager, not to the profile's, and exactly
        // one form is expected.
        val form = host.supportFragmentManager.fragments.filterIsInstance<AddCustomerFragment>().single()
        // The form fills in its fields after it opens, so the old first name is waited on before
        // it is changed.
        assertTrue(support.waitFor { form.binding.edtFirstName.text.toString() == "Tomas" })
        form.binding.edtFirstName.setText("Tom")
        form.binding.nsCustomerDetails.scrollTo(0, form.binding.tvAddCustomer.top)
        touch(form.binding.tvAddCustomer)
        assertTrue(support.waitFor { SqliteManager.getSelectResult("SELECT firstname FROM customer WHERE id = 7").single()["firstname"] == "Tom" })
        assertTrue(support.waitFor { SqliteManager.getSelectResult("SELECT sync FROM customer WHERE id = 7").single()["sync"].toString() == "1" })
        // The backend still holds a single row with the old serverId, so the edit was sent as an
        // update and not as a second insert.
        assertEquals(listOf("Tom" to webId), support.backend.rows("customers").map { it["firstname"] to it["serverId"] })
        assertEquals(webId.toString(), SqliteManager.getSelectResult("SELECT webID FROM customer WHERE id = 7").single()["webID"].toString())
    }

    // On the profile's Edit form a touch on the customer's tag opens the tag list with it marked;
    // Done without another touch, then Save, keeps the tag on the customer.
    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    fun aCustomersTagIsKeptWhenTheTagListIsClosedWithDone() {
        // The tag master offers VIP and Lunch, and customer 7 already has VIP as an active tag
        // (status 1) on terminal 3.
        support.member(7, "Tomas", "5550102")
        val db = DBHelper.getInstance(support.context).writableDatabase
        for ((id, tag) in listOf(1 to "VIP", 2 to "Lunch"))
            db.insert("customer_tag_master", null, ContentValues().apply { put("id", id); put("customer_tag", tag); put("status", 1) })
        db.insert("customer_tag", null, ContentValues().apply {
            put("id", 1); put("tag", "VIP"); put("customer_app_id", 7); put("customer_terminal_id", 3); put("status", 1); put("sync", 1)
        })
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val profile = CustomerDetailsFragment(SqliteManager.getSelectResult("SELECT * FROM customer WHERE id = 7").single(),
            object : OnClickRefreshWithDictionary {
                override fun onValuesReceive(position: Int, dictionary: HashMap<String, Any?>, tag: String) {}
            })
        profile.show(host.supportFragmentManager, "profile")
        assertTrue(support.waitFor { profile.view?.findViewById<View>(R.id.tvEditCustomer)?.isEnabled == true })
        // Edit ignores taps within a second of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        touch(profile.requireView().findViewById(R.id.tvEditCustomer))
        val form = host.supportFragmentManager.fragments.filterIsInstance<AddCustomerFragment>().single()
        // The form shows one row per current tag of the customer, so exactly one row is expected.
        assertTrue(support.waitFor { form.binding.rvTag.childCount == 1 })
        // Touching the tag name opens CustomerTagFragment as a child of the form.
        touch(form.binding.rvTag.getChildAt(0).findViewById(R.id.tvTagname))
        val tags = form.childFragmentManager.fragments.filterIsInstance<CustomerTagFragment>().single()
        assertTrue(support.waitFor { tags.view != null })
        // Done is touched without changing any selection.
        touch(tags.requireView().findViewById(R.id.tvTagdone))
        form.binding.nsCustomerDetails.scrollTo(0, form.binding.tvAddCustomer.top)
        touch(form.binding.tvAddCustomer)
        // The form closes once the save has finished, and only then is the tag table read.
        assertTrue(support.waitFor { host.supportFragmentManager.fragments.none { it is AddCustomerFragment } })
        assertEquals(listOf("VIP"), SqliteManager.getSelectResult(
            "SELECT tag FROM customer_tag WHERE customer_app_id = 7 AND status = 1").map { it["tag"].toString() })
    }

    @Test
    fun anEditedCustomerKeepsOnlyTheNewTags() {
        // This insert carries no membership keys, only the basic fields and two tags.
        val customer = hashMapOf<String, Any?>("LocalID" to "3", "terminalid" to "3", "FirstName" to "Ann", "LastName" to "Lee",
            "Phone" to "5550101", "Email" to "ann@example.com", "ID" to "", "loginID" to "1", "tags" to "VIP,Lunch")
        val added = AddNewCustomer.customerInsertOrUpdate(support.view, support.context,
            hashMapOf<String, Any?>("CustomerDic" to customer, "isInsert" to true))
        // The id of the new row comes from the "CustDic" entry of the insert result.
        val id = (added["CustDic"] as Map<*, *>)["id"].toString()

        // As the edit form sends it: the row's id and terminal, the tags before and after.
        val edited = AddNewCustomer.customerInsertOrUpdate(support.view, support.context, hashMapOf<String, Any?>(
            "CustomerDic" to HashMap(customer).apply {
                // "OldTags" against "tags" decides the change: VIP stays, Dinner is added and
                // Lunch is dropped.
                put("id", id); put("customer_terminalid", "3"); put("FirstName", "Anna"); put("OldTags", "VIP,Lunch"); put("tags", "VIP,Dinner")
            }, "isInsert" to false))
        assertEquals(true, edited["status"])
        // The customer is found by the new first name, so the rename was saved.
        val found = SearchCustomer.getSearchCustomer(support.context, "Anna", null).single()
        assertEquals(setOf("VIP", "Dinner"), found["tags"].toString().split(",").toSet())
        // The dropped tag is kept as removed (status 2) for the upload.
        assertEquals("2", SqliteManager.getSelectResult("SELECT status FROM customer_tag WHERE tag = 'Lunch'").single()["status"].toString())
    }

    @Test
    fun aCustomerIsAttachedToTheOrderAndRemoved() {
        // Customer 7 and open cart 1 holding two teas, where user_id is -1 for no customer.
        support.member(7, "Ann", "5550101")
        support.order(1, 2)
        var attached: HashMap<String, Any?>? = null
        // With "isAddCust" true the customer is attached to the cart. The result arrives through
        // the callback, not as a return value.
        RemoveCustomerToCart.removeCustomer(support.view, support.context, hashMapOf(
            "isAddCust" to true, "user_id" to "7", "customer_terminal" to "3", "cart_id" to "1", "order_id" to "",
            "layout_type" to "S", "name" to "Ann Lee"
        ), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                attached = dataDic
            }
        })
        assertTrue(support.waitFor { attached != null })
        assertEquals(true, attached!!["status"])
        // Attaching writes both the customer's id and the customer's terminal into the cart row.
        var cart = SqliteManager.getSelectResult("SELECT user_id, customer_terminal FROM mst_cart WHERE id = 1").single()
        assertEquals("7", cart["user_id"].toString())
        assertEquals("3", cart["customer_terminal"].toString())

        var removed: HashMap<String, Any?>? = null
        // With "isAddCust" false the customer is taken off, and only the cart id and the name
        // shown are needed.
        RemoveCustomerToCart.removeCustomer(support.view, support.context, hashMapOf(
            "isAddCust" to false, "cart_id" to "1", "order_id" to "", "layout_type" to "S", "tempCusName" to "Ann Lee"
        ), object : RefreshWithDictionary {
            override fun onValuesReceive(tag: String, dataDic: HashMap<String, Any?>) {
                removed = dataDic
            }
        })
        assertTrue(support.waitFor { removed != null })
        assertEquals(true, removed!!["status"])
        cart = SqliteManager.getSelectResult("SELECT user_id, customer_terminal FROM mst_cart WHERE id = 1").single()
        // user_id returns to -1, the same value order() uses for a cart without a customer.
        assertEquals("-1", cart["user_id"].toString())
        // The tea stays on the order.
        assertEquals(1, SqliteManager.getSelectResult("SELECT id FROM mst_cart_detail WHERE cart_id = 1").size)
    }
}
