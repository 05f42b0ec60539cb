/*
 * Gives typed access to the seventeen required views of the fragment_home_card layout under a
 * ConstraintLayout root. inflate builds the view tree and hands its root to bind; bind can also be
 * called on a tree built elsewhere. bind resolves ids one at a time in a fixed order, keeping the
 * current id in a local so the first failed lookup can be reported by resource name; a binding
 * object exists only if every lookup succeeded. Fields are public and final, so callers read the
 * views directly and cannot replace them.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.like.view.widget.CardEmptyView;
import com.zenmerex.vchat.like.view.widget.CardGuideClickView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHomeCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group only references other views by id; changing its visibility applies
   * that visibility to all the views it references at once.
   */
  public final Group btnGroup;

  public final ImageView cardDislikeMask;

  public final CardEmptyView cardEmpty;

  public final ImageView cardLikeMask;

  public final CardGuideClickView guideView;

  public final LinearLayout homeCardFilter;

  public final TextView homeCardTitle;

  public final RelativeLayout homeCardTitleContainer;

  public final TextView homeMyCard;

  public final ImageView ivDislikeBtn;

  public final ImageView ivDislikedBtn;

  public final ImageView ivDislikingBtn;

  public final ImageView ivLikeBtn;

  public final ImageView ivLikedBtn;

  public final ImageView ivLikingBtn;

  public final RecyclerView recyclerView;

  public final TextView tvSayHiBtn;

  /**
   * bind passes the views positionally, so parameter order must match the argument order there.
   * Six ImageView parameters sit side by side, so swapping two of them would compile and silently
   * exchange the references.
   */
  private FragmentHomeCardBinding(ConstraintLayout rootView, Group btnGroup,
      ImageView cardDislikeMask, CardEmptyView cardEmpty, ImageView cardLikeMask,
      CardGuideClickView guideView, LinearLayout homeCardFilter, TextView homeCardTitle,
      RelativeLayout homeCardTitleContainer, TextView homeMyCard, ImageView ivDislikeBtn,
      ImageView ivDislikedBtn, ImageView ivDislikingBtn, ImageView ivLikeBtn, ImageView ivLikedBtn,
      ImageView ivLikingBtn, RecyclerView recyclerView, TextView tvSayHiBtn) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
    this.cardDislikeMask = cardDislikeMask;
    this.cardEmpty = cardEmpty;
    this.cardLikeMask = cardLikeMask;
    this.guideView = guideView;
    this.homeCardFilter = homeCardFilter;
    this.homeCardTitle = homeCardTitle;
    this.homeCardTitleContainer = homeCardTitleContainer;
    this.homeMyCard = homeMyCard;
    this.ivDislikeBtn = ivDislikeBtn;
    this.ivDislikedBtn = ivDislikedBtn;
    this.ivDislikingBtn = ivDislikingBtn;
    this.ivLikeBtn = ivLikeBtn;
    this.ivLikedBtn = ivLikedBtn;
    this.ivLikingBtn = ivLikingBtn;
    this.recyclerView = recyclerView;
    this.tvSayHiBtn = tvSayHiBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentHomeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, parent only supplies layout params during inflation; addView then appends the root
   * after parent's existing children.
   */
  public static FragmentHomeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHomeCardBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom. If both btn_group and card_empty are absent, the exception
      // names btn_group, because the block is left before card_empty is tried.
      id = R.id.btn_group;
      Group btnGroup = rootView.findViewById(id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.card_dislike_mask;
      ImageView cardDislikeMask = rootView.findViewById(id);
      if (cardDislikeMask == null) {
        break missingId;
      }

      id = R.id.card_empty;
      CardEmptyView cardEmpty = rootView.findViewById(id);
      if (cardEmpty == null) {
        break missingId;
      }

      id = R.id.card_like_mask;
      ImageView cardLikeMask = rootView.findViewById(id);
      if (cardLikeMask == null) {
        break missingId;
      }

      // Assigning to a CardGuideClickView casts the found view; a view of another type with this
      // id throws ClassCastException instead of the missing-id exception.
      id = R.id.guide_view;
      CardGuideClickView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.home_card_filter;
      LinearLayout homeCardFilter = rootView.findViewById(id);
      if (homeCardFilter == null) {
        break missingId;
      }

      id = R.id.home_card_title;
      TextView homeCardTitle = rootView.findViewById(id);
      if (homeCardTitle == null) {
        break missingId;
      }

      id = R.id.home_card_title_container;
      RelativeLayout homeCardTitleContainer = rootView.findViewById(id);
      if (homeCardTitleContainer == null) {
        break missingId;
      }

      id = R.id.home_my_card;
      TextView homeMyCard = rootView.findViewById(id);
      if (homeMyCard == null) {
        break missingId;
      }

      id = R.id.iv_dislike_btn;
      ImageView ivDislikeBtn = rootView.findViewById(id);
      if (ivDislikeBtn == null) {
        break missingId;
      }

      id = R.id.iv_disliked_btn;
      ImageView ivDislikedBtn = rootView.findViewById(id);
      if (ivDislikedBtn == null) {
        break missingId;
      }

      id = R.id.iv_disliking_btn;
      ImageView ivDislikingBtn = rootView.findViewById(id);
      if (ivDislikingBtn == null) {
        break missingId;
      }

      id = R.id.iv_like_btn;
      ImageView ivLikeBtn = rootView.findViewById(id);
      if (ivLikeBtn == null) {
        break missingId;
      }

      id = R.id.iv_liked_btn;
      ImageView ivLikedBtn = rootView.findViewById(id);
      if (ivLikedBtn == null) {
        break missingId;
      }

      id = R.id.iv_liking_btn;
      ImageView ivLikingBtn = rootView.findViewById(id);
      if (ivLikingBtn == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants and returns the first match it finds,
      // so if an id is repeated in a nested layout, the lookup can resolve to an earlier view.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_say_hi_btn;
      TextView tvSayHiBtn = rootView.findViewById(id);
      if (tvSayHiBtn == null) {
        break missingId;
      }

      // All seventeen references are non-null at this point; the cast requires the inflated root
      // to be a ConstraintLayout.
      return new FragmentHomeCardBinding((ConstraintLayout) rootView, btnGroup, cardDislikeMask,
          cardEmpty, cardLikeMask, guideView, homeCardFilter, homeCardTitle, homeCardTitleContainer,
          homeMyCard, ivDislikeBtn, ivDislikedBtn, ivDislikingBtn, ivLikeBtn, ivLikedBtn,
          ivLikingBtn, recyclerView, tvSayHiBtn);
    }
    // The name is looked up only on this failure path, giving a readable package:type/entry name
    // in the message; successful binds never resolve names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
