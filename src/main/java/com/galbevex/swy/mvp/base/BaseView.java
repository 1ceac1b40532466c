/*
 * Common view contract: every screen must accept ThdException errors through onError.
 */
package com.galbevex.swy.mvp.base;

import com.galbevex.swy.wheel.retrofit.error.ThdException;

/**
 * 异常处理
 */

public interface BaseView {

    void onError(ThdException ex);
}
