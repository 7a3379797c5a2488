/*
 * Pairs a purchase's original JSON with its signature; @Keep preserves it through shrinking.
 */
package org.pelrirel.android.v6.billing.google

import androidx.annotation.Keep

@Keep
data class GooglePlayBillingPurchase(
        val mOriginalJson: String,
        val mSignature: String)
