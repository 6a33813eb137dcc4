/*
 * Distinct codes 1 to 4 identifying four menu actions: theme settings, share results, rate app and
 * share app.
 */
package com.ixvefen.progclacpro.helpersAndInterfaces;

public interface INavigationDrawerConstants {
	public final static int RATE_APP = 3;
	public final static int THEME_SETTINGS = 1 ;
	public final static int SHARE_APP = 4 ;
	public final static int SHARE_RESULTS = 2 ;	
}
