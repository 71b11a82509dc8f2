/*
 * Holds two cancel types, each carrying a byte code (1 and 2) that getType returns.
 */
package com.selvitro.ghasedak24_train.bus.enumaration;

public enum CancelType {
    DEPARTUE((byte) 1),
    RETURN((byte) 2);

    byte type;

    CancelType(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }
}
