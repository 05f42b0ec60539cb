/*
 * Binds the dialog_edit_birthday layout, pairing the custom UserBirthdayView with tvConfirm, the
 * ImageView tvIgnore, tvTitle and a plain View under a ConstraintLayout root. bind resolves each
 * in turn and throws naming the first ID it cannot find.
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

import com.zenmerex.vchat.R;
import com.zenmerex.vchat.login.widget.UserBirthdayView;

import androidx.viewbinding.ViewBinding;

/**
 * 编辑生日弹窗
 */
public final class DialogEditBirthdayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as UserBirthdayView, so the view with R.id.birthday_view must be that class or a
     * subclass, or the assignment fails at runtime.
     */
    @NonNull
    public final UserBirthdayView birthdayView;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Despite its tv prefix this is an ImageView, matching the type bind reads for R.id.tvIgnore.
     */
    @NonNull
    public final ImageView tvIgnore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Found by R.id.view and held only as a View.
     */
    @NonNull
    public final View view;

    private DialogEditBirthdayBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull UserBirthdayView birthdayView,
                                      @NonNull TextView tvConfirm,
                                      @NonNull ImageView tvIgnore,
                                      @NonNull TextView tvTitle,
                                      @NonNull View view) {
        this.rootView = rootView;
        this.birthdayView = birthdayView;
        this.tvConfirm = tvConfirm;
        this.tvIgnore = tvIgnore;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEditBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEditBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation by addView, which needs the parent to be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_edit_birthday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEditBirthdayBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The birthday view is checked first; IDs here mix styles, birthday_view and tv_title
            // beside tvConfirm and tvIgnore, and each must match the layout exactly.
            id = R.id.birthday_view;
            UserBirthdayView birthdayView = rootView.findViewById(id);
            if (birthdayView != null) {
                id = R.id.tvConfirm;
                TextView tvConfirm = rootView.findViewById(id);
                if (tvConfirm != null) {
                    id = R.id.tvIgnore;
                    ImageView tvIgnore = rootView.findViewById(id);
                    if (tvIgnore != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = rootView.findViewById(id);
                        if (tvTitle != null) {
                            id = R.id.view;
                            View view = rootView.findViewById(id);
                            if (view != null) {
                                // All five children found; the root must be a ConstraintLayout for
                                // this cast.
                                return new DialogEditBirthdayBinding((ConstraintLayout) rootView, birthdayView, tvConfirm, tvIgnore, tvTitle, view);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
