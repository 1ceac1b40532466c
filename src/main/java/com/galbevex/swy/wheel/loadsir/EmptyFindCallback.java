/*
 * Shows the layout_empty_find layout as a LoadSir state view and adds no click handling.
 */
package com.galbevex.swy.wheel.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.galbevex.swy.R;

/**
 * 自定义页面
 */
public class EmptyFindCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_find;
    }
}
