// Stand-in for the channel SDK (stubs/): the result of pay and charge.
package com.torberio.game.proxy;

public interface PayCallBack {

	void onSuccess(String sucessInfo);

	void onFail(String failInfo);
}
