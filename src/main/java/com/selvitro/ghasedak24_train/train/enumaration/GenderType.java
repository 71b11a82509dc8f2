/*
 * Three search categories that pair a numeric id from 0 to 2 with an Android string resource id
 * for their label; findById returns null for any other id.
 */
package com.selvitro.ghasedak24_train.train.enumaration;

import com.selvitro.ghasedak24_train.R;

public enum GenderType {
    NORMAL(R.string.passenger_normal,0),
    MALE(R.string.passenger_male,1),
    FEMALE(R.string.passenger_female,2);

    private final int id;
    private final int titleId;

    /**
     * The parameters come as (titleId, id), the reverse of the field order.
     */
    GenderType(int titleId, int id) {
        this.id = id;
        this.titleId = titleId;
    }

    public int getId() {
        return id;
    }

    public int getTitleId() {
        return titleId;
    }

    public static GenderType findById(int id) {
        for (GenderType o : GenderType.values()) {
            if (o.getId()==id) {
                return o;
            }
        }
        return null;
    }
}
