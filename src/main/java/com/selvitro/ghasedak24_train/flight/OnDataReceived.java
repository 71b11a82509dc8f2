/*
 * Callback contract for receiving one String of data through onReceived.
 */
package com.selvitro.ghasedak24_train.flight;

public interface OnDataReceived {
    void onReceived(String data);
}
