/*
 * Declares no fields or methods, so its instances carry no data of their own.
 */
package com.galbevex.swy.mvp.bean;

public class OrderSureBean {
}
