/*
 * Binds the item_profile_label_lighting layout to nine typed child views held in final fields,
 * under a ConstraintLayout root. The inflate overloads create the tree from the layout resource
 * and then call bind, where all lookups happen. bind checks the nine ids in a fixed order and
 * stops at the first view that is absent. It turns that id into a resource name for the
 * NullPointerException message. A successful bind yields a binding whose fields are all non-null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class ItemProfileLabelLightingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView itemNormalLabelImage;

  public final View itemProfileLabelBackground;

  public final TextView itemProfileLabelInfo;

  public final ProgressBar itemProfileLabelLightProgress;

  public final TextView itemProfileLabelName;

  public final View itemProfileLabelPublishBackground;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. It is looked up
   * like any other view but draws nothing itself.
   */
  public final Group itemProfileLabelPublishGroup;

  public final ImageView itemProfileLabelPublishImage;

  public final TextView itemProfileLabelPublishText;

  private ItemProfileLabelLightingBinding(ConstraintLayout rootView, ImageView itemNormalLabelImage,
      View itemProfileLabelBackground, TextView itemProfileLabelInfo,
      ProgressBar itemProfileLabelLightProgress, TextView itemProfileLabelName,
      View itemProfileLabelPublishBackground, Group itemProfileLabelPublishGroup,
      ImageView itemProfileLabelPublishImage, TextView itemProfileLabelPublishText) {
    this.rootView = rootView;
    this.itemNormalLabelImage = itemNormalLabelImage;
    this.itemProfileLabelBackground = itemProfileLabelBackground;
    this.itemProfileLabelInfo = itemProfileLabelInfo;
    this.itemProfileLabelLightProgress = itemProfileLabelLightProgress;
    this.itemProfileLabelName = itemProfileLabelName;
    this.itemProfileLabelPublishBackground = itemProfileLabelPublishBackground;
    this.itemProfileLabelPublishGroup = itemProfileLabelPublishGroup;
    this.itemProfileLabelPublishImage = itemProfileLabelPublishImage;
    this.itemProfileLabelPublishText = itemProfileLabelPublishText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemProfileLabelLightingBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ItemProfileLabelLightingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added by hand afterwards, so when
    // the flag is true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_label_lighting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileLabelLightingBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      // Order matters only for the error. If both this image and the name view were missing, the
      // message would name item_normal_label_image, because it is checked first.
      id = R.id.item_normal_label_image;
      ImageView itemNormalLabelImage = rootView.findViewById(id);
      if (itemNormalLabelImage == null) {
        break missingId;
      }

      id = R.id.item_profile_label_background;
      View itemProfileLabelBackground = rootView.findViewById(id);
      if (itemProfileLabelBackground == null) {
        break missingId;
      }

      id = R.id.item_profile_label_info;
      TextView itemProfileLabelInfo = rootView.findViewById(id);
      if (itemProfileLabelInfo == null) {
        break missingId;
      }

      id = R.id.item_profile_label_light_progress;
      ProgressBar itemProfileLabelLightProgress = rootView.findViewById(id);
      if (itemProfileLabelLightProgress == null) {
        break missingId;
      }

      id = R.id.item_profile_label_name;
      TextView itemProfileLabelName = rootView.findViewById(id);
      if (itemProfileLabelName == null) {
        break missingId;
      }

      id = R.id.item_profile_label_publish_background;
      View itemProfileLabelPublishBackground = rootView.findViewById(id);
      if (itemProfileLabelPublishBackground == null) {
        break missingId;
      }

      // The Group's id is required like the others. A layout that drops the publish group but
      // keeps its member views still fails here.
      id = R.id.item_profile_label_publish_group;
      Group itemProfileLabelPublishGroup = rootView.findViewById(id);
      if (itemProfileLabelPublishGroup == null) {
        break missingId;
      }

      id = R.id.item_profile_label_publish_image;
      ImageView itemProfileLabelPublishImage = rootView.findViewById(id);
      if (itemProfileLabelPublishImage == null) {
        break missingId;
      }

      id = R.id.item_profile_label_publish_text;
      TextView itemProfileLabelPublishText = rootView.findViewById(id);
      if (itemProfileLabelPublishText == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemProfileLabelLightingBinding((ConstraintLayout) rootView,
          itemNormalLabelImage, itemProfileLabelBackground, itemProfileLabelInfo,
          itemProfileLabelLightProgress, itemProfileLabelName, itemProfileLabelPublishBackground,
          itemProfileLabelPublishGroup, itemProfileLabelPublishImage, itemProfileLabelPublishText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
