/*
 * Holds a nullable TTL string as a CacheTtlResult, printed as Success(...).
 */
package app.payment.continuation

data class OriginalDnsCacheTtlSuccess constructor(val originalDnsCacheTtl: String?) :
    CacheTtlResult() {

    override fun toString(): String = "Success(originalDnsCacheTtl=$originalDnsCacheTtl)"
}
