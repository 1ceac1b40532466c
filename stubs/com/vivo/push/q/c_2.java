/*
 * Stand-in for the vivo push SDK (com.vivo.push.q.c_2): the base of the SDK's data models.
 */
package com.vivo.push.q;

public class c_2 {
}
