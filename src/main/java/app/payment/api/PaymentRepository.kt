/*
 * Builds the PaymentApi service once, at construction, against a fixed base URL.
 */
package app.payment.api

import app.network.ApiProvider

class PaymentRepository(
    apiProvider: ApiProvider
) {
    val api = apiProvider.create(PaymentApi::class.java, "https://api.example/")
}
