/*
 * Platform DialogFragment form of the rationale dialog, with the same attach and detach handling
 * of PermissionCallbacks as RationaleAppCompatDialogFragment. It is built with AlertDialog.Builder
 * and always hands the activity to the click listener as host.
 */
package app.permission.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

import K1.RationaleConfig;

@SuppressWarnings("deprecation")
public final class RationaleDialogFragment extends DialogFragment {
    public PermissionCallbacks callbacks;
    /**
     * Set true once instance state is saved; nothing in this class resets it.
     */
    public boolean stateSaved;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PermissionCallbacks) {
                this.callbacks = (PermissionCallbacks) getParentFragment();
            }
            getParentFragment();
        }
        // Checked after the parent fragment, so a context implementing PermissionCallbacks
        // replaces it.
        if (context instanceof PermissionCallbacks) {
            this.callbacks = (PermissionCallbacks) context;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only this field is cleared; a listener already built keeps the reference it was given.
        this.callbacks = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        AlertDialog.Builder builder;
        RationaleConfig config = new RationaleConfig(getArguments());
        // Read at creation time, so the listener gets whatever onAttach set before the dialog was
        // built, possibly null.
        PermissionCallbacks permissionCallbacks = this.callbacks;
        RationaleClickListener rationaleClickListener = new RationaleClickListener();
        rationaleClickListener.host = getActivity();
        rationaleClickListener.request = config;
        rationaleClickListener.callbacks = permissionCallbacks;
        // A theme of 0 or below falls back to the builder's default theme.
        if (config.theme > 0) {
            builder = new AlertDialog.Builder(getActivity(), config.theme);
        } else {
            builder = new AlertDialog.Builder(getActivity());
        }
        return builder.setCancelable(false)
                .setPositiveButton((String) config.positiveButton, rationaleClickListener)
                .setNegativeButton((String) config.negativeButton, rationaleClickListener)
                .setMessage((String) config.rationaleMessage).create();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        this.stateSaved = true;
        super.onSaveInstanceState(bundle);
    }
}
