/*
 * Binds the feed detail layout, rooted in a RelativeLayout, to twenty typed child fields: pager,
 * video view, drag views, emoji views, avatar, comment list, scroll view and text labels. inflate
 * loads the layout and can attach it to a parent. bind then looks up every child in a fixed order,
 * each lookup nested inside the previous one's success. The first missing child stops binding with
 * a NullPointerException naming its resource; otherwise every field is set and non-null.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.feed.widget.AutoWrapView;
import com.zenmerex.vchat.feed.widget.FeedEmojiView;
import com.zenmerex.vchat.widget.drag.DragShowView;
import com.zenmerex.vchat.widget.drag.DragTouchView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ActivityFeedDetailBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   /**
    * Found as a plain View with no cast, so any view class under bg_input is accepted.
    */
   @NonNull
   public final View bgInput;

   @NonNull
   public final ViewPager2 contentAlbum;

   @NonNull
   public final CommonVideoView contentVideo;

   /**
    * Also a plain View, so its class is not checked either.
    */
   @NonNull
   public final View coverView;

   @NonNull
   public final DragShowView dragShowView;

   @NonNull
   public final FeedEmojiView emojiView;

   @NonNull
   public final CircleImageView ivAvatar;

   @NonNull
   public final ImageView ivBack;

   @NonNull
   public final ImageView ivEmoji;

   @NonNull
   public final ImageView ivSetting;

   @NonNull
   public final RecyclerView layoutCommentList;

   @NonNull
   public final DragTouchView layoutContent;

   @NonNull
   public final NestedScrollView scrollView;

   @NonNull
   public final TextView tvAlbumIndex;

   @NonNull
   public final TextView tvComment;

   @NonNull
   public final TextView tvDesc;

   @NonNull
   public final AutoWrapView tvEmojiList;

   @NonNull
   public final TextView tvNikeName;

   @NonNull
   public final TextView tvTime;

   @NonNull
   public final TextView tvTitle;

   /**
    * Stores the root and the twenty children as given; the NonNull annotations hold only because
    * bind checks each lookup first.
    */
   public ActivityFeedDetailBinding(@NonNull RelativeLayout rootView, @NonNull View bgInput, @NonNull ViewPager2 contentAlbum, @NonNull CommonVideoView contentVideo, @NonNull View coverView, @NonNull DragShowView dragShowView, @NonNull FeedEmojiView emojiView, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivEmoji, @NonNull ImageView ivSetting, @NonNull RecyclerView layoutCommentList, @NonNull DragTouchView layoutContent, @NonNull NestedScrollView scrollView, @NonNull TextView tvAlbumIndex, @NonNull TextView tvComment, @NonNull TextView tvDesc, @NonNull AutoWrapView tvEmojiList, @NonNull TextView tvNikeName, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.bgInput = bgInput;
      this.contentAlbum = contentAlbum;
      this.contentVideo = contentVideo;
      this.coverView = coverView;
      this.dragShowView = dragShowView;
      this.emojiView = emojiView;
      this.ivAvatar = ivAvatar;
      this.ivBack = ivBack;
      this.ivEmoji = ivEmoji;
      this.ivSetting = ivSetting;
      this.layoutCommentList = layoutCommentList;
      this.layoutContent = layoutContent;
      this.scrollView = scrollView;
      this.tvAlbumIndex = tvAlbumIndex;
      this.tvComment = tvComment;
      this.tvDesc = tvDesc;
      this.tvEmojiList = tvEmojiList;
      this.tvNikeName = tvNikeName;
      this.tvTime = tvTime;
      this.tvTitle = tvTitle;
   }

   /**
    * Returns the root as its concrete RelativeLayout type, narrower than the View that ViewBinding
    * declares.
    */
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent supplies layout parameters only, and attaching happens below, so attachToParent
      // true requires a non-null parent.
      View root = inflater.inflate(R.layout.activity_feed_detail, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityFeedDetailBinding bind(@NonNull View rootView) {
      // id is set before each lookup, so when the chain ends early the exception names exactly the
      // missing view. For example, a layout lacking tvDesc passes fifteen checks, leaves id at
      // R.id.tvDesc and reports it.
      int id = R.id.bg_input;
      View bgInput = rootView.findViewById(R.id.bg_input);
      if (bgInput != null) {
         id = R.id.content_album;
         // This cast, like the other typed casts below, raises ClassCastException rather than the
         // missing-view error when the id names a view of another class.
         ViewPager2 contentAlbum = (ViewPager2)rootView.findViewById(R.id.content_album);
         if (contentAlbum != null) {
            id = R.id.content_video;
            // CommonVideoView is a project view type, and the cast accepts only that class or a
            // subclass.
            CommonVideoView contentVideo = (CommonVideoView)rootView.findViewById(R.id.content_video);
            if (contentVideo != null) {
               id = R.id.coverView;
               View coverView = rootView.findViewById(R.id.coverView);
               if (coverView != null) {
                  id = R.id.drag_show_view;
                  // drag_show_view and layoutContent follow different naming styles. Each lookup
                  // uses the id as declared, and an error reports it in that spelling.
                  DragShowView dragShowView = (DragShowView)rootView.findViewById(R.id.drag_show_view);
                  if (dragShowView != null) {
                     id = R.id.emojiView;
                     FeedEmojiView emojiView = (FeedEmojiView)rootView.findViewById(R.id.emojiView);
                     if (emojiView != null) {
                        id = R.id.ivAvatar;
                        // CircleImageView comes from a third-party library, so a plain ImageView
                        // under ivAvatar would fail this cast.
                        CircleImageView ivAvatar = (CircleImageView)rootView.findViewById(R.id.ivAvatar);
                        if (ivAvatar != null) {
                           id = R.id.ivBack;
                           ImageView ivBack = (ImageView)rootView.findViewById(R.id.ivBack);
                           if (ivBack != null) {
                              id = R.id.ivEmoji;
                              // ivEmoji and ivSetting must both be ImageViews. Their order only
                              // decides which one is reported when both are absent.
                              ImageView ivEmoji = (ImageView)rootView.findViewById(R.id.ivEmoji);
                              if (ivEmoji != null) {
                                 id = R.id.ivSetting;
                                 ImageView ivSetting = (ImageView)rootView.findViewById(R.id.ivSetting);
                                 if (ivSetting != null) {
                                    id = R.id.layout_comment_list;
                                    // The comment list must be a RecyclerView under
                                    // layout_comment_list; only its presence and class are checked
                                    // here.
                                    RecyclerView layoutCommentList = (RecyclerView)rootView.findViewById(R.id.layout_comment_list);
                                    if (layoutCommentList != null) {
                                       id = R.id.layoutContent;
                                       DragTouchView layoutContent = (DragTouchView)rootView.findViewById(R.id.layoutContent);
                                       if (layoutContent != null) {
                                          id = R.id.scroll_view;
                                          // The scroll view can sit anywhere in the hierarchy,
                                          // because findViewById searches all descendants of the
                                          // root.
                                          NestedScrollView scrollView = (NestedScrollView)rootView.findViewById(R.id.scroll_view);
                                          if (scrollView != null) {
                                             id = R.id.tv_album_index;
                                             TextView tvAlbumIndex = (TextView)rootView.findViewById(R.id.tv_album_index);
                                             if (tvAlbumIndex != null) {
                                                id = R.id.tvComment;
                                                TextView tvComment = (TextView)rootView.findViewById(R.id.tvComment);
                                                if (tvComment != null) {
                                                   id = R.id.tvDesc;
                                                   TextView tvDesc = (TextView)rootView.findViewById(R.id.tvDesc);
                                                   if (tvDesc != null) {
                                                      id = R.id.tvEmojiList;
                                                      // Despite its tv prefix, this view must be an
                                                      // AutoWrapView or a subclass of it.
                                                      AutoWrapView tvEmojiList = (AutoWrapView)rootView.findViewById(R.id.tvEmojiList);
                                                      if (tvEmojiList != null) {
                                                         id = R.id.tvNikeName;
                                                         TextView tvNikeName = (TextView)rootView.findViewById(R.id.tvNikeName);
                                                         if (tvNikeName != null) {
                                                            id = R.id.tvTime;
                                                            // tvTime and tvTitle are the last two checks, so
                                                            // they are reported missing only when every earlier
                                                            // view exists.
                                                            TextView tvTime = (TextView)rootView.findViewById(R.id.tvTime);
                                                            if (tvTime != null) {
                                                               id = R.id.tvTitle;
                                                               TextView tvTitle = (TextView)rootView.findViewById(R.id.tvTitle);
                                                               if (tvTitle != null) {
                                                                  // Reached only when all twenty lookups succeed. The
                                                                  // root cast assumes a RelativeLayout root, and the
                                                                  // arguments follow the constructor's order.
                                                                  return new ActivityFeedDetailBinding((RelativeLayout)rootView, bgInput, contentAlbum, contentVideo, coverView, dragShowView, emojiView, ivAvatar, ivBack, ivEmoji, ivSetting, layoutCommentList, layoutContent, scrollView, tvAlbumIndex, tvComment, tvDesc, tvEmojiList, tvNikeName, tvTime, tvTitle);
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the failing id into its package:type/entry name, which is appended
      // to the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
