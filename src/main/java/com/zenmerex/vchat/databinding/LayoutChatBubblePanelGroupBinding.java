/*
 * Binds the chat bubble panel group layout to a parent view that the caller supplies, giving typed
 * access to one image view, three frame layouts and one linear layout. inflate attaches the
 * layout's content to that parent and then hands the parent to bind, so the parent, not a view
 * from the layout, becomes the binding's root. bind finds every view by id before building
 * anything and throws naming the first id it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class LayoutChatBubblePanelGroupBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent; after a direct bind call it is whatever view was
   * passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final FrameLayout layoutDynamicBubble;

  @NonNull
  public final FrameLayout layoutPanel;

  @NonNull
  public final FrameLayout layoutStaticBubble;

  @NonNull
  public final LinearLayout layoutTab;

  private LayoutChatBubblePanelGroupBinding(@NonNull View rootView, @NonNull ImageView ivCustom,
      @NonNull FrameLayout layoutDynamicBubble, @NonNull FrameLayout layoutPanel,
      @NonNull FrameLayout layoutStaticBubble, @NonNull LinearLayout layoutTab) {
    this.rootView = rootView;
    this.ivCustom = ivCustom;
    this.layoutDynamicBubble = layoutDynamicBubble;
    this.layoutPanel = layoutPanel;
    this.layoutStaticBubble = layoutStaticBubble;
    this.layoutTab = layoutTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBubblePanelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with the message "parent", since there would be nothing to
    // attach to or search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_chat_bubble_panel_group, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutChatBubblePanelGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before the lookup, so a break leaves id on the missing view: if iv_custom
    // and layout_dynamic_bubble exist but layout_panel does not, the message names layout_panel.
    missingId: {
      id = R.id.iv_custom;
      ImageView ivCustom = rootView.findViewById(id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.layout_dynamic_bubble;
      FrameLayout layoutDynamicBubble = rootView.findViewById(id);
      if (layoutDynamicBubble == null) {
        break missingId;
      }

      id = R.id.layout_panel;
      FrameLayout layoutPanel = rootView.findViewById(id);
      if (layoutPanel == null) {
        break missingId;
      }

      id = R.id.layout_static_bubble;
      FrameLayout layoutStaticBubble = rootView.findViewById(id);
      if (layoutStaticBubble == null) {
        break missingId;
      }

      id = R.id.layout_tab;
      LinearLayout layoutTab = rootView.findViewById(id);
      if (layoutTab == null) {
        break missingId;
      }

      return new LayoutChatBubblePanelGroupBinding(rootView, ivCustom, layoutDynamicBubble,
          layoutPanel, layoutStaticBubble, layoutTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
