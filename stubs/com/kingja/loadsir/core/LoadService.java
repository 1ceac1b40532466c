/*
 * Stand-in for LoadSir (com.kingja.loadsir.core.LoadService): puts a FrameLayout in the place of
 * the target (an Activity's content view or a View), keeps the target in it as the success
 * content and shows one registered state page over it at a time.
 */
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService {

    private final FrameLayout loadLayout;
    private final View successView;
    private final Context context;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Callback current;

    LoadService(Object target, Callback.OnReloadListener onReloadListener, List<Callback> registered) {
        ViewGroup parent;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            parent = activity.findViewById(android.R.id.content);
            successView = parent.getChildAt(0);
        } else if (target instanceof View) {
            successView = (View) target;
            context = successView.getContext();
            parent = (ViewGroup) successView.getParent();
        } else {
            throw new IllegalArgumentException("The target must be an Activity or a View");
        }
        loadLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = successView.getLayoutParams();
        int index = 0;
        if (parent != null) {
            index = parent.indexOfChild(successView);
            parent.removeView(successView);
        }
        loadLayout.addView(successView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null) {
            if (params != null) {
                parent.addView(loadLayout, index, params);
            } else {
                parent.addView(loadLayout, index);
            }
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        // No page is shown on creation here; LoadSir shows its default callback at once if one is
        // set.
        for (Callback callback : registered) {
            try {
                // Each page is built by its no-argument constructor, so state set on the
                // registered object is lost; LoadSir copies that object by serialization.
                Constructor<? extends Callback> constructor = callback.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                Callback copy = constructor.newInstance();
                copy.setCallback(context, onReloadListener);
                callbacks.put(copy.getClass(), copy);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + callback.getClass(), e);
            }
        }
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(context, obtain(callback).getRootView());
        return this;
    }

    public void showSuccess() {
        runOnMain(() -> {
            detachCurrent();
            successView.setVisibility(View.VISIBLE);
        });
    }

    public void showCallback(Class<? extends Callback> callback) {
        final Callback target = obtain(callback);
        runOnMain(() -> {
            if (current == target) {
                return;
            }
            detachCurrent();
            View view = target.getRootView();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            loadLayout.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Always hides the content; in LoadSir a page can leave it visible through
            // setSuccessVisible.
            successView.setVisibility(View.INVISIBLE);
            current = target;
            target.onAttach(context, view);
        });
    }

    private Callback obtain(Class<? extends Callback> callback) {
        Callback found = callbacks.get(callback);
        if (found == null) {
            throw new IllegalArgumentException(callback.getSimpleName() + " is not registered with LoadSir");
        }
        return found;
    }

    private void detachCurrent() {
        if (current != null) {
            loadLayout.removeView(current.getRootView());
            current.onDetach();
            current = null;
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            loadLayout.post(runnable);
        }
    }
}
