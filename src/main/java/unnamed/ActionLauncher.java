/*
 * A zero-argument click action whose kind, fixed at construction, picks one of nine behaviours run
 * against the captured context. Kinds 1 and 2 open the same web page. Kinds 3 and 4 open the store
 * listing in the Play Store app, with an unrestricted fallback. Kind 5 hands the context to
 * ContextActions.perform. Kinds 1 to 5 return Unit, while kinds 0, 6, 7 and all others return
 * whatever their helper returns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selvirix.rateglance.phone.widget.CalcWidgetAggregatePairsCoordinator;
import com.selvirix.rateglance.phone.widget.RateListWidgetConfigActivityKt;
import com.selvirix.rateglance.phone.widget.WidgetConfigActivityKt;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ─── WidgetConfigActivity 级 ───────────────────────────────
 * onClick lambda — 桥接 android.content.Intent / Uri helpers.
 */
public final class ActionLauncher implements Function0<Object> {
    public final int kind;
    public final Context context;

    public ActionLauncher(Context ctx, int tag) {
        this.kind = tag;
        this.context = ctx;
    }

    @Override
    public final Object invoke() {
        int kidx = this.kind;
        Unit kUnit = Unit.INSTANCE;
        Context ctx = this.context;
        switch (kidx) {
            case 0:
                // Returns the loader's result directly instead of Unit.
                return CalcWidgetAggregatePairsCoordinator.loadAggregatePairs(ctx);
            case 1:
                // Kinds 1 and 2 build identical view intents for the same page, and any exception
                // from startActivity here is not caught.
                ctx.startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.app.example/privacy-policy.html")
                ));
                return kUnit;
            case 2:
                ctx.startActivity(new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://www.app.example/privacy-policy.html")
                ));
                return kUnit;
            case 3: {
                // Setting the package to com.android.vending makes only the Play Store app
                // eligible to handle this intent.
                Intent intent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                );
                intent.addFlags(268435456);
                intent.setPackage("com.android.vending");
                Object result;
                // Any Throwable from startActivity is turned into a Failure so the fallback below
                // can run; on success the result is Unit.
                try {
                    ctx.startActivity(intent);
                    result = kUnit;
                } catch (Throwable ex) {
                    result = new Failure(ex);
                }
                Throwable fail = FetchFailureKt.exceptionOf(result);
                // On failure, retries the same web URL without a package restriction so any
                // handler can take it; this second startActivity is not guarded and its exception
                // propagates.
                if (fail != null) {
                    Intent intent2 = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                    );
                    intent2.addFlags(268435456);
                    ctx.startActivity(intent2);
                }
                return kUnit;
            }
            case 4: {
                // Same flow as kind 3, except the first intent uses a market-scheme URI instead of
                // the web URL.
                Intent intent = new Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.example.app")
                );
                intent.addFlags(268435456);
                intent.setPackage("com.android.vending");
                // 启动 Play Store app 失败时落到网页版商店页.
                Object result;
                try {
                    ctx.startActivity(intent);
                    result = kUnit;
                } catch (Throwable ex) {
                    result = new Failure(ex);
                }
                Throwable fail = FetchFailureKt.exceptionOf(result);
                if (fail != null) {
                    Intent intent2 = new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                    );
                    intent2.addFlags(268435456);
                    ctx.startActivity(intent2);
                }
                return kUnit;
            }
            case 5:
                ContextActions.perform(ctx);
                return kUnit;
            case 6:
                return RateListWidgetConfigActivityKt.enqueueOneTimeWidgetUpdate(ctx);
            case 7:
                return RateListWidgetConfigActivityKt.enqueueRateRefresh(ctx);
            default:
                // Kinds above 7 and negative kinds end up here.
                return WidgetConfigActivityKt.handleConfigAction(ctx);
        }
    }

    /** kotlin.Result's failure as the first commit reads it: the exception, or null for a value. */
    private static final class FetchFailureKt {
        static Throwable exceptionOf(Object result) {
            // Returns the exception carried by a Failure, and null for any other object, including
            // Unit.
            return result instanceof Failure ? ((Failure) result).exception : null;
        }
    }
}
