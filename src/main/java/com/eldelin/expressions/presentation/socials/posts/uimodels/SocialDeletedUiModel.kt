/*
 * Identifies a deleted comment by id alone, as a SocialUiModel.
 */
package com.eldelin.expressions.presentation.socials.posts.uimodels

data class SocialDeletedUiModel(
    val id: Long
) : SocialUiModel()
