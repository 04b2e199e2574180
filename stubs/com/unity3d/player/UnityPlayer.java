// Stand-in for the Unity engine's UnityPlayer (stubs/): the game is not rebuilt here.
// UnitySendMessage prints one line for each message and keeps the messages, in order, for tests.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer {

	/** 发往 Unity 的消息，每条为 {gameObject, method, message} */
	public static final List<String[]> messages = Collections.synchronizedList(new ArrayList<String[]>());

	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
		messages.add(new String[] { gameObject, method, message });
	}
}
