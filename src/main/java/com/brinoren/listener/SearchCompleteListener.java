/*
 * Callback pair for a search: the result on success, or a bare failure signal.
 */
package com.brinoren.listener;

public interface SearchCompleteListener<T> {
    void onSearchCompleted(T searchData);

    void onSearchFailed();
}
