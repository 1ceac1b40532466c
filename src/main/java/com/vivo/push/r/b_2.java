/*
 * Single-method generic callback that receives one result of type R.
 */
package com.vivo.push.r;

import com.vivo.push.NoPorGuard;

@NoPorGuard
public interface b_2<R> {
    void onResult(R result);
}
