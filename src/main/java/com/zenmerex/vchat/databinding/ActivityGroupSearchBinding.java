/*
 * Binds the activity_group_search layout to one holder: a ConstraintLayout root plus fifteen
 * children, namely an EditText, five ImageViews, six TextViews, a constraint Group and two plain
 * Views. inflate creates the tree and hands it to bind. bind checks the fifteen child ids one
 * after another and builds the holder only when all are present. The first absent id ends binding
 * with a NullPointerException that names it. The root cast comes last, after every lookup.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityGroupSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with id bg_search_result is accepted. The same holds
   * for layoutSearch.
   */
  @NonNull
  public final View bgSearchResult;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivGroupTitle;

  @NonNull
  public final ImageView ivNoGroup;

  @NonNull
  public final ImageView ivSearch;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id. Changing its visibility
   * also changes the visibility of the views it refers to.
   */
  @NonNull
  public final Group layoutGroupResult;

  @NonNull
  public final View layoutSearch;

  @NonNull
  public final TextView tvGroupMemberCount;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOwnerName;

  @NonNull
  public final TextView tvJoinGroup;

  @NonNull
  public final TextView tvNoGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind once all fifteen children exist, so every public field
   * really is non-null as annotated. Several parameters share a type, so reordering them still
   * compiles.
   */
  private ActivityGroupSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgSearchResult, @NonNull EditText etSearch, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivGroupTitle, @NonNull ImageView ivNoGroup,
      @NonNull ImageView ivSearch, @NonNull Group layoutGroupResult, @NonNull View layoutSearch,
      @NonNull TextView tvGroupMemberCount, @NonNull TextView tvGroupName,
      @NonNull TextView tvGroupOwnerName, @NonNull TextView tvJoinGroup,
      @NonNull TextView tvNoGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgSearchResult = bgSearchResult;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivGroupTitle = ivGroupTitle;
    this.ivNoGroup = ivNoGroup;
    this.ivSearch = ivSearch;
    this.layoutGroupResult = layoutGroupResult;
    this.layoutSearch = layoutSearch;
    this.tvGroupMemberCount = tvGroupMemberCount;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwnerName = tvGroupOwnerName;
    this.tvJoinGroup = tvJoinGroup;
    this.tvNoGroup = tvNoGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the root is returned directly. A given parent contributes only layout
    // params.
    View root = inflater.inflate(R.layout.activity_group_search, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that was not found.
    int id;
    // With fifteen lookups, a layout missing both iv_clear and tv_title reports iv_clear, since it
    // is tried earlier.
    missingId: {
      id = R.id.bg_search_result;
      View bgSearchResult = rootView.findViewById(id);
      if (bgSearchResult == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_group_title;
      ImageView ivGroupTitle = rootView.findViewById(id);
      if (ivGroupTitle == null) {
        break missingId;
      }

      id = R.id.iv_no_group;
      ImageView ivNoGroup = rootView.findViewById(id);
      if (ivNoGroup == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_group_result;
      // findViewById is generic, so a view with this id that is not a Group throws
      // ClassCastException at this assignment instead of breaking out to the missing-id error.
      Group layoutGroupResult = rootView.findViewById(id);
      if (layoutGroupResult == null) {
        break missingId;
      }

      id = R.id.layout_search;
      View layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.tv_group_member_count;
      TextView tvGroupMemberCount = rootView.findViewById(id);
      if (tvGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_owner_name;
      TextView tvGroupOwnerName = rootView.findViewById(id);
      if (tvGroupOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      TextView tvJoinGroup = rootView.findViewById(id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_no_group;
      TextView tvNoGroup = rootView.findViewById(id);
      if (tvNoGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only here, after all lookups; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityGroupSearchBinding((ConstraintLayout) rootView, bgSearchResult, etSearch,
          ivBack, ivClear, ivGroupTitle, ivNoGroup, ivSearch, layoutGroupResult, layoutSearch,
          tvGroupMemberCount, tvGroupName, tvGroupOwnerName, tvJoinGroup, tvNoGroup, tvTitle);
    }
    // The full resource name gives messages like "Missing required view with ID:
    // <package>:id/tv_no_group".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
