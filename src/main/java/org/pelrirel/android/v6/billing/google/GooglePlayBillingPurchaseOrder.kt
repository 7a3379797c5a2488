/*
 * Links a purchase to an optional intention id; @Keep preserves it through shrinking.
 */
package org.pelrirel.android.v6.billing.google

import androidx.annotation.Keep

@Keep
data class GooglePlayBillingPurchaseOrder(
        val intentionId: String?, val purchase: GooglePlayBillingPurchase)
