/*
 * Drives MainActivity, the default integer mode, through Robolectric. The tests cover digit entry
 * per base, arithmetic and bit operations, the size dialog, the bit editor, the clipboard dialog,
 * the solution screen and restore after stop. Input state lives in the IntegerInputHandler
 * returned by a static accessor, so it is cleared before each activity is built. Decimal output
 * groups thousands with spaces, as in 2 042.
 */
package com.ixvefen.progclacpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixvefen.progclacpro.integerMode.IntegerInputHandler;
import com.ixvefen.progclacpro.themeSelector.ThemeRed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegerModeTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        // Clears the value, base and size an earlier test left in the shared handler before the
        // activity reads them.
        IntegerInputHandler.getIntInputHandler().clearAll();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    private void press(int... ids) {
        for (int id : ids) {
            main.findViewById(id).performClick();
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private String dec() {
        return text(R.id.ftvdec).trim();
    }

    private String hex() {
        return text(R.id.ftvhex).trim();
    }

    private String lowBits() {
        String[] rows = text(R.id.ftvbin).split("\n");
        assertEquals(4, rows.length);
        return rows[3];
    }

    private void chooseSize(int radioId) {
        // The sign label opens the size dialog, and picking a radio button closes it at once,
        // which the helper asserts.
        press(R.id.ftvSign);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(radioId).performClick();
        assertFalse(dialog.isShowing());
    }

    private void clipboardItem(int tappedView, int item) {
        // The item order differs from float mode: 1 copies hex, 6 copies every base, 3 pastes
        // decimal, 4 pastes hex and 5 pastes binary.
        press(tappedView);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void digitKeysEnterTheActiveBaseAndGreyedKeysAreIgnored() {
        press(R.id.fbutton1, R.id.fbutton2, R.id.fbuttonA, R.id.fbutton7);
        assertEquals("127", dec());
        assertEquals("7F", hex());
        // At the 64-bit width, bits above 127's low byte show as zeros; compare the dashes shown
        // after the 8-bit size below.
        assertEquals("[15-00]  0000 0000 0111 1111", lowBits());
        ThemeRed colors = new ThemeRed();
        // In decimal the A key shows the theme's disabled text color, and pressing it left 127
        // unchanged.
        assertEquals(colors.getbuttonTextDisabledColor(),
                ((Button) main.findViewById(R.id.fbuttonA)).getCurrentTextColor());

        // Unlike float mode, switching to hex keeps the value, so A is appended: 7FA is 2042.
        press(R.id.ftextView2, R.id.fbuttonA);
        assertEquals(colors.getbuttontextColor(),
                ((Button) main.findViewById(R.id.fbuttonA)).getCurrentTextColor());
        assertEquals("7FA", hex());
        assertEquals("2 042", dec());

        // In binary, 2 is ignored and 1 shifts in: 2042 × 2 + 1 = 4085.
        press(R.id.ftextView3, R.id.fbutton2, R.id.fbutton1);
        assertEquals("4 085", dec());
    }

    @Test
    public void tappingAnotherBaseSwitchesAndKeepsTheValue() {
        press(R.id.fbutton2, R.id.fbutton5, R.id.fbutton5, R.id.ftvhex);
        assertEquals("FF", hex());
        assertEquals("255", dec());
        // The tapped view becomes the active base and takes the theme's active background.
        assertEquals(new ThemeRed().gettvActiveColor(),
                ((ColorDrawable) main.findViewById(R.id.ftvhex).getBackground()).getColor());
        press(R.id.fbutton1);
        // FF1 is 4081. Switching to binary and typing 0 doubles it to 8162, and decimal then
        // appends 9, giving 81629.
        assertEquals("FF1", hex());

        press(R.id.ftvbin, R.id.fbutton0);
        assertEquals("8 162", dec());
        press(R.id.ftvdec, R.id.fbutton9);
        assertEquals("81 629", dec());
    }

    @Test
    public void arithmeticChainsAndDivisionByZeroGivesZero() {
        press(R.id.fbutton1, R.id.fbutton2, R.id.fbuttonPlus, R.id.fbutton3);
        assertEquals("12 + \n3", dec());
        press(R.id.fbuttonMultiply, R.id.fbutton2, R.id.fbuttonEquals);
        // Operators apply left to right: 12 + 3 = 15, then × 2 = 30. Next, 30 - 4 = 26 and / 2 =
        // 13.
        assertEquals("30", dec());
        press(R.id.fbuttonMinus, R.id.fbutton4, R.id.fbuttonDivide, R.id.fbutton2, R.id.fbuttonEquals);
        assertEquals("13", dec());
        press(R.id.fbuttonDivide, R.id.fbutton0, R.id.fbuttonEquals);
        // Unlike float mode, division by zero leaves 0 on display and shows a toast.
        assertEquals("0", dec());
        assertEquals("Divide by Zero", ShadowToast.getTextOfLatestToast());
        // An operator key also evaluates the pending division, so 8 / 0 + raises a second toast.
        press(R.id.fbutton8, R.id.fbuttonDivide, R.id.fbutton0, R.id.fbuttonPlus);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void bitAndUnaryOperations() {
        int[][] steps = {
                {R.id.fbutton1, R.id.fbutton2, R.id.buttonAnd, R.id.fbutton1, R.id.fbutton0},
                {R.id.buttonOr, R.id.fbutton5},
                {R.id.buttonXor, R.id.fbutton6},
                {R.id.buttonShl, R.id.fbutton2},
                {R.id.buttonShr, R.id.fbutton1},
                {R.id.buttonMod, R.id.fbutton5},
                {R.id.buttonRol, R.id.fbutton3},
                {R.id.buttonRor, R.id.fbutton1}};
        // Each step's result becomes the left operand of the next. 12 AND 10 = 8, OR 5 = 13, XOR 6
        // = 11, shift left 2 = 44, shift right 1 = 22, mod 5 = 2, rotate left 3 = 16, rotate right
        // 1 = 8.
        String[] answers = {"8", "13", "11", "44", "22", "2", "16", "8"};
        for (int i = 0; i < steps.length; i++) {
            press(steps[i]);
            press(R.id.fbuttonEquals);
            assertEquals(answers[i], dec());
        }
        press(R.id.buttonInc);
        assertEquals("9", dec());
        press(R.id.buttonDec, R.id.buttonDec);
        assertEquals("7", dec());
        press(R.id.buttonNegate);
        assertEquals("-7", dec());
        // Bitwise NOT of -7 is 6, since ~x equals -x - 1.
        press(R.id.buttonNot);
        assertEquals("6", dec());
    }

    @Test
    public void delDeletesOneCharacterAndLongPressOrAcClearsAll() {
        press(R.id.fbutton1, R.id.fbutton2, R.id.fbutton3, R.id.fbuttonClear);
        assertEquals("12", dec());
        main.findViewById(R.id.fbuttonClear).performLongClick();
        assertEquals("0", dec());

        // AC drops the pending 4 + as well as the digit, so the next = simply shows 6.
        press(R.id.fbutton4, R.id.fbuttonPlus, R.id.fbutton5, R.id.fbuttonAllClear);
        assertEquals("0", dec());
        press(R.id.fbutton6, R.id.fbuttonEquals);
        assertEquals("6", dec());
    }

    @Test
    public void sizeDialogFitsTheValueToTheWidth() {
        press(R.id.fbutton3, R.id.fbutton0, R.id.fbutton0, R.id.ftvSign);
        // The dialog opens with the current size, 64 bits, checked.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio64)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.radio8).performClick();
        assertEquals("8 BIT SIGNED", text(R.id.ftvSign));
        // Only the low eight bits of 300 are kept: 300 - 256 = 44, which is 2C. Bits above the
        // width show as dashes.
        assertEquals("44", dec());
        assertEquals("2C", hex());
        assertEquals("[15-00]  ---- ---- 0010 1100", lowBits());

        press(R.id.ftvEndian);
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.radio8)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.radio16u).performClick();
        assertEquals("16 BIT UNSIGNED", text(R.id.ftvSign));
        press(R.id.buttonNegate);
        // Negating 44 at 16 bits unsigned wraps to 65536 - 44 = 65492.
        assertEquals("65 492", dec());
    }

    @Test
    public void bitEditorTogglesBitsWithinTheWidthAndOkPutsTheValueBack() {
        press(R.id.fbutton5);
        main.findViewById(R.id.ftvbin).performLongClick();
        Dialog bits = ShadowDialog.getLatestDialog();
        TextView decLine = bits.findViewById(R.id.dialogTvDec);
        assertEquals("Dec : 5", decLine.getText().toString());
        // Each bit cell toggles its bit. 5 is 101, so setting bit 1 gives 7, and clearing bit 0
        // gives 6 and shows a bullet.
        bits.findViewById(R.id.tvBitValue1).performClick();
        assertEquals("1", ((TextView) bits.findViewById(R.id.tvBitValue1)).getText().toString());
        bits.findViewById(R.id.tvBitValue0).performClick();
        assertEquals("\u2022", ((TextView) bits.findViewById(R.id.tvBitValue0)).getText().toString());
        assertEquals("Dec : 6", decLine.getText().toString());
        // Tapping a bit's number label also toggles that bit; bit 63 is the sign bit.
        bits.findViewById(R.id.tvBitNum63).performClick();
        assertEquals("Hex :  8000 0000 0000 0006",
                ((TextView) bits.findViewById(R.id.dialogTvHex)).getText().toString());
        bits.findViewById(R.id.dialogButtonOK).performClick();
        assertFalse(bits.isShowing());
        // OK writes the value back: -2^63 + 6 is -9 223 372 036 854 775 802.
        assertEquals("-9 223 372 036 854 775 802", dec());

        chooseSize(R.id.radio8);
        main.findViewById(R.id.ftvbin).performLongClick();
        bits = ShadowDialog.getLatestDialog();
        bits.findViewById(R.id.tvBitValue8).performClick();
        bits.findViewById(R.id.tvBitValue7).performClick();
        // Bit 8 lies outside the 8-bit width, so its cell stays blank. The 8-bit size kept 6, and
        // setting bit 7 gives 134, which read as signed is 134 - 256 = -122.
        assertEquals("", ((TextView) bits.findViewById(R.id.tvBitValue8)).getText().toString());
        bits.findViewById(R.id.dialogButtonOK).performClick();
        assertEquals("- 122", dec());
    }

    @Test
    public void clipboardDialogCopiesAndPastesEachBase() {
        press(R.id.fbutton2, R.id.fbutton5, R.id.fbutton5);
        clipboardItem(R.id.ftvdec, 1);
        assertEquals("0xFF", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clip board", ShadowToast.getTextOfLatestToast());
        clipboardItem(R.id.ftvdec, 6);
        // The copy-all text lists decimal and hex, then the binary view's lines as shown.
        assertEquals("Dec : " + text(R.id.ftvdec) + "\nHex : FF\nBin :\n" + text(R.id.ftvbin),
                clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        clipboard().setPrimaryClip(ClipData.newPlainText("", "0x1F"));
        clipboardItem(R.id.ftvdec, 4);
        assertEquals("31", dec());
        // Pasting as hex also makes hex the active base.
        assertEquals(new ThemeRed().gettvActiveColor(),
                ((ColorDrawable) main.findViewById(R.id.ftvhex).getBackground()).getColor());

        clipboard().setPrimaryClip(ClipData.newPlainText("", "1 010"));
        clipboardItem(R.id.ftvhex, 3);
        assertEquals("1 010", dec());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "102"));
        clipboardItem(R.id.ftvdec, 5);
        // A rejected paste shows a toast and leaves the value unchanged; 102 fails because 2 is
        // not a binary digit.
        assertEquals("Invalid Bin 102", ShadowToast.getTextOfLatestToast());
        assertEquals("1 010", dec());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "0x1b"));
        clipboardItem(R.id.ftvdec, 4);
        assertEquals("Invalid Hex 01b", ShadowToast.getTextOfLatestToast());
        assertEquals("1 010", dec());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "1011b"));
        clipboardItem(R.id.ftvdec, 5);
        // A trailing b marks binary, so 1011b pastes as 11.
        assertEquals("11", dec());
    }

    @Test
    public void solutionKeyShowsTheWorkedConversions() {
        press(R.id.ftextView2, R.id.fbutton1, R.id.fbuttonF, R.id.fbuttonSolution);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SolutionActivity.class.getName(), intent.getComponent().getClassName());

        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class, intent).setup().get();
        WebView web = solution.findViewById(R.id.solnWebView);
        String html = shadowOf(web).getLastLoadData().data;
        // 1F in hex is worked out as 31 in decimal, and 31 is then divided down to 11111 in
        // binary.
        assertTrue(html.contains("Convert (1F)<sub>16</sub> to Decimal"));
        assertTrue(html.contains("<b> = 31</b>"));
        assertTrue(html.contains("Convert( 31)<sub>10</sub> to (____)<sub>2</sub>"));
        assertTrue(html.contains("Answer : 11111"));
    }

    @Test
    public void valueBaseAndSizeSurvivePauseAndResume() {
        chooseSize(R.id.radio16);
        press(R.id.ftvhex, R.id.fbuttonF, R.id.fbuttonF, R.id.fbuttonF, R.id.fbuttonF);
        // FFFF fills all 16 bits, so read as signed it is -1.
        assertEquals("-1", dec());
        controller.pause().stop();

        IntegerInputHandler handler = IntegerInputHandler.getIntInputHandler();
        // Clears the shared handler, so the -1 shown by the new activity has to come from what was
        // saved when the first one stopped.
        handler.clearAll();
        handler.changeInputMode(0);
        handler.setInputSize(1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("16 BIT SIGNED", text(R.id.ftvSign));
        assertEquals("-1", dec());
        assertEquals("FFFF", hex());
        press(R.id.fbuttonClear, R.id.fbuttonE);
        // The entry is restored as the hex string FFFF: Del leaves FFF, and E is appended, giving
        // FFFE.
        assertEquals("FFFE", hex());
    }
}
