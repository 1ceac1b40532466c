/*
 * Callback whose result carries only a state.
 */
package com.vivo.push.r;

import com.vivo.push.NoPorGuard;

@NoPorGuard
public interface e_2 extends b_2<a> {
}
