/*
 * Makes a primary drawer item inflate the app's own primary drawer-item layout instead of the
 * library's default.
 */
package com.selvitro.ghasedak24_train;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

public class PrimaryDrawerItemUse extends PrimaryDrawerItem {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_drawer_item_primary;
    }
}
