/*
 * Sends the SDK's init, login, register and payment callbacks to the Facebook App Events logger.
 * Each callback that logs anything creates a new AppEventsLogger from the given Activity. It gets
 * every event and parameter name from StringFogDecoder.decode and logs one event, sometimes with a
 * Bundle of parameters. No state is kept between calls, so the callbacks can run in any order.
 * onInit and onPayFail log nothing.
 */
package com.sdk.hw.api.analysis;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.sdk.cn.StringFogDecoder;

import java.math.BigDecimal;
import java.util.Currency;

public class DataAnalysis implements DataAnalysisApi {
	
	/**
	 * Empty, so building a DataAnalysis creates no logger; nothing is sent until a callback runs.
	 */
	@Override
	public void onInit(Activity activity) {

	}

	public DataAnalysis(Activity activity) {
		// Construction does no more than call onInit, so creating an instance has no side effects
		// here.
		onInit(activity);
	}

	@Override
	public void onInitSuccess(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		facebookLog.logEvent(StringFogDecoder.decode(""));
	}

	@Override
	public void initPay(Activity activity, int gameAmount, String productId, String orderId, String curencyCode, double price) {
		// initPay logs a custom event, not a purchase, so it does not count as revenue the way
		// onPaySuccess does.
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		Bundle bundle = new Bundle();
		bundle.putString(StringFogDecoder.decode(""), orderId);
		bundle.putString(StringFogDecoder.decode(""), productId);
		bundle.putInt(StringFogDecoder.decode(""), gameAmount);
		// This parameter is always the constant 1 and does not depend on any argument.
		bundle.putInt(StringFogDecoder.decode(""), 1);
		bundle.putString(StringFogDecoder.decode(""), curencyCode);
		// Here price is the event's value to sum, so the totals for this event add up the prices.
		facebookLog.logEvent(StringFogDecoder.decode(""), price, bundle);
	}

	@Override
	public void onPaySuccess(Activity activity, int gameAmount, String productId, String orderId, String curencyCode, double price) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		Bundle b = new Bundle();
		// The purchase carries the same order fields as initPay, but without the constant
		// parameter.
		b.putInt(StringFogDecoder.decode(""), gameAmount);
		b.putString(StringFogDecoder.decode(""), productId);
		b.putString(StringFogDecoder.decode(""), orderId);
		b.putString(StringFogDecoder.decode(""), curencyCode);
		// Currency.getInstance throws on a null code or one that is not ISO 4217, such as "usd" in
		// lower case, so logPurchase is never reached and the purchase goes unrecorded.
		Currency currency = Currency.getInstance(curencyCode);
		// BigDecimal.valueOf goes through Double.toString, so a price of 0.99 is sent as exactly
		// 0.99 rather than its long binary expansion.
		facebookLog.logPurchase(BigDecimal.valueOf(price), currency, b);
	}

	/**
	 * Failed payments are not reported to the logger.
	 */
	@Override
	public void onPayFail(Activity activity, int gameAmount, String productId, String orderId, String curencyCode, double price) {

	}


	@Override
	public void onOpenLogin(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		facebookLog.logEvent(StringFogDecoder.decode(""));
	}

	@Override
	public void onOpenRegister(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		facebookLog.logEvent(StringFogDecoder.decode(""));

	}

	@Override
	public void onClickLogin(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		facebookLog.logEvent(StringFogDecoder.decode(""));
	}

	@Override
	public void onClickRegister(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		facebookLog.logEvent(StringFogDecoder.decode(""));
	}

	@Override
	public void onLoginSuccess(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		Bundle b = new Bundle();
		// One string parameter, with both its key and its value taken from the decoder.
		b.putString(StringFogDecoder.decode(""), StringFogDecoder.decode(""));
		facebookLog.logEvent(StringFogDecoder.decode(""), b);
	}

	@Override
	public void onLoginFail(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		facebookLog.logEvent(StringFogDecoder.decode(""));
	}

	@Override
	public void onRegisterSuccess(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		Bundle b = new Bundle();
		// Built the same way as the login success event: one decoded key with one decoded value.
		b.putString(StringFogDecoder.decode(""), StringFogDecoder.decode(""));
		facebookLog.logEvent(StringFogDecoder.decode(""), b);
	}

	@Override
	public void onRegisterFail(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		facebookLog.logEvent(StringFogDecoder.decode(""));
	}

	@Override
	public void onFastRegister(Activity activity) {
		AppEventsLogger facebookLog = AppEventsLogger.newLogger(activity);
		facebookLog.logEvent(StringFogDecoder.decode(""));
	}

}
