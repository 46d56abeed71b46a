package unnamed

/**
 * Base URLs of the rate servers. All of them hang off one setting, the system property
 * `rateglance.server` (default: the stand-in server of stubs/ on this machine), so a run or a test
 * points every host at the server it starts.
 */
object ApiUrls {
    private val SERVER: String = System.getProperty("rateglance.server", "http://127.0.0.1:8089/")

    /** Static rate hosting: rates.json, rates_daily.json and version.json. */
    @JvmField val PRIMARY: String = SERVER + "primary/"

    /** Second copy of the static hosting, tried when the primary fails. */
    @JvmField val FALLBACK: String = SERVER + "fallback/"

    /** Frankfurter API, the last resort for latest rates. */
    @JvmField val FRANKFURTER: String = SERVER + "frankfurter/"
}
