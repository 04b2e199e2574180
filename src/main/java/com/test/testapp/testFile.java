/*
 * Holds a single static method that only writes a fixed warning line to the log.
 */
package com.test.testapp;

import android.util.Log;

public class testFile {
	public static void OnStCreate()
	{
		Log.w("ssss", "sssssss");
		
	}
}
