/*
 * Binds the activity_lab layout to one holder with a final field per view: a ScrollView root
 * holding a toolbar, eleven TextViews and six MomoSwitchButton toggles. inflate creates the tree
 * and passes it to bind. bind looks up all eighteen children in the order the fields are declared,
 * and only then casts the root and constructs the holder. The first child that cannot be found
 * ends binding with a NullPointerException naming its id, so a holder never exists with an absent
 * view.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.MomoSwitchButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityLabBinding implements ViewBinding {
  /**
   * The only view not exposed as a public field; reach it through getRoot. A ScrollView holds at
   * most one direct child, so the eighteen views sit deeper in the tree. That is no problem,
   * because findViewById searches the whole subtree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MomoSwitchButton innerQAUpdate;

  @NonNull
  public final MomoSwitchButton innerUpdate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBeauty;

  @NonNull
  public final TextView tvBitRate;

  @NonNull
  public final TextView tvCompressBitRate;

  @NonNull
  public final TextView tvFPS;

  @NonNull
  public final TextView tvJSTest;

  @NonNull
  public final TextView tvLottieTest;

  @NonNull
  public final TextView tvSoBit;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVideoTest;

  @NonNull
  public final TextView tvWebTest;

  @NonNull
  public final MomoSwitchButton use1080P;

  @NonNull
  public final MomoSwitchButton useFeedTime;

  @NonNull
  public final MomoSwitchButton useImV6;

  @NonNull
  public final MomoSwitchButton useWebDebug;

  /**
   * Takes the root first, then the eighteen children in the same order bind finds them. Keep both
   * orders in step when adding a view: the eleven TextView parameters can be swapped without any
   * compile error.
   */
  private ActivityLabBinding(@NonNull ScrollView rootView, @NonNull MomoSwitchButton innerQAUpdate,
      @NonNull MomoSwitchButton innerUpdate, @NonNull Toolbar toolbar, @NonNull TextView tvBeauty,
      @NonNull TextView tvBitRate, @NonNull TextView tvCompressBitRate, @NonNull TextView tvFPS,
      @NonNull TextView tvJSTest, @NonNull TextView tvLottieTest, @NonNull TextView tvSoBit,
      @NonNull TextView tvUserId, @NonNull TextView tvVersion, @NonNull TextView tvVideoTest,
      @NonNull TextView tvWebTest, @NonNull MomoSwitchButton use1080P,
      @NonNull MomoSwitchButton useFeedTime, @NonNull MomoSwitchButton useImV6,
      @NonNull MomoSwitchButton useWebDebug) {
    this.rootView = rootView;
    this.innerQAUpdate = innerQAUpdate;
    this.innerUpdate = innerUpdate;
    this.toolbar = toolbar;
    this.tvBeauty = tvBeauty;
    this.tvBitRate = tvBitRate;
    this.tvCompressBitRate = tvCompressBitRate;
    this.tvFPS = tvFPS;
    this.tvJSTest = tvJSTest;
    this.tvLottieTest = tvLottieTest;
    this.tvSoBit = tvSoBit;
    this.tvUserId = tvUserId;
    this.tvVersion = tvVersion;
    this.tvVideoTest = tvVideoTest;
    this.tvWebTest = tvWebTest;
    this.use1080P = use1080P;
    this.useFeedTime = useFeedTime;
    this.useImV6 = useImV6;
    this.useWebDebug = useWebDebug;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the ScrollView itself the returned root; a given parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.activity_lab, parent, false);
    // A null parent here makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that was not found.
    int id;
    // The eighteen lookups run in field order. If both tvFPS and useImV6 are absent, the error
    // names tvFPS because it is tried first.
    missingId: {
      id = R.id.innerQAUpdate;
      // findViewById is generic, so a view with this id that is not a MomoSwitchButton throws
      // ClassCastException at this assignment rather than breaking out.
      MomoSwitchButton innerQAUpdate = rootView.findViewById(id);
      if (innerQAUpdate == null) {
        break missingId;
      }

      id = R.id.innerUpdate;
      MomoSwitchButton innerUpdate = rootView.findViewById(id);
      if (innerUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBeauty;
      TextView tvBeauty = rootView.findViewById(id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tvBitRate;
      TextView tvBitRate = rootView.findViewById(id);
      if (tvBitRate == null) {
        break missingId;
      }

      id = R.id.tvCompressBitRate;
      TextView tvCompressBitRate = rootView.findViewById(id);
      if (tvCompressBitRate == null) {
        break missingId;
      }

      id = R.id.tvFPS;
      TextView tvFPS = rootView.findViewById(id);
      if (tvFPS == null) {
        break missingId;
      }

      id = R.id.tvJSTest;
      TextView tvJSTest = rootView.findViewById(id);
      if (tvJSTest == null) {
        break missingId;
      }

      id = R.id.tvLottieTest;
      TextView tvLottieTest = rootView.findViewById(id);
      if (tvLottieTest == null) {
        break missingId;
      }

      id = R.id.tvSoBit;
      TextView tvSoBit = rootView.findViewById(id);
      if (tvSoBit == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVideoTest;
      TextView tvVideoTest = rootView.findViewById(id);
      if (tvVideoTest == null) {
        break missingId;
      }

      id = R.id.tvWebTest;
      TextView tvWebTest = rootView.findViewById(id);
      if (tvWebTest == null) {
        break missingId;
      }

      // The ids mix naming styles. This one and those before it match their field names, while the
      // next three fields are camel-cased from use_feed_time, use_im_v6 and use_web_debug. Search
      // the layout by the id, not by the field name.
      id = R.id.use1080P;
      MomoSwitchButton use1080P = rootView.findViewById(id);
      if (use1080P == null) {
        break missingId;
      }

      id = R.id.use_feed_time;
      MomoSwitchButton useFeedTime = rootView.findViewById(id);
      if (useFeedTime == null) {
        break missingId;
      }

      id = R.id.use_im_v6;
      MomoSwitchButton useImV6 = rootView.findViewById(id);
      if (useImV6 == null) {
        break missingId;
      }

      id = R.id.use_web_debug;
      MomoSwitchButton useWebDebug = rootView.findViewById(id);
      if (useWebDebug == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all lookups succeed; a root of another type throws
      // ClassCastException.
      return new ActivityLabBinding((ScrollView) rootView, innerQAUpdate, innerUpdate, toolbar,
          tvBeauty, tvBitRate, tvCompressBitRate, tvFPS, tvJSTest, tvLottieTest, tvSoBit, tvUserId,
          tvVersion, tvVideoTest, tvWebTest, use1080P, useFeedTime, useImV6, useWebDebug);
    }
    // Produces messages like "Missing required view with ID: <package>:id/tvFPS", naming the first
    // child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
