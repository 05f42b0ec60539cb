/*
 * Gives direct, typed access to the views of the student certification screen's layout, so callers
 * don't repeat ID lookups. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or calls bind on a hierarchy that is already built. bind searches for
 * each required view by ID in a fixed order. It constructs the holder only when every search
 * succeeds, and otherwise throws an exception that names the first ID it could not find. All
 * fields are final, and getRoot exposes the outer ConstraintLayout for setContentView or for
 * adding to a container.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zenmerex.vchat.R;

public final class ActivityStudentCertifyBinding implements ViewBinding {
  /**
   * Backs getRoot. bind passes the same cast root object both here and to the public rootView
   * field, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View albumBtn;

  @NonNull
  public final View bgStudentImage;

  @NonNull
  public final TextView certifySubmitBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStudent;

  @NonNull
  public final ImageView ivStudentAction;

  @NonNull
  public final ImageView ivStudentPapersImage;

  @NonNull
  public final ImageView ivStudentPapersStance;

  @NonNull
  public final ImageView ivStudentPapersStanceLeft;

  @NonNull
  public final ImageView ivStudentPapersStanceRight;

  @NonNull
  public final TextView ivSubtitle;

  /**
   * A ConstraintLayout Group, whose visibility setting is applied to every view it references, so
   * one call shows or hides that whole set together.
   */
  @NonNull
  public final Group noCertifyGroup;

  /**
   * Not found by ID: bind stores the root view itself here, so this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View studentActionBtn;

  @NonNull
  public final TextView studentTitle;

  @NonNull
  public final TextView tvStudentAction;

  @NonNull
  public final TextView tvStudentCertifyInfo;

  /**
   * Private so that instances come only from bind, which has already checked every view for null;
   * rootView and rootView2 are the same object.
   */
  private ActivityStudentCertifyBinding(@NonNull ConstraintLayout rootView, @NonNull View albumBtn,
      @NonNull View bgStudentImage, @NonNull TextView certifySubmitBtn, @NonNull ImageView ivBack,
      @NonNull ImageView ivStudent, @NonNull ImageView ivStudentAction,
      @NonNull ImageView ivStudentPapersImage, @NonNull ImageView ivStudentPapersStance,
      @NonNull ImageView ivStudentPapersStanceLeft, @NonNull ImageView ivStudentPapersStanceRight,
      @NonNull TextView ivSubtitle, @NonNull Group noCertifyGroup,
      @NonNull ConstraintLayout rootView2, @NonNull View studentActionBtn,
      @NonNull TextView studentTitle, @NonNull TextView tvStudentAction,
      @NonNull TextView tvStudentCertifyInfo) {
    this.rootView_ = rootView;
    this.albumBtn = albumBtn;
    this.bgStudentImage = bgStudentImage;
    this.certifySubmitBtn = certifySubmitBtn;
    this.ivBack = ivBack;
    this.ivStudent = ivStudent;
    this.ivStudentAction = ivStudentAction;
    this.ivStudentPapersImage = ivStudentPapersImage;
    this.ivStudentPapersStance = ivStudentPapersStance;
    this.ivStudentPapersStanceLeft = ivStudentPapersStanceLeft;
    this.ivStudentPapersStanceRight = ivStudentPapersStanceRight;
    this.ivSubtitle = ivSubtitle;
    this.noCertifyGroup = noCertifyGroup;
    this.rootView = rootView2;
    this.studentActionBtn = studentActionBtn;
    this.studentTitle = studentTitle;
    this.tvStudentAction = tvStudentAction;
    this.tvStudentCertifyInfo = tvStudentCertifyInfo;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityStudentCertifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Handing parent to the inflater with attachToRoot false lets it build layout params for the
   * root from parent while keeping the view detached. addView then attaches it only if
   * attachToParent is true. A true flag with a null parent fails at addView with a
   * NullPointerException, so a caller that wants attachment must pass a parent.
   */
  @NonNull
  public static ActivityStudentCertifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_student_certify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentCertifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before searching, so a break leaves id pointing at the lookup that
    // failed; findViewById checks the root and all its descendants.
    missingId: {
      id = R.id.album_btn;
      View albumBtn = rootView.findViewById(id);
      if (albumBtn == null) {
        break missingId;
      }

      id = R.id.bg_student_image;
      View bgStudentImage = rootView.findViewById(id);
      if (bgStudentImage == null) {
        break missingId;
      }

      id = R.id.certify_submit_btn;
      // The cast assumes the layout binds this ID to a TextView. A view of another class under
      // that ID raises ClassCastException rather than reaching the null check.
      TextView certifySubmitBtn = (TextView) rootView.findViewById(id);
      if (certifySubmitBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_student;
      ImageView ivStudent = (ImageView) rootView.findViewById(id);
      if (ivStudent == null) {
        break missingId;
      }

      id = R.id.iv_student_action;
      ImageView ivStudentAction = (ImageView) rootView.findViewById(id);
      if (ivStudentAction == null) {
        break missingId;
      }

      id = R.id.iv_student_papers_image;
      ImageView ivStudentPapersImage = (ImageView) rootView.findViewById(id);
      if (ivStudentPapersImage == null) {
        break missingId;
      }

      id = R.id.iv_student_papers_stance;
      ImageView ivStudentPapersStance = (ImageView) rootView.findViewById(id);
      if (ivStudentPapersStance == null) {
        break missingId;
      }

      id = R.id.iv_student_papers_stance_left;
      ImageView ivStudentPapersStanceLeft = (ImageView) rootView.findViewById(id);
      if (ivStudentPapersStanceLeft == null) {
        break missingId;
      }

      id = R.id.iv_student_papers_stance_right;
      ImageView ivStudentPapersStanceRight = (ImageView) rootView.findViewById(id);
      if (ivStudentPapersStanceRight == null) {
        break missingId;
      }

      id = R.id.iv_subtitle;
      TextView ivSubtitle = (TextView) rootView.findViewById(id);
      if (ivSubtitle == null) {
        break missingId;
      }

      id = R.id.no_certify_group;
      Group noCertifyGroup = (Group) rootView.findViewById(id);
      if (noCertifyGroup == null) {
        break missingId;
      }

      // The root needs no search. This cast throws ClassCastException if the layout's top element
      // is not a ConstraintLayout.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.student_action_btn;
      View studentActionBtn = rootView.findViewById(id);
      if (studentActionBtn == null) {
        break missingId;
      }

      id = R.id.student_title;
      TextView studentTitle = (TextView) rootView.findViewById(id);
      if (studentTitle == null) {
        break missingId;
      }

      id = R.id.tv_student_action;
      TextView tvStudentAction = (TextView) rootView.findViewById(id);
      if (tvStudentAction == null) {
        break missingId;
      }

      id = R.id.tv_student_certify_info;
      TextView tvStudentCertifyInfo = (TextView) rootView.findViewById(id);
      if (tvStudentCertifyInfo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new ActivityStudentCertifyBinding((ConstraintLayout) rootView, albumBtn,
          bgStudentImage, certifySubmitBtn, ivBack, ivStudent, ivStudentAction, ivStudentPapersImage,
          ivStudentPapersStance, ivStudentPapersStanceLeft, ivStudentPapersStanceRight, ivSubtitle,
          noCertifyGroup, rootView2, studentActionBtn, studentTitle, tvStudentAction,
          tvStudentCertifyInfo);
    }
    // Reached only through a break. getResourceName turns the failed ID into its full name: if
    // album_btn is found but bg_student_image is not, the message ends with
    // "<package>:id/bg_student_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
