// Stand-in for the channel SDK (stubs/): the result of the server's login check.
package com.torberio.game.proxy;

public interface DoAfter<T> {

	void afterSuccess(T t);

	void afterFailed(String msg, Exception e);
}
