/*
 * Stand-in for LoadSir (com.kingja.loadsir.core.Transport): a change applied to a state page's view.
 */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
