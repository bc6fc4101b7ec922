/*
 * Empty common base letting comment and deleted-comment models share one type.
 */
package com.eldelin.expressions.presentation.socials.posts.uimodels

abstract class SocialUiModel
