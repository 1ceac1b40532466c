/*
 * Base for presenters: it holds the view weakly so a destroyed screen can be collected, and
 * gathers Rx subscriptions so they can be cancelled together.
 */
package com.galbevex.swy.mvp.base;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends BaseView> implements Presenter<V>{
    private WeakReference<V> viewRef;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public BasePresenter(){
        // The field is always null at this point, so every presenter starts with its own
        // composite.
        if(disposables == null){
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
    }

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<V>(view);
    }

    @Override
    public void detachView() {
        if(null != viewRef){
            viewRef.clear();
            viewRef = null;
        }
        if(disposables!=null){
            // A disposed composite stays disposed, so any later addDisposable cancels the new
            // subscription at once. A presenter cannot run requests again after detachView.
            disposables.dispose();
            disposables.clear();
        }
    }

    protected boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    protected V getView() {
        if (!isViewAttached()) {
            throw new IllegalStateException("view not attached");
        }
        return viewRef.get();
    }

    protected void checkViewAttached(){
        if (!isViewAttached()) {
            throw new IllegalStateException("view not attached");
        }

    }

    /**
     * 清除View
     */
    public void clearView() {
        if (null != viewRef) {
            viewRef.clear();
            viewRef = null;
        }
        if (disposables != null) {
            // clear cancels the current subscriptions but leaves the composite usable, so the
            // presenter can be attached again.
            disposables.clear();
        }
    }

    /**
     * 添加订阅者
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }
}
