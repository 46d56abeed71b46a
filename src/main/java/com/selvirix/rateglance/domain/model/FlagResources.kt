/*
 * Maps currency codes to bundled flag drawable resource ids by way of two-letter country codes.
 * currencyToCountryCode turns a currency code into a lowercase country code, and byCountryCode
 * lists the country codes that have a drawable. byCurrencyCode is built once, when the object is
 * initialized: every entry of Currencies.currencies goes through that derivation, and only entries
 * whose country has a drawable are kept. Kotlin initializes object properties in declaration
 * order, so multiCountryCurrency and byCountryCode must stay above byCurrencyCode; otherwise its
 * builder would read them before they are set.
 */
package com.selvirix.rateglance.domain.model

import com.selvirix.rateglance.R
import unnamed.Currencies

/**
 * Resolves bundled currency flag drawables for both currency and country codes.
 *
 * The drawable names use ISO 3166-1 alpha-2 country codes (e.g. `flag_tm`),
 * but some currencies don't follow the convention of "first 2 letters of the
 * currency code" (XAF → cm, EUR → eu, etc.). This object owns the mapping.
 */
object FlagResources {

    /** Exceptional cases: currency codes whose country code differs from the first 2 letters. */
    private val multiCountryCurrency = mapOf(
        "XAF" to "cm",  // Cameroon
        "XCD" to "lc",  // Saint Lucia
        "XCG" to "cw",  // Curaçao
        "XOF" to "ci",  // Côte d'Ivoire
        "XPF" to "pf",  // French Polynesia
    )

    /**
     * Branches are tried in order: EUR first, then the exception table, then the default of the
     * first two characters lowercased. For example, USD takes the else branch, where take(2) gives
     * US and lowercasing gives us, while XOF hits the table and yields ci rather than xo. The
     * first two branches match case-sensitively, so only uppercase codes reach them. The result is
     * not checked against byCountryCode here, so a derived code may have no drawable.
     */
    fun currencyToCountryCode(code: String): String {
        return when {
            code == "EUR" -> "eu"
            // The key was just tested with in, so this lookup returns a value and the not-null
            // assertion does not throw.
            code in multiCountryCurrency -> multiCountryCurrency[code]!!
            else -> code.take(2).lowercase()
        }
    }

    /**
     * Returns null when the code is absent from Currencies.currencies or when its derived country
     * code has no entry in byCountryCode. Nothing is derived per call, so the answer depends only
     * on the map built at initialization, and a currency that is not in that list gets no flag
     * even if its country has one.
     */
    fun flagResForCurrency(code: String): Int? = byCurrencyCode[code]

    /**
     * Mapping of ISO 3166-1 alpha-2 country codes that have a bundled drawable.
     */
    val byCountryCode: Map<String, Int> = mapOf(
        "ae" to R.drawable.flag_ae, "ar" to R.drawable.flag_ar, "au" to R.drawable.flag_au, "bd" to R.drawable.flag_bd,
        "bg" to R.drawable.flag_bg, "bh" to R.drawable.flag_bh, "br" to R.drawable.flag_br,
        "ca" to R.drawable.flag_ca, "ch" to R.drawable.flag_ch, "cl" to R.drawable.flag_cl,
        "cn" to R.drawable.flag_cn, "co" to R.drawable.flag_co, "cz" to R.drawable.flag_cz,
        "dk" to R.drawable.flag_dk, "eg" to R.drawable.flag_eg, "eu" to R.drawable.flag_eu, "gb" to R.drawable.flag_gb,
        "hk" to R.drawable.flag_hk, "hu" to R.drawable.flag_hu, "id" to R.drawable.flag_id, "il" to R.drawable.flag_il,
        "in" to R.drawable.flag_in, "is" to R.drawable.flag_is, "jo" to R.drawable.flag_jo, "jp" to R.drawable.flag_jp,
        "kh" to R.drawable.flag_kh, "kr" to R.drawable.flag_kr, "kw" to R.drawable.flag_kw, "lk" to R.drawable.flag_lk,
        "ma" to R.drawable.flag_ma, "mx" to R.drawable.flag_mx, "my" to R.drawable.flag_my, "ng" to R.drawable.flag_ng,
        "no" to R.drawable.flag_no, "nz" to R.drawable.flag_nz, "om" to R.drawable.flag_om, "pe" to R.drawable.flag_pe,
        "ph" to R.drawable.flag_ph, "pk" to R.drawable.flag_pk, "pl" to R.drawable.flag_pl, "qa" to R.drawable.flag_qa,
        "ro" to R.drawable.flag_ro, "ru" to R.drawable.flag_ru, "sa" to R.drawable.flag_sa, "se" to R.drawable.flag_se,
        "sg" to R.drawable.flag_sg, "th" to R.drawable.flag_th, "tr" to R.drawable.flag_tr, "tw" to R.drawable.flag_tw,
        "ua" to R.drawable.flag_ua, "us" to R.drawable.flag_us, "vn" to R.drawable.flag_vn, "za" to R.drawable.flag_za,

        "af" to R.drawable.flag_af, "al" to R.drawable.flag_al, "am" to R.drawable.flag_am, "ao" to R.drawable.flag_ao,
        "aw" to R.drawable.flag_aw, "az" to R.drawable.flag_az, "ba" to R.drawable.flag_ba, "bb" to R.drawable.flag_bb,
        "bi" to R.drawable.flag_bi, "bm" to R.drawable.flag_bm, "bn" to R.drawable.flag_bn, "bo" to R.drawable.flag_bo,
        "bs" to R.drawable.flag_bs, "bt" to R.drawable.flag_bt, "bw" to R.drawable.flag_bw, "by" to R.drawable.flag_by,
        "bz" to R.drawable.flag_bz, "cd" to R.drawable.flag_cd, "ci" to R.drawable.flag_ci, "cm" to R.drawable.flag_cm,
        "cr" to R.drawable.flag_cr, "cu" to R.drawable.flag_cu, "cv" to R.drawable.flag_cv, "cw" to R.drawable.flag_cw,
        "dj" to R.drawable.flag_dj, "do" to R.drawable.flag_do, "dz" to R.drawable.flag_dz, "er" to R.drawable.flag_er,
        "et" to R.drawable.flag_et, "fj" to R.drawable.flag_fj, "fk" to R.drawable.flag_fk, "ge" to R.drawable.flag_ge,
        "gh" to R.drawable.flag_gh, "gi" to R.drawable.flag_gi, "gm" to R.drawable.flag_gm, "gn" to R.drawable.flag_gn,
        "gt" to R.drawable.flag_gt, "gy" to R.drawable.flag_gy, "hn" to R.drawable.flag_hn, "hr" to R.drawable.flag_hr,
        "ht" to R.drawable.flag_ht, "iq" to R.drawable.flag_iq, "ir" to R.drawable.flag_ir, "jm" to R.drawable.flag_jm,
        "ke" to R.drawable.flag_ke, "kg" to R.drawable.flag_kg, "km" to R.drawable.flag_km, "kp" to R.drawable.flag_kp,
        "ky" to R.drawable.flag_ky, "kz" to R.drawable.flag_kz, "la" to R.drawable.flag_la, "lb" to R.drawable.flag_lb,
        "lc" to R.drawable.flag_lc, "lr" to R.drawable.flag_lr, "ls" to R.drawable.flag_ls, "ly" to R.drawable.flag_ly,
        "md" to R.drawable.flag_md, "mg" to R.drawable.flag_mg, "mk" to R.drawable.flag_mk, "mm" to R.drawable.flag_mm,
        "mn" to R.drawable.flag_mn, "mo" to R.drawable.flag_mo, "mr" to R.drawable.flag_mr, "mu" to R.drawable.flag_mu,
        "mv" to R.drawable.flag_mv, "mw" to R.drawable.flag_mw, "mz" to R.drawable.flag_mz, "na" to R.drawable.flag_na,
        "ni" to R.drawable.flag_ni, "np" to R.drawable.flag_np, "pa" to R.drawable.flag_pa, "pf" to R.drawable.flag_pf,
        "pg" to R.drawable.flag_pg, "py" to R.drawable.flag_py, "rs" to R.drawable.flag_rs, "rw" to R.drawable.flag_rw,
        "sb" to R.drawable.flag_sb, "sc" to R.drawable.flag_sc, "sd" to R.drawable.flag_sd, "sh" to R.drawable.flag_sh,
        "sl" to R.drawable.flag_sl, "so" to R.drawable.flag_so, "sr" to R.drawable.flag_sr, "ss" to R.drawable.flag_ss,
        "st" to R.drawable.flag_st, "sv" to R.drawable.flag_sv, "sy" to R.drawable.flag_sy, "sz" to R.drawable.flag_sz,
        "tj" to R.drawable.flag_tj, "tm" to R.drawable.flag_tm, "tn" to R.drawable.flag_tn, "to" to R.drawable.flag_to,
        "tt" to R.drawable.flag_tt, "tz" to R.drawable.flag_tz, "ug" to R.drawable.flag_ug, "uy" to R.drawable.flag_uy,
        "uz" to R.drawable.flag_uz, "ve" to R.drawable.flag_ve, "vu" to R.drawable.flag_vu, "ws" to R.drawable.flag_ws,
        "ye" to R.drawable.flag_ye, "zm" to R.drawable.flag_zm, "zw" to R.drawable.flag_zw,
    )

    /**
     * Maps ISO 4217 currency codes → drawable resIds.
     * Built by joining [byCountryCode] with all currencies whose
     * derived country code has a bundled drawable.
     */
    val byCurrencyCode: Map<String, Int> = Currencies.currencies
        .mapNotNull { db ->
            byCountryCode[currencyToCountryCode(db.code)]
                ?.let { db.code to it }
        }
        .toMap()
}
