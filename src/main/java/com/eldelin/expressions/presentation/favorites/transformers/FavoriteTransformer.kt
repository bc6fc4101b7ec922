/*
 * Declares how the empty favorites state model is obtained.
 */
package com.eldelin.expressions.presentation.favorites.transformers

import com.eldelin.expressions.presentation.favorites.uimodels.FavoriteEmptyUiModel

interface FavoriteTransformer {

    fun transform(): FavoriteEmptyUiModel

}
