/*
 * Holds one permission name as a compile-time string constant.
 */
package com.cyvemex;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.pastascocinaitaliana.permission.C2D_MESSAGE";
	}
}
