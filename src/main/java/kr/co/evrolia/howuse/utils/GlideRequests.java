package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.net.URL;

/**
 * Each override keeps the parent's behavior and narrows the return type to GlideRequests or
 * GlideRequest, so chained calls keep these types.
 */
public class GlideRequests extends com.bumptech.glide.m_2 {

  public GlideRequests(@androidx.annotation.NonNull com.bumptech.glide.c glide,
                       @androidx.annotation.NonNull com.bumptech.glide.manager.l_2 lifecycle,
                       @androidx.annotation.NonNull com.bumptech.glide.manager.p_2 treeNode,
                       @androidx.annotation.NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Options that are not already GlideOptions are wrapped in a new GlideOptions through a(). The
   * parent receives a GlideOptions either way.
   */
  @Override
  protected void W(@androidx.annotation.NonNull com.bumptech.glide.request.i_2 requestOptions) {
    if (requestOptions instanceof GlideOptions) {
      super.W(requestOptions);
    } else {
      super.W(new GlideOptions().a(requestOptions));
    }
  }

  /**
   * The result is cast back so calls can chain on GlideRequests. A ClassCastException here means
   * the parent returned another type.
   */
  @androidx.annotation.NonNull
  @Override
  public GlideRequests b(com.bumptech.glide.request.h_2<Object> requestListener) {
    return (GlideRequests) super.b(requestListener);
  }

  @androidx.annotation.NonNull
  @Override
  public synchronized GlideRequests c(@androidx.annotation.NonNull com.bumptech.glide.request.i_2 requestOptions) {
    return (GlideRequests) super.c(requestOptions);
  }

  /**
   * Builds the request here instead of through the parent, passing the inherited fields a and b.
   * The casts in the methods below only succeed if the parent's requests are GlideRequest
   * instances like this one.
   */
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public <ResourceType> GlideRequest<ResourceType> s(@androidx.annotation.NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(a, this, resourceClass, b);
  }

  /**
   * Going through GlideRequest<?> is needed because Java rejects a direct cast between differently
   * parameterized types. The generic part is unchecked, and only the GlideRequest class itself is
   * checked at runtime. The same pattern holds for every load method below.
   */
  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Bitmap> t() {
    return (GlideRequest<Bitmap>) (GlideRequest<?>) super.t();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> u() {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.u();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<File> v() {
    return (GlideRequest<File>) (GlideRequest<?>) super.v();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<com.bumptech.glide.load.resource.gif.c> w() {
    return (GlideRequest<com.bumptech.glide.load.resource.gif.c>) (GlideRequest<?>) super.w();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<File> z(@androidx.annotation.Nullable Object model) {
    return (GlideRequest<File>) (GlideRequest<?>) super.z(model);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<File> A() {
    return (GlideRequest<File>) (GlideRequest<?>) super.A();
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> l(@androidx.annotation.Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.l(bitmap);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> i(@androidx.annotation.Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.i(drawable);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> e(@androidx.annotation.Nullable Uri uri) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.e(uri);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> h(@androidx.annotation.Nullable File file) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.h(file);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> p(@androidx.annotation.DrawableRes @androidx.annotation.Nullable @androidx.annotation.RawRes Integer resourceId) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.p(resourceId);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> o(@androidx.annotation.Nullable Object model) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.o(model);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> r(@androidx.annotation.Nullable String string) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.r(string);
  }

  @java.lang.Deprecated
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> d(@androidx.annotation.Nullable URL url) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.d(url);
  }

  @androidx.annotation.NonNull
  @androidx.annotation.CheckResult
  @Override
  public GlideRequest<Drawable> f(@androidx.annotation.Nullable byte[] model) {
    return (GlideRequest<Drawable>) (GlideRequest<?>) super.f(model);
  }

  /**
   * Same cast-back rule as c(), so the chain stays typed as GlideRequests.
   */
  @androidx.annotation.NonNull
  @Override
  public synchronized GlideRequests U(@androidx.annotation.NonNull com.bumptech.glide.request.i_2 requestOptions) {
    return (GlideRequests) super.U(requestOptions);
  }

}
