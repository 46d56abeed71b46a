/*
 * A stand-in, not the real service: Play's billing client as a device where nothing was bought would
 * answer, so that the app's own billing code (BillingManager, the paywall) runs under Robolectric,
 * where Play's billing service does not exist. It is a Robolectric shadow of BillingClient.Builder's
 * build(), registered by the start command and the paywall tests (`@Config(shadows = ...)`, which has
 * Robolectric instrument the builder); on a device the app builds Play's own client as before.
 *
 * It answers only the calls BillingManager makes: the connection, product details (from the data file
 * stubs/play-products.csv), purchase queries (nothing owned), the purchase flow (which ends as the user
 * cancelling it) and acknowledge. Only a test's own call, handPurchase, gives the account a purchase;
 * the app's signature gate still judges it.
 */
package stubs

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(BillingClient.Builder::class)
class PlayBillingStandIn {
    @RealObject
    private lateinit var builder: BillingClient.Builder

    /** The client the app builds: the stand-in, with the purchases listener the app set on the builder. */
    @Implementation
    fun build(): BillingClient {
        val listener = BillingClient.Builder::class.java.declaredFields.first { it.type == PurchasesUpdatedListener::class.java }
            .apply { isAccessible = true }.get(builder) as PurchasesUpdatedListener
        return Client(listener).also { latest = it }
    }

    companion object {
        /** The products file; `-Drateglance.billing.products=FILE` names another. */
        private val productsFile get() = File(System.getProperty("rateglance.billing.products") ?: "stubs/play-products.csv")

        private var latest: Client? = null

        /** A test's own call: the account buys [productId] and Play tells the app, as after a paid purchase flow. */
        @JvmStatic
        fun handPurchase(productId: String): Purchase {
            val client = checkNotNull(latest) { "the app has built no billing client" }
            val purchase = client.own(productId)
            client.listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), mutableListOf(purchase))
            return purchase
        }

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()
    }

    private class Owned(val productId: String, val type: String, val token: String, val time: Long, var acknowledged: Boolean)

    class Client(val listener: PurchasesUpdatedListener) : BillingClient() {
        private var connected = false
        private val owned = mutableListOf<Owned>()

        override fun startConnection(listener: BillingClientStateListener) {
            connected = true
            listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        }

        override fun isReady() = connected

        override fun getConnectionState() = if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

        override fun endConnection() {
            connected = false
        }

        /** The asked products that the data file holds, with the asked type. */
        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            val asked = (params.zza() as List<*>).map { (it as QueryProductDetailsParams.Product).zza() to it.zzb() }.toSet()
            val details = productRows().filter { (it[0] to it[1]) in asked }.map { productDetails(it) }
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), details)
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.filter { it.type == params.zza() }.map { purchase(it) })
        }

        /** Play's sheet opens and the user cancels it: nothing is bought. */
        override fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams): BillingResult {
            val products = (params.zzh() as List<*>).map { (it as BillingFlowParams.ProductDetailsParams).zza().productId }
            println("Play billing stand-in: purchase flow for $products, cancelled by the user")
            Handler(Looper.getMainLooper()).post { listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null) }
            return result(BillingResponseCode.OK)
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            val purchase = owned.firstOrNull { it.token == params.purchaseToken }
            purchase?.acknowledged = true
            listener.onAcknowledgePurchaseResponse(result(if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED))
        }

        fun own(productId: String): Purchase {
            val type = productRows().first { it[0] == productId }[1]
            return purchase(Owned(productId, type, "stand-in-token-${owned.size + 1}", System.currentTimeMillis(), false).also { owned += it })
        }

        private fun purchase(owned: Owned) = Purchase(
            JSONObject().put("orderId", "GPA.stand-in.${owned.token}").put("productIds", JSONArray().put(owned.productId))
                .put("purchaseTime", owned.time).put("purchaseState", 0).put("purchaseToken", owned.token).put("quantity", 1)
                .put("acknowledged", owned.acknowledged).put("autoRenewing", owned.type == ProductType.SUBS).toString(),
            "",
        )

        /** id, type, name, micros, currency, formatted price, billing period, free trial period. */
        private fun productRows() = productsFile.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split(',') }

        private fun productDetails(row: List<String>): ProductDetails {
            val (id, type, name, micros, currency) = row
            val price = row[5]
            val json = JSONObject().put("productId", id).put("type", type).put("title", name).put("name", name).put("description", name)
            val phase = { period: String, amount: Long, formatted: String, recurrence: Int ->
                JSONObject().put("billingPeriod", period).put("priceAmountMicros", amount).put("priceCurrencyCode", currency)
                    .put("formattedPrice", formatted).put("recurrenceMode", recurrence).put("billingCycleCount", if (recurrence == 2) 1 else 0)
            }
            if (type == ProductType.SUBS) {
                val base = phase(row[6], micros.toLong(), price, 1)
                val offers = JSONArray()
                val trial = row.getOrElse(7) { "" }
                if (trial.isNotEmpty()) {
                    offers.put(offer(id, "free-trial", JSONArray().put(phase(trial, 0L, "Free", 2)).put(base)))
                }
                json.put("subscriptionOfferDetails", offers.put(offer(id, "", JSONArray().put(base))))
            } else {
                json.put("oneTimePurchaseOfferDetails", JSONObject().put("priceAmountMicros", micros.toLong()).put("priceCurrencyCode", currency)
                    .put("formattedPrice", price).put("offerIdToken", "stand-in:$id"))
            }
            return ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(json.toString())
        }

        private fun offer(id: String, offerId: String, phases: JSONArray) = JSONObject().put("basePlanId", id.removePrefix("premium_"))
            .put("offerId", offerId).put("offerIdToken", "stand-in:$id:${offerId.ifEmpty { "base" }}").put("offerTags", JSONArray()).put("pricingPhases", phases)

        private fun unsupported(): Nothing = throw UnsupportedOperationException("not offered by the billing stand-in")

        override fun isFeatureSupported(feature: String) = unsupported()
        override fun showAlternativeBillingOnlyInformationDialog(a: android.app.Activity, l: com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener) = unsupported()
        override fun showExternalOfferInformationDialog(a: android.app.Activity, l: com.android.billingclient.api.ExternalOfferInformationDialogListener) = unsupported()
        override fun showInAppMessages(a: android.app.Activity, p: com.android.billingclient.api.InAppMessageParams, l: com.android.billingclient.api.InAppMessageResponseListener) = unsupported()
        override fun consumeAsync(p: com.android.billingclient.api.ConsumeParams, l: com.android.billingclient.api.ConsumeResponseListener) = unsupported()
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener) = unsupported()
        override fun createExternalOfferReportingDetailsAsync(l: com.android.billingclient.api.ExternalOfferReportingDetailsListener) = unsupported()
        override fun getBillingConfigAsync(p: com.android.billingclient.api.GetBillingConfigParams, l: com.android.billingclient.api.BillingConfigResponseListener) = unsupported()
        override fun isAlternativeBillingOnlyAvailableAsync(l: com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener) = unsupported()
        override fun isExternalOfferAvailableAsync(l: com.android.billingclient.api.ExternalOfferAvailabilityListener) = unsupported()
        override fun queryPurchaseHistoryAsync(p: com.android.billingclient.api.QueryPurchaseHistoryParams, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchaseHistoryAsync(t: String, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = unsupported()
        override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = unsupported()
        override fun querySkuDetailsAsync(p: com.android.billingclient.api.SkuDetailsParams, l: com.android.billingclient.api.SkuDetailsResponseListener) = unsupported()
    }
}
