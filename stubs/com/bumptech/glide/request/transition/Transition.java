// Stand-in for Glide's Transition (the animation from the old to the new resource). This loader
// never animates, so none is passed to onResourceReady.
package com.bumptech.glide.request.transition;

/**
 * Empty here; Glide's declares a transition method.
 */
public interface Transition<R> {
}
