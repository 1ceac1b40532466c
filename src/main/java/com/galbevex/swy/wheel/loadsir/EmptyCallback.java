/*
 * Shows the generic layout_empty layout as a LoadSir state view and adds no behaviour.
 */
package com.galbevex.swy.wheel.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;

public class EmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
    }
}
