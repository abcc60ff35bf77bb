/*
 * Holds one permission-name string as a constant for code to reference.
 */
package com.app.dda;

public final class Manifest {
	public static final class permission {
		public static final String MAPS_RECEIVE = "com.example.androidmapsv2.permission.MAPS_RECEIVE";
	}
}
