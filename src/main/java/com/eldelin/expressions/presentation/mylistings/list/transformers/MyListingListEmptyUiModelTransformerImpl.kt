/*
 * Builds the listings screen's empty state from the authorized user and localized strings. An
 * untrusted user gets a sign-in message and a sign-in button title; otherwise the button title is
 * null and the message depends on whether a filter is set.
 */
package com.eldelin.expressions.presentation.mylistings.list.transformers

import android.text.TextUtils
import com.eldelin.expressions.domain.authorization.AuthorizedUserUsecase
import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.presentation.mylistings.list.uimodels.MyListingListEmptyUiModel

class MyListingListEmptyUiModelTransformerImpl(
    private val getAuthorizedUserUsecase: AuthorizedUserUsecase,
    private val localizationUsecase: LocalizationUsecase) :
    MyListingListEmptyUiModelTransformer {

    /** @see MyListingListEmptyUiModelTransformer.transform */
    override fun transform(param: MyListingListEmptyUiModelTransformer.Parameter): MyListingListEmptyUiModel {
        // Read once, so the message and the button title are decided from the same user state.
        val authorizedUser = getAuthorizedUserUsecase.authorizedUser
        return MyListingListEmptyUiModel(
            title = localizationUsecase.localize("mylistings.empty.title"),
            message = if (!authorizedUser.isTrusted) localizationUsecase.localize("mylistings.empty.signInMessage") else
                when (TextUtils.isEmpty(param.filter)) {
                    // TextUtils.isEmpty is true for both null and "", so either one counts as no
                    // filter.
                    true -> localizationUsecase.localize("mylistings.empty.message")
                    else -> localizationUsecase.localize("search.empty.message")
                },
            loginButtonTitle = if (authorizedUser.isTrusted) null else localizationUsecase.localize("account.button.signIn"))
    }
}
