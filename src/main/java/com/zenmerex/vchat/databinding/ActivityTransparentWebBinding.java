/*
 * Gives typed access to a layout made of a FrameLayout root holding one BridgeWebView. inflate
 * creates the hierarchy and forwards its root to bind. bind looks up the web view by ID and throws
 * with that ID's name if it is absent. Otherwise it returns a holder whose getRoot gives the
 * FrameLayout.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.base.ui.web.BridgeWebView;

public final class ActivityTransparentWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the webView ID in bind, and never null once an instance exists.
   */
  @NonNull
  public final BridgeWebView webView;

  private ActivityTransparentWebBinding(@NonNull FrameLayout rootView,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent.
   */
  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent supplies layout params only; attachment through addView happens only if requested and
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityTransparentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transparent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      // The cast expects a BridgeWebView under this ID; a view of another class throws
      // ClassCastException instead of failing the null check.
      BridgeWebView webView = (BridgeWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityTransparentWebBinding((FrameLayout) rootView, webView);
    }
    // Only a null lookup reaches here, so the message names webView in its full resource-name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
