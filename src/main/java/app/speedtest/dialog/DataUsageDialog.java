/*
 * Shows a dialog with a data warning group and a data limit group, each with an on/off switch and
 * a value in Gb. onCreate inflates the layout, checks that every needed child view is present,
 * wraps them in a DialogDataUsageBinding, then loads the two flags and two Gb values from
 * AppSettings and pushes them into the switches and value texts. updateWarningViews and
 * updateLimitViews enable or dim each group from the flag fields, so a caller must change
 * warningEnabled or limitEnabled before calling the matching update method. Every method that
 * touches views needs binding, which only onCreate assigns; calling them earlier throws.
 */
package app.speedtest.dialog;

import kotlin.jvm.internal.Intrinsics;
import app.speedtest.signals.DialogDataUsageBinding;
import prefs.AppSettings;
import holder.FragmentHolder;
import refs.FragmentRef;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Each override calls the BaseDialog version first and only then does this dialog's own setup or
 * sizing.
 */
public final class DataUsageDialog extends BaseDialog {
   public FragmentRef notifier;
   public FragmentHolder vpnPrompt;
   /**
    * Whether the warning group is active; onCreate seeds it from IS_ENABLE_DATA_WARNING with
    * default true, and updateWarningViews reads it each time it runs.
    */
   public boolean warningEnabled;
   /**
    * Whether the limit group is active; onCreate seeds it from IS_ENABLE_DATA_LIMIT with default
    * false, so with nothing saved the limit views end up disabled at half alpha.
    */
   public boolean limitEnabled;
   /**
    * Warning size in whole Gb from TAG_DATA_WARNING, shown with a " Gb" suffix, so 5 is displayed
    * as "5 Gb".
    */
   public long warningGb;
   /**
    * Limit size in whole Gb from TAG_DATA_LIMIT, shown the same way as warningGb.
    */
   public long limitGb;
   /**
    * Holds the looked-up views and is assigned once in onCreate; while it is null, every method
    * here throws UninitializedPropertyAccessException naming binding.
    */
   public DialogDataUsageBinding binding;

   /**
    * Applies limitEnabled to the limit group: the value text and both controls get setEnabled, and
    * those three plus the label get alpha 1.0 when on or 0.5 when off, so the label is dimmed but
    * never disabled. binding is re-read and checked before each view, so a call before onCreate
    * throws at the very first step and changes nothing.
    */
   public final void updateLimitViews() {
      DialogDataUsageBinding binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         // setEnabled alone only decides whether the views react to input; the alpha steps further
         // down give the visible greyed-out look.
         binding.limitValueText.setEnabled(this.limitEnabled);
         binding = this.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            // The first control follows the value text, so with limitEnabled false neither one
            // takes clicks.
            binding.limitFirstControl.setEnabled(this.limitEnabled);
            binding = this.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               binding.limitSecondControl.setEnabled(this.limitEnabled);
               binding = this.binding;
               if(binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               } else {
                  // Alpha is chosen again from the same flag before each view; with limitEnabled
                  // false every view from here on ends at 0.5, half opacity.
                  float alpha;
                  if(this.limitEnabled) {
                     alpha = 1.0F;
                  } else {
                     alpha = 0.5F;
                  }

                  binding.limitValueText.setAlpha(alpha);
                  binding = this.binding;
                  if(binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  } else {
                     if(this.limitEnabled) {
                        alpha = 1.0F;
                     } else {
                        alpha = 0.5F;
                     }

                     binding.limitFirstControl.setAlpha(alpha);
                     binding = this.binding;
                     if(binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     } else {
                        if(this.limitEnabled) {
                           alpha = 1.0F;
                        } else {
                           alpha = 0.5F;
                        }

                        binding.limitSecondControl.setAlpha(alpha);
                        binding = this.binding;
                        if(binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        } else {
                           if(this.limitEnabled) {
                              alpha = 1.0F;
                           } else {
                              alpha = 0.5F;
                           }

                           // The label is handled last and gets alpha only, matching the other
                           // three views' opacity.
                           binding.limitLabel.setAlpha(alpha);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Same steps as updateLimitViews, driven by warningEnabled: the value text and both warning
    * controls are enabled or disabled, and those three plus warningLabel get alpha 1.0 or 0.5.
    * Because warningEnabled defaults to true in onCreate, a first showing leaves this whole group
    * enabled and fully opaque.
    */
   public final void updateWarningViews() {
      DialogDataUsageBinding binding = this.binding;
      if(binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      } else {
         binding.warningValueText.setEnabled(this.warningEnabled);
         binding = this.binding;
         if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         } else {
            // Like the limit group, the first control is switched right after the value text, so
            // the pair always agree on whether they accept clicks.
            binding.warningFirstControl.setEnabled(this.warningEnabled);
            binding = this.binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            } else {
               binding.warningSecondControl.setEnabled(this.warningEnabled);
               binding = this.binding;
               if(binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               } else {
                  // Example: warningEnabled false gives 0.5 here and at each later step, so all
                  // four warning views are drawn at half opacity.
                  float alpha;
                  if(this.warningEnabled) {
                     alpha = 1.0F;
                  } else {
                     alpha = 0.5F;
                  }

                  binding.warningValueText.setAlpha(alpha);
                  binding = this.binding;
                  if(binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  } else {
                     if(this.warningEnabled) {
                        alpha = 1.0F;
                     } else {
                        alpha = 0.5F;
                     }

                     binding.warningFirstControl.setAlpha(alpha);
                     binding = this.binding;
                     if(binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     } else {
                        if(this.warningEnabled) {
                           alpha = 1.0F;
                        } else {
                           alpha = 0.5F;
                        }

                        binding.warningSecondControl.setAlpha(alpha);
                        binding = this.binding;
                        if(binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        } else {
                           if(this.warningEnabled) {
                              alpha = 1.0F;
                           } else {
                              alpha = 0.5F;
                           }

                           binding.warningLabel.setAlpha(alpha);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Only passes the context to BaseDialog; no views exist until onCreate runs when the dialog is
    * first shown.
    */
   public DataUsageDialog(Context context) {
      super(context);
   }

   /**
    * Builds and wires the view tree in a fixed order: look up views, create the binding, set the
    * content view, read settings, set switch states, refresh both groups, then attach listeners.
    * The lookups are nested, so the first missing view ends the chain and control falls through to
    * the exception at the end; the normal path returns from inside the innermost branch.
    */
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Taps outside the dialog window do not cancel it.
      this.setCanceledOnTouchOutside(false);
      // Inflated with no parent and attachToRoot false, so the returned view is the layout's own
      // root, which later becomes the content view.
      View view = LayoutInflater.from(this.getContext()).inflate(2131558489, null, false);
      // Every view of the layout is required; a missing one ends in the exception below.
      int missingId = 2131362020;
      // Each result is cast to the type the binding expects; a view of another type under that ID
      // throws ClassCastException here instead of being reported as missing.
      Button button = (Button)ViewBindings.findChildViewById(view, 2131362020);
      if(button != null) {
         missingId = 2131362022;
         ImageView firstImage = (ImageView)ViewBindings.findChildViewById(view, 2131362022);
         if(firstImage != null) {
            missingId = 2131362023;
            ImageView secondImage = (ImageView)ViewBindings.findChildViewById(view, 2131362023);
            if(secondImage != null) {
               missingId = 2131362024;
               Button secondButton = (Button)ViewBindings.findChildViewById(view, 2131362024);
               if(secondButton != null) {
                  missingId = 2131362025;
                  ImageView thirdImage = (ImageView)ViewBindings.findChildViewById(view, 2131362025);
                  if(thirdImage != null) {
                     missingId = 2131362026;
                     ImageView fourthImage = (ImageView)ViewBindings.findChildViewById(view, 2131362026);
                     if(fourthImage != null) {
                        missingId = 2131362191;
                        TextView firstText = (TextView)ViewBindings.findChildViewById(view, 2131362191);
                        if(firstText != null) {
                           missingId = 2131362192;
                           TextView secondText = (TextView)ViewBindings.findChildViewById(view, 2131362192);
                           if(secondText != null) {
                              missingId = 2131362404;
                              LinearLayout firstRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131362404);
                              if(firstRow != null) {
                                 missingId = 2131362406;
                                 LinearLayout secondRow = (LinearLayout)ViewBindings.findChildViewById(view, 2131362406);
                                 if(secondRow != null) {
                                    missingId = 2131362417;
                                    // This child is kept as a plain View with no cast, so any view
                                    // type under that ID is accepted.
                                    View childView = ViewBindings.findChildViewById(view, 2131362417);
                                    if(childView != null) {
                                       missingId = 2131362703;
                                       // Both switches must be found, since the switch states and
                                       // change listeners below are applied through the binding's
                                       // warningSwitch and limitSwitch.
                                       Switch firstSwitch = (Switch)ViewBindings.findChildViewById(view, 2131362703);
                                       if(firstSwitch != null) {
                                          missingId = 2131362704;
                                          Switch secondSwitch = (Switch)ViewBindings.findChildViewById(view, 2131362704);
                                          if(secondSwitch != null) {
                                             missingId = 2131362814;
                                             TextView thirdText = (TextView)ViewBindings.findChildViewById(view, 2131362814);
                                             if(thirdText != null) {
                                                missingId = 2131362815;
                                                TextView fourthText = (TextView)ViewBindings.findChildViewById(view, 2131362815);
                                                if(fourthText != null) {
                                                   missingId = 2131362821;
                                                   TextView fifthText = (TextView)ViewBindings.findChildViewById(view, 2131362821);
                                                   if(fifthText != null) {
                                                      missingId = 2131362822;
                                                      TextView sixthText = (TextView)ViewBindings.findChildViewById(view, 2131362822);
                                                      if(sixthText != null) {
                                                         missingId = 2131362880;
                                                         TextView seventhText = (TextView)ViewBindings.findChildViewById(view, 2131362880);
                                                         if(seventhText != null) {
                                                            missingId = 2131362881;
                                                            TextView eighthText = (TextView)ViewBindings.findChildViewById(view, 2131362881);
                                                            if(eighthText != null) {
                                                               missingId = 2131362898;
                                                               TextView ninthText = (TextView)ViewBindings.findChildViewById(view, 2131362898);
                                                               if(ninthText != null) {
                                                                  // All twenty lookups succeeded; the root itself must
                                                                  // be a ConstraintLayout or this cast throws
                                                                  // ClassCastException.
                                                                  ConstraintLayout root = (ConstraintLayout)view;
                                                                  // Fourteen views go into the binding in this
                                                                  // argument order; the rest of the class reaches them
                                                                  // only through the binding's named fields such as
                                                                  // warningValueText and limitSwitch.
                                                                  this.binding = new DialogDataUsageBinding(root, button, firstImage, secondImage, secondButton, thirdImage, fourthImage, firstText, secondText, childView, firstSwitch, secondSwitch, fourthText, sixthText);
                                                                  // Content is set only once every lookup has passed;
                                                                  // if one failed the method has already left through
                                                                  // the exception and no content is set.
                                                                  this.setContentView(root);
                                                                  DialogDataUsageBinding currentBinding = this.binding;
                                                                  if(currentBinding != null) {
                                                                     // Confirms the binding's root is not null; a null
                                                                     // root throws NullPointerException with a message
                                                                     // about getRoot(...).
                                                                     Intrinsics.checkNotNullExpressionValue((ConstraintLayout)currentBinding.root, "getRoot(...)");
                                                                     // With nothing saved the warning starts on and the
                                                                     // limit off, so the warning switch is checked and
                                                                     // the limit switch is not.
                                                                     this.warningEnabled = AppSettings.getBoolean("IS_ENABLE_DATA_WARNING", true);
                                                                     this.limitEnabled = AppSettings.getBoolean("IS_ENABLE_DATA_LIMIT", false);
                                                                     // The Gb values are read here, before any text is
                                                                     // set, because the value texts further down are
                                                                     // built from these fields.
                                                                     this.warningGb = AppSettings.getLong(2L, "TAG_DATA_WARNING");
                                                                     this.limitGb = AppSettings.getLong(2L, "TAG_DATA_LIMIT");
                                                                     // Switch states are set while no change listener is
                                                                     // attached yet, so these setChecked calls cannot
                                                                     // trigger ToggleCheckListener; the views are brought
                                                                     // into line by calling both update methods directly.
                                                                     currentBinding = this.binding;
                                                                     if(currentBinding == null) {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                     } else {
                                                                        ((Switch)currentBinding.warningSwitch).setChecked(this.warningEnabled);
                                                                        currentBinding = this.binding;
                                                                        if(currentBinding == null) {
                                                                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                           throw null;
                                                                        } else {
                                                                           ((Switch)currentBinding.limitSwitch).setChecked(this.limitEnabled);
                                                                           // Refreshes both groups from the flags just read;
                                                                           // with the defaults the warning views end at alpha
                                                                           // 1.0 and the limit views at 0.5.
                                                                           this.updateWarningViews();
                                                                           this.updateLimitViews();
                                                                           // Change listeners are attached only after the
                                                                           // initial state is in place; mode 0 goes to the
                                                                           // warning switch and mode 1 to the limit switch, and
                                                                           // ToggleCheckListener tells them apart by that
                                                                           // number.
                                                                           currentBinding = this.binding;
                                                                           if(currentBinding == null) {
                                                                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                              throw null;
                                                                           } else {
                                                                              ((Switch)currentBinding.warningSwitch).setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
                                                                              currentBinding = this.binding;
                                                                              if(currentBinding == null) {
                                                                                 Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                 throw null;
                                                                              } else {
                                                                                 ((Switch)currentBinding.limitSwitch).setOnCheckedChangeListener(new ToggleCheckListener(this, 1));
                                                                                 currentBinding = this.binding;
                                                                                 if(currentBinding == null) {
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                    throw null;
                                                                                 } else {
                                                                                    // Shows the stored warning value with a " Gb"
                                                                                    // suffix, so a warningGb of 2 gives "2 Gb".
                                                                                    String gbText = new StringBuilder().append(this.warningGb).append(" Gb").toString();
                                                                                    currentBinding.warningValueText.setText(new SpannableStringBuilder(gbText));
                                                                                    currentBinding = this.binding;
                                                                                    if(currentBinding == null) {
                                                                                       Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                       throw null;
                                                                                    } else {
                                                                                       // Same format for the limit, so a limitGb of 10
                                                                                       // gives "10 Gb".
                                                                                       gbText = new StringBuilder().append(this.limitGb).append(" Gb").toString();
                                                                                       currentBinding.limitValueText.setText(new SpannableStringBuilder(gbText));
                                                                                       currentBinding = this.binding;
                                                                                       if(currentBinding == null) {
                                                                                          Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                          throw null;
                                                                                       } else {
                                                                                          // Six click targets share ButtonClickListener, told
                                                                                          // apart by mode 0 to 5: the two warning controls,
                                                                                          // the two limit controls and the two action buttons,
                                                                                          // in that order.
                                                                                          currentBinding.warningFirstControl.setOnClickListener(new ButtonClickListener(this, 0));
                                                                                          currentBinding = this.binding;
                                                                                          if(currentBinding == null) {
                                                                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                             throw null;
                                                                                          } else {
                                                                                             currentBinding.warningSecondControl.setOnClickListener(new ButtonClickListener(this, 1));
                                                                                             currentBinding = this.binding;
                                                                                             if(currentBinding == null) {
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                throw null;
                                                                                             } else {
                                                                                                currentBinding.limitFirstControl.setOnClickListener(new ButtonClickListener(this, 2));
                                                                                                currentBinding = this.binding;
                                                                                                if(currentBinding == null) {
                                                                                                   Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                   throw null;
                                                                                                } else {
                                                                                                   currentBinding.limitSecondControl.setOnClickListener(new ButtonClickListener(this, 3));
                                                                                                   currentBinding = this.binding;
                                                                                                   if(currentBinding == null) {
                                                                                                      Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                      throw null;
                                                                                                   } else {
                                                                                                      ((Button)currentBinding.firstActionButton).setOnClickListener(new ButtonClickListener(this, 4));
                                                                                                      currentBinding = this.binding;
                                                                                                      if(currentBinding == null) {
                                                                                                         Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                         throw null;
                                                                                                      } else {
                                                                                                         ((Button)currentBinding.secondActionButton).setOnClickListener(new ButtonClickListener(this, 5));
                                                                                                         // Normal exit; falling out of the nested checks
                                                                                                         // instead means a lookup returned null.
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
                                                                  } else {
                                                                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                     throw null;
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

      // Reached only when a lookup returned null; missingId still holds that lookup's ID, which is
      // turned into its resource name for the message.
      String message = "Missing required view with ID: ";
      // getResourceName throws Resources.NotFoundException if the ID is not a known resource, and
      // that exception would replace this message.
      String resourceName = view.getResources().getResourceName(missingId);
      message = message.concat(resourceName);
      // Thrown as NullPointerException, so the dialog never proceeds with part of its layout.
      throw new NullPointerException(message);
   }

   /**
    * Sizes the window each time the dialog starts: 90% of the display width and, through -2,
    * WRAP_CONTENT height.
    */
   @Override
   public final void onStart() {
      super.onStart();
      Window window = this.getWindow();
      // getWindow can return null, in which case no size is applied and the window keeps its
      // default layout.
      if(window != null) {
         // Example: a 1080 px wide display gives (int)(1080 * 0.9) = 972 px; the cast truncates,
         // so 1081 px also gives 972.
         window.setLayout((int)(this.getContext().getResources().getDisplayMetrics().widthPixels * 0.9), -2);
      }
   }
}
