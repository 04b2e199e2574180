// Stand-in for the channel SDK (stubs/): the listener that sign-in and sign-out report to.
package com.torberio.game.proxy;

public interface XMUserListener {

	void onLoginSuccess(XMUser user, Object customParams);

	void onLoginFailed(String reason, Object customParams);

	void onLogout(Object customParams);
}
