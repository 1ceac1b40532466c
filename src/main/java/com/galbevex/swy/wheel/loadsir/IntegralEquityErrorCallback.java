/*
 * Shows the layout_integral_equity_error layout as a LoadSir state view and adds no click
 * handling.
 */
package com.galbevex.swy.wheel.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;

public class IntegralEquityErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_integral_equity_error;
    }
}
