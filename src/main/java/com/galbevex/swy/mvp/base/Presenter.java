/*
 * Minimal presenter lifecycle: bind a view with attachView and release it with detachView.
 */
package com.galbevex.swy.mvp.base;

public interface Presenter<IView> {

    void attachView(IView view);

    void detachView();

}
