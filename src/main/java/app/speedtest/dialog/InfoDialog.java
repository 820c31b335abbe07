/*
 * Builds one of several dialog screens, picked by the integer variant given to the constructor:
 * variant 4 uses a DialogCatchErrorBinding, 0 a ChangePasswordBinding, 1 a TwoButtonBinding, 3 a
 * SingleTextBinding, 2 a LanguageBinding, and any other value a ResultItemBinding with a linked
 * text line. onCreate inflates the variant's layout, checks each required child view in a fixed
 * order, stores the typed binding in the shared binding field, shows the layout and attaches click
 * listeners that receive this dialog. onStart then widens variants 3 and 5 to 90% of the screen
 * width. Because binding changes type per variant, code reading it has to cast it to the class
 * that matches the variant.
 */
package app.speedtest.dialog;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;



import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ChangePasswordBinding;
import app.common.TwoButtonBinding;
import app.layout.DialogCatchErrorBinding;
import app.layout.LanguageBinding;
import app.layout.SingleTextBinding;
import app.speedtest.signals.ResultItemBinding;

/**
 * variant is final, so one instance always builds the same screen, and onCreate and onStart read
 * the same value.
 */
public final class InfoDialog extends BaseDialog
{

    // selects which layout and behaviour this dialog uses
    public final int variant;

    /**
     * Holds the view binding made in onCreate; its class depends on variant, and it stays null
     * until onCreate finishes a branch.
     */
    public Object binding;
    /**
     * Never assigned in this class; DialogButtonListener casts it to ConfirmListener, so it must
     * be null or a ConfirmListener when that listener fires.
     */
    public Object listener;

    /**
     * Passes the context to BaseDialog and stores the variant; no layout is built until onCreate
     * runs.
     */
    public InfoDialog(Context context, int variant) {
        super(context);

        this.variant = variant;
    }

    /**
     * Flips one field between masked and plain text and swaps the toggle's icon to match.
     */
    public static void togglePasswordVisibility(ImageView toggleIcon, EditText passwordField) {
        // Compares against the shared PasswordTransformationMethod instance, so a field with any
        // other transformation, including none, counts as visible and is masked by this call.
        if (Intrinsics.areEqual(passwordField.getTransformationMethod(), PasswordTransformationMethod.getInstance()))
        {
            // Show password
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            toggleIcon.setImageResource(2131231249);
        } else {
            // Hide password
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
            toggleIcon.setImageResource(2131231248);
        }
        // Move cursor to end
        CharSequence currentText = passwordField.getText();
        // Puts the caret after the last character, for example at 6 for six characters, or at 0
        // when getText returns null.
        passwordField.setSelection(currentText != null ? currentText.length() : 0);
    }

    /**
     * Every branch calls super.onCreate first, then either finishes wiring and returns or throws
     * NullPointerException naming the first missing child view.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Variants 0 to 4 have their own branches; every other value, including 5, falls to
        // default.
        switch(variant) {
            case 4: {
                super.onCreate(savedInstanceState);

                // Touches outside the dialog do not close it for this variant.
                setCanceledOnTouchOutside(false);

                // Inflated with a null parent and no attachment, so setContentView below is what
                // places the layout in the dialog.
                View view = LayoutInflater.from(getContext()).inflate(2131558490, null, false);
                // id of the required child view being checked, reported when it is missing
                int missingId = 2131361938;
                // missingId is set to each ID just before its lookup, so when a lookup returns
                // null the message names exactly that view; if the second lookup fails, for
                // instance, missingId already holds the second ID rather than the first. Some
                // lookups only confirm that a child exists and their views are not kept.
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361938) != null) {
                    missingId = 2131361943;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131361943) != null) {
                        missingId = 2131361950;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131361950) != null) {
                            missingId = 2131362345;
                            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362345);
                            if (iconView != null) {
                                missingId = 2131362808;
                                AppCompatTextView firstItem = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362808);
                                if (firstItem != null) {
                                    missingId = 2131362811;
                                    AppCompatTextView lastItem = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362811);
                                    if (lastItem != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // another root type throws ClassCastException here.
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        // DialogCatchErrorBinding keeps the icon and the two text
                                        // items; the first three looked-up views are not stored.
                                        this.binding = new DialogCatchErrorBinding(layout, iconView, firstItem, lastItem);
                                        setContentView(layout);

                                        // binding was assigned just above, so this null check and
                                        // the repeated ones below pass on this path; each re-reads
                                        // the field before use.
                                        DialogCatchErrorBinding binding = (DialogCatchErrorBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // Only asserts that the root is non-null; the value is not
                                        // used.
                                        Intrinsics.checkNotNullExpressionValue((ConstraintLayout) binding.root, "getRoot(...)");

                                        binding = (DialogCatchErrorBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((AppCompatTextView) binding.firstItem).setOnClickListener(new MonitorEnableListener(this, 0));

                                        binding = (DialogCatchErrorBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((AppCompatImageView) binding.iconView).setOnClickListener(new MonitorEnableListener(this, 1));

                                        binding = (DialogCatchErrorBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((AppCompatTextView) binding.lastItem).setOnClickListener(new MonitorEnableListener(this, 2));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns missingId into
                // the resource's name for the message.
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }

            // Eleven child lookups guard this branch; the three TextView lookups only confirm
            // presence, and the other eight views go into ChangePasswordBinding.
            case 0: {
                super.onCreate(savedInstanceState);

                setCanceledOnTouchOutside(false);

                // Each branch inflates its own layout resource, so the IDs checked below belong to
                // this layout.
                View view = LayoutInflater.from(getContext()).inflate(2131558485, null, false);
                // Starts at the first lookup's ID, so a missing first field is reported before
                // missingId ever changes.
                int missingId = 2131362176;
                EditText firstPassword = (EditText) ViewBindings.findChildViewById(view, 2131362176);
                if (firstPassword != null) {
                    missingId = 2131362177;
                    EditText secondPassword = (EditText) ViewBindings.findChildViewById(view, 2131362177);
                    if (secondPassword != null) {
                        missingId = 2131362178;
                        EditText thirdPassword = (EditText) ViewBindings.findChildViewById(view, 2131362178);
                        if (thirdPassword != null) {
                            missingId = 2131362354;
                            ImageView firstToggle = (ImageView) ViewBindings.findChildViewById(view, 2131362354);
                            if (firstToggle != null) {
                                missingId = 2131362355;
                                ImageView secondToggle = (ImageView) ViewBindings.findChildViewById(view, 2131362355);
                                if (secondToggle != null) {
                                    missingId = 2131362356;
                                    ImageView thirdToggle = (ImageView) ViewBindings.findChildViewById(view, 2131362356);
                                    if (thirdToggle != null) {
                                        missingId = 2131362807;
                                        AppCompatTextView saveButton = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362807);
                                        if (saveButton != null) {
                                            missingId = 2131362836;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131362836) != null) {
                                                missingId = 2131362863;
                                                if ((TextView) ViewBindings.findChildViewById(view, 2131362863) != null) {
                                                    missingId = 2131362864;
                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131362864) != null) {
                                                        missingId = 2131362875;
                                                        AppCompatTextView cancelButton =
                                                                (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362875);
                                                        if (cancelButton != null) {
                                                            ConstraintLayout layout = (ConstraintLayout) view;
                                                            // Argument order matters: the three fields, then the
                                                            // three toggles, then the save and cancel buttons.
                                                            this.binding = new ChangePasswordBinding(layout,
                                                                    firstPassword, secondPassword, thirdPassword,
                                                                    firstToggle, secondToggle, thirdToggle,
                                                                    saveButton, cancelButton);
                                                            setContentView(layout);

                                                            ChangePasswordBinding binding = (ChangePasswordBinding) this.binding;
                                                            if (binding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // PasswordDialogListener indices: 0 for save, 1 for
                                                            // cancel, and 2 to 4 for the three toggles, each
                                                            // given this dialog.
                                                            PasswordDialogListener listener = new PasswordDialogListener(this, 0);
                                                            ((AppCompatTextView) binding.saveButton).setOnClickListener(listener);

                                                            binding = (ChangePasswordBinding) this.binding;
                                                            if (binding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            listener = new PasswordDialogListener(this, 1);
                                                            ((AppCompatTextView) binding.cancelButton).setOnClickListener(listener);

                                                            binding = (ChangePasswordBinding) this.binding;
                                                            if (binding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            listener = new PasswordDialogListener(this, 2);
                                                            ((ImageView) binding.oldToggle).setOnClickListener(listener);

                                                            binding = (ChangePasswordBinding) this.binding;
                                                            if (binding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            listener = new PasswordDialogListener(this, 3);
                                                            ((ImageView) binding.newToggle).setOnClickListener(listener);

                                                            binding = (ChangePasswordBinding) this.binding;
                                                            if (binding == null) {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            // Wiring ends with the last toggle, and the return
                                                            // skips the throw below.
                                                            listener = new PasswordDialogListener(this, 4);
                                                            ((ImageView) binding.confirmToggle).setOnClickListener(listener);
                                                            return;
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
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Two-button branch: the middle lookup only checks that a child exists; the other two
            // become the binding's buttons.
            case 1: {
                super.onCreate(savedInstanceState);

                setCanceledOnTouchOutside(false);
                View view = LayoutInflater.from(getContext()).inflate(2131558488, null, false);

                int missingId = 2131362808;
                // If this first lookup fails, missingId already holds its ID, so the message names
                // it.
                AppCompatTextView positiveButton = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362808);
                if (positiveButton != null) {
                    missingId = 2131362898;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362898) != null) {
                        missingId = 2131362793;
                        AppCompatTextView negativeButton = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362793);
                        if (negativeButton != null) {
                            ConstraintLayout layout = (ConstraintLayout) view;
                            // TwoButtonBinding keeps only the first and third looked-up views, as
                            // positive and negative buttons.
                            this.binding = new TwoButtonBinding(layout, positiveButton, negativeButton);

                            setContentView(layout);

                            TwoButtonBinding binding = (TwoButtonBinding) this.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.checkNotNullExpressionValue(((ConstraintLayout) binding.root), "getRoot(...)");

                            binding = (TwoButtonBinding) this.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            ((AppCompatTextView)binding.positiveButton).setOnClickListener(new DialogButtonListener(this, 0));

                            binding = (TwoButtonBinding) this.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            ((AppCompatTextView)binding.negativeButton).setOnClickListener(new DialogButtonListener(this, 1));
                            return;
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Single-action branch, and the only one a touch outside can close.
            case 3: {
                super.onCreate(savedInstanceState);

                // Because outside touches cancel this dialog, the cancel listener set below also
                // runs on that path.
                setCanceledOnTouchOutside(true);
                View view = LayoutInflater.from(getContext()).inflate(2131558487, null, false);

                // Six lookups, but only actionButton is kept; the other five only confirm
                // presence.
                int missingId = 2131361950;
                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131361950) != null) {
                    missingId = 2131362096;
                    // This lookup expects a LinearLayout; a child of another view type at that ID
                    // fails with ClassCastException, as does any mismatched cast in these chains.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362096) != null) {
                        missingId = 2131362811;
                        AppCompatTextView actionButton = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362811);
                        if (actionButton != null) {
                            missingId = 2131362827;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362827) != null) {
                                missingId = 2131362898;
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362898) != null) {
                                    missingId = 2131362899;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362899) != null) {
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        this.binding = new SingleTextBinding(layout, actionButton);

                                        setContentView(layout);
                                        SingleTextBinding binding = (SingleTextBinding) this.binding;

                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        Intrinsics.checkNotNullExpressionValue(((ConstraintLayout) binding.root), "getRoot(...)");

                                        binding = (SingleTextBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        ((AppCompatTextView)binding.actionButton).setOnClickListener(new ClickHandler(this, 1));

                                        // Runs on cancel, which covers the back key and touches
                                        // outside; a plain dismiss() does not trigger it.
                                        setOnCancelListener(new DialogCancelListener(this, 1));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Same six-lookup chain as variant 4 except that the last ID differs, a different
            // layout is inflated, and a LanguageBinding is built.
            case 2: {
                super.onCreate(savedInstanceState);

                setCanceledOnTouchOutside(false);
                View view = LayoutInflater.from(getContext()).inflate(2131558492, null, false);

                int missingId = 2131361938;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131361938) != null) {
                    missingId = 2131361943;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131361943) != null) {
                        missingId = 2131361950;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131361950) != null) {
                            missingId = 2131362345;
                            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362345);
                            if (iconView != null) {
                                missingId = 2131362808;
                                AppCompatTextView firstItem = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362808);
                                if (firstItem != null) {
                                    missingId = 2131362841;
                                    AppCompatTextView lastItem = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362841);
                                    if (lastItem != null) {
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        // LanguageBinding stores the same three roles that variant
                                        // 4 stores in DialogCatchErrorBinding: the icon and the
                                        // first and last items.
                                        this.binding = new LanguageBinding(layout, iconView, firstItem, lastItem);

                                        setContentView(layout);
                                        LanguageBinding binding = (LanguageBinding) this.binding;

                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        Intrinsics.checkNotNullExpressionValue(((ConstraintLayout) binding.root), "getRoot(...)");

                                        binding = (LanguageBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((AppCompatTextView) binding.firstItem).setOnClickListener(new DialogClickListener(this, 0));

                                        binding = (LanguageBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((AppCompatImageView) binding.iconView).setOnClickListener(new DialogClickListener(this, 1));

                                        binding = (LanguageBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        ((AppCompatTextView) binding.lastItem).setOnClickListener(new DialogClickListener(this, 2));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            // Handles every variant not listed above, including 5, which onStart also widens.
            default: {
                super.onCreate(savedInstanceState);

                setCanceledOnTouchOutside(false);
                View view = LayoutInflater.from(getContext()).inflate(2131558495, null, false);

                int missingId = 2131362807;
                AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362807);
                if (titleView != null) {
                    missingId = 2131362811;
                    AppCompatTextView valueView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362811);
                    if (valueView != null) {
                        missingId = 2131362828;
                        // Two of the six lookups only confirm presence; titleView, valueView and
                        // unitView go into ResultItemBinding.
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362828) != null) {
                            missingId = 2131362829;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362829) != null) {
                                missingId = 2131362830;
                                AppCompatTextView unitView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362830);
                                if (unitView != null) {
                                    missingId = 2131362898;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362898) != null) {
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        this.binding = new ResultItemBinding(layout, titleView, valueView, unitView);
                                        setContentView(layout);

                                        ResultItemBinding binding = (ResultItemBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        // Only asserts that the root is non-null; nothing reads
                                        // the value.
                                        Intrinsics.checkNotNullExpressionValue(binding.rootLayout, "getRoot(...)");

                                        binding = (ResultItemBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // VpnPromptClickListener index 1 goes to titleView, 2 to
                                        // valueView, and 0 to unitView further down.
                                        binding.titleView.setOnClickListener(new VpnPromptClickListener(this, 1));

                                        binding = (ResultItemBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding.valueView.setOnClickListener(new VpnPromptClickListener(this, 2));

                                        binding = (ResultItemBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        // Both strings come from resources, and
                                        // checkNotNullExpressionValue throws if either lookup
                                        // yields null.
                                        String text = getContext().getString(2131952963);

                                        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                        String linkText = getContext().getString(2131952482);
                                        Intrinsics.checkNotNullExpressionValue(linkText, "getString(...)");
                                        // The text becomes the first string, a space, the link
                                        // text and three trailing spaces; with "Tap" and "here" it
                                        // is "Tap here   ".
                                        text += " " + linkText + "   ";

                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                                        // indexOf returns the first match, so the span covers the
                                        // earliest occurrence of the link text; it cannot be -1
                                        // because linkText was just appended. In "Tap here   " it
                                        // is 4.
                                        int i = text.indexOf(linkText);

                                        // Covers index i up to i plus the link length, 4 to 8 in
                                        // the example, which leaves the trailing spaces outside
                                        // the span.
                                        spannableStringBuilder
                                                .setSpan(new PrivacyLinkSpan(this, 0), i, linkText.length() + i, 33);

                                        // The builder itself is set as the text, so the span stays
                                        // attached to what is displayed.
                                        binding.unitView.setText(spannableStringBuilder);

                                        binding = (ResultItemBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // Clickable spans in a TextView receive taps only when a
                                        // movement method such as LinkMovementMethod is installed.
                                        binding.unitView.setMovementMethod(LinkMovementMethod.getInstance());

                                        binding = (ResultItemBinding) this.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }

                                        // unitView also gets an ordinary click listener, index 0,
                                        // alongside the span inside its text.
                                        binding.unitView.setOnClickListener(new VpnPromptClickListener(this, 0));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
    }

    /**
     * Runs each time the dialog starts; only variants 3 and 5 change the window size.
     */
    @Override
    public void onStart() {
        switch(variant) {
            case 3:
            case 5:{
                super.onStart();
                Window window = getWindow();

                // getWindow can return null, and then the size is left as it is.
                if (window != null) {
                    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
                    // Ninety percent of the screen width, truncated by the int cast: 1080 px gives
                    // 972, and 1081 px gives 972.9, which is cut to 972.
                    int width = (int) (displayMetrics.widthPixels * 0.9);

                    // Applied on every start, so the width is recomputed from the current display
                    // metrics each time.
                    window.setLayout(width, -2);
                }
                return;
            }
            // Other variants only run the superclass start and leave the window size unchanged.
            default:
                super.onStart();
                break;
        }
    }
}
