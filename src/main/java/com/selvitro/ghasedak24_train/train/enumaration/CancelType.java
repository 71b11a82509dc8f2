/*
 * Two trip directions keyed by an int type; findByType maps 1 to DEPARTURE, 2 to RETURN and any
 * other value to null.
 */
package com.selvitro.ghasedak24_train.train.enumaration;

public enum CancelType {
    DEPARTURE(1),
    RETURN(2);

    int type;

    CancelType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static CancelType findByType(int id) {
        for (CancelType cancelType : CancelType.values()) {
            if (cancelType.type == id) {
                return cancelType;
            }
        }
        return null;
    }
}
