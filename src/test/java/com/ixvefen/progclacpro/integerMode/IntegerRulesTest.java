/*
 * Checks the integer mode through IntegerInputHandler: how a value shows in decimal, hex and
 * binary at each word width, how many digits each base and width accept, how pasted text is
 * parsed, and how operations and rotations behave. The width lives in the static
 * IntegerInputType.inputSize, which every handler shares. Operations are driven as a user would:
 * set the left value, press an operation, set the right value, then press equals.
 */
package com.ixvefen.progclacpro.integerMode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;
import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntegerRulesTest implements IcalcMode, IsystemStates {

    private IntegerInputHandler handler;

    @Before
    public void freshHandler() {
        // The width is reset before the handler is built, so it starts at 64 bits whatever width
        // an earlier test left.
        IntegerInputType.inputSize = MODE_64_BIT;
        handler = new IntegerInputHandler();
    }

    /**
     * Resetting again afterwards keeps a narrowed width from reaching other test classes that read
     * the static field.
     */
    @After
    public void width64() {
        IntegerInputType.inputSize = MODE_64_BIT;
    }

    /**
     * rows[3] is the fourth binary line, which in the expected values is the row for bits 15 to 0.
     */
    private String[] shown(long value) {
        IntegerResult result = handler.getResult(value);
        String[] rows = result.binStr.split("\n");
        return new String[] {result.decStr.trim(), result.hexStr.trim(), rows[3]};
    }

    /**
     * Switches the base, clears, then feeds the keys one at a time; refused keys leave the text
     * unchanged.
     */
    private String typed(int base, String keys) {
        handler.changeInputMode(base);
        handler.clearAll();
        for (char key : keys.toCharArray()) {
            handler.inputChar(key);
        }
        return handler.getString();
    }

    /**
     * Returns the decimal value shown after equals.
     */
    private long apply(long left, int operation, long right) {
        handler.setString(left);
        handler.handleOperation(operation);
        handler.setString(right);
        handler.handleEquals();
        return handler.getDecimalValue();
    }

    @Test
    public void eachWidthFitsTheValueAndTheThreeBasesAgree() {
        // -56 is FFC8 in 16 bits. At 8 bits the upper byte of the row shows as dashes because it
        // lies outside the width.
        String low = "[15-00]  1111 1111 1100 1000";
        String lowByte = "[15-00]  ---- ---- 1100 1000";
        assertArrayEquals(new String[] {"-56", "FFFF FFFF FFFF FFC8", low}, shown(-56));
        handler.setInputSize(MODE_32_BIT);
        assertArrayEquals(new String[] {"-56", "FFFF FFC8", low}, shown(-56));
        handler.setInputSize(MODE_32_BIT_UNSIGNED);
        // Unsigned widths show -56 as 2^32 - 56 = 4294967240 or 2^16 - 56 = 65480, with digits
        // grouped in threes.
        assertArrayEquals(new String[] {"4 294 967 240", "FFFF FFC8", low}, shown(-56));
        handler.setInputSize(MODE_16_BIT);
        assertArrayEquals(new String[] {"-56", "FFC8", low}, shown(-56));
        handler.setInputSize(MODE_16_BIT_UNSIGNED);
        assertArrayEquals(new String[] {"65 480", "FFC8", low}, shown(-56));
        handler.setInputSize(MODE_8_BIT);
        assertArrayEquals(new String[] {"-56", "C8", lowByte}, shown(-56));
        // 300 is 0x12C, and 8 bits keep only 0x2C, which is 44.
        assertArrayEquals(new String[] {"44", "2C", "[15-00]  ---- ---- 0010 1100"}, shown(300));
        handler.setInputSize(MODE_8_BIT_UNSIGNED);
        assertArrayEquals(new String[] {"200", "C8", lowByte}, shown(-56));

        // Narrowing keeps the low bits of the value in the active base.
        handler.changeInputMode(INPUT_TYPE_HEX);
        handler.setInputSize(MODE_64_BIT);
        // Hex 12345 narrowed to 16 bits keeps its low four hex digits, 0x2345, which is 9029.
        handler.setString("12345");
        handler.setInputSize(MODE_16_BIT);
        assertEquals("2345", handler.getString());
        assertEquals(Long.valueOf(0x2345), handler.getDecimalValue());
    }

    @Test
    public void digitLimitsFollowTheBaseAndWidth() {
        // At 64 bits hex takes 16 digits, the 17th is refused, and all Fs read back as the signed
        // long -1.
        assertEquals("FFFFFFFFFFFFFFFF", typed(INPUT_TYPE_HEX, "FFFFFFFFFFFFFFFFF"));
        assertEquals(Long.valueOf(-1), handler.getDecimalValue());
        // Decimal stops at Long.MAX_VALUE, so the final 8 of 9223372036854775808 is refused.
        assertEquals("9223372036854775807", typed(INPUT_TYPE_DEC, "9223372036854775807"));
        assertEquals("922337203685477580", typed(INPUT_TYPE_DEC, "9223372036854775808"));
        assertEquals("", typed(INPUT_TYPE_HEX, "G"));

        // Signed 8 bits still let decimal reach 255, so 256 loses its 6, and 255 reads back as -1.
        handler.setInputSize(MODE_8_BIT);
        assertEquals("FF", typed(INPUT_TYPE_HEX, "FFF"));
        assertEquals("25", typed(INPUT_TYPE_DEC, "256"));
        assertEquals("255", typed(INPUT_TYPE_DEC, "255"));
        assertEquals(Long.valueOf(-1), handler.getDecimalValue());
        // Unsigned 32 bits allow 8 hex digits and decimal up to 4294967295. In binary the 2 is
        // refused, which leaves 101, or 5.
        handler.setInputSize(MODE_32_BIT_UNSIGNED);
        assertEquals("FFFFFFFF", typed(INPUT_TYPE_HEX, "FFFFFFFFF"));
        assertEquals("4294967295", typed(INPUT_TYPE_DEC, "42949672950"));
        assertEquals("101", typed(INPUT_TYPE_BIN, "1021"));
        assertEquals(Long.valueOf(5), handler.getDecimalValue());
    }

    @Test
    public void pastedTextIsParsedInItsBase() {
        // Pasted text with a leading zero still parses even though it is 17 characters long.
        handler.changeInputMode(INPUT_TYPE_HEX);
        handler.setString("0FFFFFFFFFFFFFFFF");
        assertEquals(Long.valueOf(-1), handler.getDecimalValue());
        // Lowercase hex is rejected, which leaves empty text and the value 0.
        handler.setString("1f");
        assertEquals("", handler.getString());
        assertEquals(Long.valueOf(0), handler.getDecimalValue());
        handler.changeInputMode(INPUT_TYPE_DEC);
        // A decimal beyond the long range also gives 0.
        handler.setString("99999999999999999999");
        assertEquals(Long.valueOf(0), handler.getDecimalValue());
        handler.changeInputMode(INPUT_TYPE_BIN);
        handler.setString("1011");
        assertEquals(Long.valueOf(11), handler.getDecimalValue());
    }

    @Test
    public void rotationsStayWithinTheWidth() {
        // Rotating 0x4000000000000000 moves its bit into the sign bit. For MIN_VALUE + 1 the top
        // bit wraps to bit 0, which gives binary 11, or 3.
        assertEquals(Long.MIN_VALUE, apply(0x4000000000000000L, INPUT_TYPE_OPERATION_ROL, 1));
        assertEquals(3, apply(Long.MIN_VALUE + 1, INPUT_TYPE_OPERATION_ROL, 1));
        // At 32 bits the top bit is bit 31: 3 rotated right is 0x80000001, which reads as
        // Integer.MIN_VALUE + 1 when signed.
        handler.setInputSize(MODE_32_BIT);
        assertEquals(3, apply(0x80000001L, INPUT_TYPE_OPERATION_ROL, 1));
        assertEquals(Integer.MIN_VALUE + 1, apply(3, INPUT_TYPE_OPERATION_ROR, 1));
        // Unsigned 16 bits show 0x8001 as the positive 32769.
        handler.setInputSize(MODE_16_BIT_UNSIGNED);
        assertEquals(3, apply(0x8001, INPUT_TYPE_OPERATION_ROL, 1));
        assertEquals(0x8001, apply(3, INPUT_TYPE_OPERATION_ROR, 1));
        // At signed 8 bits 0x81 reads as -127. Rotating by 4 swaps the nibbles (0x21 becomes
        // 0x12), and rotating by 0 leaves the value as it was.
        handler.setInputSize(MODE_8_BIT);
        assertEquals(3, apply(0x81, INPUT_TYPE_OPERATION_ROL, 1));
        assertEquals(-127, apply(3, INPUT_TYPE_OPERATION_ROR, 1));
        assertEquals(0x40, apply(0x80, INPUT_TYPE_OPERATION_ROR, 1));
        assertEquals(0x12, apply(0x21, INPUT_TYPE_OPERATION_ROL, 4));
        assertEquals(5, apply(5, INPUT_TYPE_OPERATION_ROL, 0));
    }

    @Test
    public void operationsChainReplaceAndWrapInTheWidth() {
        // Minus pressed right after plus replaces it. Multiply then computes 5 - 3 = 2 and carries
        // it as the left operand, and equals gives 2 * 4 = 8.
        handler.setString(5);
        handler.handleOperation(INPUT_TYPE_OPERATION_PLUS);
        handler.handleOperation(INPUT_TYPE_OPERATION_MINUS);
        handler.setString(3);
        handler.handleOperation(INPUT_TYPE_OPERATION_MULTIPLY);
        // The hex row shows the pending operand and operator above the new entry, which is 0.
        assertEquals("2 * \n0 ", handler.getResult().hexStr);
        handler.setString(4);
        handler.handleEquals();
        assertEquals(Long.valueOf(8), handler.getDecimalValue());

        // Increment with 5 + 3 pending gives 9, which shows both the pending plus and the
        // increment applied.
        handler.setString(5);
        handler.handleOperation(INPUT_TYPE_OPERATION_PLUS);
        handler.setString(3);
        handler.handleOperation(INPUT_TYPE_OPERATION_INC);
        assertEquals(Long.valueOf(9), handler.getDecimalValue());

        // Dividing by zero and taking a remainder by zero are both expected to give 0.
        assertEquals(0, apply(7, INPUT_TYPE_OPERATION_DIVIDE, 0));
        assertEquals(0, apply(7, INPUT_TYPE_OPERATION_MOD, 0));
        // Division truncates toward zero (-7 / 2 = -3), the remainder keeps the dividend's sign
        // (-7 % 3 = -1), and SHR keeps the sign (-8 gives -4).
        assertEquals(-3, apply(-7, INPUT_TYPE_OPERATION_DIVIDE, 2));
        assertEquals(-1, apply(-7, INPUT_TYPE_OPERATION_MOD, 3));
        assertEquals(-4, apply(-8, INPUT_TYPE_OPERATION_SHR, 1));
        // Results wrap within the width: 127 + 1 is -128 at signed 8 bits, 0 - 1 is 255 unsigned,
        // and 0xFF << 1 = 0x1FE keeps 0xFE, or 254.
        handler.setInputSize(MODE_8_BIT);
        assertEquals(-128, apply(127, INPUT_TYPE_OPERATION_PLUS, 1));
        handler.setInputSize(MODE_8_BIT_UNSIGNED);
        assertEquals(255, apply(0, INPUT_TYPE_OPERATION_MINUS, 1));
        assertEquals(254, apply(0xFF, INPUT_TYPE_OPERATION_SHL, 1));
    }
}
