/*
 * Drives the address screens under Robolectric against the test server, then checks both what the
 * screens show and the addresses the server stored. A buyer is signed in before every test. The
 * `address` helper looks records up in the server's address list, filtered on wid 10004. One test
 * adds an address and returns to the manager. Another rejects a form that has no receiver. A third
 * picks another address for an order, and the last opens the edit screen for an order's address.
 */
package com.wellatra.indiana.icenter.address;

import static com.wellatra.indiana.JobViews.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.library.R;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Area A: the user's delivery addresses, kept and chosen for an order. */
public class AddressJobsTest extends IndianaTestBase {

    @Before
    public void signInTheBuyer() {
        // Runs before every test, so each screen starts with this buyer signed in.
        signIn("13900000004");
    }

    private static JsonObject address(String field, String value) {
        // Holds the store's lock while scanning. It returns a deep copy, so the caller reads a
        // snapshot that server threads cannot change under it.
        synchronized (server.getStore()) {
            for (JsonObject address : server.getStore().where("addresses", "wid", "10004")) {
                // The comparison calls `equals` on `value`, so `value` must not be null; a record
                // whose field differs is skipped.
                if (value.equals(ApiStore.str(address, field))) {
                    return address.deepCopy();
                }
            }
            // Null means no such address yet; the await loops poll on this.
            return null;
        }
    }

    private static void fillAddress(Activity create, String receiver, String mobile, String detail) {
        ((EditText) create.findViewById(R.id.et_receiver_name)).setText(receiver);
        ((EditText) create.findViewById(R.id.et_contact_num)).setText(mobile);
        ((EditText) create.findViewById(R.id.et_detail_address)).setText(detail);
    }

    @Test
    public void addsAnAddressWithItsRegionAndListsIt() {
        Activity manager = start(IndianaAddressManagerActivity.class);
        awaitText(manager, "药行街 9 号 公司前台");
        manager.findViewById(R.id.append_btn).performClick();
        // Peeks at the add screen's intent without taking it, so it can be passed back as the
        // request when the result is delivered.
        Intent adding = shadowOf(manager).peekNextStartedActivity();
        final Activity create = startNext(manager);
        fillAddress(create, "周小满", "13900000444", "南京西路 1 号");
        create.findViewById(R.id.tx_street).performClick();
        // The street field opens a wheel dialog. A global layout pass is dispatched on its first
        // content child so its layout listeners run before OK is pressed. The test then checks
        // only that some province was stored, not which one.
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((ViewGroup) wheels.findViewById(android.R.id.content)).getChildAt(0).getViewTreeObserver().dispatchOnGlobalLayout();
        wheels.findViewById(R.id.bottomOkBtn).performClick();
        idle();
        create.findViewById(R.id.save_btn).performClick();
        // Saving goes through the server off the main thread, so the test polls until the record
        // appears.
        await("the new address", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return address("receiver", "周小满") != null;
            }
        });
        JsonObject saved = address("receiver", "周小满");
        assertEquals("13900000444", ApiStore.str(saved, "mobile"));
        assertTrue(ApiStore.str(saved, "province_name").length() > 0);
        await("the create screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return create.isFinishing();
            }
        });
        // Robolectric does not route results by itself. Handing the create screen's result code
        // and intent to the manager, against the peeked request, lets the manager reload and list
        // the new detail.
        shadowOf(manager).receiveResult(adding, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        awaitText(manager, "南京西路 1 号");
    }

    @Test
    public void anAddressWithoutItsReceiverIsNotSent() {
        Activity create = start(IndianaCreateAddressActivity.class);
        fillAddress(create, "", "13900000444", "南京西路 1 号");
        create.findViewById(R.id.save_btn).performClick();
        idle();
        assertEquals("请填写收货人姓名！", dialogMessage());
        // The error dialog alone does not prove nothing was sent; looking the mobile up on the
        // server shows that no record was created.
        assertTrue(address("mobile", "13900000444") == null);
    }

    @Test
    public void choosesAnotherAddressForAnOrder() {
        // A plain Activity plays the order screen, giving the starter a context; 102 is the
        // request code.
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        AddressInfo current = new AddressInfo();
        current.setAddress_id("A41");
        IndianaChooseAddressActivity.startActivityFromOrderListPage(order, current, 102);
        Activity choose = startNext(order);
        awaitText(choose, "药行街 9 号 公司前台");
        ListView list = (ListView) choose.findViewById(R.id.address_list);
        // Position 1 is the list's second row; with A41 current, choosing it must hand back A42.
        list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        assertTrue(choose.isFinishing());
        AddressInfo chosen = (AddressInfo) shadowOf(choose).getResultIntent().getSerializableExtra("addressInfo");
        assertEquals("A42", chosen.getAddress_id());
    }

    @Test
    public void editingTheAddressOfAnOrderNeedingTheIdAsksForTheIdNumber() {
        Activity order = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds the current address from the server's own record via Gson, so the edit screen
        // receives all its fields.
        AddressInfo current = new Gson().fromJson(address("address_id", "A41"), AddressInfo.class);
        IndianaEditAddressActivity.startActivityForResultById(order, current, 1, 102);
        Activity edit = startNext(order);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.et_personal_id).getVisibility());
    }
}
