package com.selvirix.rateglance.domain.model

/** Language of the app's UI, stored by name; SYSTEM follows the device and has no [tag]. */
enum class AppLanguage(val tag: String?) {
    SYSTEM(null),
    EN("en"),
    ZH_CN("zh-CN"),
    ZH_TW("zh-TW"),
    JA("ja"),
    KO("ko"),
    VI("vi"),
    TH("th"),
    IN("id"),
    FIL("fil"),
    ES("es"),
    FR("fr"),
    DE("de"),
    IT("it"),
    NL("nl"),
    PL("pl"),
    PT("pt-BR"),
    PT_PT("pt-PT"),
    HU("hu"),
    AR("ar"),
    TR("tr"),
    RU("ru"),
    HI("hi"),
    UR("ur"),
    ;

    companion object {
        fun fromStoredName(name: String): AppLanguage? = entries.firstOrNull { it.name == name }
    }
}
