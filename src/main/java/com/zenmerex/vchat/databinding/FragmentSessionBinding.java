/*
 * Holds typed references to the named views of the fragment_session layout, a FrameLayout root
 * with a title bar, a menu of linear layouts, a list, a cover view and two ViewStub placeholders.
 * inflate builds the hierarchy and hands its root to bind. bind resolves each id in a fixed order
 * and either returns one holder whose fields never change, or throws a NullPointerException for
 * the first id it cannot find. The root appears twice, once as the private rootView returned by
 * getRoot and once as the public sessionRootView.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSessionBinding implements ViewBinding {
  /**
   * The same FrameLayout object as sessionRootView, kept private and exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout addFriendLayout;

  @NonNull
  public final FrameLayout containerLayout;

  /**
   * Held as a plain View, so the lookup for this id accepts any widget type without a cast.
   */
  @NonNull
  public final View coverView;

  @NonNull
  public final LinearLayout createGroupLayout;

  @NonNull
  public final LinearLayout dropDownMenuLayout;

  @NonNull
  public final ImageView ivActionMore;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final LinearLayout joinGroupLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ViewStub is only a placeholder, and its content exists only after inflate is called on it.
   * The stub then leaves the hierarchy, while this reference still points at it.
   */
  @NonNull
  public final ViewStub sessionFriendTagHint;

  /**
   * Not looked up by id. bind stores the root itself here, so this field and rootView always hold
   * the same object.
   */
  @NonNull
  public final FrameLayout sessionRootView;

  @NonNull
  public final ViewStub stubEmptyView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  private FragmentSessionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout addFriendLayout, @NonNull FrameLayout containerLayout,
      @NonNull View coverView, @NonNull LinearLayout createGroupLayout,
      @NonNull LinearLayout dropDownMenuLayout, @NonNull ImageView ivActionMore,
      @NonNull ImageView ivFriend, @NonNull LinearLayout joinGroupLayout,
      @NonNull RecyclerView recyclerView, @NonNull ViewStub sessionFriendTagHint,
      @NonNull FrameLayout sessionRootView, @NonNull ViewStub stubEmptyView,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.addFriendLayout = addFriendLayout;
    this.containerLayout = containerLayout;
    this.coverView = coverView;
    this.createGroupLayout = createGroupLayout;
    this.dropDownMenuLayout = dropDownMenuLayout;
    this.ivActionMore = ivActionMore;
    this.ivFriend = ivFriend;
    this.joinGroupLayout = joinGroupLayout;
    this.recyclerView = recyclerView;
    this.sessionFriendTagHint = sessionFriendTagHint;
    this.sessionRootView = sessionRootView;
    this.stubEmptyView = stubEmptyView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. When attachToParent is true the root is
    // added afterwards, so bind never receives the parent.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Ids are checked in this order. When several views are missing, the exception reports only
      // the first one reached, here addFriendLayout before all others.
      id = R.id.addFriendLayout;
      LinearLayout addFriendLayout = (LinearLayout) rootView.findViewById(id);
      if (addFriendLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      FrameLayout containerLayout = (FrameLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.cover_view;
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.createGroupLayout;
      LinearLayout createGroupLayout = (LinearLayout) rootView.findViewById(id);
      if (createGroupLayout == null) {
        break missingId;
      }

      id = R.id.dropDownMenuLayout;
      LinearLayout dropDownMenuLayout = (LinearLayout) rootView.findViewById(id);
      if (dropDownMenuLayout == null) {
        break missingId;
      }

      id = R.id.ivActionMore;
      ImageView ivActionMore = (ImageView) rootView.findViewById(id);
      if (ivActionMore == null) {
        break missingId;
      }

      id = R.id.ivFriend;
      ImageView ivFriend = (ImageView) rootView.findViewById(id);
      if (ivFriend == null) {
        break missingId;
      }

      id = R.id.joinGroupLayout;
      LinearLayout joinGroupLayout = (LinearLayout) rootView.findViewById(id);
      if (joinGroupLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sessionFriendTagHint;
      ViewStub sessionFriendTagHint = (ViewStub) rootView.findViewById(id);
      if (sessionFriendTagHint == null) {
        break missingId;
      }

      // No lookup or null check is needed for the root. If the layout's top element is not a
      // FrameLayout, this cast throws ClassCastException.
      FrameLayout sessionRootView = (FrameLayout) rootView;

      id = R.id.stub_empty_view;
      ViewStub stubEmptyView = (ViewStub) rootView.findViewById(id);
      if (stubEmptyView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each argument is non-null, matching the
      // @NonNull annotations on the fields.
      return new FragmentSessionBinding((FrameLayout) rootView, addFriendLayout, containerLayout,
          coverView, createGroupLayout, dropDownMenuLayout, ivActionMore, ivFriend,
          joinGroupLayout, recyclerView, sessionFriendTagHint, sessionRootView, stubEmptyView, title,
          titleLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if the
    // title lookup failed, the message ends in id/title. The call can itself throw if the id is
    // not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
