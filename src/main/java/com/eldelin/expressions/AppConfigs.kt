/*
 * Holds the network base URL and Google client ID passed to AppModule. The appConfigs lambda sets
 * values on a Builder, and create then checks them and fills in defaults.
 */
package com.eldelin.expressions

import android.app.Application

data class AppConfigs(
    val networkBaseUrl: String,
    val googleClientId: String
) {
    class Builder(private val app: Application) {
        private var networkBaseUrl: String? = null
        private var googleClientId: String? = null

        fun networkBaseUrl(baseUrl: String) {
            networkBaseUrl = baseUrl
        }

        fun googleClientId(clientId: String) {
            googleClientId = clientId
        }

        internal fun create(): AppConfigs {
            // If no client ID was set, it falls back to the default_web_client_id string resource.
            val clientId = googleClientId ?: app.getString(R.string.default_web_client_id)
            val baseUrl = networkBaseUrl
            // The base URL has no default, so leaving it unset throws when the config is built.
            if (baseUrl != null) {
                return AppConfigs(baseUrl, clientId)
            } else {
                throw UninitializedPropertyAccessException("lateinit property networkBaseUrl has not been initialized")
            }
        }
    }
}

fun <T : Application> T.appConfigs(func: AppConfigs.Builder.() -> Unit): AppConfigs {
    val builder = AppConfigs.Builder(this)
    builder.func()
    return builder.create()
}
