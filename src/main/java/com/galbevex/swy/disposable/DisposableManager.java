/*
 * Contract for collecting, removing and clearing RxJava Disposable subscriptions.
 */
package com.galbevex.swy.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableManager<T> {

    void add(Disposable disposable);

    void remove(Disposable disposable);

    void clear();
}
