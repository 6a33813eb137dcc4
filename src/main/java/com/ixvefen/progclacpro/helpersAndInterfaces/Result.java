/*
 * Plain holder of one value written as binary, decimal, hexadecimal and octal text.
 */
package com.ixvefen.progclacpro.helpersAndInterfaces;

public class Result {
	public String binStr;
	public String decStr;
	public String hexStr;
	public String octStr;
}
