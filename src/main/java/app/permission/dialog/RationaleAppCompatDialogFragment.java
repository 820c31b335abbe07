/*
 * Shows a non-cancelable two-button rationale dialog built from the fragment arguments, with both
 * buttons handled by one RationaleClickListener that either requests the permissions or reports a
 * decline. onAttach picks the PermissionCallbacks receiver, createDialog copies it into the
 * listener, and onDetach clears the field again.
 */
package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;

import K1.RationaleConfig;

import k.CompatDialogFragment;
import k.DialogBuilder;
import k.DialogParams;

public class RationaleAppCompatDialogFragment extends CompatDialogFragment {
    public PermissionCallbacks callbacks;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // When both the parent fragment and the context implement PermissionCallbacks, the context
        // check below runs last and wins.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionCallbacks) {
                this.callbacks = (PermissionCallbacks) getParentFragment();
            }
            getParentFragment();
        }
        if (context instanceof PermissionCallbacks) {
            this.callbacks = (PermissionCallbacks) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The listener built in createDialog keeps its own reference, so clearing this field does
        // not stop an open dialog from calling back.
        this.callbacks = null;
    }

    @Override
    public final Dialog createDialog() {
        this.cancelable = false;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        RationaleConfig config = new RationaleConfig(getArguments());
        PermissionCallbacks permissionCallbacks = this.callbacks;
        RationaleClickListener rationaleClickListener = new RationaleClickListener();
        // A parent fragment is preferred as host and the activity is used only when there is none.
        rationaleClickListener.host = getParentFragment() != null ? getParentFragment() : getActivity();
        rationaleClickListener.request = config;
        rationaleClickListener.callbacks = permissionCallbacks;
        Context context = getContext();
        // A theme of 0 or below uses the builder's default theme.
        DialogBuilder builder = config.theme > 0 ? new DialogBuilder(context, config.theme) : new DialogBuilder(context);
        DialogParams params = builder.params;
        params.cancelable = false;
        // The casts require the config's button texts and message to be Strings.
        params.positiveText = (String) config.positiveButton;
        params.positiveListener = rationaleClickListener;
        params.negativeText = (String) config.negativeButton;
        params.negativeListener = rationaleClickListener;
        params.message = (String) config.rationaleMessage;
        return builder.create();
    }
}
