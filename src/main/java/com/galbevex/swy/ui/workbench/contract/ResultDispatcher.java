/*
 * Offers a static hook taking a result view, data, a type code and a success flag.
 */
package com.galbevex.swy.ui.workbench.contract;

public final class ResultDispatcher {
    public static void dispatchResult(ResultContract.View2 view,Object data, int type,boolean success){
    }
}
