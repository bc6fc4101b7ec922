/*
 * Supplies the drawer's account header text, photo and arrow icon from the current AuthorizedUser,
 * treating a trusted user as logged in. For a user who is not trusted, the text comes from
 * LocalizationUsecase keys. The only state held here is mAccountMode, which setAccountMode changes
 * and which affects only getIconType.
 */
package com.eldelin.expressions.presentation.shared.drawer.uimodels;

import android.text.TextUtils;

import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase;
import com.eldelin.expressions.domain.authorization.models.AuthorizedUser;
import com.eldelin.expressions.domain.localization.LocalizationUsecase;

public class DrawerItemAccountViewModel implements IDrawerItemAccountViewModel {

    private final LocalizationUsecase localizationUsecase;
    private final AuthorizedUserUsecase mAuthorizedUserUsecase;
    private boolean mAccountMode = false;

    public DrawerItemAccountViewModel(AuthorizedUserUsecase authorizedUserUsecase,
                                      LocalizationUsecase localizationUsecase) {

        this.localizationUsecase = localizationUsecase;
        mAuthorizedUserUsecase = authorizedUserUsecase;

    }

    @Override
    public int getIconType() {

        // Being logged out takes precedence over mAccountMode and always gives the right arrow.
        // When logged in, the icon is up if mAccountMode is true and down otherwise.
        if (!isLoggedIn()) {
            return TYPE_ARROW_RIGHT;
        }
        else if (mAccountMode) {
            return TYPE_ARROW_UP;
        }
        else {
            return TYPE_ARROW_DOWN;
        }

    }

    @Override
    public String getTitle() {

        if(mAuthorizedUserUsecase.getAuthorizedUser().isTrusted()) {
            return mAuthorizedUserUsecase.getAuthorizedUser().getUsername();
        }
        else {
            return localizationUsecase.localize("account.myAccount");
        }

    }

    @Override
    public String getMessage() {

        AuthorizedUser authorizedUser = mAuthorizedUserUsecase.getAuthorizedUser();

        // Falls back in order: email, then username, then the localized sign-in text. A trusted
        // user with an empty email and username "u1" gets "u1". A trusted user with both empty
        // gets the sign-in text.
        if(authorizedUser.isTrusted() && !TextUtils.isEmpty(authorizedUser.getEmail())) {
            return authorizedUser.getEmail();
        }
        else if(authorizedUser.isTrusted() && !TextUtils.isEmpty(authorizedUser.getUsername())) {
            return authorizedUser.getUsername();
        }
        else {
            return localizationUsecase.localize("account.button.signIn");
        }

    }

    @Override
    public String getPhotoUrl() {
        return mAuthorizedUserUsecase.getAuthorizedUser().getPhotoUrl();
    }

    @Override
    public boolean isLoggedIn() {
        return mAuthorizedUserUsecase.getAuthorizedUser().isTrusted();
    }

    public void setAccountMode(boolean expand) {
        mAccountMode = expand;
    }

}
