package kr.co.evrolia.howuse.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type that {@link GlideRequests} keeps (Glide's annotation processor makes it beside
 * GlideRequests; not in the sources): plain {@link RequestOptions}.
 */
public final class GlideOptions extends RequestOptions {
}
