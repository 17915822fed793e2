/*
 * Makes Glide fetch every URL-based image through the call factory held in
 * ApiClients.Holder.INSTANCE, instead of Glide's built-in HTTP loader, so image downloads share
 * that client's setup.
 */
package kr.co.evrolia.howuse.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        super.registerComponents(context, glide, registry);
        final OkHttpUrlLoader.Factory factory = new OkHttpUrlLoader.Factory(ApiClients.Holder.INSTANCE);
        // replace drops the loaders already registered for GlideUrl to InputStream and leaves only
        // this factory, so no image request falls back to the default stack.
        glide.getRegistry().replace(GlideUrl.class, InputStream.class, factory);
    }

}
