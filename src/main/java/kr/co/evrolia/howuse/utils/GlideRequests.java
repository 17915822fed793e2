/*
 * Narrows Glide's RequestManager so that its builder methods return GlideRequest and GlideRequests
 * instead of the base types, which lets callers chain the subclass methods without casting. Almost
 * every override delegates to RequestManager and casts the result. Those casts hold because the
 * parent builds its typed requests through as(), which is overridden here to construct
 * GlideRequest. setRequestOptions makes sure the stored default options are always a GlideOptions.
 */
package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.net.URL;

public class GlideRequests extends com.bumptech.glide.RequestManager {

  /**
   * All four arguments go unchanged to RequestManager, which ties this manager's requests to the
   * given lifecycle and tree node.
   */
  public GlideRequests(@androidx.annotation.NonNull com.bumptech.glide.Glide glide,
                       @androidx.annotation.NonNull com.bumptech.glide.manager.Lifecycle lifecycle,
                       @androidx.annotation.NonNull com.bumptech.glide.manager.RequestManagerTreeNode treeNode,
                       @androidx.annotation.NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Options that are not already GlideOptions are wrapped in a new GlideOptions through apply(). The
   * parent receives a GlideOptions either way.
   */
  @Override
  protected void setRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
    // Options that already are GlideOptions are passed through as they are, so they are not
    // wrapped a second time.
    if (requestOptions instanceof GlideOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideOptions().apply(requestOptions));
    }
  }

  @androidx.annotation.NonNull
  @Override
  public GlideRequests addDefaultRequestListener(com.bumptech.glide.request.RequestListener<Object> requestListener) {
    // The parent returns itself, so the cast gives back this same manager for chaining.
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  @androidx.annotation.NonNull
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
    // Merges the given options into the current defaults instead of replacing them, unlike
    // setDefaultRequestOptions below.
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  /**
   * Builds the request here instead of through the parent, passing the inherited fields glide and context.
   * The casts in the methods below only succeed if the parent's requests are GlideRequest
   * instances like this one.
   */
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(@androidx.annotation.NonNull Class<ResourceType> resourceClass) {
    // Each call returns a new builder, and nothing is cached between calls.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    // The cast is unchecked when compiled, so a builder that is not a GlideRequest would fail only
    // at run time with ClassCastException.
    return (GlideRequest<Bitmap>) (GlideRequest<?>) super.asBitmap();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.asDrawable();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<File> asFile() {
    // Builds a request whose target resource is the cached or downloaded File, not a decoded
    // image.
    return (GlideRequest<File>) (GlideRequest<?>) super.asFile();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
    // Restricts decoding to animated GIFs, so a model that is not a GIF fails to load.
    return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) (GlideRequest<?>) super.asGif();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<File> download(@androidx.annotation.Nullable Object model) {
    // Starts a File request for the given model, meant for fetching the source data only.
    return (GlideRequest<File>) (GlideRequest<?>) super.download(model);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<File> downloadOnly() {
    // Like download, but the model is supplied later through load on the returned builder.
    return (GlideRequest<File>) (GlideRequest<?>) super.downloadOnly();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.Nullable Bitmap bitmap) {
    // The in-memory Bitmap is used directly and comes back typed as a Drawable request.
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(bitmap);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(drawable);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.Nullable Uri uri) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(uri);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.Nullable File file) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(file);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.DrawableRes @androidx.annotation.Nullable @androidx.annotation.RawRes Integer resourceId) {
    // The Integer is read as a drawable or raw resource id, as its annotations state.
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(resourceId);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.Nullable Object model) {
    // Catch-all overload for any model type that Glide's registry can load.
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(model);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.Nullable String string) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(string);
  }

  @java.lang.Deprecated
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.Nullable URL url) {
    // Deprecated in the parent, and kept here only so that the return type matches the other
    // overloads.
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(url);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> load(@androidx.annotation.Nullable byte[] model) {
    // The bytes are treated as encoded image data.
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.load(model);
  }

  @androidx.annotation.NonNull
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(@androidx.annotation.NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
    // Replaces the defaults outright, and the parent routes them through the setRequestOptions
    // override above, so they end up wrapped as GlideOptions.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

}
