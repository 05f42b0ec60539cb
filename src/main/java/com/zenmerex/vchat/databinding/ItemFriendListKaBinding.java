/*
 * Binds the item_friend_list_ka layout to typed fields. The layout is a LinearLayout row with a
 * title, content text, a head image, three clock images, a right icon and a tvMessageUnread text.
 * inflate builds the layout and hands its root to bind. bind resolves eight child views in a fixed
 * order, with one nested check per view, and either returns a binding whose fields are all
 * non-null or throws naming the first missing ID. The root is stored in both rootView_ and
 * rootView.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemFriendListKaBinding implements ViewBinding {
    public final LinearLayout rootView_;

    public final TextView content;

    public final CircleImageView headImg;

    /**
     * ivClock, ivClockHour and ivClockMinute map to iv_clock, iv_clock_hour and iv_clock_minute.
     * Each is required, so a layout without any one of them cannot be bound.
     */
    public final ImageView ivClock;

    public final ImageView ivClockHour;

    public final ImageView ivClockMinute;

    /**
     * An ImageView here; the lookup in bind casts to ImageView, so a view of another class under
     * rightIcon throws ClassCastException.
     */
    public final ImageView rightIcon;

    /**
     * The same root object as rootView_, because bind passes the cast root for both.
     */
    public final LinearLayout rootView;

    public final TextView title;

    public final TextView tvMessageUnread;

    public ItemFriendListKaBinding(LinearLayout rootView_, TextView content,
            CircleImageView headImg, ImageView ivClock, ImageView ivClockHour,
            ImageView ivClockMinute, ImageView rightIcon, LinearLayout rootView,
            TextView title, TextView tvMessageUnread) {
        this.rootView_ = rootView_;
        this.content = content;
        this.headImg = headImg;
        this.ivClock = ivClock;
        this.ivClockHour = ivClockHour;
        this.ivClockMinute = ivClockMinute;
        this.rightIcon = rightIcon;
        this.rootView = rootView;
        this.title = title;
        this.tvMessageUnread = tvMessageUnread;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView_;
    }

    public static ItemFriendListKaBinding bind(View rootView) {
        int id;
        missingId: {
            // The checks run in this order: content, headImg, iv_clock, iv_clock_hour,
            // iv_clock_minute, rightIcon, title, tvMessageUnread. id is set before each check, so
            // if the first five are found and rightIcon is not, the exception names rightIcon and
            // nothing after it is searched.
            id = R.id.content;
            TextView content = rootView.findViewById(R.id.content);
            if (content != null) {
                id = R.id.headImg;
                CircleImageView headImg = rootView.findViewById(R.id.headImg);
                if (headImg != null) {
                    id = R.id.iv_clock;
                    ImageView ivClock = rootView.findViewById(R.id.iv_clock);
                    if (ivClock != null) {
                        id = R.id.iv_clock_hour;
                        ImageView ivClockHour = rootView.findViewById(R.id.iv_clock_hour);
                        if (ivClockHour != null) {
                            id = R.id.iv_clock_minute;
                            ImageView ivClockMinute = rootView.findViewById(R.id.iv_clock_minute);
                            if (ivClockMinute != null) {
                                id = R.id.rightIcon;
                                ImageView rightIcon = rootView.findViewById(R.id.rightIcon);
                                if (rightIcon != null) {
                                    // The root is cast only once the six views before it are
                                    // found; a root that is not a LinearLayout throws
                                    // ClassCastException at this point.
                                    LinearLayout rootView_ = (LinearLayout) rootView;
                                    id = R.id.title;
                                    TextView title = rootView.findViewById(R.id.title);
                                    if (title != null) {
                                        // tvMessageUnread is the last view checked, so a missing
                                        // one is reported only after all seven other lookups have
                                        // succeeded.
                                        id = R.id.tvMessageUnread;
                                        TextView tvMessageUnread = rootView.findViewById(R.id.tvMessageUnread);
                                        if (tvMessageUnread != null) {
                                            // The constructor takes the root twice, as rootView_
                                            // and as rootView, both the same cast object.
                                            return new ItemFriendListKaBinding((LinearLayout) rootView, content, headImg, ivClock, ivClockHour, ivClockMinute, rightIcon, rootView_, title, tvMessageUnread);
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Reached only through a break; getResourceName converts the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemFriendListKaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFriendListKaBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and then added by addView when asked, so parent must be
        // non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.item_friend_list_ka, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
