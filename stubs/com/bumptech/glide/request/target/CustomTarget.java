// Stand-in for Glide's CustomTarget: a target that is not a view; it gets the loaded resource at
// its original size (bounded by the screen size).
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

/**
 * Glide's CustomTarget also requires onLoadCleared; this one asks only for onResourceReady.
 */
public abstract class CustomTarget<Z> {
    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);
}
