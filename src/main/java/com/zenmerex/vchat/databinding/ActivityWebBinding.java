/*
 * Holds typed references to the views of the activity_web layout: a FrameLayout root containing a
 * spacer view, a Toolbar, a TextView used as a toolbar menu and a BridgeWebView. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.web.BridgeWebView;

import androidx.viewbinding.ViewBinding;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View space;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarMenu;

  @NonNull
  public final BridgeWebView webView;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull View space,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarMenu, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.space = space;
    this.toolbar = toolbar;
    this.toolbarMenu = toolbarMenu;
    this.webView = webView;
  }

  /**
   * Returns FrameLayout instead of the interface's View, which matches the cast bind applies to
   * the root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout parameters without adding the view, and the
    // addView below does the attaching. So parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // For example, if space and toolbar are found but toolbar_menu is not, the break leaves id at
    // R.id.toolbar_menu. webView is then never searched for, and the message names toolbar_menu.
    missingId: {
      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      TextView toolbarMenu = rootView.findViewById(id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a FrameLayout, even when all
      // four children exist.
      return new ActivityWebBinding((FrameLayout) rootView, space, toolbar, toolbarMenu, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
