/*
 * Makes Glide load GlideUrl images through the OkHttp client from HowUseApi, so image requests
 * share that client's settings.
 */
package kr.co.evrolia.howuse.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import kr.co.evrolia.howuse.http.HowUseApi
import java.io.InputStream

/**
 * Glide module
 */
@GlideModule
class MyAppGlideModule: AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        val factory = OkHttpUrlLoader.Factory(HowUseApi.client)
        // replace drops Glide's default GlideUrl-to-InputStream loader instead of adding a second
        // one beside it.
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }

}
