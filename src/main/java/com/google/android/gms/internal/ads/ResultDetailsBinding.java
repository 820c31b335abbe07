/*
 * Looks up the views of the result-details panel at bind time and keeps them as final fields. A
 * missing id fails at once, naming the resource, instead of failing later when the view is used.
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zalravex.solution.speed.test.R;
import com.zalravex.solution.speed.test.ui.StatusSignalTQC;

/**
 * View binding of the result-details panel (layout_result_details): bind() binds it.
 * resultHeaderGroup holds resultTime; resultTimeShare is the time shown without the header, and
 * resultQualityText goes with the resultQualityGauge.
 */
public final class ResultDetailsBinding {
    public final LinearLayout resultActionRow;
    public final ConstraintLayout root;
    public final Group resultHeaderGroup;
    public final ImageView resultHistoryButton;
    public final AppCompatImageView resultShareButton;
    public final AppCompatImageView resultDeleteButton;
    public final StatusSignalTQC resultQualityGauge;
    public final TextView resultTime;
    public final TextView resultTimeShare;
    public final AppCompatTextView resultDevice;
    public final AppCompatTextView resultIsp;
    public final AppCompatTextView resultLocalIp;
    public final AppCompatTextView resultQualityText;
    public final AppCompatTextView resultPublicIp;
    public final AppCompatTextView resultServer;
    public final AppCompatTextView resultSsid;

    /**
     * The constructor is private, so bind is the only way to build an instance. Each find call
     * searches the whole tree under root, so the order of the calls does not matter.
     */
    private ResultDetailsBinding(ConstraintLayout root) {
        this.root = root;
        this.resultActionRow = find(root, R.id.resultActionRow);
        this.resultHeaderGroup = find(root, R.id.resultHeaderGroup);
        this.resultHistoryButton = find(root, R.id.resultHistoryButton);
        this.resultShareButton = find(root, R.id.resultShareButton);
        this.resultDeleteButton = find(root, R.id.resultDeleteButton);
        // The layout must declare this view as a StatusSignalTQC, or the cast inferred in find
        // throws at bind time.
        this.resultQualityGauge = find(root, R.id.resultQualityGauge);
        this.resultTime = find(root, R.id.resultTime);
        this.resultTimeShare = find(root, R.id.resultTimeShare);
        this.resultDevice = find(root, R.id.resultDevice);
        this.resultIsp = find(root, R.id.resultIsp);
        this.resultLocalIp = find(root, R.id.resultLocalIp);
        this.resultQualityText = find(root, R.id.resultQualityText);
        this.resultPublicIp = find(root, R.id.resultPublicIp);
        this.resultServer = find(root, R.id.resultServer);
        this.resultSsid = find(root, R.id.resultSsid);
    }

    /**
     * T is inferred from the field being assigned. A view of a different class throws
     * ClassCastException at that assignment, and an absent id throws NullPointerException.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName returns the full "package:type/entry" name, which points to the
            // missing view in the error message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * The root must be the panel's ConstraintLayout. Any other root class throws
     * ClassCastException before any lookup runs.
     */
    public static ResultDetailsBinding bind(View root) {
        return new ResultDetailsBinding((ConstraintLayout) root);
    }
}
