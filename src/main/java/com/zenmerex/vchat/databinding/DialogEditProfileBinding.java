/*
 * Binds the dialog_edit_profile layout, exposing 36 child views and the ConstraintLayout root as
 * typed fields. inflate creates the view tree and passes it to bind, which looks each child up by
 * ID in one long nested chain; only when every lookup succeeds does it call the private
 * constructor, which copies the references into final fields. If any lookup fails, control drops
 * to the end of bind, which throws a NullPointerException naming the first missing ID. Adding or
 * removing a view means changing the field list, the constructor, the chain and the final call
 * together.
 */
package com.zenmerex.vchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenmerex.vchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * 个人资料编辑
 */
public final class DialogEditProfileBinding implements ViewBinding {
    /**
     * Returned by getRoot; kept private so callers reach the root only through that method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bgBirthday and bgSex are plain Views, so only View-level operations such as listeners or
     * visibility apply without a cast.
     */
    @NonNull
    public final View bgBirthday;

    @NonNull
    public final View bgSex;

    /**
     * divide and divide2 are also held as bare Views, found by R.id.divide and R.id.divide2.
     */
    @NonNull
    public final View divide;

    @NonNull
    public final View divide2;

    /**
     * Six fields are EditTexts: this one, etIntroduction, etJob, etJobTitle, etNikeName and
     * etSchool.
     */
    @NonNull
    public final EditText etCompany;

    /**
     * Unlike the other et fields this one is typed as a TextView, so EditText-only methods are not
     * available on it here.
     */
    @NonNull
    public final TextView etId;

    @NonNull
    public final EditText etIntroduction;

    /**
     * Read from R.id.etJob; not to be confused with etJobTitle, which comes from
     * R.id.et_job_title.
     */
    @NonNull
    public final EditText etJob;

    @NonNull
    public final EditText etJobTitle;

    /**
     * The lookup uses R.id.etNikeName with this exact spelling, so a change of the layout ID must
     * be mirrored in bind.
     */
    @NonNull
    public final EditText etNikeName;

    @NonNull
    public final EditText etSchool;

    /**
     * Typed as CircleImageView from the hdodenhof library, so the view with R.id.ivAvatar must be
     * that class for the lookup assignment to succeed.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    /**
     * ivBirthdayArrow and ivSexArrow come from iv_birthday_arrow and iv_sex_arrow and are ordinary
     * ImageViews.
     */
    @NonNull
    public final ImageView ivBirthdayArrow;

    /**
     * ivClose and ivEditAvatar are ordinary ImageViews; nothing in this class attaches behavior to
     * them.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivEditAvatar;

    @NonNull
    public final ImageView ivSexArrow;

    /**
     * Six ivViolation image views, for company, introduction, job, job title, name and school,
     * each come from an iv_violation_ ID; this class never sets their visibility.
     */
    @NonNull
    public final ImageView ivViolationCompany;

    @NonNull
    public final ImageView ivViolationIntroduction;

    @NonNull
    public final ImageView ivViolationJob;

    @NonNull
    public final ImageView ivViolationJobTitle;

    @NonNull
    public final ImageView ivViolationName;

    @NonNull
    public final ImageView ivViolationSchool;

    /**
     * Held as NestedScrollView, so its scrolling methods are callable without a cast.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * tvBirthdayContent and tvSexContent are TextViews rather than EditTexts, unlike the six et
     * input fields.
     */
    @NonNull
    public final TextView tvBirthdayContent;

    @NonNull
    public final TextView tvBirthdayTitle;

    @NonNull
    public final TextView tvCompanyTitle;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvIdTitle;

    @NonNull
    public final TextView tvIntroductionTitle;

    /**
     * tvJobTitle comes from R.id.tvJobTitle while tvJobTitleTitle below comes from
     * R.id.tv_job_title_title; the similar names refer to different views.
     */
    @NonNull
    public final TextView tvJobTitle;

    @NonNull
    public final TextView tvJobTitleTitle;

    @NonNull
    public final TextView tvNickNameTitle;

    @NonNull
    public final TextView tvSchoolTitle;

    @NonNull
    public final TextView tvSexContent;

    @NonNull
    public final TextView tvSexTitle;

    /**
     * Found by R.id.tvTitle, which differs from the R.id.tv_title used by the agreement and
     * birthday dialog bindings.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which supplies every argument after a non-null
     * check; argument order must match the final call in bind exactly, since many parameters share
     * a type and a swap would still compile.
     */
    private DialogEditProfileBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull View bgBirthday,
                                     @NonNull View bgSex,
                                     @NonNull View divide,
                                     @NonNull View divide2,
                                     @NonNull EditText etCompany,
                                     @NonNull TextView etId,
                                     @NonNull EditText etIntroduction,
                                     @NonNull EditText etJob,
                                     @NonNull EditText etJobTitle,
                                     @NonNull EditText etNikeName,
                                     @NonNull EditText etSchool,
                                     @NonNull CircleImageView ivAvatar,
                                     @NonNull ImageView ivBirthdayArrow,
                                     @NonNull ImageView ivClose,
                                     @NonNull ImageView ivEditAvatar,
                                     @NonNull ImageView ivSexArrow,
                                     @NonNull ImageView ivViolationCompany,
                                     @NonNull ImageView ivViolationIntroduction,
                                     @NonNull ImageView ivViolationJob,
                                     @NonNull ImageView ivViolationJobTitle,
                                     @NonNull ImageView ivViolationName,
                                     @NonNull ImageView ivViolationSchool,
                                     @NonNull NestedScrollView scrollView,
                                     @NonNull TextView tvBirthdayContent,
                                     @NonNull TextView tvBirthdayTitle,
                                     @NonNull TextView tvCompanyTitle,
                                     @NonNull TextView tvComplete,
                                     @NonNull TextView tvIdTitle,
                                     @NonNull TextView tvIntroductionTitle,
                                     @NonNull TextView tvJobTitle,
                                     @NonNull TextView tvJobTitleTitle,
                                     @NonNull TextView tvNickNameTitle,
                                     @NonNull TextView tvSchoolTitle,
                                     @NonNull TextView tvSexContent,
                                     @NonNull TextView tvSexTitle,
                                     @NonNull TextView tvTitle) {
        // Plain field assignment with no checks; the non-null guarantee comes entirely from bind.
        this.rootView = rootView;
        this.bgBirthday = bgBirthday;
        this.bgSex = bgSex;
        this.divide = divide;
        this.divide2 = divide2;
        this.etCompany = etCompany;
        this.etId = etId;
        this.etIntroduction = etIntroduction;
        this.etJob = etJob;
        this.etJobTitle = etJobTitle;
        this.etNikeName = etNikeName;
        this.etSchool = etSchool;
        this.ivAvatar = ivAvatar;
        this.ivBirthdayArrow = ivBirthdayArrow;
        this.ivClose = ivClose;
        this.ivEditAvatar = ivEditAvatar;
        this.ivSexArrow = ivSexArrow;
        this.ivViolationCompany = ivViolationCompany;
        this.ivViolationIntroduction = ivViolationIntroduction;
        this.ivViolationJob = ivViolationJob;
        this.ivViolationJobTitle = ivViolationJobTitle;
        this.ivViolationName = ivViolationName;
        this.ivViolationSchool = ivViolationSchool;
        this.scrollView = scrollView;
        this.tvBirthdayContent = tvBirthdayContent;
        this.tvBirthdayTitle = tvBirthdayTitle;
        this.tvCompanyTitle = tvCompanyTitle;
        this.tvComplete = tvComplete;
        this.tvIdTitle = tvIdTitle;
        this.tvIntroductionTitle = tvIntroductionTitle;
        this.tvJobTitle = tvJobTitle;
        this.tvJobTitleTitle = tvJobTitleTitle;
        this.tvNickNameTitle = tvNickNameTitle;
        this.tvSchoolTitle = tvSchoolTitle;
        this.tvSexContent = tvSexContent;
        this.tvSexTitle = tvSexTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root passed to bind, cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): no parent, no attachment.
     */
    @NonNull
    public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Only this overload can attach; when attachToParent is false, parent may be null.
     */
    @NonNull
    public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only informs layout parameters here; attachToRoot stays false so
        // that bind receives the inflated layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
        // Attachment happens after inflation and before binding; passing true with a null parent
        // throws on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any of the 36 IDs is absent, and ClassCastException if a
     * found view is not the declared type or the root is not a ConstraintLayout.
     */
    @NonNull
    public static DialogEditProfileBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; it is read after the block only when a lookup
        // has returned null.
        int id;
        missingId:
        {
            // Every step assigns id before calling findViewById, which searches rootView and all
            // its descendants; this order is what lets the error path report the right name.
            id = R.id.bg_birthday;
            View bgBirthday = rootView.findViewById(id);
            // Each null check nests the next lookup, so one null skips every later lookup and
            // falls out of the labeled block.
            if (bgBirthday != null) {
                id = R.id.bg_sex;
                View bgSex = rootView.findViewById(id);
                if (bgSex != null) {
                    id = R.id.divide;
                    View divide = rootView.findViewById(id);
                    if (divide != null) {
                        id = R.id.divide2;
                        View divide2 = rootView.findViewById(id);
                        if (divide2 != null) {
                            id = R.id.et_company;
                            EditText etCompany = rootView.findViewById(id);
                            if (etCompany != null) {
                                // IDs mix naming styles, etId and etIntroduction beside
                                // et_company; the constant must match the layout ID exactly, not
                                // the field name.
                                id = R.id.etId;
                                // Read as TextView, so the layout may use an EditText or any other
                                // TextView subclass for this ID.
                                TextView etId = rootView.findViewById(id);
                                if (etId != null) {
                                    id = R.id.etIntroduction;
                                    EditText etIntroduction = rootView.findViewById(id);
                                    if (etIntroduction != null) {
                                        id = R.id.etJob;
                                        EditText etJob = rootView.findViewById(id);
                                        if (etJob != null) {
                                            // et_job_title feeds etJobTitle, an EditText, while
                                            // the similarly named tvJobTitle is a TextView found
                                            // much later in the chain.
                                            id = R.id.et_job_title;
                                            EditText etJobTitle = rootView.findViewById(id);
                                            if (etJobTitle != null) {
                                                id = R.id.etNikeName;
                                                EditText etNikeName = rootView.findViewById(id);
                                                if (etNikeName != null) {
                                                    id = R.id.etSchool;
                                                    EditText etSchool = rootView.findViewById(id);
                                                    if (etSchool != null) {
                                                        // The assignment casts to CircleImageView; a plain
                                                        // ImageView under R.id.ivAvatar would raise
                                                        // ClassCastException here rather than the
                                                        // missing-view error.
                                                        id = R.id.ivAvatar;
                                                        CircleImageView ivAvatar = rootView.findViewById(id);
                                                        if (ivAvatar != null) {
                                                            // The chain follows the constructor's parameter
                                                            // order, so each new view needs a matching slot in
                                                            // both places.
                                                            id = R.id.iv_birthday_arrow;
                                                            ImageView ivBirthdayArrow = rootView.findViewById(id);
                                                            if (ivBirthdayArrow != null) {
                                                                id = R.id.ivClose;
                                                                ImageView ivClose = rootView.findViewById(id);
                                                                if (ivClose != null) {
                                                                    id = R.id.ivEditAvatar;
                                                                    ImageView ivEditAvatar = rootView.findViewById(id);
                                                                    if (ivEditAvatar != null) {
                                                                        id = R.id.iv_sex_arrow;
                                                                        ImageView ivSexArrow = rootView.findViewById(id);
                                                                        if (ivSexArrow != null) {
                                                                            // The six violation icons are resolved
                                                                            // consecutively, company first and school last.
                                                                            id = R.id.iv_violation_company;
                                                                            ImageView ivViolationCompany = rootView.findViewById(id);
                                                                            if (ivViolationCompany != null) {
                                                                                id = R.id.iv_violation_introduction;
                                                                                ImageView ivViolationIntroduction = rootView.findViewById(id);
                                                                                if (ivViolationIntroduction != null) {
                                                                                    id = R.id.iv_violation_job;
                                                                                    ImageView ivViolationJob = rootView.findViewById(id);
                                                                                    if (ivViolationJob != null) {
                                                                                        id = R.id.iv_violation_job_title;
                                                                                        ImageView ivViolationJobTitle = rootView.findViewById(id);
                                                                                        if (ivViolationJobTitle != null) {
                                                                                            id = R.id.iv_violation_name;
                                                                                            ImageView ivViolationName = rootView.findViewById(id);
                                                                                            if (ivViolationName != null) {
                                                                                                id = R.id.iv_violation_school;
                                                                                                ImageView ivViolationSchool = rootView.findViewById(id);
                                                                                                if (ivViolationSchool != null) {
                                                                                                    // A NestedScrollView is checked for
                                                                                                    // R.id.scroll_view; its children are still found
                                                                                                    // through rootView, since findViewById walks the
                                                                                                    // whole tree.
                                                                                                    id = R.id.scroll_view;
                                                                                                    NestedScrollView scrollView = rootView.findViewById(id);
                                                                                                    if (scrollView != null) {
                                                                                                        // tv_birthday_content starts the final run of
                                                                                                        // thirteen TextView lookups.
                                                                                                        id = R.id.tv_birthday_content;
                                                                                                        TextView tvBirthdayContent = rootView.findViewById(id);
                                                                                                        if (tvBirthdayContent != null) {
                                                                                                            id = R.id.tv_birthday_title;
                                                                                                            TextView tvBirthdayTitle = rootView.findViewById(id);
                                                                                                            if (tvBirthdayTitle != null) {
                                                                                                                id = R.id.tv_company_title;
                                                                                                                TextView tvCompanyTitle = rootView.findViewById(id);
                                                                                                                if (tvCompanyTitle != null) {
                                                                                                                    // tvComplete is required like every other view, so a
                                                                                                                    // layout without it cannot be bound at all.
                                                                                                                    id = R.id.tvComplete;
                                                                                                                    TextView tvComplete = rootView.findViewById(id);
                                                                                                                    if (tvComplete != null) {
                                                                                                                        id = R.id.tvIdTitle;
                                                                                                                        TextView tvIdTitle = rootView.findViewById(id);
                                                                                                                        if (tvIdTitle != null) {
                                                                                                                            id = R.id.tvIntroductionTitle;
                                                                                                                            TextView tvIntroductionTitle = rootView.findViewById(id);
                                                                                                                            if (tvIntroductionTitle != null) {
                                                                                                                                id = R.id.tvJobTitle;
                                                                                                                                TextView tvJobTitle = rootView.findViewById(id);
                                                                                                                                if (tvJobTitle != null) {
                                                                                                                                    // The snake_case ID tv_job_title_title sits next to
                                                                                                                                    // camelCase tvJobTitle; mixing them up would bind
                                                                                                                                    // one view to the other's field.
                                                                                                                                    id = R.id.tv_job_title_title;
                                                                                                                                    TextView tvJobTitleTitle = rootView.findViewById(id);
                                                                                                                                    if (tvJobTitleTitle != null) {
                                                                                                                                        id = R.id.tvNickNameTitle;
                                                                                                                                        TextView tvNickNameTitle = rootView.findViewById(id);
                                                                                                                                        if (tvNickNameTitle != null) {
                                                                                                                                            id = R.id.tvSchoolTitle;
                                                                                                                                            TextView tvSchoolTitle = rootView.findViewById(id);
                                                                                                                                            if (tvSchoolTitle != null) {
                                                                                                                                                // tv_sex_content and tv_sex_title use snake_case
                                                                                                                                                // while tvSchoolTitle just before uses camelCase.
                                                                                                                                                id = R.id.tv_sex_content;
                                                                                                                                                TextView tvSexContent = rootView.findViewById(id);
                                                                                                                                                if (tvSexContent != null) {
                                                                                                                                                    id = R.id.tv_sex_title;
                                                                                                                                                    TextView tvSexTitle = rootView.findViewById(id);
                                                                                                                                                    if (tvSexTitle != null) {
                                                                                                                                                        // Last lookup; reaching its success branch means all
                                                                                                                                                        // 36 children were found.
                                                                                                                                                        id = R.id.tvTitle;
                                                                                                                                                        TextView tvTitle = rootView.findViewById(id);
                                                                                                                                                        if (tvTitle != null) {
                                                                                                                                                            // Arguments follow the constructor's parameter
                                                                                                                                                            // order; for example etJob and etJobTitle are
                                                                                                                                                            // adjacent EditTexts, so swapping them would compile
                                                                                                                                                            // yet bind each field to the other view.
                                                                                                                                                            return new DialogEditProfileBinding((ConstraintLayout) rootView, bgBirthday, bgSex, divide, divide2, etCompany, etId, etIntroduction, etJob, etJobTitle, etNikeName, etSchool, ivAvatar, ivBirthdayArrow, ivClose, ivEditAvatar, ivSexArrow, ivViolationCompany, ivViolationIntroduction, ivViolationJob, ivViolationJobTitle, ivViolationName, ivViolationSchool, scrollView, tvBirthdayContent, tvBirthdayTitle, tvCompanyTitle, tvComplete, tvIdTitle, tvIntroductionTitle, tvJobTitle, tvJobTitleTitle, tvNickNameTitle, tvSchoolTitle, tvSexContent, tvSexTitle, tvTitle);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path: id holds the first ID in chain order that was not found, so if
        // etJob and tvTitle are both absent the message names the etJob resource.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the full resource name, so the thrown text
        // identifies the layout ID directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
