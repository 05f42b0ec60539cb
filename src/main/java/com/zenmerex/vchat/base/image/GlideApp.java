package com.zenmerex.vchat.base.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.d;

import java.io.File;

/**
 * Static entry points that hand off to the Glide singleton; the with() overloads cast the returned
 * request manager to GlideRequests.
 */
public final class GlideApp {
  private GlideApp() {}

  public static com.bumptech.glide.c get(Context context) {
    return com.bumptech.glide.c.c(context);
  }

  /**
   * Installs an already built Glide instance as the singleton; kept only for callers that build
   * their own.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(com.bumptech.glide.c glide) {
    com.bumptech.glide.c.p(glide);
  }

  /**
   * Sets up the singleton from a builder.
   */
  @SuppressLint("VisibleForTests")
  public static void init(Context context, d builder) {
    com.bumptech.glide.c.o(context, builder);
  }

  /**
   * Drops the singleton so a later get() or with() builds a fresh one.
   */
  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    com.bumptech.glide.c.u();
  }

  public static File getPhotoCacheDir(Context context) {
    return com.bumptech.glide.c.j(context);
  }

  public static File getPhotoCacheDir(Context context, String cacheName) {
    return com.bumptech.glide.c.k(context, cacheName);
  }

  /**
   * Every with() overload casts its result to GlideRequests, so the request manager in use must be
   * of that type or the cast throws.
   */
  public static GlideRequests with(Context context) {
    return (GlideRequests) com.bumptech.glide.c.A(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) com.bumptech.glide.c.y(activity);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) com.bumptech.glide.c.D(activity);
  }

  @Deprecated
  public static GlideRequests with(android.app.Fragment fragment) {
    return (GlideRequests) com.bumptech.glide.c.z(fragment);
  }

  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) com.bumptech.glide.c.C(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) com.bumptech.glide.c.B(view);
  }
}
