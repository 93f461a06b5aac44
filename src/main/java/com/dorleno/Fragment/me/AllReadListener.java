/*
 * Declares a single callback, allRead, that passes an int index to whoever implements it.
 */
package com.dorleno.Fragment.me;

public interface AllReadListener {
    void allRead(int index);
}
