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
 * View binding of the result-details panel (layout_result_details): a() binds it. b is the root;
 * a the action row with d history, e share and f delete; c the header group with h its time; i the
 * time shown without the header; g the quality gauge and m its text; j device, k ISP, l local IP,
 * n public IP, o server, p SSID.
 */
public final class mj {
    public final LinearLayout a;
    public final ConstraintLayout b;
    public final Group c;
    public final ImageView d;
    public final AppCompatImageView e;
    public final AppCompatImageView f;
    public final StatusSignalTQC g;
    public final TextView h;
    public final TextView i;
    public final AppCompatTextView j;
    public final AppCompatTextView k;
    public final AppCompatTextView l;
    public final AppCompatTextView m;
    public final AppCompatTextView n;
    public final AppCompatTextView o;
    public final AppCompatTextView p;

    private mj(ConstraintLayout root) {
        this.b = root;
        this.a = find(root, R.id.resultActionRow);
        this.c = find(root, R.id.resultHeaderGroup);
        this.d = find(root, R.id.resultHistoryButton);
        this.e = find(root, R.id.resultShareButton);
        this.f = find(root, R.id.resultDeleteButton);
        this.g = find(root, R.id.resultQualityGauge);
        this.h = find(root, R.id.resultTime);
        this.i = find(root, R.id.resultTimeShare);
        this.j = find(root, R.id.resultDevice);
        this.k = find(root, R.id.resultIsp);
        this.l = find(root, R.id.resultLocalIp);
        this.m = find(root, R.id.resultQualityText);
        this.n = find(root, R.id.resultPublicIp);
        this.o = find(root, R.id.resultServer);
        this.p = find(root, R.id.resultSsid);
    }

    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public static mj a(View root) {
        return new mj((ConstraintLayout) root);
    }
}
