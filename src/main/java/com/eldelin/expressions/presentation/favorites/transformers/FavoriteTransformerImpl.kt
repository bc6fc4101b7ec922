/*
 * Builds the empty favorites model by localizing two fixed keys through the injected localization
 * usecase.
 */
package com.eldelin.expressions.presentation.favorites.transformers

import com.eldelin.expressions.domain.localization.LocalizationUsecase
import com.eldelin.expressions.presentation.favorites.uimodels.FavoriteEmptyUiModel

class FavoriteTransformerImpl(private val localizationUsecase: LocalizationUsecase) :
    FavoriteTransformer {

    /**
     * Builds a new model on every call, with nothing cached between calls.
     */
    override fun transform(): FavoriteEmptyUiModel {
        return FavoriteEmptyUiModel(
            title = localizationUsecase.localize("favorites.empty.title"),
            message = localizationUsecase.localize("favorites.empty.message")
        )
    }

}
