/*
 * Holds an entries map that starts empty; the constructor ignores its Context and AnimatorUtils
 * arguments.
 */
package app.store;

import animator.AnimatorUtils;

import android.content.Context;

import java.util.HashMap;

public final class ResourceStore {

    public final HashMap entries = new HashMap<>();

    public ResourceStore(Context context, AnimatorUtils animatorUtils) {
    }
}
