/*
 * Shows a full-screen dialog of 64 bit cells in which each tap flips one bit of a long value and
 * refreshes the hex and decimal readouts; OK hands the value to a listener and closes the dialog.
 * showBinaryDialog creates the dialog and stores the input handler, then initializeDialog builds
 * the id table, binds the views, registers this object as their click listener, stores the value,
 * styles the cells and fills in the text. onClick maps the tapped view to a bit index.
 * handleDialogButtonPress checks that index against the width reported by
 * IntegerInputType.getInputSize(), flips the bit and redraws only that cell and the two readouts.
 */
package com.ixvefen.progclacpro.binEditDialig;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvefen.progclacpro.R;
import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;
import com.ixvefen.progclacpro.integerMode.IntegerInputHandler;
import com.ixvefen.progclacpro.integerMode.IntegerInputType;
import com.ixvefen.progclacpro.integerMode.IntegerResult;
import com.ixvefen.progclacpro.themeSelector.ThemeColors;
import com.ixvefen.progclacpro.themeSelector.ThemeGreen;
import com.ixvefen.progclacpro.themeSelector.ThemeRed;

public class BinEditDialogHandler implements IcalcMode, OnClickListener {
	/**
	 * View ids in a fixed order: index 2k is the label of bit k and 2k+1 is its value cell, for k
	 * = 0..63. After those come OK (128), decimal readout (129) and hex readout (130), 131 entries
	 * in all.
	 */
	public int[] DialogButtonIdArray;
	IbinEditDialogListener listener;
	IntegerInputHandler inputHandler;
	TextView[] tvDialogArray;
	/**
	 * Value being edited. XOR unboxes it, so it must be non-null before any bit is toggled or the
	 * readouts are updated.
	 */
	public Long DialogNumber;
	/**
	 * Set by showBinaryDialog. The OK handler dismisses d, which initializeDialog sets.
	 */
	private Dialog dialog;
	private Dialog d;
	/**
	 * Index of the hex readout in tvDialogArray (130). It is derived in init from the array
	 * length.
	 */
	private int HEX_DISPLAY;
	Toast myToast;

	ThemeColors themeGreen;
	ThemeColors themered;
	private int DEC_DISPLAY;

	/**
	 * Allocates a fresh, empty tvDialogArray on every call, so bindAllDialogButtons must run
	 * afterwards before any view is touched.
	 */
	public void init() {
		themeGreen = new ThemeGreen();
		themered = new ThemeRed();

		DialogButtonIdArray = new int[] { R.id.tvBitNum0, R.id.tvBitValue0,
				R.id.tvBitNum1, R.id.tvBitValue1, R.id.tvBitNum2,
				R.id.tvBitValue2, R.id.tvBitNum3, R.id.tvBitValue3,
				R.id.tvBitNum4, R.id.tvBitValue4, R.id.tvBitNum5,
				R.id.tvBitValue5, R.id.tvBitNum6, R.id.tvBitValue6,
				R.id.tvBitNum7, R.id.tvBitValue7, R.id.tvBitNum8,
				R.id.tvBitValue8, R.id.tvBitNum9, R.id.tvBitValue9,
				R.id.tvBitNum10, R.id.tvBitValue10, R.id.tvBitNum11,
				R.id.tvBitValue11, R.id.tvBitNum12, R.id.tvBitValue12,
				R.id.tvBitNum13, R.id.tvBitValue13, R.id.tvBitNum14,
				R.id.tvBitValue14, R.id.tvBitNum15, R.id.tvBitValue15,
				R.id.tvBitNum16, R.id.tvBitValue16, R.id.tvBitNum17,
				R.id.tvBitValue17, R.id.tvBitNum18, R.id.tvBitValue18,
				R.id.tvBitNum19, R.id.tvBitValue19, R.id.tvBitNum20,
				R.id.tvBitValue20, R.id.tvBitNum21, R.id.tvBitValue21,
				R.id.tvBitNum22, R.id.tvBitValue22, R.id.tvBitNum23,
				R.id.tvBitValue23, R.id.tvBitNum24, R.id.tvBitValue24,
				R.id.tvBitNum25, R.id.tvBitValue25, R.id.tvBitNum26,
				R.id.tvBitValue26, R.id.tvBitNum27, R.id.tvBitValue27,
				R.id.tvBitNum28, R.id.tvBitValue28, R.id.tvBitNum29,
				R.id.tvBitValue29, R.id.tvBitNum30, R.id.tvBitValue30,
				R.id.tvBitNum31, R.id.tvBitValue31, R.id.tvBitNum32,
				R.id.tvBitValue32, R.id.tvBitNum33, R.id.tvBitValue33,
				R.id.tvBitNum34, R.id.tvBitValue34, R.id.tvBitNum35,
				R.id.tvBitValue35, R.id.tvBitNum36, R.id.tvBitValue36,
				R.id.tvBitNum37, R.id.tvBitValue37, R.id.tvBitNum38,
				R.id.tvBitValue38, R.id.tvBitNum39, R.id.tvBitValue39,
				R.id.tvBitNum40, R.id.tvBitValue40, R.id.tvBitNum41,
				R.id.tvBitValue41, R.id.tvBitNum42, R.id.tvBitValue42,
				R.id.tvBitNum43, R.id.tvBitValue43, R.id.tvBitNum44,
				R.id.tvBitValue44, R.id.tvBitNum45, R.id.tvBitValue45,
				R.id.tvBitNum46, R.id.tvBitValue46, R.id.tvBitNum47,
				R.id.tvBitValue47, R.id.tvBitNum48, R.id.tvBitValue48,
				R.id.tvBitNum49, R.id.tvBitValue49, R.id.tvBitNum50,
				R.id.tvBitValue50, R.id.tvBitNum51, R.id.tvBitValue51,
				R.id.tvBitNum52, R.id.tvBitValue52, R.id.tvBitNum53,
				R.id.tvBitValue53, R.id.tvBitNum54, R.id.tvBitValue54,
				R.id.tvBitNum55, R.id.tvBitValue55, R.id.tvBitNum56,
				R.id.tvBitValue56, R.id.tvBitNum57, R.id.tvBitValue57,
				R.id.tvBitNum58, R.id.tvBitValue58, R.id.tvBitNum59,
				R.id.tvBitValue59, R.id.tvBitNum60, R.id.tvBitValue60,
				R.id.tvBitNum61, R.id.tvBitValue61, R.id.tvBitNum62,
				R.id.tvBitValue62, R.id.tvBitNum63, R.id.tvBitValue63,
				R.id.dialogButtonOK, R.id.dialogTvDec, R.id.dialogTvHex };

		tvDialogArray = new TextView[DialogButtonIdArray.length];
		// With 131 ids, DEC_DISPLAY is 129 and HEX_DISPLAY is 130. These match only while
		// dialogTvDec and dialogTvHex stay the last two ids, in that order.
		DEC_DISPLAY = tvDialogArray.length - 2;
		HEX_DISPLAY = tvDialogArray.length - 1;

	}

	private void traceLog(String  string) {
		Log.d("ABG", string);	
	}

	@Override
	public void onClick(View v) {
		// The label and the value cell of the same bit both map to that bit's index. Only OK has
		// any other action.
		switch (v.getId()) {

		case R.id.tvBitNum63:
		case R.id.tvBitValue63:
			handleDialogButtonPress(63);
			break;

		case R.id.tvBitNum62:
		case R.id.tvBitValue62:

			handleDialogButtonPress(62);

			break;

		case R.id.tvBitNum61:
		case R.id.tvBitValue61:

			handleDialogButtonPress(61);

			break;

		case R.id.tvBitNum60:
		case R.id.tvBitValue60:

			handleDialogButtonPress(60);

			break;

		case R.id.tvBitNum59:
		case R.id.tvBitValue59:

			handleDialogButtonPress(59);

			break;

		case R.id.tvBitNum58:
		case R.id.tvBitValue58:

			handleDialogButtonPress(58);
			break;

		case R.id.tvBitNum57:
		case R.id.tvBitValue57:

			handleDialogButtonPress(57);

			break;

		case R.id.tvBitNum56:
		case R.id.tvBitValue56:
			handleDialogButtonPress(56);
			break;

		case R.id.tvBitNum55:
		case R.id.tvBitValue55:
			handleDialogButtonPress(55);
			break;

		case R.id.tvBitNum54:
		case R.id.tvBitValue54:
			handleDialogButtonPress(54);
			break;

		case R.id.tvBitNum53:
		case R.id.tvBitValue53:
			handleDialogButtonPress(53);
			break;

		case R.id.tvBitNum52:
		case R.id.tvBitValue52:
			handleDialogButtonPress(52);
			break;

		case R.id.tvBitNum51:
		case R.id.tvBitValue51:

			handleDialogButtonPress(51);
			break;

		case R.id.tvBitNum50:
		case R.id.tvBitValue50:
			handleDialogButtonPress(50);
			break;

		case R.id.tvBitNum49:
		case R.id.tvBitValue49:
			handleDialogButtonPress(49);
			break;

		case R.id.tvBitNum48:
		case R.id.tvBitValue48:

			handleDialogButtonPress(48);
			break;

		case R.id.tvBitNum47:
		case R.id.tvBitValue47:
			handleDialogButtonPress(47);
			break;

		case R.id.tvBitNum46:
		case R.id.tvBitValue46:
			handleDialogButtonPress(46);
			break;

		case R.id.tvBitNum45:
		case R.id.tvBitValue45:

			handleDialogButtonPress(45);
			break;

		case R.id.tvBitNum44:
		case R.id.tvBitValue44:
			handleDialogButtonPress(44);
			break;

		case R.id.tvBitNum43:
		case R.id.tvBitValue43:
			handleDialogButtonPress(43);
			break;

		case R.id.tvBitNum42:
		case R.id.tvBitValue42:
			handleDialogButtonPress(42);
			break;

		case R.id.tvBitNum41:
		case R.id.tvBitValue41:
			handleDialogButtonPress(41);
			break;

		case R.id.tvBitNum40:
		case R.id.tvBitValue40:

			handleDialogButtonPress(40);
			break;

		case R.id.tvBitNum39:
		case R.id.tvBitValue39:

			handleDialogButtonPress(39);

			break;

		case R.id.tvBitNum38:
		case R.id.tvBitValue38:

			handleDialogButtonPress(38);
			break;

		case R.id.tvBitNum37:
		case R.id.tvBitValue37:

			handleDialogButtonPress(37);
			break;

		case R.id.tvBitNum36:
		case R.id.tvBitValue36:
			handleDialogButtonPress(36);

			break;

		case R.id.tvBitNum35:
		case R.id.tvBitValue35:

			handleDialogButtonPress(35);
			break;

		case R.id.tvBitNum34:
		case R.id.tvBitValue34:
			handleDialogButtonPress(34);
			break;

		case R.id.tvBitNum33:
		case R.id.tvBitValue33:
			handleDialogButtonPress(33);
			break;

		case R.id.tvBitNum32:
		case R.id.tvBitValue32:

			handleDialogButtonPress(32);
			break;

		case R.id.tvBitNum31:
		case R.id.tvBitValue31:

			handleDialogButtonPress(31);
			break;

		case R.id.tvBitNum30:
		case R.id.tvBitValue30:
			handleDialogButtonPress(30);
			break;

		case R.id.tvBitNum29:
		case R.id.tvBitValue29:
			handleDialogButtonPress(29);
			break;

		case R.id.tvBitNum28:
		case R.id.tvBitValue28:
			handleDialogButtonPress(28);

			break;

		case R.id.tvBitNum27:
		case R.id.tvBitValue27:

			handleDialogButtonPress(27);

			break;

		case R.id.tvBitNum26:
		case R.id.tvBitValue26:
			handleDialogButtonPress(26);
			break;

		case R.id.tvBitNum25:
		case R.id.tvBitValue25:
			handleDialogButtonPress(25);
			break;

		case R.id.tvBitNum24:
		case R.id.tvBitValue24:

			handleDialogButtonPress(24);
			break;

		case R.id.tvBitNum23:
		case R.id.tvBitValue23:

			handleDialogButtonPress(23);

			break;

		case R.id.tvBitNum22:
		case R.id.tvBitValue22:
			handleDialogButtonPress(22);
			break;

		case R.id.tvBitNum21:
		case R.id.tvBitValue21:

			handleDialogButtonPress(21);
			break;

		case R.id.tvBitNum20:
		case R.id.tvBitValue20:
			handleDialogButtonPress(20);

			break;

		case R.id.tvBitNum19:
		case R.id.tvBitValue19:
			handleDialogButtonPress(19);
			break;

		case R.id.tvBitNum18:
		case R.id.tvBitValue18:
			handleDialogButtonPress(18);

			break;

		case R.id.tvBitNum17:
		case R.id.tvBitValue17:

			handleDialogButtonPress(17);

			break;

		case R.id.tvBitNum16:
		case R.id.tvBitValue16:

			handleDialogButtonPress(16);
			break;

		case R.id.tvBitNum15:
		case R.id.tvBitValue15:
			handleDialogButtonPress(15);
			break;

		case R.id.tvBitNum14:
		case R.id.tvBitValue14:

			handleDialogButtonPress(14);
			break;

		case R.id.tvBitNum13:
		case R.id.tvBitValue13:

			handleDialogButtonPress(13);
			break;

		case R.id.tvBitNum12:
		case R.id.tvBitValue12:
			handleDialogButtonPress(12);
			break;

		case R.id.tvBitNum11:
		case R.id.tvBitValue11:
			handleDialogButtonPress(11);
			break;

		case R.id.tvBitNum10:
		case R.id.tvBitValue10:
			handleDialogButtonPress(10);
			break;

		case R.id.tvBitNum9:
		case R.id.tvBitValue9:
			handleDialogButtonPress(9);
			break;

		case R.id.tvBitNum8:
		case R.id.tvBitValue8:
			handleDialogButtonPress(8);
			break;

		case R.id.tvBitNum7:
		case R.id.tvBitValue7:
			handleDialogButtonPress(7);
			break;

		case R.id.tvBitNum6:
		case R.id.tvBitValue6:
			handleDialogButtonPress(6);
			break;

		case R.id.tvBitNum5:
		case R.id.tvBitValue5:
			handleDialogButtonPress(5);
			break;

		case R.id.tvBitNum4:
		case R.id.tvBitValue4:
			handleDialogButtonPress(4);
			break;

		case R.id.tvBitNum3:
		case R.id.tvBitValue3:
			handleDialogButtonPress(3);
			break;

		case R.id.tvBitNum2:
		case R.id.tvBitValue2:
			handleDialogButtonPress(2);
			break;

		case R.id.tvBitNum1:
		case R.id.tvBitValue1:
			handleDialogButtonPress(1);

			break;

		case R.id.tvBitNum0:

		case R.id.tvBitValue0:

			handleDialogButtonPress(0);
			break;

		// Commits the value with every toggle applied so far, then closes the dialog stored by
		// initializeDialog.
		case R.id.dialogButtonOK:
			listener.commitDialog(DialogNumber);
			d.dismiss();
			break;

		// The decimal and hex readouts also carry this listener and land here, doing nothing.
		default:
			break;
		}

	}

	public void setDialogNumber(Long DialogNumber) {
		this.DialogNumber = DialogNumber;

	}

	/**
	 * Taps on bits above the current width do nothing. Example: value 5 (binary 101) and a tap on
	 * bit 1 give 7, after which value cell 3 and both readouts are redrawn.
	 */
	private void handleDialogButtonPress(int i) {

		if (invalidLocation(i) == false) {
			traceLog("dialog onclick listener called" + i);

			// The 1L literal keeps the shift in long arithmetic. An int 1 << 32 would wrap to 1
			// and toggle bit 0.
			// XOR flips only bit i. Toggling bit 63 flips the sign of the value.
			DialogNumber ^= 1L << i;

			// The value cell of bit i sits at odd index 2i+1, for example index 11 for bit 5.
			tvDialogArray[i * 2 + 1].setText(getTextForBit(i));
			updateHexAndDecNumbers();
		}
	}

	/**
	 * The width is read on every call, so a change of input size changes which bits respond and
	 * which cells are blank.
	 */
	private boolean invalidLocation(int i) {

		// The limit is inclusive. For the 32-bit sizes, bits 0..31 are editable and bit 32 is
		// rejected.
		return i > (getmaxLimit(IntegerInputType.getInputSize()));
	}

	/**
	 * Returns the highest editable bit index for a size mode. Signed and unsigned variants share a
	 * limit, and any value not listed gets 63.
	 */
	private int getmaxLimit(int calc_mode) {

		switch (calc_mode) {
		case MODE_32_BIT:
		case MODE_32_BIT_UNSIGNED:
			return 31;
		case MODE_16_BIT:
		case MODE_16_BIT_UNSIGNED:
			return 15;

		case MODE_8_BIT:
		case MODE_8_BIT_UNSIGNED:
			return 7;
		default:
			return 63;
		}

	}



	/**
	 * Fills all 64 value cells. j tracks 2i+1, so it covers indices 1, 3, ..., 127.
	 */
	private void setText() {
		int i, j;

		for (i = 0, j = 1; i < 64; i++) {

			tvDialogArray[j].setText(getTextForBit(i));
			j += 2;

		}

	}

	/**
	 * Bits beyond the width show as empty. Otherwise a set bit shows "1" and a clear bit shows a
	 * bullet. Example: for value 4, bit 2 gives "1" and bit 0 gives the bullet.
	 */
	private String getTextForBit(int i) {
		if (invalidLocation(i))
			return "";
		else
			return (0L == ((1L << i) & DialogNumber)) ? "\u2022" : "1";

	}

	private void setBgForTv() {
		int i;
		// Covers the 128 bit entries. Even indices are labels (size 15, colored text on the
		// operation color) and odd indices are value cells (size 20).
		for (i = 0; i < tvDialogArray.length - 3; i++) {
			if (i % 2 == 0) {

				tvDialogArray[i].setTextColor(themeGreen.getbuttonBgColor());
				tvDialogArray[i].setBackgroundColor(themeGreen
						.getoperationButtonColor());
				tvDialogArray[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			} else {
				tvDialogArray[i].setBackgroundColor(themeGreen
						.getbuttonBgColor());
				tvDialogArray[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

			}

		}
		// The loop leaves i at 128. Each setBackgroundColor uses i++, so the following i-1 refers
		// to the same view: OK is red at size 25, then the decimal and hex readouts are at size
		// 20.
		tvDialogArray[i++].setBackgroundColor(themered.getoperationButtonColor());
		tvDialogArray[i-1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		tvDialogArray[i++].setBackgroundColor(themeGreen.getbuttonBgColor());
		tvDialogArray[i-1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tvDialogArray[i++].setBackgroundColor(themeGreen.getbuttonBgColor());
		tvDialogArray[i-1].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);	
		
	}

	/**
	 * Order matters. init allocates the array that binding fills, listeners need the bound views,
	 * and the value must be stored before setText and updateHexAndDecNumbers read it.
	 */
	public void initializeDialog(Long value, Dialog dialog,
			IbinEditDialogListener listener) {
		this.d = dialog;
		this.listener = listener;
		init();
		bindAllDialogButtons(dialog);
		dialogSetOnclickListener();
		setDialogNumber(value);
		setBgForTv();
		setText();
		updateHexAndDecNumbers();

	}

	/**
	 * inputHandler must already be set, which showBinaryDialog does before initializing.
	 */
	private void updateHexAndDecNumbers() {
		// The handler formats the raw long for the current mode and returns hex and decimal
		// strings. A toggled bit 63 can therefore show differently in signed and unsigned modes.
		IntegerResult res=inputHandler.getResult(DialogNumber.longValue());
		tvDialogArray[HEX_DISPLAY].setText("Hex : " + res.hexStr);
		tvDialogArray[DEC_DISPLAY].setText("Dec : " + res.decStr);

	}

	/**
	 * Looks up each id in the dialog's content view. An id the layout lacks leaves its entry null
	 * and only writes a log line.
	 */
	public void bindAllDialogButtons(Dialog d) {
		int i;
		for (i = 0; i < tvDialogArray.length; i++) {
			tvDialogArray[i] = (TextView) d.findViewById(DialogButtonIdArray[i]);
			if (tvDialogArray[i] == null)
				traceLog("text view not found " + i);

		}

	}

	/**
	 * Registers this handler on all 131 views, including both readouts.
	 */
	public void dialogSetOnclickListener() {

		int i;
		for (i = 0; i < tvDialogArray.length; i++) {

			tvDialogArray[i].setOnClickListener(this);

		}

	}

	/**
	 * The theme gives a full-screen dialog with no title bar. inputHandler is stored before
	 * initializeDialog because the first readout update calls it, and show runs only after every
	 * view is filled.
	 */
	public void showBinaryDialog(Activity act, Long value,
			IntegerInputHandler inputHandler, IbinEditDialogListener listener) {

		dialog = new Dialog(act, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.new_binary_edit_dialog);

		this.inputHandler = inputHandler;

		initializeDialog(value, dialog, listener);
		dialog.show();

	}

}
