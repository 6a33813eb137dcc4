/*
 * Holds one value's text in decimal, hex and binary, plus unformatted binary.
 */
package com.ixvefen.progclacpro.integerMode;

public class IntegerResult {
    public String decStr;
    public String hexStr;
    public String binStr;

    public String binUnformatted;
}
