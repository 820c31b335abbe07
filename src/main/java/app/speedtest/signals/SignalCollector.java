/*
 * Holds twelve untyped slots whose meaning depends on the method reading them. The no-argument
 * constructor fills them with signal placeholders that toProto hands to a SignalsBundle in the
 * same groups of four. build casts them to session values and checks six required ones.
 * collectSignals treats them as pipeline collaborators and chains a signals stage into a request
 * stage. A slot holding a type other than the one the reading method casts to throws
 * ClassCastException.
 */
package app.speedtest.signals;

import report.Session;
import report.ViewFinder;
import report.App;
import report.DeviceInfo;
import report.Generator;
import report.Os;
import report.User2;

import config.AdsSettings;

import android.os.Bundle;

import com.google.android.gms.internal.ads.D7_2;
import com.google.android.gms.internal.ads.Fy;
import com.google.android.gms.internal.ads.Ny;
import com.google.android.gms.internal.ads.Qt;
import com.google.android.gms.internal.ads.Sr;
import com.google.android.gms.internal.ads.St;
import com.google.android.gms.internal.ads.Vt;
import com.google.android.gms.internal.ads.Wh;
import com.google.android.gms.internal.ads.ij;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.n6;
import com.google.android.gms.internal.ads.uF;

import concurrent.AsyncResult;

import shape.AdShowedListener2;
import shape.FloatSignal;
import shape.FloatValue;
import shape.ListSignal;
import shape.SignalBase;
import shape.SignalsBundle;

import text.StringUtils;

import java.util.Collections;
import java.util.List;

public final class SignalCollector {

    /**
     * generator is read as String by build, as ViewFinder by toProto and as Vt by collectSignals;
     * the other slots shift roles the same way.
     */
    public Object generator;

    public Object identifier;

    public Object sessionId;

    public Object startedAt;

    public Object endedAt;

    public Object crashed;

    public Object app;

    public Object os;

    public Object generatorInfo;

    public Object device;

    public Object user;

    public Object generatorType;

    /**
     * Fills the slots in three groups of four, ListSignal, FloatSignal at 0.0f and
     * AdShowedListener2, matching the groups toProto reads.
     */
    public SignalCollector() {
        this.generator = new ListSignal();
        this.identifier = new ListSignal();
        this.sessionId = new ListSignal();
        this.startedAt = new ListSignal();
        this.endedAt = new FloatSignal(0.0f);
        this.crashed = new FloatSignal(0.0f);
        this.app = new FloatSignal(0.0f);
        this.os = new FloatSignal(0.0f);
        this.generatorInfo = new AdShowedListener2(0);
        this.device = new AdShowedListener2(0);
        this.user = new AdShowedListener2(0);
        this.generatorType = new AdShowedListener2(0);

    }

    /**
     * Returns without effect for every input; null fails both instanceof tests.
     */
    public static void validateSignal(ViewFinder signal) {
        // Recognised signal types need no further handling here.
        if (signal instanceof ListSignal) {
        } else        if (signal instanceof SignalBase) {
        }
    }

    /**
     * Only generator, identifier, startedAt, crashed, app and generatorType are required; the
     * other six slots may be null and reach Session as null.
     */
    public Session build() {
        String missing = "";
        String str = (String) this.generator;
        if (str == null) {
            // Assigned rather than appended because missing is still empty here; with only
            // identifier null the message becomes "Missing required properties: identifier".
            missing = " generator";
        }
        if ((String) this.identifier == null) {
            missing = missing.concat(" identifier");
        }
        if ((Long) this.startedAt == null) {
            missing = StringUtils.append(missing, " startedAt");
        }
        if ((Boolean) this.crashed == null) {
            missing = StringUtils.append(missing, " crashed");
        }
        if ((App) this.app == null) {
            missing = StringUtils.append(missing, " app");
        }
        if ((Integer) this.generatorType == null) {
            missing = StringUtils.append(missing, " generatorType");
        }
        if (missing.isEmpty()) {
            return new Session((String) this.generator
                    , (String) this.identifier
                    ,    (String) this.sessionId
                    ,(Long) this.startedAt
                    ,(Long) this.endedAt
                    ,(Boolean) this.crashed
                    ,(App) this.app,
                    (Os) this.os
                    ,(Generator) this.generatorInfo,
             (DeviceInfo) this.device,
                    (User2) this.user
                    ,(Integer) this.generatorType
            );
        } else {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }


    public SignalsBundle toProto(){
        // The bundle gets the same objects, not copies.
        final SignalsBundle result = new SignalsBundle(0);
        result.first = (ViewFinder) this.generator;
        result.second = (ViewFinder) this.identifier;
        result.third=(ViewFinder) this.sessionId;
        result.fourth = (ViewFinder) this.startedAt;
        result.firstValue = (FloatValue) this.endedAt;
        result.secondValue = (FloatValue) this.crashed;
        result.thirdValue = (FloatValue) this.app;
        result.fourthValue = (FloatValue) this.os;
        result.firstListener = (AdShowedListener2) this.generatorInfo;
        result.secondListener = (AdShowedListener2) this.device;
        result.thirdListener = (AdShowedListener2) this.user;
        result.fourthListener = (AdShowedListener2) this.generatorType;
        return result;
    }

    public Qt collectSignals() {
        Bundle bundle = new Bundle();
        // Only when the D7_2.f2 flag reads true do the user slot's extras and the ls flag go into
        // the request bundle; otherwise it stays empty.
        if (((Boolean) AdsSettings.instance.flags.a(D7_2.f2)).booleanValue()) {
            Bundle bundle2 = ((mt) this.user).s;
            if (bundle2 != null) {
                bundle.putAll(bundle2);
            }
            // Put after the copy so it overrides any ls value taken from the extras.
            bundle.putBoolean("ls", false);
        }
        ((ij) this.generatorType).a();
        St st = St.SIGNALS;
        final Bundle bundle3 = new Bundle();
        Fy signals = ((Sr) this.generatorInfo).a(bundle, bundle3);
        Ny defaults = Vt.d;
        List list = Collections.emptyList();
        Vt pipeline = (Vt) this.generator;
        // Builds the SIGNALS stage on the generator pipeline with Vt.d defaults and an empty list;
        // its future feeds both the next stage and the callback.
        final Qt signalsFuture = new n6(pipeline, st, null, defaults, list, signals).c();

        // The REQUEST_PARCEL stage takes two inputs: the signals future and the app slot's h()
        // result.
        AsyncResult[] inputs = {signalsFuture, (AsyncResult) ((uF) this.app).h()};
        final Bundle bundle4 = bundle;
        // The callback passed to l gets this collector, the signals future and the prepared
        // bundle.
        return ((Vt) this.generator).a(St.REQUEST_PARCEL, inputs).l(new Wh(this, signalsFuture, bundle4, 0)).c();
    }

    /**
     * Leaves every slot null; build on such an instance lists all six required names in its
     * message.
     */
    public SignalCollector(int ignored) {}
}
