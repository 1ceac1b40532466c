/*
 * Static helper that passes the bill key to the activity's presenter by reading its presenter
 * field directly.
 */
package com.galbevex.swy.ui.partnercenter;

/**
 * Requests one partner bill for the detail screen; the result reaches its showBill.
 */
class BillDetailLoader {

    static void load(PartnerBillDetailActivity activity, String billKey) {
        activity.presenter.loadBill(activity, billKey);
    }
}
