/*
 * Callback interface with a single method receiving an int response.
 */
package com.dorleno.activity.me;

public interface AllReadListener {
  void allRead(int response);
}
