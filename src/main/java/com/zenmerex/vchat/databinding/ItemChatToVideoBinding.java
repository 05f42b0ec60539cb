/*
 * Binds the item_chat_to_video layout to typed fields, so callers reach its child views without
 * doing their own lookups. Both inflate overloads build the view tree from that layout and pass it
 * to bind. bind resolves fifteen required children by id in a fixed order. It either returns a
 * binding with every field set or throws on the first child that is absent. The view with id
 * timeLayout is not stored as a view; it is handed to IncludeChatTimeBinding.bind, and the
 * resulting nested binding is kept instead. All fields are final and assigned once, in the private
 * constructor.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.widget.ChatMsgRoundLayout;
import com.zenmerex.vchat.widget.drag.DragTouchView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatToVideoBinding implements ViewBinding {
    public final CheckBox checkBox;

    public final FrameLayout itemContentLayout;

    public final CircleImageView ivAvatar;

    public final ImageView ivCover;

    public final ImageView ivSendState;

    public final RoundedImageView ivSmallImg;

    public final FrameLayout normalLayout;

    /**
     * Kept private and exposed only through getRoot. It is the very view passed to bind, cast to
     * RelativeLayout, not a child found by id.
     */
    private final RelativeLayout rootView;

    public final LinearLayout smallModeLayout;

    /**
     * Holds a nested binding rather than a view, built in bind from the view whose id is
     * timeLayout.
     */
    public final IncludeChatTimeBinding timeLayout;

    public final TextView tvName;

    public final TextView tvSmallImgText;

    public final TextView tvVideoText;

    public final ChatMsgRoundLayout videoLayout;

    public final CommonVideoView videoView;

    public final DragTouchView zoomLayout;

    /**
     * Only bind calls this constructor, and the arguments are matched by position. Several
     * parameters share a type (two FrameLayouts, two ImageViews, three TextViews), so swapping two
     * of them in the call still compiles but attaches the wrong view to a field.
     */
    private ItemChatToVideoBinding(RelativeLayout rootView, CheckBox checkBox, FrameLayout itemContentLayout, CircleImageView ivAvatar, ImageView ivCover, ImageView ivSendState, RoundedImageView ivSmallImg, FrameLayout normalLayout, LinearLayout smallModeLayout, IncludeChatTimeBinding timeLayout, TextView tvName, TextView tvSmallImgText, TextView tvVideoText, ChatMsgRoundLayout videoLayout, CommonVideoView videoView, DragTouchView zoomLayout) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.itemContentLayout = itemContentLayout;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
        this.ivSendState = ivSendState;
        this.ivSmallImg = ivSmallImg;
        this.normalLayout = normalLayout;
        this.smallModeLayout = smallModeLayout;
        this.timeLayout = timeLayout;
        this.tvName = tvName;
        this.tvSmallImgText = tvSmallImgText;
        this.tvVideoText = tvVideoText;
        this.videoLayout = videoLayout;
        this.videoView = videoView;
        this.zoomLayout = zoomLayout;
    }

    /**
     * Each step calls findViewById on rootView, which searches the root and its descendants, and
     * casts the result to the field's type. A view with the right id but an unrelated class fails
     * with ClassCastException at that cast, not with the NullPointerException at the end. A null
     * result skips every later lookup. For example, in a tree lacking both tvName and zoomLayout,
     * the search stops at tvName, and tvName is the name reported.
     */
    public static ItemChatToVideoBinding bind(View rootView) {
        CheckBox checkBox;
        FrameLayout frameLayout1;
        CircleImageView circleImageView;
        ImageView imageView1;
        ImageView imageView2;
        RoundedImageView roundedImageView;
        FrameLayout frameLayout2;
        LinearLayout linearLayout;
        TextView textView1, textView2, textView3;
        ChatMsgRoundLayout chatMsgRoundLayout;
        CommonVideoView commonVideoView;
        DragTouchView dragTouchView;
        // The variable id always holds the id of the view being looked up, so when a lookup returns
        // null the error can name that exact id.
        int id = R.id.check_box;
        CheckBox checkBox1 = (CheckBox)rootView.findViewById(R.id.check_box);
        if (checkBox1 != null) {
            checkBox = checkBox1;
            id = R.id.itemContentLayout;
            FrameLayout frameLayout3 = (FrameLayout)rootView.findViewById(R.id.itemContentLayout);
            if (frameLayout3 != null) {
                frameLayout1 = frameLayout3;
                id = R.id.ivAvatar;
                CircleImageView circleImageView1 = (CircleImageView)rootView.findViewById(R.id.ivAvatar);
                if (circleImageView1 != null) {
                    circleImageView = circleImageView1;
                    id = R.id.ivCover;
                    ImageView imageView3 = (ImageView)rootView.findViewById(R.id.ivCover);
                    if (imageView3 != null) {
                        imageView1 = imageView3;
                        id = R.id.ivSendState;
                        ImageView imageView4 = (ImageView)rootView.findViewById(R.id.ivSendState);
                        if (imageView4 != null) {
                            imageView2 = imageView4;
                            id = R.id.ivSmallImg;
                            RoundedImageView roundedImageView1 = (RoundedImageView)rootView.findViewById(R.id.ivSmallImg);
                            if (roundedImageView1 != null) {
                                roundedImageView = roundedImageView1;
                                id = R.id.normalLayout;
                                FrameLayout frameLayout = (FrameLayout)rootView.findViewById(R.id.normalLayout);
                                if (frameLayout != null) {
                                    frameLayout2 = frameLayout;
                                    id = R.id.smallModeLayout;
                                    LinearLayout linearLayout1 = (LinearLayout)rootView.findViewById(R.id.smallModeLayout);
                                    if (linearLayout1 != null) {
                                        linearLayout = linearLayout1;
                                        id = R.id.timeLayout;
                                        // Fetched as a plain View with no cast, since its only use
                                        // is as the argument to IncludeChatTimeBinding.bind.
                                        View view = rootView.findViewById(R.id.timeLayout);
                                        if (view != null) {
                                            IncludeChatTimeBinding includeChatTimeBinding = IncludeChatTimeBinding.bind(view);
                                            id = R.id.tvName;
                                            TextView textView = (TextView)rootView.findViewById(R.id.tvName);
                                            if (textView != null) {
                                                textView1 = textView;
                                                id = R.id.tvSmallImgText;
                                                TextView textView4 = (TextView)rootView.findViewById(R.id.tvSmallImgText);
                                                if (textView4 != null) {
                                                    textView2 = textView4;
                                                    id = R.id.tvVideoText;
                                                    TextView textView5 = (TextView)rootView.findViewById(R.id.tvVideoText);
                                                    if (textView5 != null) {
                                                        textView3 = textView5;
                                                        id = R.id.videoLayout;
                                                        ChatMsgRoundLayout chatMsgRoundLayout1 = (ChatMsgRoundLayout)rootView.findViewById(R.id.videoLayout);
                                                        if (chatMsgRoundLayout1 != null) {
                                                            chatMsgRoundLayout = chatMsgRoundLayout1;
                                                            id = R.id.videoView;
                                                            CommonVideoView commonVideoView1 = (CommonVideoView)rootView.findViewById(R.id.videoView);
                                                            if (commonVideoView1 != null) {
                                                                commonVideoView = commonVideoView1;
                                                                id = R.id.zoomLayout;
                                                                DragTouchView dragTouchView1 = (DragTouchView)rootView.findViewById(R.id.zoomLayout);
                                                                if (dragTouchView1 != null) {
                                                                    dragTouchView = dragTouchView1;
                                                                    // Reached only once all fifteen lookups are
                                                                    // non-null. The root is cast to RelativeLayout here,
                                                                    // after them, so a root of another class passes
                                                                    // every lookup and then fails with
                                                                    // ClassCastException.
                                                                    return new ItemChatToVideoBinding((RelativeLayout)rootView, checkBox, frameLayout1, circleImageView, imageView1, imageView2, roundedImageView, frameLayout2, linearLayout, includeChatTimeBinding, textView1, textView2, textView3, chatMsgRoundLayout, commonVideoView, dragTouchView);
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
        // getResourceName turns the numeric id into its qualified resource name, so the message
        // shows a readable name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes a null parent and no attachment, so the layout's root gets no layout params from a
     * container, and the caller must add it somewhere itself.
     */
    public static ItemChatToVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatToVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. A non-null
        // parent still supplies layout params for the root, and the explicit addView below does
        // the attaching. With attachToParent true, parent must not be null, since addView is
        // called on it.
        View view = inflater.inflate(R.layout.item_chat_to_video, parent, false);
        if (attachToParent)
            parent.addView(view);
        // bind runs after any attachment, so a missing child still throws even though the view may
        // already have been added to parent.
        return bind(view);
    }

    /**
     * Returns the root stored by the constructor, which is the view produced by inflate or passed
     * to bind.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
