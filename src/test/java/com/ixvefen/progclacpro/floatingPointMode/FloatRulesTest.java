/*
 * Checks the floating-point mode: FloatConverter converts a text in one base into all four shown
 * bases, FloatIntputHandler limits what can be typed, and FloatDialogHandler shows the IEEE 754
 * fields of a value. The state numbers select the base, as the expected outputs show: 0 is
 * decimal, 1 is binary, 2 is hex and 20 is octal.
 */
package com.ixvefen.progclacpro.floatingPointMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvefen.progclacpro.helpersAndInterfaces.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatRulesTest {

    private final FloatConverter converter = new FloatConverter();

    /**
     * Returns the decimal, hex, binary and octal strings in that order. Only the last three are
     * trimmed.
     */
    private String[] shown(String text, int state) {
        Result result = converter.calculate(text, state);
        return new String[] {result.decStr, result.hexStr.trim(), result.binStr.trim(),
                result.octStr.trim()};
    }

    /**
     * Clears first so that every call starts from empty. The returned text can be shorter than the
     * keys when the handler refuses some of them.
     */
    private static String typed(FloatIntputHandler input, int state, String keys) {
        input.clearAll();
        for (char key : keys.toCharArray()) {
            if (key == '.') {
                input.appendDecimalPoint(state);
            } else {
                input.append(key, state);
            }
        }
        return input.getInputStr();
    }

    @Test
    public void fixedPointShowsTheSameValueInTheFourBases() {
        String[] twelveAndAHalf = {"12.5", "C.8", "1100.1", "14.4"};
        assertArrayEquals(twelveAndAHalf, shown("12.5", 0));
        assertArrayEquals(twelveAndAHalf, shown("C.8", 2));
        assertArrayEquals(twelveAndAHalf, shown("1100.1", 1));
        assertArrayEquals(twelveAndAHalf, shown("14.4", 20));
        // -1.5 is -2 + 0.5: the whole part shows as the 32-bit two's complement of -2 (FFFFFFFE),
        // and 0.5 is .8 in hex, .1 in binary and .4 in octal.
        assertArrayEquals(new String[] {"-1.5", "FF FF FF FE.8", "1111 1111 1111 1111 1111 1111 1111 1110.1",
                "3 77 77 77 77 76.4"}, shown("-1.5", 0));
        // 0.1 has no finite binary form, so its fraction is cut off, here at 32 binary digits and
        // 8 hex digits.
        assertArrayEquals(new String[] {"0.1", "0.19 99 99 99", "0.0001 1001 1001 1001 1001 1001 1001 1001",
                "0.06 31 46 31 46 2"}, shown("0.1", 0));
        // Hex 0.00000001 is 16^-8, about 2.328e-10, and its decimal row shows as 0.00000000023.
        assertEquals("0.00000000023", shown("0.00000001", 2)[0]);
        // Empty octal input shows as "0", not as an empty string.
        assertEquals("0", shown("", 20)[0]);

        // The text is parsed as a number in the given base: A.8 hex is 10 + 8/16, 7.4 octal is 7 +
        // 4/8, 10.01 binary is 2 + 1/4, and empty text is 0.
        assertEquals(10.5, converter.getDoubleForCurMode("A.8", 2), 0);
        assertEquals(7.5, converter.getDoubleForCurMode("7.4", 20), 0);
        assertEquals(2.25, converter.getDoubleForCurMode("10.01", 1), 0);
        assertEquals(0, converter.getDoubleForCurMode("", 2), 0);
    }

    @Test
    public void inputLimitsAndThePoint() {
        FloatIntputHandler input = new FloatIntputHandler();
        // The whole part takes at most 8 hex, 10 octal or 32 binary digits, and each key past that
        // is dropped.
        assertEquals("FFFFFFFF", typed(input, 2, "FFFFFFFFF"));
        assertEquals("7777777777", typed(input, 20, "77777777777"));
        assertEquals(32, typed(input, 1, "111111111111111111111111111111111").length());
        // Decimal is limited by value: 2147483647 fits, but the final 8 of 2147483648 is refused,
        // which leaves nine digits.
        assertEquals("2147483647", typed(input, 0, "2147483647"));
        assertEquals("214748364", typed(input, 0, "2147483648"));
        // Decimal keeps 10 digits after the point and hex keeps 8.
        assertEquals("1.0123456789", typed(input, 0, "1.01234567891"));
        assertEquals("1.FFFFFFFF", typed(input, 2, "1.FFFFFFFFF"));
        // A leading point becomes "0.", and the second point is ignored.
        assertEquals("0.5", typed(input, 0, ".5."));

        // The two backspaces remove the 5 and the point, so the result no longer has a fraction.
        input.backspace();
        input.backspace();
        assertFalse(input.getResult(0).decStr.contains("."));
        input.appendDecimalPoint(0);
        assertEquals("0.", input.getInputStr());

        // setStr drops a zero fraction, so "12.0" becomes "12" and "0.0" becomes empty; a point
        // typed after that gives "0." again.
        input.setStr("12.0", 0);
        assertEquals("12", input.getInputStr());
        typed(input, 2, "1.8");
        input.setStr("0.0", 2);
        assertTrue(input.isinputStrEmpty());
        input.appendDecimalPoint(2);
        assertEquals("0.", input.getInputStr());
        assertEquals("1.5", input.getResult(1.5, 0).decStr);
    }

    @Test
    public void ieeeFieldsOfANegativeNumber() {
        // -2.0 has sign 1, a zero mantissa and a biased exponent of 128 as a float (1000 0000) or
        // 1024 as a double (100 0000 0000), which gives the hex words C0000000 and
        // C000000000000000.
        FloatDialogHandler dialog = new FloatDialogHandler();
        String html = dialog.getDialogString(-2.0);
        assertTrue(html, html.contains("Hex : <font color=\"#FF851B\">C0 00 00 00 </font>"));
        assertTrue(html, html.contains("Hex : <font color=\"#FF851B\">C0 00 00 00 00 00 00 00 </font>"));
        assertTrue(dialog.getClipboardString().contains("   Sign     : 1\n   Exponent : \n 1000 0000\n"));
        assertTrue(dialog.getClipboardString().contains("   Sign     : 1\n   Exponent : \n100 0000 0000\n"));
    }
}
