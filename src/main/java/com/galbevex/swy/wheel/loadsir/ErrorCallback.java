/*
 * Shows the generic layout_error layout as a LoadSir state view and adds nothing else.
 */
package com.galbevex.swy.wheel.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;

public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
