// Stand-in for the channel SDK (stubs/): the result of the channel's exit flow.
package com.torberio.game.proxy;

public interface XMExitCallback {

	void onExit();

	void onNo3rdExiterProvide();
}
