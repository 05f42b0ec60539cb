/*
 * Binds the nearby-feed content layout: a NearbyFeedBottomView, an album ImageView, a
 * DragTouchView container, text and time TextViews and a CommonVideoView, under a ConstraintLayout
 * root. inflate builds the view tree, and bind resolves all six children by id in a fixed order,
 * constructing the binding only if each one exists. A missing child stops the chain, and the
 * exception names it.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.CommonVideoView;
import com.zenmerex.vchat.feed.widget.NearbyFeedBottomView;
import com.zenmerex.vchat.widget.drag.DragTouchView;

import androidx.viewbinding.ViewBinding;

public final class LayoutNearbyFeedContentBinding implements ViewBinding {
    /**
     * Found by its own id as a whole view; the views inside it are not referenced by this binding.
     */
    public final NearbyFeedBottomView feedBottom;
    public final ImageView feedContentAlbum;
    public final DragTouchView feedContentContainer;
    public final TextView feedContentText;
    public final TextView feedContentTime;
    public final CommonVideoView feedContentVideo;
    private final ConstraintLayout rootView;

    private LayoutNearbyFeedContentBinding(ConstraintLayout rootView2, NearbyFeedBottomView feedBottom2, ImageView feedContentAlbum2, DragTouchView feedContentContainer2, TextView feedContentText2, TextView feedContentTime2, CommonVideoView feedContentVideo2) {
        rootView = rootView2;
        feedBottom = feedBottom2;
        feedContentAlbum = feedContentAlbum2;
        feedContentContainer = feedContentContainer2;
        feedContentText = feedContentText2;
        feedContentTime = feedContentTime2;
        feedContentVideo = feedContentVideo2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutNearbyFeedContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * The parent is passed only for layout params, with attach set to false, so the inflated root
     * is what bind receives. The optional addView afterwards requires a non-null parent.
     */
    public static LayoutNearbyFeedContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_nearby_feed_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutNearbyFeedContentBinding bind(View rootView2) {
        // id is updated before every lookup so the fall-through throw names the first missing
        // child. For example, if feed_bottom, feed_content_album and feed_content_container
        // resolve but feed_content_text is absent, id is feed_content_text at the throw and the
        // time and video lookups never happen.
        int id = R.id.feed_bottom;
        NearbyFeedBottomView feedBottom2 = (NearbyFeedBottomView) rootView2.findViewById(R.id.feed_bottom);
        if (feedBottom2 != null) {
            id = R.id.feed_content_album;
            ImageView feedContentAlbum2 = (ImageView) rootView2.findViewById(R.id.feed_content_album);
            if (feedContentAlbum2 != null) {
                id = R.id.feed_content_container;
                // Each cast assumes the view under that id has the declared custom type. A
                // mismatch, such as a plain View under feed_content_container, throws
                // ClassCastException rather than reaching the missing-view message.
                DragTouchView feedContentContainer2 = (DragTouchView) rootView2.findViewById(R.id.feed_content_container);
                if (feedContentContainer2 != null) {
                    id = R.id.feed_content_text;
                    TextView feedContentText2 = (TextView) rootView2.findViewById(R.id.feed_content_text);
                    if (feedContentText2 != null) {
                        id = R.id.feed_content_time;
                        TextView feedContentTime2 = (TextView) rootView2.findViewById(R.id.feed_content_time);
                        if (feedContentTime2 != null) {
                            id = R.id.feed_content_video;
                            CommonVideoView feedContentVideo2 = (CommonVideoView) rootView2.findViewById(R.id.feed_content_video);
                            if (feedContentVideo2 != null) {
                                // The root is cast to ConstraintLayout only once all six children
                                // are found; another root type fails here.
                                return new LayoutNearbyFeedContentBinding((ConstraintLayout) rootView2, feedBottom2, feedContentAlbum2, feedContentContainer2, feedContentText2, feedContentTime2, feedContentVideo2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
