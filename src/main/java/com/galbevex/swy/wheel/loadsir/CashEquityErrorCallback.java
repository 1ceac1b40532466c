/*
 * Shows the layout_cash_equity_error layout as a LoadSir state view and adds no behaviour of its
 * own.
 */
package com.galbevex.swy.wheel.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;

public class CashEquityErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_cash_equity_error;
    }
}
