package com.eldelin.expressions.presentation.shared.drawer.uimodels;

public interface IDrawerItemAccountViewModel {

    // Marks values that are one of the TYPE_ARROW_* constants
    @interface IconType {}

    /**
     * Up marks the open account section, down the closed one, and right a logged out user.
     */
    int TYPE_ARROW_UP = 0;
    int TYPE_ARROW_RIGHT = 1;
    int TYPE_ARROW_DOWN = 2;

    @IconType int getIconType();
    String getTitle();
    String getMessage();
    String getPhotoUrl();
    boolean isLoggedIn();

}
