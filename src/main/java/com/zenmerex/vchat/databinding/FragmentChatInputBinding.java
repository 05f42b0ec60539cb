/*
 * Binds the fragment_chat_input layout, a FrameLayout root with thirteen required children. They
 * are an EditText, TextViews, ImageViews, LinearLayouts, a LottieAnimationView, a RecyclerView, a
 * ViewPager2 and a ChatRecordLayout. Either inflate overload passes the inflated root to bind,
 * which looks each child up by id in a fixed order. It stops at the first absent child with a
 * NullPointerException carrying its resource name. Only when all thirteen are found does bind call
 * the constructor, which stores them in final fields.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.chat.view.ChatRecordLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentChatInputBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as LottieAnimationView, so animation calls are available without a cast, and the view
   * with id animView must be of that class.
   */
  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final RecyclerView atRecyclerView;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final LinearLayout bottomInputLayout;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final ImageView ivCloseReply;

  @NonNull
  public final ImageView ivEmoji;

  /**
   * Declared as ChatRecordLayout, so the view with id recordLayout must be of that class, or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ChatRecordLayout recordLayout;

  @NonNull
  public final LinearLayout replyLayout;

  @NonNull
  public final LinearLayout switchIconLayout;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvSend;

  /**
   * Declared as ViewPager2, so the view with id viewPager must be of that class for bind to
   * succeed.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the root plus thirteen views in the order bind passes them; several parameters share a
   * type (LinearLayout, ImageView, TextView), so a swapped argument would still compile and
   * silently mislabel a field.
   */
  public FragmentChatInputBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animView, @NonNull RecyclerView atRecyclerView,
      @NonNull LinearLayout bgLayout, @NonNull LinearLayout bottomInputLayout,
      @NonNull EditText inputEditText, @NonNull ImageView ivCloseReply, @NonNull ImageView ivEmoji,
      @NonNull ChatRecordLayout recordLayout, @NonNull LinearLayout replyLayout,
      @NonNull LinearLayout switchIconLayout, @NonNull TextView tvReply, @NonNull TextView tvSend,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.animView = animView;
    this.atRecyclerView = atRecyclerView;
    this.bgLayout = bgLayout;
    this.bottomInputLayout = bottomInputLayout;
    this.inputEditText = inputEditText;
    this.ivCloseReply = ivCloseReply;
    this.ivEmoji = ivEmoji;
    this.recordLayout = recordLayout;
    this.replyLayout = replyLayout;
    this.switchIconLayout = switchIconLayout;
    this.tvReply = tvReply;
    this.tvSend = tvSend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById is generic, so each assignment casts to the declared type, and a view of the
   * wrong class fails with ClassCastException rather than with the missing-id message.
   */
  @NonNull
  public static FragmentChatInputBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animView;
      // Lookups start here; if, for example, only tvSend were absent, twelve lookups would succeed
      // and id would be R.id.tvSend when the break runs.
      LottieAnimationView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.atRecyclerView;
      RecyclerView atRecyclerView = rootView.findViewById(id);
      if (atRecyclerView == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      LinearLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.bottomInputLayout;
      LinearLayout bottomInputLayout = rootView.findViewById(id);
      if (bottomInputLayout == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      EditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.ivCloseReply;
      ImageView ivCloseReply = rootView.findViewById(id);
      if (ivCloseReply == null) {
        break missingId;
      }

      id = R.id.ivEmoji;
      ImageView ivEmoji = rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.recordLayout;
      ChatRecordLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = rootView.findViewById(id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.switchIconLayout;
      LinearLayout switchIconLayout = rootView.findViewById(id);
      if (switchIconLayout == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentChatInputBinding((FrameLayout) rootView, animView, atRecyclerView,
          bgLayout, bottomInputLayout, inputEditText, ivCloseReply, ivEmoji, recordLayout,
          replyLayout, switchIconLayout, tvReply, tvSend, viewPager);
    }
    // Resolves the failing id to its full resource name, such as one ending in id/viewPager, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
