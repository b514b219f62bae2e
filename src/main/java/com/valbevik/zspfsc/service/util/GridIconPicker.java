/*
 * Maps a grid cell index to one of four background icons, for three- or four-column layouts.
 */
package com.valbevik.zspfsc.service.util;

import com.valbevik.zspfsc.service.R;

/**
 * 九宫格功能图标
 */

public class GridIconPicker {
    private static int[] gridIcons = new int[]{
            R.drawable.ico_grid1,
            R.drawable.ico_grid2,
            R.drawable.ico_grid3,
            R.drawable.ico_grid4};

    public static int getGridIconMod3(int index) {
        int resBg;
        // Index 0 gets icon 0, indices 1 and 2 get icon 1, multiples of 3 get icon 2, and all
        // others get icon 3. For example, 6 gives icon 2 and 7 gives icon 3.
        if (index == 0) {
            resBg = 0;
        } else if (index == 1 || index == 2) {
            resBg = 1;
        } else if (index % 3 == 0) {
            resBg = 2;
        } else {
            resBg = 3;
        }
        return gridIcons[resBg];
    }


    public static int getGridIconMod4(int index) {
        int resBg;
        // Uses the same scheme with four columns: 1 to 3 get icon 1 and multiples of 4 get icon 2.
        if (index == 0) {
            resBg = 0;
        } else if (index == 1 || index == 2 || index == 3) {
            resBg = 1;
        } else if (index % 4 == 0) {
            resBg = 2;
        } else {
            resBg = 3;
        }
        return gridIcons[resBg];
    }
}
