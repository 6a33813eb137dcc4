/*
 * Drives floatCalcActivity through Robolectric by clicking its keys and views, then reads the four
 * result views. The tests cover entry in each base, arithmetic, the clipboard and IEEE dialogs,
 * the menu, and state kept across pause and resume. A fresh activity is built before each test,
 * and every check reads the views after the clicks have run.
 */
package com.ixvefen.progclacpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FloatModeTest {

    /**
     * views() returns texts in this order, so index 0 is decimal, followed by hex, binary and
     * octal.
     */
    private static final int[] VIEWS = {R.id.ftvdec, R.id.ftvhex, R.id.ftvbin, R.id.ftvoct};

    private ActivityController<floatCalcActivity> controller;
    private floatCalcActivity calc;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the views and their listeners exist before any
        // click.
        controller = Robolectric.buildActivity(floatCalcActivity.class).setup();
        calc = controller.get();
    }

    private void press(int... ids) {
        for (int id : ids) {
            calc.findViewById(id).performClick();
        }
    }

    private String[] views() {
        String[] texts = new String[VIEWS.length];
        for (int i = 0; i < VIEWS.length; i++) {
            // The texts are trimmed because the views carry padding; the octal copy below keeps
            // its leading space.
            texts[i] = ((TextView) calc.findViewById(VIEWS[i])).getText().toString().trim();
        }
        return texts;
    }

    private String dec() {
        return views()[0];
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) calc.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private String clip() {
        // Reads the first item of the primary clip, and fails if nothing has been copied.
        return clipboard().getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void clipboardItem(int item) {
        // Tapping a result view opens a list dialog. The tests show the same item order whichever
        // view opens it: 1 copies hex, 3 copies octal, 5 pastes hex, 6 pastes binary, 7 pastes
        // octal and 8 copies all four.
        press(R.id.ftvdec);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void keysAndPointEnterANumberShownInAllFourBases() {
        press(R.id.fbutton1, R.id.fbutton2, R.id.fbuttonDecimal, R.id.fbuttonDecimal, R.id.fbutton5,
                R.id.fbuttonA);
        // The second point and the A key are ignored in decimal, which leaves 12.5. Its .5 is 8/16
        // in hex, 1/2 in binary and 4/8 in octal.
        assertArrayEquals(new String[] {"12.5", "C.8", "1100.1", "14.4"}, views());

        // Tapping the hex label starts a new entry in hex instead of appending to C.8, so A.8
        // reads as 10.5.
        press(R.id.ftextView2, R.id.fbuttonA, R.id.fbuttonDecimal, R.id.fbutton8);
        assertArrayEquals(new String[] {"10.5", "A.8", "1010.1", "12.4"}, views());

        // 2 is not a binary digit and is dropped, so 10.1 is 2.5. Below, 8 is dropped in octal in
        // the same way.
        press(R.id.ftextView3, R.id.fbutton1, R.id.fbutton2, R.id.fbutton0, R.id.fbuttonDecimal,
                R.id.fbutton1);
        assertArrayEquals(new String[] {"2.5", "2.8", "10.1", "2.4"}, views());

        press(R.id.ftextView4, R.id.fbutton7, R.id.fbutton8, R.id.fbuttonDecimal, R.id.fbutton4);
        assertArrayEquals(new String[] {"7.5", "7.8", "111.1", "7.4"}, views());
    }

    @Test
    public void arithmeticDelAndLongPressClear() {
        press(R.id.fbutton1, R.id.fbuttonDecimal, R.id.fbutton5, R.id.fbuttonPlus, R.id.fbutton2);
        assertEquals("1.5 + 2", dec());
        press(R.id.fbuttonEquals);
        assertEquals("3.5", dec());
        // Operators apply left to right: 3.5 * 2 = 7, minus 3 = 4, divided by 2 = 2. Precedence
        // would give 5.5 instead.
        press(R.id.fbuttonMultiply, R.id.fbutton2, R.id.fbuttonMinus, R.id.fbutton3,
                R.id.fbuttonDivide, R.id.fbutton2, R.id.fbuttonEquals);
        assertEquals("2", dec());

        press(R.id.fbuttonDivide, R.id.fbutton0, R.id.fbuttonEquals);
        assertEquals("Divide By zero", ShadowToast.getTextOfLatestToast());
        // A failed division leaves the previous result on display.
        assertEquals("2", dec());

        // Digits typed after a result start a new entry, so 12 followed by one Del leaves 1.
        press(R.id.fbutton1, R.id.fbutton2, R.id.fbuttonClear);
        assertEquals("1", dec());
        calc.findViewById(R.id.fbuttonClear).performLongClick();
        assertEquals("0", dec());

        // A point pressed right after a result also starts a new entry, shown as 0.
        press(R.id.fbutton1, R.id.fbuttonPlus, R.id.fbutton2, R.id.fbuttonEquals, R.id.fbuttonDecimal);
        assertEquals("0.", dec());

        // Switching the active base resets every view to 0 and drops the unfinished 0.9.
        press(R.id.fbutton9, R.id.ftvhex);
        assertArrayEquals(new String[] {"0", "0", "0", "0"}, views());
    }

    @Test
    public void clipboardDialogCopiesAndPastesTheFourBases() {
        press(R.id.fbutton1, R.id.fbutton2, R.id.fbuttonDecimal, R.id.fbutton5);
        clipboardItem(1);
        assertEquals("0xC.8", clip());
        clipboardItem(3);
        assertEquals(" 14.4", clip());
        assertEquals("Copied to Clip board", ShadowToast.getTextOfLatestToast());
        clipboardItem(8);
        assertEquals("Dec : 12.5\nHex : C.8\nBin :  1100.1\nOct :  14.4", clip());

        clipboard().setPrimaryClip(ClipData.newPlainText("", "17"));
        clipboardItem(7);
        assertArrayEquals(new String[] {"15", "F", "1111", "17"}, views());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "0x1F"));
        press(R.id.ftvoct);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        assertEquals("31", dec());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "19"));
        press(R.id.ftvhex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        assertEquals("Invalid Oct 19", ShadowToast.getTextOfLatestToast());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "12.5"));
        clipboardItem(4);
        assertEquals("Invalid Decimal 12.5", ShadowToast.getTextOfLatestToast());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "0x1b"));
        clipboardItem(5);
        assertEquals("Invalid Hex 01b", ShadowToast.getTextOfLatestToast());
        assertEquals("0", dec());
        clipboard().setPrimaryClip(ClipData.newPlainText("", "1011b"));
        clipboardItem(6);
        assertEquals("11", dec());
    }

    @Test
    public void ieeeDialogShowsTheBitFieldsAndCopiesThem() {
        press(R.id.fbutton1, R.id.fbutton2, R.id.fbuttonDecimal, R.id.fbutton5, R.id.fbuttonIeee);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // 12.5 is 1.5625 × 2^3. The float's exponent is 127 + 3 = 130, written 1000 0010, and its
        // fraction is .5625, which gives 41 48 00 00. The double uses bias 1023, so its exponent
        // is 100 0000 0010, which gives 40 29.
        assertTrue(message, message.contains("Hex : 41 48 00 00"));
        assertTrue(message, message.contains("Hex : 40 29 00 00 00 00 00 00"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work queued on the main looper by the button click finish before the clipboard
        // is read.
        ShadowLooper.idleMainLooper();
        assertTrue(clip().startsWith("\nFloat\n\nHex : 41 48 00 00 \n   Sign     : 0\n   Exponent : \n"
                + " 1000 0010\n   Mantissa : \n100 1000 0000 0000 0000 0000\nDouble\n\n"
                + "Hex : 40 29 00 00 00 00 00 00 \n   Sign     : 0\n   Exponent : \n100 0000 0010\n"));
    }

    @Test
    public void menuSwapsModeSharesResultsAndTheApp() {
        press(R.id.fbutton1, R.id.fbutton2, R.id.fbuttonDecimal, R.id.fbutton5);
        shadowOf(calc).clickMenuItem(R.id.action_share_results);
        // The share goes through a chooser, so the sent text sits in the chooser's EXTRA_INTENT.
        Intent results = shadowOf(calc).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(" Decimal : 12.5 \nHex : C.8\nBinary:  1100.1",
                results.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(calc).clickMenuItem(R.id.action_rate_this_app);
        assertEquals("market://details?id=com.ixvefen.progclacpro",
                shadowOf(calc).getNextStartedActivity().getDataString());
        shadowOf(calc).clickMenuItem(R.id.action_share_this_app);
        Intent app = shadowOf(calc).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(app.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixvefen.progclacpro"));

        // setChangeState is called on a bare instance ahead of the swap. After the swap finishes
        // this activity, a new selector starts no activity.
        new modeSelectorActivity().setChangeState(false);
        shadowOf(calc).clickMenuItem(R.id.action_swap);
        assertTrue(calc.isFinishing());
        modeSelectorActivity selector = Robolectric.buildActivity(modeSelectorActivity.class).setup().get();
        assertNull(shadowOf(selector).getNextStartedActivity());
    }

    @Test
    public void valueAndBaseSurvivePauseAndResumeInEveryBase() {
        int[][] entries = {
                {R.id.ftextView1, R.id.fbutton2, R.id.fbutton1, R.id.fbutton4, R.id.fbutton7,
                        R.id.fbutton4, R.id.fbutton8, R.id.fbutton3, R.id.fbutton6, R.id.fbutton4,
                        R.id.fbutton7, R.id.fbuttonDecimal, R.id.fbutton2, R.id.fbutton5},
                {R.id.ftextView2, R.id.fbutton1, R.id.fbuttonDecimal, R.id.fbutton8},
                {R.id.ftextView3, R.id.fbutton1, R.id.fbuttonDecimal, R.id.fbutton0, R.id.fbutton1},
                {R.id.ftextView4, R.id.fbutton7, R.id.fbuttonDecimal, R.id.fbutton4}};
        for (int[] entry : entries) {
            press(entry);
            String[] typed = views();
            controller.pause().resume();
            // Pausing and resuming keeps both the digits typed in each base and the active base;
            // all four bases are checked.
            assertArrayEquals(typed, views());
        }
        calc.findViewById(R.id.fbuttonClear).performLongClick();
        // 77 + 1 = gives 78, and a result from = is kept just as typed input is.
        press(R.id.fbutton7, R.id.fbutton7, R.id.fbuttonPlus, R.id.fbutton1, R.id.fbuttonEquals);
        String[] result = views();
        controller.pause().resume();
        assertArrayEquals(result, views());
    }
}
