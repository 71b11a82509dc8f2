/*
 * A name paired with a checked flag. Only the flag can change after construction, through
 * setChecked; the name stays fixed.
 */
package com.selvitro.ghasedak24_train.train.model;

/**
 * A name chosen in the results filter.
 */
public class SourceChooseModel {
    private String name;
    private boolean checked;

    public SourceChooseModel(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
