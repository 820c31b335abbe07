/*
 * Shows a five-star rating dialog built from its own layout, with the chosen star count kept in
 * level and drawn by updateLevel. onCreate inflates the layout and confirms that each required
 * child exists. It then wraps them in a RatingBinding and attaches one ResultClickListener per
 * clickable view, each tagged with its own action number. The stars start empty and submission
 * stays disabled until a star is chosen. The binding is created only in onCreate, so updateLevel
 * must not run before it.
 */
package app.speedtest.dialog;

import androidx.viewbinding.ViewBindings;

import com.zalravex.solution.speed.test.R;
import app.speedtest.signals.RatingBinding;
import presenters.SettingsPresenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RatingDialog extends BaseDialog {
    /**
     * Set once in onCreate, after every child view has been found; it stays null until then, and
     * updateLevel dereferences it without a check.
     */
    public RatingBinding binding;
    public SettingsPresenter controller;
    /**
     * Last value passed to updateLevel; onCreate sets it to 0 through its final updateLevel call.
     */
    public int level;

    public RatingDialog(Context context) {
        super(context);
    }

    // Fills the first i stars; the submit button is enabled once at least one star is chosen.
    public final void updateLevel(int i) {
        // Recorded before any image changes, so it is stored even when i falls outside 0 to 5.
        this.level = i;
        // Every branch sets all five stars, on or off, so the picture depends only on i and not on
        // what was shown before. For example, going from 4 to 2 turns stars 3 and 4 back off.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // Values above 5 or below 0 fail every test here and leave the star
                            // images as they were.
                            if (i == 5) {
                                ImageView imageView = this.binding.star1;
                                imageView.setImageResource(R.drawable.star_icon_pressed);
                                ImageView imageView2 = this.binding.star2;
                                imageView2.setImageResource(R.drawable.star_icon_pressed);
                                ImageView imageView3 = this.binding.star3;
                                imageView3.setImageResource(R.drawable.star_icon_pressed);
                                ImageView imageView4 = this.binding.star4;
                                imageView4.setImageResource(R.drawable.star_icon_pressed);
                                ImageView imageView5 = this.binding.star5;
                                imageView5.setImageResource(R.drawable.star_icon_pressed);
                            }
                        } else {
                            ImageView imageView6 = this.binding.star1;
                            imageView6.setImageResource(R.drawable.star_icon_pressed);
                            ImageView imageView7 = this.binding.star2;
                            imageView7.setImageResource(R.drawable.star_icon_pressed);
                            ImageView imageView8 = this.binding.star3;
                            imageView8.setImageResource(R.drawable.star_icon_pressed);
                            ImageView imageView9 = this.binding.star4;
                            imageView9.setImageResource(R.drawable.star_icon_pressed);
                            ImageView imageView10 = this.binding.star5;
                            imageView10.setImageResource(R.drawable.star_icon_off);
                        }
                    } else {
                        ImageView imageView11 = this.binding.star1;
                        imageView11.setImageResource(R.drawable.star_icon_pressed);
                        ImageView imageView12 = this.binding.star2;
                        imageView12.setImageResource(R.drawable.star_icon_pressed);
                        ImageView imageView13 = this.binding.star3;
                        imageView13.setImageResource(R.drawable.star_icon_pressed);
                        ImageView imageView14 = this.binding.star4;
                        imageView14.setImageResource(R.drawable.star_icon_off);
                        ImageView imageView15 = this.binding.star5;
                        imageView15.setImageResource(R.drawable.star_icon_off);
                    }
                } else {
                    ImageView imageView16 = this.binding.star1;
                    imageView16.setImageResource(R.drawable.star_icon_pressed);
                    ImageView imageView17 = this.binding.star2;
                    imageView17.setImageResource(R.drawable.star_icon_pressed);
                    ImageView imageView18 = this.binding.star3;
                    imageView18.setImageResource(R.drawable.star_icon_off);
                    ImageView imageView19 = this.binding.star4;
                    imageView19.setImageResource(R.drawable.star_icon_off);
                    ImageView imageView20 = this.binding.star5;
                    imageView20.setImageResource(R.drawable.star_icon_off);
                }
            } else {
                ImageView imageView21 = this.binding.star1;
                imageView21.setImageResource(R.drawable.star_icon_pressed);
                ImageView imageView22 = this.binding.star2;
                imageView22.setImageResource(R.drawable.star_icon_off);
                ImageView imageView23 = this.binding.star3;
                imageView23.setImageResource(R.drawable.star_icon_off);
                ImageView imageView24 = this.binding.star4;
                imageView24.setImageResource(R.drawable.star_icon_off);
                ImageView imageView25 = this.binding.star5;
                imageView25.setImageResource(R.drawable.star_icon_off);
            }
        } else {
            // Level 0, the state onCreate starts from, empties all five stars.
            ImageView imageView26 = this.binding.star1;
            imageView26.setImageResource(R.drawable.star_icon_off);
            ImageView imageView27 = this.binding.star2;
            imageView27.setImageResource(R.drawable.star_icon_off);
            ImageView imageView28 = this.binding.star3;
            imageView28.setImageResource(R.drawable.star_icon_off);
            ImageView imageView29 = this.binding.star4;
            imageView29.setImageResource(R.drawable.star_icon_off);
            ImageView imageView30 = this.binding.star5;
            imageView30.setImageResource(R.drawable.star_icon_off);
        }
        // Runs for every i, including values out of range: 0 or a negative value disables
        // submission, and any positive value enables it.
        AppCompatTextView appCompatTextView = this.binding.submitButton;
        appCompatTextView.setEnabled(i > 0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A tap outside the window does not dismiss this dialog.
        setCanceledOnTouchOutside(false);
        // Inflated without a parent, so the root takes its layout from the dialog window once
        // setContentView attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rating, null, false);
        // Each required child is looked up in turn; the first one missing is reported by its ID.
        int missingId = 2131361938;
        // These first four IDs are only checked for presence; their views are not passed to
        // RatingBinding.
        if (ViewBindings.findChildViewById(view, 2131361938) != null) {
            missingId = 2131361943;
            if (ViewBindings.findChildViewById(view, 2131361943) != null) {
                missingId = 2131361950;
                if (ViewBindings.findChildViewById(view, 2131361950) != null) {
                    missingId = 2131362100;
                    if (ViewBindings.findChildViewById(view, 2131362100) != null) {
                        missingId = 2131362345;
                        // From here each found view is kept and cast to the type RatingBinding
                        // expects. A view of another type throws ClassCastException instead of
                        // reaching the missing-view error.
                        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362345);
                        if (iconView != null) {
                            missingId = 2131362377;
                            ImageView starView1 = (ImageView) ViewBindings.findChildViewById(view, 2131362377);
                            if (starView1 != null) {
                                missingId = 2131362378;
                                ImageView starView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362378);
                                if (starView2 != null) {
                                    missingId = 2131362379;
                                    ImageView starView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362379);
                                    if (starView3 != null) {
                                        missingId = 2131362380;
                                        ImageView starView4 = (ImageView) ViewBindings.findChildViewById(view, 2131362380);
                                        if (starView4 != null) {
                                            missingId = 2131362381;
                                            ImageView starView5 = (ImageView) ViewBindings.findChildViewById(view, 2131362381);
                                            if (starView5 != null) {
                                                missingId = 2131362808;
                                                AppCompatTextView firstButton = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362808);
                                                if (firstButton != null) {
                                                    missingId = 2131362895;
                                                    AppCompatTextView secondButton = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362895);
                                                    if (secondButton != null) {
                                                        // The layout root itself must be a ConstraintLayout
                                                        // for this cast to succeed.
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        // Arguments must follow RatingBinding's constructor
                                                        // order: root, icon, the five stars in order, then
                                                        // the two text views.
                                                        this.binding = new RatingBinding(root, iconView, starView1, starView2,
                                                                starView3, starView4, starView5, firstButton, secondButton);
                                                        // The root becomes the dialog's content only after
                                                        // every lookup has passed, so a layout with missing
                                                        // children is never shown half built.
                                                        setContentView(root);
                                                        // The integer selects which action the shared
                                                        // ResultClickListener runs. Each view gets a
                                                        // distinct value from 0 to 7.
                                                        this.binding.secondaryButton.setOnClickListener(new ResultClickListener(this, 0));
                                                        this.binding.closeIcon.setOnClickListener(new ResultClickListener(this, 1));
                                                        this.binding.star1.setOnClickListener(new ResultClickListener(this, 2));
                                                        this.binding.star2.setOnClickListener(new ResultClickListener(this, 3));
                                                        this.binding.star3.setOnClickListener(new ResultClickListener(this, 4));
                                                        this.binding.star4.setOnClickListener(new ResultClickListener(this, 5));
                                                        this.binding.star5.setOnClickListener(new ResultClickListener(this, 6));
                                                        // The submit view gets its listener here even though
                                                        // updateLevel(0) below disables it until a star is
                                                        // chosen.
                                                        this.binding.submitButton.setOnClickListener(new ResultClickListener(this, 7));
                                                        // Must follow the binding assignment because
                                                        // updateLevel reads binding. It clears every star,
                                                        // sets level to 0 and disables submit.
                                                        updateLevel(0);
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
        }
        // getResourceName turns the stored ID into its resource name for the message, and throws
        // its own Resources.NotFoundException if no resource has that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
