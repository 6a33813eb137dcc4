/*
 * Base for integer input in one number base: it keeps the typed digits as a string, accepts a
 * character only when the subclass says it is valid and its size limit is not yet reached, and
 * converts between that string and a long. The bit width is a static field, so every instance and
 * subclass shares it. setInputSize reads the current value, switches width, then rewrites the
 * string from that value. getValueForCurrentMode fits any long into the active width by
 * sign-extending or masking.
 */
package com.ixvefen.progclacpro.integerMode;

import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;

public abstract class IntegerInputType implements IcalcMode {

    protected boolean isBinary = false;
    protected String inputStr = new String();

    /**
     * Static and shared by every instance, so changing the width on one input changes it for all;
     * it starts at 64 bits.
     */
    static protected int inputSize = MODE_64_BIT;
    public abstract int getBase();

    public void setInputSize(int s){
        // Read before the width changes, so the value is taken at the old width; setString then
        // renders it once the new width is in place.
        long v = getDecimalForCurrentMode();
        inputSize = s;
        setString(v);
    }

    public static int getInputSize(){
        return inputSize;
    }

    abstract void setString(long val);

    public void setString(String str) {

        // An invalid string clears the input instead of keeping the previous text; an empty string
        // passes validation and is stored as is.
        if(validateString(str))
         inputStr = str;
        else inputStr = "";
    }

    public boolean append(char ch) {
        // Recorded even when the character is rejected, so getCurrentInputChar gives the last
        // character offered, not the last one kept.
        curChar = ch;
        boolean bfilled = false;
        if (isValidChar(ch)) {
            if (!isMaxSizeReached()) {
                inputStr += ch;
                bfilled = true;
            }
        }
        return bfilled;
    }

    abstract boolean isMaxSizeReached();

    public void backspace() {
        int len = inputStr.length();
        // With one character or none left, clearAll empties the input, so an empty string stays
        // empty.
        if (len > 1) {
            inputStr = inputStr.substring(0, len - 1);
        } else {
            clearAll();
        }
    }

    void clearAll() {
        inputStr = "";
    }

    abstract boolean isValidChar(char ch);

    public boolean validateString(String str) {

        // A null string throws NullPointerException at isEmpty; the empty string skips the loop
        // and counts as valid.
        if (!str.isEmpty())
            for (int i = 0; i < str.length(); i++) {
                if (!isValidChar(str.charAt(i)))
                    return false;
            }

        return true;
    }

    abstract String getStrFromDecimal(Long dec);

    public String[] getBinaryStrArray(){
        return null;
    }

    public long getDecimalForCurrentMode(){
        return getValueForCurrentMode(getDecimal());
    }

    abstract protected long getDecimal();

    /**
     * Fits the value to the current width, stores its text as the input, and returns the fitted
     * value.
     */
    protected long changeValueForCurMode(long decInt) {
        long decLong = getValueForCurrentMode(decInt);
        setString(decLong);
        return decLong;
    }

    // Truncates or masks the value to the width of the current input size
    protected long getValueForCurrentMode(long decInt){
        long decLong = decInt;
        // 64 bits are kept; signed sizes sign-extend to int, short, byte; unsigned sizes mask;
        // anything else gives 0. Example: -1 at 8 bits signed stays -1, unsigned becomes 255.
        switch (inputSize) {
            case MODE_64_BIT:   break;
            case MODE_32_BIT: decLong = (int) (decLong); break;
            // At 16 bits unsigned, -1 becomes 65535; at 32 bits signed, 0x100000005 becomes 5.
            // Unsigned results are never negative because the top bits are cleared.
            case MODE_32_BIT_UNSIGNED:   decLong = (0x7fffffffffffffffL&decLong&0x00000000FFFFFFFFL);
                break;
            case MODE_16_BIT: decLong = (short) decLong;break;
            case MODE_16_BIT_UNSIGNED:    decLong = (0x7fffffffffffffffL&decLong&0x000000000000FFFFL);
                break;
            case MODE_8_BIT:   decLong = (byte) decLong; break;
            case MODE_8_BIT_UNSIGNED: decLong = (0x7fffffffffffffffL&decLong&0xff);

                break;
            // Any width not listed yields 0 after the log line.
            default: traceLog("Defaut case in getvalue for cur mde");decLong = 0; break;
        }
        return decLong;
    }

    void traceLog(String str) {
        System.out.println(str);
    }

    public int getDigitFromChar(char ch) {
        // Works by offset from '0', so '7' gives 7; invalid characters give 0.
        if (isValidChar(ch))
            return ch - '0';
        return 0;
    }

    private char curChar;

    protected char getCurrentInputChar() {
        return curChar;
    }

    public String getStrFromDecimalNoFormat(long dec) {
        return null;
    }

    public String getCharForValue(long decVal){
        return ""+decVal;
    }
}
