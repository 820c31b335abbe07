/*
 * Runs one of five cleanup or notification jobs as a Kotlin suspend lambda that never actually
 * suspends. create and invoke each build a fresh instance that carries the same target object and
 * kind, and invoke then runs invokeSuspend straight away. invokeSuspend first rethrows any failed
 * result. Kinds 0, 3 and 4 empty the ViewGroup of the holder the target points to and then drop
 * that holder. Kinds 1 and 2 call onDone on an InitAdListener.
 */
package app.ads.display;

import android.view.ViewGroup;

import io.weldero.mobile.ads.interfaces.InitAdListener;
import io.weldero.mobile.ads.pub.WeldeRoAd;

import app.ads.banner.BaseDialog;
import app.ads.banner.BannerAdHolder;
import app.ads.banner.AdManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Clears the bound ad views or notifies the init listener, depending on kind.
public final class AdDisposeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * kind selects both the type of instance and the action. 0 is NativeAdController, 1 WeldeRoAd,
     * 2 InitAdListener (may be null), 3 BaseDialog, and any other value AdManager.
     */
    public final int kind;
    /**
     * Target object, cast by every method to the type that kind names. invokeSuspend dereferences
     * it for kinds 0, 1, 3 and 4, so only kind 2 works with null.
     */
    public final Object instance;

    public AdDisposeCoroutine(Object instance, Continuation continuation, int kind) {
        // Arity 2 matches Function2, and the continuation is the completion that the coroutine
        // machinery resumes once the body returns.
        super(2, continuation);
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new AdDisposeCoroutine(this.instance, continuation, 0);
            case 1:
                return new AdDisposeCoroutine(this.instance, continuation, 1);
            case 2:
                return new AdDisposeCoroutine(this.instance, continuation, 2);
            case 3:
                return new AdDisposeCoroutine(this.instance, continuation, 3);
            default:
                return new AdDisposeCoroutine(this.instance, continuation, 4);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // obj is ignored and obj2 must be a Continuation. The body runs synchronously on the
        // calling thread and Unit is returned. The cast of instance happens before invokeSuspend,
        // so a kind that does not match the instance's type fails with ClassCastException before
        // any view is touched.
        switch (this.kind) {
            case 0: {
                AdDisposeCoroutine coroutine = new AdDisposeCoroutine((NativeAdController) this.instance, (Continuation) obj2, 0);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                AdDisposeCoroutine coroutine = new AdDisposeCoroutine((WeldeRoAd) this.instance, (Continuation) obj2, 1);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                AdDisposeCoroutine coroutine = new AdDisposeCoroutine((InitAdListener) this.instance, (Continuation) obj2, 2);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                AdDisposeCoroutine coroutine = new AdDisposeCoroutine((BaseDialog) this.instance, (Continuation) obj2, 3);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                AdDisposeCoroutine coroutine = new AdDisposeCoroutine((AdManager) this.instance, (Continuation) obj2, 4);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the exception if the resumed result is a failure, so no cleanup runs
                // after an error.
                ResultKt.throwOnFailure(result);
                NativeAdController nativeAdController = (NativeAdController) this.instance;
                NativeAdBinder nativeAdBinder = nativeAdController.binding;
                // The container is emptied while the holder can still be reached. The holder is
                // nulled only afterwards, so a second dispose finds null and does nothing, which
                // makes repeated calls harmless.
                if (nativeAdBinder != null) {
                    ViewGroup container = nativeAdBinder.container;
                    if (container != null) {
                        container.removeAllViews();
                    }
                }
                nativeAdController.binding = null;
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Kind 1 goes through the ad object's own listener field. Kind 2 is handed the
                // listener directly.
                InitAdListener initAdListener = ((WeldeRoAd) this.instance).initAdListener;
                if (initAdListener != null) {
                    initAdListener.onDone();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                InitAdListener listener = (InitAdListener) this.instance;
                if (listener != null) {
                    listener.onDone();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                BaseDialog bannerAdView = (BaseDialog) this.instance;
                BannerAdHolder bannerAdHolder = bannerAdView.holder;
                if (bannerAdHolder != null) {
                    ViewGroup container = bannerAdHolder.container;
                    if (container != null) {
                        container.removeAllViews();
                    }
                }
                // Dropping the holder reference is what makes later disposals no-ops for this
                // dialog.
                bannerAdView.holder = null;
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                AdManager adManager = (AdManager) this.instance;
                app.ads.banner.NativeAdBinder adViewBinder = adManager.binder;
                if (adViewBinder != null) {
                    ViewGroup container = adViewBinder.container;
                    if (container != null) {
                        container.removeAllViews();
                    }
                }
                // Same pattern as kind 0, applied to the AdManager's binder.
                adManager.binder = null;
                return Unit.INSTANCE;
            }
        }
    }
}
