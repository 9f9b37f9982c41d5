/*
 * Told when a paged load task has finished, whether or not it succeeded.
 */
package com.lin.feed;

public interface LoadListener {
    void onLoaded();
}
