/*
 * Empty marker interface that every model in the MVP layer implements.
 */
package com.galbevex.swy.mvp.base;

public interface BaseModel {
}
