package unnamed

/** Brings the stored entitlement up to date alongside a rate refresh; the app binds a set of them. */
interface EntitlementRefreshAction {
    suspend fun refreshEntitlement(request: RateRefreshRequest)
}
