/*
 * Shows the layout_empty_allowance layout as a LoadSir state view and adds nothing else.
 */
package com.galbevex.swy.wheel.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;

public class Empty1Callback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_allowance;
    }
}
