/*
 * Keeps RxJava subscriptions in one CompositeDisposable, reached through a lazily created shared
 * instance, so they can be released together.
 */
package com.galbevex.swy.disposable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DisposableRegistry implements DisposableManager<Object> {

    private CompositeDisposable disposables;

    public static DisposableRegistry instance;

    public DisposableRegistry() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public void add(Disposable disposable) {
        if (disposable != null) {
            // Null disposables are skipped; a non-null one is tracked until it is removed or
            // cleared.
            disposables.add(disposable);
        }
    }

    @Override
    public void remove(Disposable disposable) {
        if (disposables != null) {
            // CompositeDisposable.remove also disposes the item it removes, rather than only
            // forgetting it.
            disposables.remove(disposable);
        }
    }

    @Override
    public void clear() {
        if (disposables != null) {
            // clear disposes every tracked item but leaves the container usable for later add
            // calls, unlike dispose.
            disposables.clear();
        }
    }

    public static DisposableRegistry getInstance() {
        if (instance == null) {
            synchronized (DisposableRegistry.class) {
                // Checked again under the class lock so that a thread which waited does not
                // replace an instance another thread has just created.
                if (instance == null) {
                    instance = new DisposableRegistry();
                }
            }
        }
        return instance;
    }
}
