/*
 * Implements ImageLoader on Glide through the generated GlideApp entry point. displayImage builds
 * one request that caches to disk and fits the image inside the view, adds a listener only when a
 * callback is given, then starts it into the view. clear cancels whatever Glide holds for that
 * view.
 */
package com.eldelin.expressions.services.imageloader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoaderGlideImpl : ImageLoader {
    override fun displayImage(imageView: ImageView, url: String?, onSuccess: (() -> Unit)?, onError: (() -> Unit)?, onComplete: (() -> Unit)?) {
        var glideRequest = GlideApp
                .with(imageView)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()

        // Without any callback the request runs with no listener at all.
        if (onSuccess != null || onError != null || onComplete != null)
            glideRequest = glideRequest.listener(object: RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    onError?.invoke()
                    onComplete?.invoke()
                    // Returning false lets Glide go on to handle the target as if no listener were
                    // set. onComplete fires after onError here and after onSuccess below.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    onSuccess?.invoke()
                    onComplete?.invoke()
                    return false
                }
            })

        glideRequest.into(imageView)
    }

    override fun clear(imageView: ImageView) {
        Glide.with(imageView).clear(imageView)
    }
}
