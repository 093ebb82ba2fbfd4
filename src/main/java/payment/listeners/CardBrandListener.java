/*
 * Callback that receives the CardBrand passed to onDisallowedCardBrandEntered.
 */
package payment.listeners;

import com.stripe.android.model.CardBrand;

public interface CardBrandListener {
    void onDisallowedCardBrandEntered(CardBrand cardBrand);
}
