/*
 * Callback whose result carries both a state and a message.
 */
package com.vivo.push.r;

import com.vivo.push.NoPorGuard;

@NoPorGuard
public interface d_2 extends b_2<c_2> {
}
