/*
 * Answers emptiness and size questions so callers need no null check of their own; each method
 * treats null the same as an empty container.
 */
package com.brinoren.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks on collections and maps.
 */
public class CollectionUtil {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Delegates to isEmpty, so a null collection gives false.
     */
    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * Needs its own overload because Map is not a Collection. Both null and an empty map give
     * false.
     */
    public static boolean isNotEmpty(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
