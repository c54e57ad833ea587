/*
 * Argument-free callback for the end of an animation.
 */
package com.cylavia;

interface OnAnimationEndCallback {

    void onAnimationEnd();
}
