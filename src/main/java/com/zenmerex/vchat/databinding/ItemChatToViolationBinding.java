/*
 * Gives typed access to the views of the item_chat_to_violation layout. The inflate overloads
 * create that tree and hand it to bind. bind looks up fourteen required children by id, one after
 * another, and returns a binding only when every lookup succeeds; otherwise it throws on the first
 * that fails. The timeLayout view is converted into an IncludeChatTimeBinding and stored in that
 * form. getRoot exposes the RelativeLayout root, which is the view bind received.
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
import com.zenmerex.vchat.widget.ChatMsgRoundLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemChatToViolationBinding implements ViewBinding {
    public final LinearLayout audioAnimLayout;

    public final FrameLayout audioItemView;

    public final CheckBox checkBox;

    public final ChatMsgRoundLayout imageLayout;

    public final FrameLayout itemContentLayout;

    public final ImageView ivAudio;

    public final CircleImageView ivAvatar;

    public final ImageView ivImage;

    public final RoundedImageView ivSmallImg;

    public final FrameLayout normalLayout;

    /**
     * Private, so callers reach it through getRoot. It is the view given to bind, not a child
     * found by id.
     */
    private final RelativeLayout rootView;

    public final LinearLayout smallModeLayout;

    /**
     * Holds the nested binding built in bind, not the timeLayout view itself.
     */
    public final IncludeChatTimeBinding timeLayout;

    public final TextView tvDurtionText;

    public final TextView tvName;

    /**
     * Only bind calls this private constructor, and the arguments are matched by position. Three
     * FrameLayouts, two ImageViews, two LinearLayouts and two TextViews share types. An
     * out-of-order argument in the call therefore compiles and silently binds the wrong view; the
     * call in bind lists them in this same order.
     */
    private ItemChatToViolationBinding(RelativeLayout rootView, LinearLayout audioAnimLayout, FrameLayout audioItemView, CheckBox checkBox, ChatMsgRoundLayout imageLayout, FrameLayout itemContentLayout, ImageView ivAudio, CircleImageView ivAvatar, ImageView ivImage, RoundedImageView ivSmallImg, FrameLayout normalLayout, LinearLayout smallModeLayout, IncludeChatTimeBinding timeLayout, TextView tvDurtionText, TextView tvName) {
        this.rootView = rootView;
        this.audioAnimLayout = audioAnimLayout;
        this.audioItemView = audioItemView;
        this.checkBox = checkBox;
        this.imageLayout = imageLayout;
        this.itemContentLayout = itemContentLayout;
        this.ivAudio = ivAudio;
        this.ivAvatar = ivAvatar;
        this.ivImage = ivImage;
        this.ivSmallImg = ivSmallImg;
        this.normalLayout = normalLayout;
        this.smallModeLayout = smallModeLayout;
        this.timeLayout = timeLayout;
        this.tvDurtionText = tvDurtionText;
        this.tvName = tvName;
    }

    /**
     * findViewById searches rootView and all its descendants, and each result is cast to the
     * field's type. An id on a view of another class therefore throws ClassCastException instead
     * of reaching the missing-view exception. Lookups follow a fixed order: when both ivImage and
     * tvName are absent, the chain stops at ivImage, later lookups never run, and ivImage is the
     * one reported.
     */
    public static ItemChatToViolationBinding bind(View rootView) {
        LinearLayout linearLayout1;
        FrameLayout frameLayout1;
        ChatMsgRoundLayout chatMsgRoundLayout;
        FrameLayout frameLayout2;
        CircleImageView circleImageView;
        ImageView imageView1;
        RoundedImageView roundedImageView;
        FrameLayout frameLayout3;
        LinearLayout linearLayout2;
        TextView textView1, textView2;
        CheckBox checkBox;
        ImageView imageView2;
        // id tracks the id currently being looked up, so the exception below can report which view
        // was absent.
        int id = R.id.audioAnimLayout;
        LinearLayout linearLayout = (LinearLayout)rootView.findViewById(R.id.audioAnimLayout);
        if (linearLayout != null) {
            linearLayout1 = linearLayout;
            id = R.id.audioItemView;
            FrameLayout frameLayout = (FrameLayout)rootView.findViewById(R.id.audioItemView);
            if (frameLayout != null) {
                frameLayout1 = frameLayout;
                id = R.id.check_box;
                CheckBox checkBox1 = (CheckBox)rootView.findViewById(R.id.check_box);
                if (checkBox1 != null) {
                    checkBox = checkBox1;
                    id = R.id.imageLayout;
                    ChatMsgRoundLayout chatMsgRoundLayout1 = (ChatMsgRoundLayout)rootView.findViewById(R.id.imageLayout);
                    if (chatMsgRoundLayout1 != null) {
                        chatMsgRoundLayout = chatMsgRoundLayout1;
                        id = R.id.itemContentLayout;
                        FrameLayout frameLayout4 = (FrameLayout)rootView.findViewById(R.id.itemContentLayout);
                        if (frameLayout4 != null) {
                            frameLayout2 = frameLayout4;
                            // The id here is iv_audio, while the field it fills is ivAudio, so
                            // searching for the field name will not find this id.
                            id = R.id.iv_audio;
                            ImageView imageView3 = (ImageView)rootView.findViewById(R.id.iv_audio);
                            if (imageView3 != null) {
                                imageView1 = imageView3;
                                id = R.id.ivAvatar;
                                CircleImageView circleImageView1 = (CircleImageView)rootView.findViewById(R.id.ivAvatar);
                                if (circleImageView1 != null) {
                                    circleImageView = circleImageView1;
                                    id = R.id.ivImage;
                                    ImageView imageView4 = (ImageView)rootView.findViewById(R.id.ivImage);
                                    if (imageView4 != null) {
                                        imageView2 = imageView4;
                                        id = R.id.ivSmallImg;
                                        RoundedImageView roundedImageView1 = (RoundedImageView)rootView.findViewById(R.id.ivSmallImg);
                                        if (roundedImageView1 != null) {
                                            roundedImageView = roundedImageView1;
                                            id = R.id.normalLayout;
                                            FrameLayout frameLayout5 = (FrameLayout)rootView.findViewById(R.id.normalLayout);
                                            if (frameLayout5 != null) {
                                                frameLayout3 = frameLayout5;
                                                id = R.id.smallModeLayout;
                                                LinearLayout linearLayout3 = (LinearLayout)rootView.findViewById(R.id.smallModeLayout);
                                                if (linearLayout3 != null) {
                                                    linearLayout2 = linearLayout3;
                                                    id = R.id.timeLayout;
                                                    // Looked up without a cast, since its only use is as
                                                    // the argument to IncludeChatTimeBinding.bind.
                                                    View view = rootView.findViewById(R.id.timeLayout);
                                                    if (view != null) {
                                                        IncludeChatTimeBinding includeChatTimeBinding = IncludeChatTimeBinding.bind(view);
                                                        id = R.id.tvDurtionText;
                                                        TextView textView = (TextView)rootView.findViewById(R.id.tvDurtionText);
                                                        if (textView != null) {
                                                            textView1 = textView;
                                                            id = R.id.tvName;
                                                            TextView textView3 = (TextView)rootView.findViewById(R.id.tvName);
                                                            if (textView3 != null) {
                                                                textView2 = textView3;
                                                                // Runs only after all fourteen lookups return
                                                                // non-null. The root is cast to RelativeLayout only
                                                                // here, so a root of another type fails with
                                                                // ClassCastException after every child was found.
                                                                return new ItemChatToViolationBinding((RelativeLayout)rootView, linearLayout1, frameLayout1, checkBox, chatMsgRoundLayout, frameLayout2, imageView1, circleImageView, imageView2, roundedImageView, frameLayout3, linearLayout2, includeChatTimeBinding, textView1, textView2);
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
        // Only reached after a null lookup. id then still holds that view's id, which is turned
        // into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is given, so the layout's root receives no layout params from a container, and the
     * caller must attach the returned root itself.
     */
    public static ItemChatToViolationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatToViolationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only lends its layout params to the
        // root. Attaching, if asked for, is done by the addView below, which needs parent to be
        // non-null.
        View view = inflater.inflate(R.layout.item_chat_to_violation, parent, false);
        if (attachToParent)
            parent.addView(view);
        // bind runs after attachment, so if a child is missing, the exception is thrown with the
        // view already added to parent.
        return bind(view);
    }

    /**
     * Returns the root given to bind, as stored by the constructor.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
