/*
 * Binds the audio recording layout, exposing its background and second rows, hint and time texts,
 * and an arrow view. inflate adds the children directly to a required parent and binds against
 * that parent. getRoot therefore returns the container the caller passed in. bind throws naming
 * the first id it cannot find.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmerex.vchat.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSessionAudioRecordBinding implements ViewBinding {
  /**
   * Plain View because it holds the caller's parent, not a view this layout creates.
   */
  private final View rootView;

  public final LinearLayout bgLayout;

  public final LinearLayout layoutSecond;

  public final TextView tvHint;

  public final TextView tvTime;

  public final View viewArrow;

  private LayoutSessionAudioRecordBinding(View rootView, LinearLayout bgLayout,
      LinearLayout layoutSecond, TextView tvHint, TextView tvTime, View viewArrow) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.layoutSecond = layoutSecond;
    this.tvHint = tvHint;
    this.tvTime = tvTime;
    this.viewArrow = viewArrow;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected before inflating, since the children have nowhere else to go.
   */
  public static LayoutSessionAudioRecordBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_session_audio_record, parent);
    // Binds on parent because the inflated children were added into it.
    return bind(parent);
  }

  public static LayoutSessionAudioRecordBinding bind(View rootView) {
    int id;
    // On a failed lookup the break leaves id set to the id just searched, which the code after the
    // block uses for the message.
    missingId: {
      // The first four ids are integer literals rather than R.id fields; findViewById matches them
      // like any other id, so a view is found only if it carries exactly that value.
      id = 2131230905;
      LinearLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = 2131231883;
      LinearLayout layoutSecond = rootView.findViewById(id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131232599;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = 2131232685;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // From here the id comes from R.id again; a missing arrow view is reported the same way as
      // the others.
      id = R.id.view_arrow;
      View viewArrow = rootView.findViewById(id);
      if (viewArrow == null) {
        break missingId;
      }

      return new LayoutSessionAudioRecordBinding(rootView, bgLayout, layoutSecond, tvHint, tvTime, viewArrow);
    }
    // Turns the failing integer id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
