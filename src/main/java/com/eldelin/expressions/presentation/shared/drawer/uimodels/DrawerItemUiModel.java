/*
 * Holds the integer ids of the drawer menu entries, plus one mutable row model with a title,
 * selection flag, id and count text.
 */
package com.eldelin.expressions.presentation.shared.drawer.uimodels;

public class DrawerItemUiModel {

    /**
     * Each id must stay distinct, since DrawerStore keys counts by id and DrawerService reports
     * changes by id.
     */
    public static final int MENU_ACCOUNT = 9;
    public static final int MENU_EXPRESSION = 2;
    public static final int MENU_FAVORITES = 3;
    public static final int MENU_MY_LISTINGS = 4;
    public static final int MENU_FEEDBACK = 11;
    public static final int MENU_MORE_APPS = 10;
    public static final int MENU_ABOUT = 12;
    public static final int MENU_CHANGE_LANGUAGE = 13;
    public static final int MENU_ACCOUNT_LOGOUT = 14;
    public static final int MENU_SETTINGS = 15;

    public String title;
    public boolean isSelected;
    public int id;
    public String itemCountText;

}
