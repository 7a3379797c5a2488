/*
 * Describes premium and billing server calls as interface methods: each is tagged with a
 * ServiceMethod code string and each argument with the Param name it is sent under. Several
 * methods share a code and differ only in the parameters they carry. For 1124, sendIntention sends
 * the value as "intention" and sendIntentionId as "intentionId". For 1125, the purchase order is a
 * PurchaseWrapper or a GooglePlayBillingPurchaseOrder. For 1136, either "msisdn" or "pincode" goes
 * with the same intention fields. RealPrice is the serializable currency and amount object passed
 * along with the intention calls.
 */
package org.pelrirel.android.v6.mvc.controller.premium;

import java.io.Serializable;

import app.billing.PurchaseWrapper;

import org.pelrirel.android.v6.billing.google.GooglePlayBillingPurchaseOrder;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.annotation.Param;
import org.pelrirel.android.v6.mvc.service.annotation.ServiceMethod;

public interface PremiumMainAsyncService extends AsyncService {

	@ServiceMethod("1124")
	public BaseEntity sendIntention(@Param("intention") String intentionValue, @Param("isLimitedOffer") boolean limitedOffer, @Param("realPrice") RealPrice realPrice);

	/**
	 * Plain currency and amount pair; value is a double and no rounding is applied here.
	 */
	public static class RealPrice implements Serializable {

		private String currency;
		private double value;

		public String getCurrency() {
			return currency;
		}

		public double getValue() {
			return value;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public void setValue(double value) {
			this.value = value;
		}

	}

	/**
	 * Same code as sendIntention; only the parameter name changes, so the server tells the two
	 * apart by key.
	 */
	@ServiceMethod("1124")
	public BaseEntity sendIntentionId(@Param("intentionId") String intentionValue, @Param("isLimitedOffer") boolean limitedOffer, @Param("realPrice") RealPrice realPrice);
	
	@ServiceMethod("1125")
	public BillingStatusEntity sendPurchase(@Param("paymentProvider") int paymentProvider, @Param("purchaseOrder") PurchaseWrapper signedData);
	
	/**
	 * Same code and parameter names as sendPurchase, but with a different purchase order type.
	 */
	@ServiceMethod("1125")
	public BillingStatusEntity sendPurchaseWithIntention(@Param("paymentProvider") int paymentProvider,@Param("purchaseOrder") GooglePlayBillingPurchaseOrder signedData);

	@ServiceMethod("1135")
	public SendToActelStatusEntity sendOperator(@Param("country") String country, @Param("operatorId") int operatorId);

	/**
	 * The phone number step and the pin code step share code 1136 and the same intention fields,
	 * differing only in "msisdn" versus "pincode".
	 */
	@ServiceMethod("1136")
	public SendToActelStatusEntity sendPhoneNumber(@Param("msisdn") String phoneNumbmer, @Param("intentionId") String intentionId, @Param("intention") String intention);

	@ServiceMethod("1136")
	public SendToActelStatusEntity sendPincode(@Param("pincode") String pinCode, @Param("intentionId") String intentionId, @Param("intention") String intention);
}
