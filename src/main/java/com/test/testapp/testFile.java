package com.test.testapp;

import android.util.Log;

public class testFile {
	public static void OnStCreate()
	{
		// Never returns: the loop has no exit and logs on every pass.
		while (true)
		{
			Log.w("ssss", "sssssss");
		}
		
	}
}
