/*
 * Contract for showing an image from a possibly null url in an ImageView, with optional result
 * callbacks, and for clearing it.
 */
package com.eldelin.expressions.services.imageloader

import android.widget.ImageView

interface ImageLoader {
    fun displayImage(imageView: ImageView,
                     url: String?,
                     onSuccess: (() -> Unit)? = null,
                     onError: (() -> Unit)? = null,
                     onComplete: (() -> Unit)? = null)
    fun clear(imageView: ImageView)
}
