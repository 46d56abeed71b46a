package com.selvirix.rateglance.data.billing

/**
 * SHA-256 digests (hex) of the release signing certificates that [BillingManager.isSignatureValid]
 * accepts. The release certificates are not part of this project: both values are empty, which
 * no certificate digest equals, so every build made here fails the gate and stays free.
 */
object ExpectedSignatures {
    const val primarySha256: String = ""
    const val secondarySha256: String = ""
}
