/*
 * Holds an integer kind and, when invoked with a composer and an Integer of change flags, emits
 * one small piece of UI for that kind: an image with a description from x42.z, a text from a
 * string resource or a fixed literal, a headline inside a hand-built layout node, an nj.c call
 * with a shape, or an om2.a call. Every call returns nv3.a, and kinds 1 and 4, and also 9 and 11,
 * emit identical content.
 */
package unnamed;

import com.selvirix.rateglance.R;

public final class ComposableStringBlock implements l01 {
    /**
     * Selects the branch in invoke; 0 to 28 have their own cases and any other value shows the
     * default literal.
     */
    public final int kind;

    public ComposableStringBlock(int kind) {
        this.kind = kind;
    }

    /**
     * obj is the composer and obj2 an Integer of change flags; each branch casts both the same
     * way.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Base for the modifiers built in kinds 12, 14 and 25.
        lu1 modifier = lu1.a;
        // Every branch returns this nv3.a value, whether it emitted content or skipped.
        nv3 unit = nv3.a;
        // Each branch skips when the composer reports nothing changed (changed flags & 3 == 2)
        switch (this.kind) {
            case 0:
                q50 composer = (q50) obj;
                // Example: flags 6 give 6 & 3 = 2, so when C() is also true the branch only calls
                // R(); flags 1 give 1 and the content is emitted.
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer).C()) {
                    ((x50) composer).R();
                } else {
                    // v71.a takes an image, a description, a modifier, a tint and two int flags;
                    // plain image kinds like this pass null, 0L, 0 and 12 for the last four.
                    v71.a(tt3.d0(), x42.z(composer, R.string.history_date_search_cd), null, 0L, composer, 0, 12);
                }
                return unit;
            // Same image and description as kind 4: yt2.u with alert_add_cd.
            case 1:
                q50 composer2 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer2).C()) {
                    ((x50) composer2).R();
                } else {
                    v71.a(yt2.u(), x42.z(composer2, R.string.alert_add_cd), null, 0L, composer2, 0, 12);
                }
                return unit;
            // Uses o34.p with the history_chart_refresh string, which kind 6 shows as text.
            case 2:
                q50 composer3 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer3).C()) {
                    ((x50) composer3).R();
                } else {
                    v71.a(o34.p(), x42.z(composer3, R.string.history_chart_refresh), null, 0L, composer3, 0, 12);
                }
                return unit;
            // ym3.b receives the history_date_search_title string as its first argument; the rest
            // are nulls, zeros and false.
            case 3:
                q50 composer4 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer4).C()) {
                    ((x50) composer4).R();
                } else {
                    ym3.b(x42.z(composer4, R.string.history_date_search_title), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return unit;
            case 4:
                q50 composer5 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer5).C()) {
                    ((x50) composer5).R();
                } else {
                    v71.a(yt2.u(), x42.z(composer5, R.string.alert_add_cd), null, 0L, composer5, 0, 12);
                }
                return unit;
            // Kind 5 and kind 13 both use the x42.o image but with different descriptions, and
            // only 13 passes a tint.
            case 5:
                q50 composer6 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer6).C()) {
                    ((x50) composer6).R();
                } else {
                    v71.a(x42.o(), x42.z(composer6, R.string.history_share_cd), null, 0L, composer6, 0, 12);
                }
                return unit;
            case 6:
                q50 composer7 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer7).C()) {
                    ((x50) composer7).R();
                } else {
                    ym3.b(x42.z(composer7, R.string.history_chart_refresh), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                }
                return unit;
            // Unlike the plain image kinds, the fourth argument is the s colour field read from
            // the x10.a local, and the last flag is 4 instead of 12.
            case 7:
                q50 composer8 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer8).C()) {
                    ((x50) composer8).R();
                } else {
                    k81 swapIcon = k52.k();
                    String stringResource2 = x42.z(composer8, R.string.history_swap_pair_cd);
                    v71.a(swapIcon, stringResource2, null, ((w10) ((x50) composer8).l(x10.a)).s, composer8, 0, 4);
                }
                return unit;
            // Kinds 8, 10 and 18 share one shape: a resource string in weight dy0.k with the f
            // style of the gu3.a local, differing only in the string.
            case 8:
                q50 composer9 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer9).C()) {
                    ((x50) composer9).R();
                } else {
                    String stringResource3 = x42.z(composer9, R.string.about);
                    // The style is read from the f field of the value the gu3.a local holds on
                    // this composer.
                    qn3 titleStyle = ((eu3) ((x50) composer9).l(gu3.a)).f;
                    ym3.b(stringResource3, null, 0L, 0L, dy0.k, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer9, 196608, 0, 65502);
                }
                return unit;
            // Kinds 9 and 11 emit the jc.E image with no description; kind 17 uses the same image
            // with cd_back.
            case 9:
                q50 composer10 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer10).C()) {
                    ((x50) composer10).R();
                } else {
                    v71.a(jc.E(), null, null, 0L, composer10, 48, 12);
                }
                return unit;
            case 10:
                q50 composer11 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer11).C()) {
                    ((x50) composer11).R();
                } else {
                    String stringResource4 = x42.z(composer11, R.string.go_premium);
                    qn3 titleStyle2 = ((eu3) ((x50) composer11).l(gu3.a)).f;
                    ym3.b(stringResource4, null, 0L, 0L, dy0.k, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle2, composer11, 196608, 0, 65502);
                }
                return unit;
            case 11:
                q50 composer12 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer12).C()) {
                    ((x50) composer12).R();
                } else {
                    v71.a(jc.E(), null, null, 0L, composer12, 48, 12);
                }
                return unit;
            // Builds one layout node by hand around the app_name headline; the modifier is d.n
            // with 108 followed by c.n with 8, 0, 0, 0, and the measure policy comes from es.e
            // with j31.j.
            case 12:
                q50 composer13 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer13).C()) {
                    ((x50) composer13).R();
                } else {
                    ou1 paddedModifier = androidx.compose.foundation.layout.c.n(androidx.compose.foundation.layout.d.n(modifier, 108.0f), 8.0f, 0.0f, 0.0f, 0.0f, 14);
                    vr1 boxMeasurePolicy = es.e(j31.j, false);
                    x50 composerImpl = (x50) composer13;
                    // The key hash, local map and jc.R modifier are all taken before c0, and
                    // applied to the node after it is created or reused.
                    int compoundKeyHash = composerImpl.P;
                    la2 currentCompositionLocalMap = composerImpl.n();
                    ou1 rememberModifier = jc.R(composer13, paddedModifier);
                    // getClass here only forces a null check on l50.b before the k50 factory is
                    // taken.
                    l50.b.getClass();
                    i60 factory = k50.b;
                    x50 composerImpl2 = (x50) composer13;
                    // c0 here is matched by q(true) at the end of the branch; every property and
                    // the headline are emitted between the two calls.
                    composerImpl2.c0();
                    // Create the layout node while inserting, otherwise reuse the existing one
                    if (composerImpl2.O) {
                        composerImpl2.m(factory);
                    } else {
                        composerImpl2.l0();
                    }
                    // k52.o applies the measure policy, local map and modifier through the k50
                    // setters f, e and d, with the key hash set between the map and the modifier.
                    k52.o(composer13, k50.f, boxMeasurePolicy);
                    k52.o(composer13, k50.e, currentCompositionLocalMap);
                    m40 setCompositeKeyHash = k50.g;
                    // The key hash is written only for a new node or when M() does not match
                    // compoundKeyHash, so a reused node with the same hash is left as is.
                    if (composerImpl2.O || !k10.n(composerImpl2.M(), Integer.valueOf(compoundKeyHash))) {
                        uh.t(compoundKeyHash, composerImpl2, compoundKeyHash, setCompositeKeyHash);
                    }
                    k52.o(composer13, k50.d, rememberModifier);
                    String stringResource5 = x42.z(composer13, R.string.app_name);
                    qn3 headlineStyle = ((eu3) composerImpl2.l(gu3.a)).g;
                    dy0 fontWeight = dy0.k;
                    // TitleText.text gets the headline style g, weight dy0.k, modifier d.a and the
                    // constant 5.
                    TitleText.text(stringResource5, headlineStyle, androidx.compose.foundation.layout.d.a, 0L, fontWeight, 5, 0L, composer13, 24960, 72);
                    composerImpl2.q(true);
                }
                return unit;
            // Tint here is the a colour field, whereas kind 7 uses s; both pass 4 as the last
            // flag.
            case 13:
                q50 composer14 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer14).C()) {
                    ((x50) composer14).R();
                } else {
                    k81 shareIcon = x42.o();
                    String stringResource6 = x42.z(composer14, R.string.calc_share_cd);
                    v71.a(shareIcon, stringResource6, null, ((w10) ((x50) composer14).l(x10.a)).a, composer14, 0, 4);
                }
                return unit;
            // The only branch passing a non-null modifier to v71.a: d.j with 18, plus the m tint;
            // its flags are 384 and 0.
            case 14:
                q50 composer15 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer15).C()) {
                    ((x50) composer15).R();
                } else {
                    k81 closeIcon = cf0.q();
                    String stringResource7 = x42.z(composer15, R.string.dismiss_trial_expired_banner);
                    long tint = ((w10) ((x50) composer15).l(x10.a)).m;
                    v71.a(closeIcon, stringResource7, androidx.compose.foundation.layout.d.j(modifier, 18.0f), tint, composer15, 384, 0);
                }
                return unit;
            case 15:
                q50 composer16 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer16).C()) {
                    ((x50) composer16).R();
                } else {
                    // Plain text of share_preview_title, built like kinds 3 and 6.
                    ym3.b(x42.z(composer16, R.string.share_preview_title), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                }
                return unit;
            // Same cf0.q image as kind 14 but without a description and tinted with
            // OnboardingUi.HintColor.
            case 16:
                q50 composer17 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer17).C()) {
                    ((x50) composer17).R();
                } else {
                    v71.a(cf0.q(), null, null, OnboardingUi.HintColor, composer17, 3120, 4);
                }
                return unit;
            case 17:
                q50 composer18 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer18).C()) {
                    ((x50) composer18).R();
                } else {
                    v71.a(jc.E(), x42.z(composer18, R.string.cd_back), null, 0L, composer18, 0, 12);
                }
                return unit;
            case 18:
                q50 composer19 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer19).C()) {
                    ((x50) composer19).R();
                } else {
                    String stringResource8 = x42.z(composer19, R.string.settings);
                    qn3 titleStyle3 = ((eu3) ((x50) composer19).l(gu3.a)).f;
                    ym3.b(stringResource8, null, 0L, 0L, dy0.k, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle3, composer19, 196608, 0, 65502);
                }
                return unit;
            // Kinds 19 to 23 and 26 to 28 show fixed literals: those starting with [DEBUG] use
            // colour field j, the others field s, each as the third argument of ym3.b.
            case 19:
                q50 composer20 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer20).C()) {
                    ((x50) composer20).R();
                } else {
                    ym3.b("点一下 → 重启 app 后首启引导再次出现", null, ((w10) ((x50) composer20).l(x10.a)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 6, 0, 131066);
                }
                return unit;
            case 20:
                q50 composer21 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer21).C()) {
                    ((x50) composer21).R();
                } else {
                    ym3.b("\uD83D\uDC1B [DEBUG] 发一条测试通知", null, ((w10) ((x50) composer21).l(x10.a)).j, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 6, 0, 131066);
                }
                return unit;
            case 21:
                q50 composer22 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer22).C()) {
                    ((x50) composer22).R();
                } else {
                    ym3.b("无视到价条件，对第一条 alert 直接发通知，看通知栏", null, ((w10) ((x50) composer22).l(x10.a)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 6, 0, 131066);
                }
                return unit;
            case 22:
                q50 composer23 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer23).C()) {
                    ((x50) composer23).R();
                } else {
                    ym3.b("\uD83D\uDC1B [DEBUG] 假汇率跑 alert 检查", null, ((w10) ((x50) composer23).l(x10.a)).j, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 6, 0, 131066);
                }
                return unit;
            case 23:
                q50 composer24 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer24).C()) {
                    ((x50) composer24).R();
                } else {
                    ym3.b("输一个汇率，对所有启用的 alert 跑真实到价评估（命中发通知）", null, ((w10) ((x50) composer24).l(x10.a)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer24, 6, 0, 131066);
                }
                return unit;
            // Passes the LayoutUtils.bodyContent shape to nj.c with h52.E built from the n colour
            // field twice.
            case 24:
                q50 composer25 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer25).C()) {
                    ((x50) composer25).R();
                } else {
                    b40 shape = LayoutUtils.bodyContent;
                    x50 composerImpl3 = (x50) composer25;
                    nj.c(shape, null, null, null, 0.0f, null, h52.E(((w10) composerImpl3.l(x10.a)).n, ((w10) composerImpl3.l(x10.a)).n, composer25, 28), composer25, 6, 190);
                }
                return unit;
            // om2.a gets d.j(modifier, 20) and 2.0 as its third argument.
            case 25:
                q50 composer26 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer26).C()) {
                    ((x50) composer26).R();
                } else {
                    om2.a(androidx.compose.foundation.layout.d.j(modifier, 20.0f), 0L, 2.0f, 0L, 0, composer26, 390, 26);
                }
                return unit;
            case 26:
                q50 composer27 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer27).C()) {
                    ((x50) composer27).R();
                } else {
                    ym3.b("\uD83D\uDC1B [DEBUG] 重置横屏引导横条", null, ((w10) ((x50) composer27).l(x10.a)).j, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer27, 6, 0, 131066);
                }
                return unit;
            case 27:
                q50 composer28 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer28).C()) {
                    ((x50) composer28).R();
                } else {
                    ym3.b("点一下 → 重进历史图横条会再次出现", null, ((w10) ((x50) composer28).l(x10.a)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer28, 6, 0, 131066);
                }
                return unit;
            case 28:
                q50 composer29 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer29).C()) {
                    ((x50) composer29).R();
                } else {
                    ym3.b("\uD83D\uDC1B [DEBUG] 重置首启引导", null, ((w10) ((x50) composer29).l(x10.a)).j, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer29, 6, 0, 131066);
                }
                return unit;
            // Any kind outside 0 to 28 reaches this untinted literal, passed to ym3.b with the
            // same trailing 131070 as the resource-string texts but 6 in place of 0.
            default:
                q50 composer30 = (q50) obj;
                if ((((Integer) obj2).intValue() & 3) == 2 && ((x50) composer30).C()) {
                    ((x50) composer30).R();
                } else {
                    ym3.b("有新版本", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer30, 6, 0, 131070);
                }
                return unit;
        }
    }
}
