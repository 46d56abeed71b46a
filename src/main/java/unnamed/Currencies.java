/*
 * Builds a fixed currency catalogue once, during class initialisation, and exposes it three ways:
 * the ordered list of CurrencyInfo entries, a map from each code to its entry, and a short list of
 * popular codes. The static block walks the list to fill the map, so both lookup structures come
 * from that single list. No code in this class modifies them afterwards, and the class has only
 * static members.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class Currencies {

    /**
     * Each entry's first argument is a three-letter code, the second a display name and the third
     * a symbol. List order matters, since it becomes the map's iteration order. No code appears
     * twice, but symbols repeat: "kr" is used by SEK, NOK, DKK and ISK, "¥" by JPY and CNY, and
     * "$" by USD and SRD, so a symbol alone cannot pick a currency. Adding an entry here also adds
     * it to the map.
     */
    public static final List<CurrencyInfo> currencies = CollectionsKt.listOf(new CurrencyInfo[]{new CurrencyInfo("USD", "US Dollar", "$"), new CurrencyInfo("EUR", "Euro", "€"), new CurrencyInfo("JPY", "Japanese Yen", "¥"), new CurrencyInfo("GBP", "British Pound", "£"), new CurrencyInfo("CNY", "Chinese Yuan", "¥"), new CurrencyInfo("CHF", "Swiss Franc", "CHF"), new CurrencyInfo("CAD", "Canadian Dollar", "C$"), new CurrencyInfo("AUD", "Australian Dollar", "A$"), new CurrencyInfo("NZD", "New Zealand Dollar", "NZ$"), new CurrencyInfo("HKD", "Hong Kong Dollar", "HK$"), new CurrencyInfo("SGD", "Singapore Dollar", "S$"), new CurrencyInfo("KRW", "South Korean Won", "₩"), new CurrencyInfo("TWD", "New Taiwan Dollar", "NT$"), new CurrencyInfo("THB", "Thai Baht", "฿"), new CurrencyInfo("INR", "Indian Rupee", "₹"), new CurrencyInfo("IDR", "Indonesian Rupiah", "Rp"), new CurrencyInfo("MYR", "Malaysian Ringgit", "RM"), new CurrencyInfo("PHP", "Philippine Peso", "₱"), new CurrencyInfo("VND", "Vietnamese Dong", "₫"), new CurrencyInfo("KHR", "Cambodian Riel", "៛"), new CurrencyInfo("BDT", "Bangladeshi Taka", "৳"), new CurrencyInfo("PKR", "Pakistani Rupee", "₨"), new CurrencyInfo("LKR", "Sri Lankan Rupee", "Rs"), new CurrencyInfo("AFN", "Afghan Afghani", "؋"), new CurrencyInfo("BND", "Brunei Dollar", "B$"), new CurrencyInfo("BTN", "Bhutanese Ngultrum", "Nu"), new CurrencyInfo("KGS", "Kyrgyzstani Som", "сом"), new CurrencyInfo("KPW", "North Korean Won", "₩"), new CurrencyInfo("KZT", "Kazakhstani Tenge", "₸"), new CurrencyInfo("LAK", "Lao Kip", "₭"), new CurrencyInfo("MMK", "Myanmar Kyat", "K"), new CurrencyInfo("MNT", "Mongolian Tögrög", "₮"), new CurrencyInfo("MOP", "Macanese Pataca", "MOP$"), new CurrencyInfo("MVR", "Maldivian Rufiyaa", "Rf"), new CurrencyInfo("NPR", "Nepalese Rupee", "₨"), new CurrencyInfo("TJS", "Tajikistani Somoni", "SM"), new CurrencyInfo("UZS", "Uzbekistani Som", "сум"), new CurrencyInfo("AED", "UAE Dirham", "د.إ"), new CurrencyInfo("SAR", "Saudi Riyal", "﷼"), new CurrencyInfo("QAR", "Qatari Riyal", "QR"), new CurrencyInfo("KWD", "Kuwaiti Dinar", "KD"), new CurrencyInfo("BHD", "Bahraini Dinar", "BD"), new CurrencyInfo("OMR", "Omani Rial", "OMR"), new CurrencyInfo("JOD", "Jordanian Dinar", "JD"), new CurrencyInfo("ILS", "Israeli Shekel", "₪"), new CurrencyInfo("EGP", "Egyptian Pound", "E£"), new CurrencyInfo("IQD", "Iraqi Dinar", "ع.د"), new CurrencyInfo("IRR", "Iranian Rial", "﷼"), new CurrencyInfo("LBP", "Lebanese Pound", "ل.ل"), new CurrencyInfo("LYD", "Libyan Dinar", "ل.د"), new CurrencyInfo("SDG", "Sudanese Pound", "ج.س"), new CurrencyInfo("SYP", "Syrian Pound", "£S"), new CurrencyInfo("YER", "Yemeni Rial", "﷼"), new CurrencyInfo("SEK", "Swedish Krona", "kr"), new CurrencyInfo("NOK", "Norwegian Krone", "kr"), new CurrencyInfo("DKK", "Danish Krone", "kr"), new CurrencyInfo("PLN", "Polish Złoty", "zł"), new CurrencyInfo("CZK", "Czech Koruna", "Kč"), new CurrencyInfo("HUF", "Hungarian Forint", "Ft"), new CurrencyInfo("RON", "Romanian Leu", "lei"), new CurrencyInfo("BGN", "Bulgarian Lev", "лв"), new CurrencyInfo("ISK", "Icelandic Króna", "kr"), new CurrencyInfo("RUB", "Russian Ruble", "₽"), new CurrencyInfo("UAH", "Ukrainian Hryvnia", "₴"), new CurrencyInfo("TRY", "Turkish Lira", "₺"), new CurrencyInfo("ALL", "Albanian Lek", "L"), new CurrencyInfo("AMD", "Armenian Dram", "֏"), new CurrencyInfo("AZN", "Azerbaijani Manat", "₼"), new CurrencyInfo("BAM", "Bosnia-Herzegovina Convertible Mark", "KM"), new CurrencyInfo("BYN", "Belarusian Ruble", "Br"), new CurrencyInfo("GEL", "Georgian Lari", "₾"), new CurrencyInfo("GIP", "Gibraltar Pound", "£"), new CurrencyInfo("HRK", "Croatian Kuna", "kn"), new CurrencyInfo("MDL", "Moldovan Leu", "L"), new CurrencyInfo("MKD", "Macedonian Denar", "ден"), new CurrencyInfo("RSD", "Serbian Dinar", "дин"), new CurrencyInfo("BRL", "Brazilian Real", "R$"), new CurrencyInfo("MXN", "Mexican Peso", "MX$"), new CurrencyInfo("ARS", "Argentine Peso", "AR$"), new CurrencyInfo("CLP", "Chilean Peso", "CL$"), new CurrencyInfo("COP", "Colombian Peso", "CO$"), new CurrencyInfo("PEN", "Peruvian Sol", "S/"), new CurrencyInfo("AWG", "Aruban Florin", "ƒ"), new CurrencyInfo("BBD", "Barbadian Dollar", "Bds$"), new CurrencyInfo("BMD", "Bermudian Dollar", "BD$"), new CurrencyInfo("BOB", "Bolivian Boliviano", "Bs"), new CurrencyInfo("BSD", "Bahamian Dollar", "B$"), new CurrencyInfo("BZD", "Belize Dollar", "BZ$"), new CurrencyInfo("CRC", "Costa Rican Colón", "₡"), new CurrencyInfo("CUP", "Cuban Peso", "₱"), new CurrencyInfo("DOP", "Dominican Peso", "RD$"), new CurrencyInfo("FKP", "Falkland Islands Pound", "£"), new CurrencyInfo("GTQ", "Guatemalan Quetzal", "Q"), new CurrencyInfo("GYD", "Guyanese Dollar", "GY$"), new CurrencyInfo("HNL", "Honduran Lempira", "L"), new CurrencyInfo("HTG", "Haitian Gourde", "G"), new CurrencyInfo("JMD", "Jamaican Dollar", "J$"), new CurrencyInfo("KYD", "Cayman Islands Dollar", "CI$"), new CurrencyInfo("NIO", "Nicaraguan Córdoba", "C$"), new CurrencyInfo("PAB", "Panamanian Balboa", "B/."), new CurrencyInfo("PYG", "Paraguayan Guarani", "₲"), new CurrencyInfo("SRD", "Surinamese Dollar", "$"), new CurrencyInfo("SVC", "Salvadoran Colón", "₡"), new CurrencyInfo("TTD", "Trinidad and Tobago Dollar", "TT$"), new CurrencyInfo("UYU", "Uruguayan Peso", "$U"), new CurrencyInfo("VES", "Venezuelan Bolívar", "Bs.S"), new CurrencyInfo("XCD", "East Caribbean Dollar", "EC$"), new CurrencyInfo("XCG", "Caribbean Guilder", "Cg"), new CurrencyInfo("ZAR", "South African Rand", "R"), new CurrencyInfo("NGN", "Nigerian Naira", "₦"), new CurrencyInfo("MAD", "Moroccan Dirham", "MAD"), new CurrencyInfo("AOA", "Angolan Kwanza", "Kz"), new CurrencyInfo("BIF", "Burundian Franc", "FBu"), new CurrencyInfo("BWP", "Botswana Pula", "P"), new CurrencyInfo("CDF", "Congolese Franc", "FC"), new CurrencyInfo("CVE", "Cabo Verdean Escudo", "Esc"), new CurrencyInfo("DJF", "Djiboutian Franc", "Fdj"), new CurrencyInfo("DZD", "Algerian Dinar", "DA"), new CurrencyInfo("ERN", "Eritrean Nakfa", "Nfk"), new CurrencyInfo("ETB", "Ethiopian Birr", "Br"), new CurrencyInfo("GHS", "Ghanaian Cedi", "₵"), new CurrencyInfo("GMD", "Gambian Dalasi", "D"), new CurrencyInfo("GNF", "Guinean Franc", "FG"), new CurrencyInfo("KES", "Kenyan Shilling", "KSh"), new CurrencyInfo("KMF", "Comorian Franc", "CF"), new CurrencyInfo("LRD", "Liberian Dollar", "L$"), new CurrencyInfo("LSL", "Lesotho Loti", "L"), new CurrencyInfo("MGA", "Malagasy Ariary", "Ar"), new CurrencyInfo("MRU", "Mauritanian Ouguiya", "UM"), new CurrencyInfo("MUR", "Mauritian Rupee", "₨"), new CurrencyInfo("MWK", "Malawian Kwacha", "MK"), new CurrencyInfo("MZN", "Mozambican Metical", "MT"), new CurrencyInfo("NAD", "Namibian Dollar", "N$"), new CurrencyInfo("RWF", "Rwandan Franc", "FRw"), new CurrencyInfo("SCR", "Seychellois Rupee", "₨"), new CurrencyInfo("SHP", "Saint Helena Pound", "£"), new CurrencyInfo("SLE", "Sierra Leonean Leone", "Le"), new CurrencyInfo("SOS", "Somali Shilling", "Sh"), new CurrencyInfo("SSP", "South Sudanese Pound", "SS£"), new CurrencyInfo("STN", "São Tomé Dobra", "Db"), new CurrencyInfo("SZL", "Swazi Lilangeni", "L"), new CurrencyInfo("TMT", "Turkmenistan Manat", "T"), new CurrencyInfo("TND", "Tunisian Dinar", "DT"), new CurrencyInfo("TZS", "Tanzanian Shilling", "TSh"), new CurrencyInfo("UGX", "Ugandan Shilling", "USh"), new CurrencyInfo("XAF", "CFA Franc BEAC", "FCFA"), new CurrencyInfo("XOF", "CFA Franc BCEAO", "CFA"), new CurrencyInfo("ZMW", "Zambian Kwacha", "ZK"), new CurrencyInfo("ZWG", "Zimbabwe Gold", "ZiG"), new CurrencyInfo("FJD", "Fijian Dollar", "FJ$"), new CurrencyInfo("PGK", "Papua New Guinean Kina", "K"), new CurrencyInfo("SBD", "Solomon Islands Dollar", "SI$"), new CurrencyInfo("TOP", "Tongan Paʻanga", "T$"), new CurrencyInfo("VUV", "Vanuatu Vatu", "VT"), new CurrencyInfo("WST", "Samoan Tala", "WS$"), new CurrencyInfo("XPF", "CFP Franc", "F")});
    /**
     * Keyed by code string with CurrencyInfo values. It is declared as a raw LinkedHashMap, so
     * values read back are Objects that callers must cast. A get for an unknown code returns null
     * rather than throwing.
     */
    public static final LinkedHashMap currencyByCode;
    /**
     * Each of these codes is a key in currencyByCode, and they are the same three that open the
     * currencies list, in the same order.
     */
    public static final List<String> popularCodes;

    static {
        // collectionSizeOrDefault returns the list's own size because the list is a Collection;
        // the default of 10 applies only to other Iterables. mapCapacity turns that expected size
        // into a table capacity that avoids rehashing at the 0.75 load factor: sizes below 3
        // become size + 1, and larger ones size / 0.75 + 1, so 12 entries would give 17.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(currencies, 10));
        // index the currencies by their code, keeping the list order
        LinkedHashMap map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        // Java runs static initialisers in textual order, so currencies is already built when this
        // block reads it. The field declaration must stay above this block.
        Iterator iterator = currencies.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // If a code were ever repeated, put would replace the stored value with the later
            // entry, while the key keeps its first position in iteration order.
            map.put(((CurrencyInfo) item).code, item);
        }
        // The static final field is assigned only here, after every entry has been inserted.
        currencyByCode = map;
        popularCodes = CollectionsKt.listOf(new String[]{"USD", "EUR", "JPY"});
    }

}
