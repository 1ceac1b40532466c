/*
 * Only hands the view to Glide's ViewTarget, which sizes the load from that view; subclasses
 * implement onResourceReady.
 */
package com.galbevex.swy.view;

import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;

/**
 * Glide target for any view; the subclass decides in onResourceReady what to do with the
 * resource (for example, set it as the background).
 */
public abstract class SimpleViewTarget<T extends View, Z> extends ViewTarget<T, Z> {

    public SimpleViewTarget(T view) {
        super(view);
    }
}
