/*
 * Static facade over Glide's entry points. Each method forwards its arguments to the Glide static
 * method of the same name and returns the result unchanged. The with overloads additionally cast
 * the returned request manager to GlideRequests, so callers get that type without casting
 * themselves.
 */
package com.zenmerex.vchat.base.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideApp {
  /**
   * Private constructor, so the class is reached only through its static methods.
   */
  private GlideApp() {}

  public static com.bumptech.glide.Glide get(Context context) {
    return com.bumptech.glide.Glide.get(context);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(com.bumptech.glide.Glide glide) {
    com.bumptech.glide.Glide.init(glide);
  }

  /**
   * The lint suppression lets the facade call Glide's test-visible init and tearDown without
   * warnings.
   */
  @SuppressLint("VisibleForTests")
  public static void init(Context context, GlideBuilder builder) {
    com.bumptech.glide.Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    com.bumptech.glide.Glide.tearDown();
  }

  /**
   * Forwards to Glide's photo cache directory lookup for this context; the overload below also
   * passes a subdirectory name.
   */
  public static File getPhotoCacheDir(Context context) {
    return com.bumptech.glide.Glide.getPhotoCacheDir(context);
  }

  public static File getPhotoCacheDir(Context context, String cacheName) {
    return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
  }

  public static GlideRequests with(Context context) {
    // The cast succeeds only when Glide hands back a GlideRequests instance; any other request
    // manager type makes it throw ClassCastException, and the same holds for every with overload.
    return (GlideRequests) com.bumptech.glide.Glide.with(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) com.bumptech.glide.Glide.with(activity);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) com.bumptech.glide.Glide.with(activity);
  }

  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) com.bumptech.glide.Glide.with(view);
  }
}
