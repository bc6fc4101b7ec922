package com.eldelin.expressions.services.imageloader

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide requires this annotation
 */
@GlideModule
class ClientGlideModule : AppGlideModule()
