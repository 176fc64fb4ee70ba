/*
 * Holds one instance of each SDK callback kind (init, login, logout, pay, account switch, zone
 * binding), so a flow started in one place can be answered from another. SessionManager creates a
 * new holder in init and hands it out through getCallbacks(). Each field stays null until its
 * setter runs, and a later set replaces the earlier callback.
 */
package app.core;

import com.sdk.hw.callbacK.GameBindZoneCallBack;
import com.sdk.hw.callbacK.InitCallBack;
import com.sdk.hw.callbacK.LoginCallBack;
import com.sdk.hw.callbacK.LogoutCallBack;
import com.sdk.hw.callbacK.PayCallBack;
import com.sdk.hw.callbacK.SwitchCallback;

/**
 * Stores only the most recent callback of each kind, so two overlapping requests of the same kind
 * share whichever callback was registered last.
 */
public class CallbackHolder {
	private InitCallBack initCallBack;
	private LoginCallBack loginCallBack;
	private LogoutCallBack logoutCallBack;
	private PayCallBack payCallBack;
	private SwitchCallback switchCallback;
	private GameBindZoneCallBack gameBindZoneCallBack;
	public void setLoginCallBack(LoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}
	public InitCallBack getInitCallBack() {
		return initCallBack;
	}
	public LoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public LogoutCallBack getLogoutCallBack() {
		return logoutCallBack;
	}

	public PayCallBack getPayCallBack() {
		return payCallBack;
	}

	public SwitchCallback getSwitchCallback() {
		return switchCallback;
	}

	public void setPayCallBack(PayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public void setSwitchCallback(SwitchCallback switchCallback) {
		this.switchCallback = switchCallback;
	}

	public void setLogoutCallBack(LogoutCallBack logoutCallBack) {
		this.logoutCallBack = logoutCallBack;
	}

	public GameBindZoneCallBack getGameBindZoneCallBack() {
		return gameBindZoneCallBack;
	}

	public void setGameBindZoneCallBack(GameBindZoneCallBack gameBindZoneCallBack) {
		this.gameBindZoneCallBack = gameBindZoneCallBack;
	}

	public void setInitCallBack(InitCallBack initCallBack) {
		this.initCallBack = initCallBack;
	}
}
