/*
 * Copies a List into an array whose runtime component type is clazz; a null list gives null.
 */
package com.dorleno.utils;

import java.lang.reflect.Array;
import java.util.List;

/**
 * Collection helpers.
 */
public class CollectionUtil {

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(List<T> list, Class<T> clazz) {
        if (list == null) {
            return null;
        }
        return list.toArray((T[]) Array.newInstance(clazz, list.size()));
    }
}
