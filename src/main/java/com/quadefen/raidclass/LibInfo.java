/*
 * Reports the library version string, through getVersion or when run as a program.
 */
package com.quadefen.raidclass;

public class LibInfo
{
	static String ver = "1.21K";

	public static String getVersion()
	{
		return "Raidclass Version " + ver;
	}
	public static void main(String[] arg)
	{
		System.out.println( ver );
	}

}
