/*
 * Runs a floating-point calculator screen that shows one number at once in decimal, hex, binary
 * and octal views, with the user typing in whichever base is active. onCreate binds the buttons
 * and views. onPostResume restores the saved base and typed string and applies the theme. onClick
 * then sends base taps to handleStateChange, allowed digit keys to handleInput, operator keys to
 * enterOperationMode and equals to exitOperationMode. FloatIntputHandler holds the typed string
 * and turns it into the Result strings shown in the views. A pending calculation is carried in
 * leftOperand, selectedOperation, mOperationModeActive, operationComplete and curDouble, and
 * onPause writes the base and input to preferences.
 */
package com.ixvefen.progclacpro;

import SolsaVik.CBdialogInterfaceFloat;
import SolsaVik.CBoptionsDialogFloat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvefen.progclacpro.floatingPointMode.FloatDialogHandler;
import com.ixvefen.progclacpro.floatingPointMode.FloatIntputHandler;
import com.ixvefen.progclacpro.floatingPointMode.IfloatmodeConstants;
import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;
import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;
import com.ixvefen.progclacpro.helpersAndInterfaces.Result;
import com.ixvefen.progclacpro.themeSelector.IthemeConstants;
import com.ixvefen.progclacpro.themeSelector.ThemeManager;

/**
 * Acts as the click and long-click listener for its own keys and views, and as the callback the
 * copy/paste dialog reports to through copyDone, paste and showError.
 */
public class floatCalcActivity extends ActionBarActivity implements
		OnClickListener, IfloatmodeConstants, IsystemStates,
		OnLongClickListener, IcalcMode, IthemeConstants,
		CBdialogInterfaceFloat {

	/**
	 * Indexed by the button constants; digit keys come first, and the range from OPERATOR_START up
	 * to TOTAL_BUTTONS is treated as operators by the font and colour loops.
	 */
	Button allButtons[];
	/**
	 * A true entry marks a digit key as disabled for the current base: onClick ignores taps on it
	 * and setfontColorToAllButtons paints it in the disabled colour.
	 */
	boolean grayOut[];
	SharedPreferences mainActivityPreferences;
	TextView binTitle, hexTitle, decTitle,octTitle;
	TextView tvdecNum, tvhexNum, tvbinNum,tvOctNum;
	/**
	 * Holds the number being typed in the active base; displayed Results and both operands are
	 * read back from it.
	 */
	FloatIntputHandler userInput;
	String decStr, hexStr, binStr;
	String octDispStr,binDispStr, hexDispStr, decDispStr;
	/**
	 * Active input base, one of the INPUT_TYPE_ constants; it picks the highlighted views, the
	 * allowed keys and which Result string serves as operand text.
	 */
	int systemState = SYSTEM_STATE_UNKNOWN;
	long decInt = 0;
	Result result;
	private CharSequence mTitle;
	/**
	 * Sizes in sp; onCreate sets both to 20 in landscape, and the binary view drops 5sp below
	 * mfontSizeTv when its text gets long.
	 */
	int mfontSizeButtons = 25, mfontSizeTv = 18;
	Typeface robotoFont, robotoRegular;
	modeSelectorActivity modeMgr;
	ThemeManager mthemeMgr;
	/**
	 * True from an operator key until equals, a backspace past the right operand or a long-press
	 * clear; while true, output goes through updateOutputForOpMode.
	 */
	boolean mOperationModeActive = false;
	int mCurTheme;
	ScrollView scrollView;
	boolean mlandscape = false;
	/**
	 * Set by onActivityResult so that the next onPostResume keeps the theme just chosen instead of
	 * reloading it from modeMgr; cleared again in onPostResume.
	 */
	boolean mChangingTheme = false;
	Dialog dialog;
	/**
	 * Value produced by the last exitOperationMode; while operationComplete is true it stands in
	 * for the typed input.
	 */
	double curDouble;
	TextView dmaintext;
	TextView dbuttonok;
	TextView dtitle;

	/**
	 * Fade to 80% opacity played on each accepted key press.
	 */
	private AlphaAnimation buttonClick = new AlphaAnimation(1, (float) 0.8);
	/**
	 * Value before the operator, as a double; leftOperandString is the same value as text in the
	 * active base.
	 */
	double leftOperand;
	String leftOperandString;
	/**
	 * INPUT_TYPE_OPERATION_ code from the last operator key, read by evaluate and
	 * getOperationString.
	 */
	int selectedOperation;
	/**
	 * Last toast shown by showToast, kept so that the next one can cancel it.
	 */
	Toast mLimitReachedToast;
	/**
	 * True after equals, so that the next digit, point or backspace starts fresh input instead of
	 * editing the shown result.
	 */
	boolean operationComplete = false;

	FloatDialogHandler dhandler = new FloatDialogHandler();

	@Override
	protected void onPostResume() {

		// Runs on every resume, so the saved base and input are restored each time; a missing
		// "systemState" falls back to decimal.
		super.onPostResume();
		mainActivityPreferences = getPreferences(MODE_PRIVATE);
		systemState = mainActivityPreferences.getInt("systemState", INPUT_TYPE_DEC);
		mthemeMgr = ThemeManager.getThemeManager();
		if (mChangingTheme == false) {

			// not coming back from a theme selection, so get the latest theme
			mCurTheme = modeMgr.getCurrentTheme();
			changeTheme(mCurTheme);
		}

		mChangingTheme = false;
		// setSystemState clears the input and leaves operation mode through setStateParameters, so
		// the saved string can only be restored after it.
		setSystemState(systemState);
		userInput.setStr(mainActivityPreferences.getString("inputString", ""),
				systemState);
		// The restored string is converted in the saved base, and the Result fills all four views.
		result = userInput.getResult(systemState);
		updateTextViews();

	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Buttons and text views must be bound before the listener, font and size helpers run,
		// because those helpers index allButtons and the views directly.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.floatcalclayout);
		modeMgr = new modeSelectorActivity();
		grayOut = new boolean[17];
		allButtons = new Button[TOTAL_BUTTONS];
		userInput = new FloatIntputHandler();
		mthemeMgr = ThemeManager.getThemeManager();
		bindAllButtons();
		decTitle = (TextView) findViewById(R.id.ftextView1);
		binTitle = (TextView) findViewById(R.id.ftextView3);
		hexTitle = (TextView) findViewById(R.id.ftextView2);
		octTitle = (TextView) findViewById(R.id.ftextView4);

		
		
		tvdecNum = (TextView) findViewById(R.id.ftvdec);
		tvbinNum = (TextView) findViewById(R.id.ftvbin);
		tvhexNum = (TextView) findViewById(R.id.ftvhex);
		tvOctNum = (TextView) findViewById(R.id.ftvoct);
		
		scrollView = (ScrollView) findViewById(R.id.operatorFloat);
		setOnClickListenersForAllButtons();
		tvdecNum.setOnClickListener(this);
		tvbinNum.setOnClickListener(this);
		tvhexNum.setOnClickListener(this);
		tvOctNum.setOnClickListener(this);
		decTitle.setOnClickListener(this);
		hexTitle.setOnClickListener(this);
		binTitle.setOnClickListener(this);
		octTitle.setOnClickListener(this);
		enableAllKeys();
		// trying to set font for the entire app
		robotoFont = Typeface.createFromAsset(getAssets(),
				"fonts/robotothin.ttf");

		robotoRegular = Typeface.createFromAsset(getAssets(),
				"fonts/robotoregular.ttf");
		setFontToAllElements(robotoFont);

		// mlandscape also turns off the binary-length size check in updateTextViews and
		// updateOutputForOpMode.
		if (Configuration.ORIENTATION_LANDSCAPE == this.getResources()
				.getConfiguration().orientation) {
			// In case of a landscape layout
			mlandscape = true;
			mfontSizeButtons = 20;
			mfontSizeTv = 20;
		} else {
			mlandscape = false;
		}

		setfontSizeToAllButtons(mfontSizeButtons);
		setFontSizeToAllTextViews(mfontSizeTv);

		binStr = new String();
		decStr = new String();
		hexStr = new String();
		binDispStr = new String();
		hexDispStr = new String();
		decDispStr = new String();

	}

	/**
	 * Backgrounds are reset before handleTextViewChanges() highlights the active view, and the
	 * delete key colour is applied after the operator loop, which also covers that key.
	 */
	private void changeTheme(int theme) {

		// mthemeMgr is read for every colour below.
		mCurTheme = theme;
		if (mthemeMgr == null)
			traceLog("mtheme manager nul in change theme");
		setBgColorToTextViews(mthemeMgr.gettvBgColor());
		setBgColorToOperators(mthemeMgr.getoperationButtonColor());
		handleTextViewChanges(systemState);
		setfontColorToAllButtons();
		setcolorToAllTextViews();
		setfontColorToOperatorButtons(mthemeMgr.getoperationButtonTextColor());
		setTextClrForDelKey(mthemeMgr.getoperationButtonTextColor());
		setTextClrForEquals(mthemeMgr.getequalsButtonColor());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1 is the theme picker; a result without the extra falls back to green.
		if ((requestCode == 1) && (resultCode == RESULT_OK)) {

			int theme = data.getIntExtra("selectedTheme", THEME_GREEN);
			traceLog("theme selected is " + theme);
			// The chosen theme is stored through modeMgr, and this flag stops the onPostResume
			// that follows from overwriting it.
			mChangingTheme = true;
			modeMgr.putTheme(theme);
			changeTheme(theme);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if
		// it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		switch (id) {

		// Flags a mode change and closes the screen, the same as the back key.
		case R.id.action_swap:
			modeMgr.setChangeState(true);
			finish();
			break;
		case R.id.action_example:

			traceLog("example option selected");
			break;
		// Shares the decimal, hex and binary text from getResultString through a chooser; an
		// exception while starting it is ignored.
		case R.id.action_share_results:
			String resultString = getResultString();
			try {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, "Example Prog Calc");
				i.putExtra(Intent.EXTRA_TEXT, resultString);
				startActivity(Intent.createChooser(i, "Choose one"));
			} catch (Exception e) {
			}

			break;
		// Tries the store app's details page first and opens the store's web page when no app
		// handles that URI.
		case R.id.action_rate_this_app:
			Uri uri = Uri
					.parse("market://details?id=" + this.getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ this.getPackageName())));
			}

			break;
		// Shares a text recommending the app with its store page link built from the package name.
		case R.id.action_share_this_app:
			String appPackageName = this.getPackageName();

			final String shareString = "https://play.google.com/store/apps/details?id="
					+ appPackageName;

			try {
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, "Hex Converter ");
				String sAux = "\n I reccomend you to install this app\n\n";
				sAux = sAux + shareString;
				i.putExtra(Intent.EXTRA_TEXT, sAux);
				startActivity(Intent.createChooser(i, "Choose one"));
			} catch (Exception e) {
			}

			break;

		}

		return super.onOptionsItemSelected(item);
	}

	private void bindAllButtons() {

		for (int i = 0; i < TOTAL_BUTTONS; i++) {

			// allButtonIds must give one view id per button index, in the same order as the button
			// constants.
			allButtons[i] = (Button) findViewById(allButtonIds[i]);
		}
	}

	private void setOnClickListenersForAllButtons() {
		for (int i = 0; i < TOTAL_BUTTONS; i++) {
			allButtons[i].setOnClickListener(this);
		}

		// Only the clear button gets a long-click listener; onLongClick() acts only on it.
		allButtons[BUTTON_CLEAR].setOnLongClickListener(this);

	}

	private void enableAllKeys() {

		// Only indices below NUMBER_KEYS_END change; operator entries keep their values.
		for (int i = 0; i < NUMBER_KEYS_END; i++) {
			grayOut[i] = false;
		}
	}

	private void enableSpecificKey(int key) {
		grayOut[key] = false;
	}

	private void disableSpecificKey(int key) {
		grayOut[key] = true;
	}

	private void disableAllKeys() {

		// set all the keys to grayOut
		for (int i = 0; i < NUMBER_KEYS_END; i++) {
			grayOut[i] = true;
		}
	}

	private void disableHexKeys() {
		// Grays every key from BUTTON_A up, the A to F digits.
		for (int i = BUTTON_A; i < NUMBER_KEYS_END; i++) {
			grayOut[i] = true;
		}

	}

	/**
	 * A tap on the already active base opens the copy/paste dialog. A tap on another base discards
	 * the typed value and any pending operation, because setStateParameters clears them.
	 */
	private void handleStateChange(int newState) {

		if (newState == systemState) {
			showCBdialog();
		} else {

			systemState = newState;
			handleKeyGreyOuts(systemState);
			handleTextViewChanges(systemState);
			setStateParameters(systemState);
		}
	}

	private void showCBdialog() {
		// Passes this activity both as context and as the callback, with the Result for the
		// current input.
		CBoptionsDialogFloat d = new CBoptionsDialogFloat();
		d.showDialog(this, this, userInput.getResult(systemState));
	}

	/**
	 * Same steps as a base switch but without the equal-state check, for resume and paste where
	 * the state may already match.
	 */
	private void setSystemState(int newState) {

		systemState = newState;

		handleKeyGreyOuts(systemState);
		handleTextViewChanges(systemState);
		setStateParameters(systemState);
	}

	/**
	 * Values outside the four bases change nothing.
	 */
	private void setStateParameters(int state) {

		switch (state) {

		case INPUT_TYPE_DEC:
		case INPUT_TYPE_BIN:
		case INPUT_TYPE_HEX:
		case INPUT_TYPE_OCT:
			mOperationModeActive = false;
			clearAllStrings();
			userInput.clearAll();
			result = userInput.getResult(state);
			updateTextViews();
			break;

		}
	}

	/**
	 * grayOut is indexed by digit value (10-15 are A-F, see onClick). Decimal allows 0-9, binary
	 * only 0 and 1, hex all sixteen, octal only 0-7. Only keys 0-15 are ever changed here.
	 */
	private void handleKeyGreyOuts(int newState) {

		switch (newState) {

		case INPUT_TYPE_DEC:
			enableAllKeys();
			disableHexKeys();

			break;
		case INPUT_TYPE_BIN:

			disableAllKeys();
			enableSpecificKey(BUTTON_1);
			enableSpecificKey(BUTTON_0);
			break;
		case INPUT_TYPE_HEX:
			enableAllKeys();
			break;
		case INPUT_TYPE_OCT:
			enableAllKeys();
			disableHexKeys();
			disableSpecificKey(BUTTON_9);
			disableSpecificKey(BUTTON_8);
			break;
		}
		setfontColorToAllButtons();
	}

	/**
	 * Each base highlights its own title and number; all views are reset before the active one is
	 * highlighted.
	 */
	private void handleTextViewChanges(int newState) {
		// Two colours from the theme manager: the normal background and the one that marks the
		// active base.
		int textViewColor = mthemeMgr.gettvBgColor();
		int activeTextViewColor = mthemeMgr.gettvActiveColor();

		switch (newState) {

		case INPUT_TYPE_DEC:
			setBgColorToTextViews(textViewColor);
			decTitle.setBackgroundColor(activeTextViewColor);
			tvdecNum.setBackgroundColor(activeTextViewColor);

			break;
		case INPUT_TYPE_BIN:
			setBgColorToTextViews(textViewColor);
			binTitle.setBackgroundColor(activeTextViewColor);
			tvbinNum.setBackgroundColor(activeTextViewColor);
			break;
		case INPUT_TYPE_HEX:
			setBgColorToTextViews(textViewColor);
			hexTitle.setBackgroundColor(activeTextViewColor);
			tvhexNum.setBackgroundColor(activeTextViewColor);
			break;
		case INPUT_TYPE_OCT:
			setBgColorToTextViews(textViewColor);
			octTitle.setBackgroundColor(activeTextViewColor);
			tvOctNum.setBackgroundColor(activeTextViewColor);
			break;
		}

	}

	/**
	 * Only keys 0-15 follow grayOut; the decimal point always uses the normal colour.
	 */
	private void setfontColorToAllButtons() {

		int fontColor = mthemeMgr.getbuttontextColor();
		int fontColorGray = mthemeMgr.getbuttonTextDisabledColor();
		for (int i = 0; i < NUMBER_KEYS_END; i++) {

			if (true == grayOut[i]) {
				allButtons[i].setTextColor(fontColorGray);
			} else
				allButtons[i].setTextColor(fontColor);
		}
		allButtons[BUTTON_DECIMAL].setTextColor(fontColor);
	}

	/**
	 * The clear key takes the operator text colour in changeTheme.
	 */
	private void setTextClrForDelKey(int clr) {
		allButtons[BUTTON_CLEAR].setTextColor(clr);
	}

	private void setTextClrForEquals(int clr) {
		allButtons[BUTTON_EQUALS].setTextColor(clr);

	}

	private void setfontColorToOperatorButtons(int textColor) {

		for (int i = OPERATOR_START; i < TOTAL_BUTTONS; i++) {

			allButtons[i].setTextColor(textColor);
		}

	}

	/**
	 * Binary text can outgrow the view, so it gets a scrolling movement method.
	 */
	private void setFontSizeToAllTextViews(int fontSize) {

		tvdecNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		tvhexNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		tvbinNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		tvOctNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		tvbinNum.setMovementMethod(new ScrollingMovementMethod());

	}

	private void setcolorToAllTextViews() {
		int fontColor;
		fontColor = mthemeMgr.gettvTextColor();
		tvdecNum.setTextColor(fontColor);
		tvhexNum.setTextColor(fontColor);
		tvbinNum.setTextColor(fontColor);
		tvOctNum.setTextColor(fontColor);

		fontColor = mthemeMgr.gettvTitleColor();

		decTitle.setTextColor(fontColor);
		binTitle.setTextColor(fontColor);
		hexTitle.setTextColor(fontColor);
		octTitle.setTextColor(fontColor);
		tvbinNum.setMovementMethod(new ScrollingMovementMethod());

	}

	/**
	 * Portrait default 25 gives keys 0-17 25sp, operators 20sp and the point 35sp; landscape 20
	 * gives 20, 15 and 30. The point is set by the first loop and then overridden, so the last
	 * call must stay last.
	 */
	private void setfontSizeToAllButtons(int fontSize) {

		for (int i = 0; i < OPERATOR_START; i++) {
			allButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		}

		int opFontSize = fontSize - 5;

		// handle the operators below
		for (int i = OPERATOR_START; i < TOTAL_BUTTONS; i++) {
			allButtons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, opFontSize);
		}

		// the decimal point gets a larger text size
		allButtons[BUTTON_DECIMAL].setTextSize(TypedValue.COMPLEX_UNIT_SP,
				opFontSize + 15);
	}

	private void setBgColorToTextViews(int color) {

		decTitle.setBackgroundColor(color);
		binTitle.setBackgroundColor(color);
		hexTitle.setBackgroundColor(color);
		tvdecNum.setBackgroundColor(color);
		tvhexNum.setBackgroundColor(color);
		tvbinNum.setBackgroundColor(color);
		tvOctNum.setBackgroundColor(color);
		octTitle.setBackgroundColor(color);
	}

	private void setBgColorToAllButtons(int color) {

		for (int i = 0; i < OPERATOR_START; i++) {
			allButtons[i].setBackgroundColor(color);
		}
	}

	/**
	 * Colours the scroll container that holds the operators rather than each operator button.
	 */
	private void setBgColorToOperators(int operationButtonColor) {
		scrollView.setBackgroundColor(operationButtonColor);
	}

	/**
	 * Debug log under one fixed tag.
	 */
	static void traceLog(String message) {

		Log.d("ABG", message);
	}

	/**
	 * Title and number views select a base. A digit key acts only when its grayOut entry is false,
	 * and a grayed tap gets neither animation nor input. Point, equals, clear, IEEE and operator
	 * keys are never grayed.
	 */
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ftextView1:
		case R.id.ftvdec:
			handleStateChange(INPUT_TYPE_DEC);
			break;
		case R.id.ftextView2:
		case R.id.ftvhex:
			handleStateChange(INPUT_TYPE_HEX);
			break;
		case R.id.ftextView3:
		case R.id.ftvbin:
			handleStateChange(INPUT_TYPE_BIN);
			break;
		case R.id.ftextView4:
		case R.id.ftvoct:
			handleStateChange(INPUT_TYPE_OCT);
			break;

		case R.id.fbuttonA:
			if (false == grayOut[BUTTON_A]) {
				v.startAnimation(buttonClick);
				handleInput('A');
			}
			break;
		case R.id.fbuttonB:
			if (false == grayOut[BUTTON_B]) {
				v.startAnimation(buttonClick);
				handleInput('B');
			}
			break;
		case R.id.fbuttonC:
			if (false == grayOut[BUTTON_C]) {
				v.startAnimation(buttonClick);
				handleInput('C');
			}
			break;
		case R.id.fbuttonD:
			if (false == grayOut[BUTTON_D]) {
				v.startAnimation(buttonClick);
				handleInput('D');
			}
			break;
		case R.id.fbuttonE:
			if (false == grayOut[BUTTON_E]) {
				v.startAnimation(buttonClick);
				handleInput('E');
			}
			break;
		case R.id.fbuttonF:
			if (false == grayOut[BUTTON_F]) {
				v.startAnimation(buttonClick);
				handleInput('F');
			}
			break;
		case R.id.fbutton7:
			if (false == grayOut[BUTTON_7]) {
				v.startAnimation(buttonClick);
				handleInput('7');
			}
			break;
		case R.id.fbutton8:
			if (false == grayOut[BUTTON_8]) {
				v.startAnimation(buttonClick);
				handleInput('8');
			}
			break;
		case R.id.fbutton9:
			if (false == grayOut[BUTTON_9]) {
				v.startAnimation(buttonClick);
				handleInput('9');
			}
			break;
		case R.id.fbutton4:
			if (false == grayOut[BUTTON_4]) {
				v.startAnimation(buttonClick);
				handleInput('4');
			}
			break;
		case R.id.fbutton5:
			if (false == grayOut[BUTTON_5]) {
				v.startAnimation(buttonClick);
				handleInput('5');
			}
			break;
		case R.id.fbutton6:
			if (false == grayOut[BUTTON_6]) {
				v.startAnimation(buttonClick);
				handleInput('6');
			}
			break;
		case R.id.fbutton1:
			if (false == grayOut[BUTTON_1]) {
				v.startAnimation(buttonClick);
				handleInput('1');
			}
			break;
		case R.id.fbutton2:
			if (false == grayOut[BUTTON_2]) {
				v.startAnimation(buttonClick);
				handleInput('2');
			}
			break;
		case R.id.fbutton3:
			if (false == grayOut[BUTTON_3]) {
				v.startAnimation(buttonClick);
				handleInput('3');
			}
			break;
		case R.id.fbutton0:

			if (false == grayOut[BUTTON_0]) {
				v.startAnimation(buttonClick);
				handleInput('0');

			}
			break;
		case R.id.fbuttonDecimal:
			v.startAnimation(buttonClick);
			handleDecimalPoint();
			break;

		// Outside operation mode equals only plays the animation.
		case R.id.fbuttonEquals:
			v.startAnimation(buttonClick);
			if (mOperationModeActive == true)
				exitOperationMode(true);
			break;

		case R.id.fbuttonClear:
			v.startAnimation(buttonClick);
			handleBackspace();
			break;

		case R.id.fbuttonIeee:
			v.startAnimation(buttonClick);
			showIeeeDialog();
			break;
		case R.id.fbuttonMultiply:
			v.startAnimation(buttonClick);
			enterOperationMode(INPUT_TYPE_OPERATION_MULTIPLY);
			break;
		case R.id.fbuttonDivide:
			v.startAnimation(buttonClick);
			enterOperationMode(INPUT_TYPE_OPERATION_DIVIDE);
			break;
		case R.id.fbuttonMinus:
			v.startAnimation(buttonClick);
			enterOperationMode(INPUT_TYPE_OPERATION_MINUS);
			break;
		case R.id.fbuttonPlus:
			v.startAnimation(buttonClick);
			enterOperationMode(INPUT_TYPE_OPERATION_PLUS);
			break;

		default:
			break;
		}

	}

	/**
	 * A backspace right after equals empties the input, so the shown result is dropped rather than
	 * edited. With an operator pending and no right digits, it removes the operator and puts the
	 * left operand back as editable input, e.g. "12 + " returns to 12.
	 */
	private void handleBackspace() {
		if (operationComplete == true) {
			userInput.setStr("", systemState);
			operationComplete = false;
		}

		if (mOperationModeActive == true && userInput.isinputStrEmpty()) {

			// The evaluation inside is overwritten at once by the setStr of the left operand
			// below.
			exitOperationMode(false);
			userInput.setStr(
					getOperandString(userInput.getResult(leftOperand,
							0)), systemState);
			result = userInput.getResult(systemState);

		} else {
			userInput.backspace();
			result = userInput.getResult(systemState);
		}

		if (mOperationModeActive == true) {

			updateOutputForOpMode();

		} else
			updateOutput(result);
	}

	/**
	 * Restores the normal highlight, evaluates left and right operands and shows the outcome in
	 * all four views from a decimal-based Result. The typed right operand stays in userInput,
	 * which is why curDouble and operationComplete stand for the result afterwards. Equals passes
	 * true; backspace and long-press pass false so the input stays editable.
	 */
	private void exitOperationMode(boolean completeOperation) {

		// undo the changes done while entering operation mode
		handleTextViewChanges(systemState);
		// Exit Operation Mode
		mOperationModeActive = false;

		curDouble = evaluate();
		Result outcome = userInput.getResult(curDouble, INPUT_TYPE_DEC);
		updateOutput(outcome);
		operationComplete = completeOperation;
	}

	/**
	 * The first operator takes the left operand from curDouble after equals, or else from the
	 * input. A further operator with right digits chains, e.g. 2 + 3 then * gives left operand 5
	 * and a pending multiply. With no right digits, only the pending operator is swapped.
	 */
	private void enterOperationMode(int operation) {

		if (mOperationModeActive == false) {

			// Enter Operation Mode
			mOperationModeActive = true;

			// Get the left operand for future operations
			if (operationComplete == true) {
				leftOperand = getDoubleForResult();

			}

			else
				leftOperand = userInput.getDoubleForCurMode(systemState);

			leftOperandString = getOperandString(userInput.getResult(
					leftOperand, INPUT_TYPE_DEC));

		} else {
			// Already in operationMode

			if (false == isRightOperandEmpty()) // if right operand is there

			{

				// evaluate(); handles the operator
				leftOperand = evaluate();
				result = userInput.getResult(leftOperand, INPUT_TYPE_DEC);
				leftOperandString = getOperandString(result);
			}
		}

		// trim the leftOperand String if requires
		if (leftOperandString.endsWith(".0")) {

			leftOperandString = leftOperandString.substring(0,
					leftOperandString.length() - 2);

		}
		// The input is emptied so that the next digits form the right operand.
		userInput.clearAll();

		// In both case handle textView changes.
		handleTextViewChangesForOperatioMode();

		selectedOperation = operation;

		updateOutputForOpMode();
	}

	/**
	 * Picks the Result string for the active base; an unknown state gives an empty string. The
	 * local decStr hides the field of that name.
	 */
	private String getOperandString(Result value) {

		String decStr;
		switch (systemState) {

		case INPUT_TYPE_DEC:
			decStr = value.decStr;
			break;
		case INPUT_TYPE_BIN:
			decStr = value.binStr;
			break;

		case INPUT_TYPE_HEX:

			decStr = value.hexStr;
			break;
		case INPUT_TYPE_OCT:
			decStr = value.octStr;
			break;

		default:
			decStr = "";
			break;
		}

		return decStr;
	}

	/**
	 * The active view shows "left operator right" and the other three show getEvaluationString's
	 * empty text, so only the active base is filled while an operation is pending.
	 */
	private void updateOutputForOpMode() {

		if (mlandscape == false) {

			if (binStr.length() > 50)
				tvbinNum.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						mfontSizeTv - 5);
			else
				tvbinNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, mfontSizeTv);
		}

		// Result of the right operand typed so far.
		Result current = userInput.getResult(systemState);

		switch (systemState) {

		case INPUT_TYPE_DEC:
			hexDispStr = getEvaluationString();
			binDispStr = getEvaluationString();
			octDispStr = getEvaluationString();
			// E.g. left 12, plus, typed 3 shows "12 + 3"; divide has no trailing space, giving "12
			// /3".
			decDispStr = getOperationString() + current.decStr;

			break;
		case INPUT_TYPE_BIN:
			decDispStr = getEvaluationString();
			hexDispStr = getEvaluationString();
			octDispStr = getEvaluationString();
			binDispStr = getOperationString() + current.binStr;

			break;

		case INPUT_TYPE_HEX:
			decDispStr = getEvaluationString();
			binDispStr = getEvaluationString();
			octDispStr = getEvaluationString();
			hexDispStr = getOperationString() + current.hexStr;

			break;
		case INPUT_TYPE_OCT:
			decDispStr = getEvaluationString();
			hexDispStr = getEvaluationString();
			binDispStr = getEvaluationString();
			octDispStr = getOperationString() + current.octStr;
			break;

		}

		tvdecNum.setText(decDispStr);
		tvbinNum.setText(binDispStr);
		tvhexNum.setText(hexDispStr);
		tvOctNum.setText(octDispStr);

	}

	private String getEvaluationString() {

		return "";

	}

	/**
	 * Builds the "left operator" prefix shown in the active view. Codes other than plus, minus,
	 * divide, multiply, AND, OR and XOR return null.
	 */
	private String getOperationString() {

		String operationString = null;
		switch (selectedOperation) {

		case INPUT_TYPE_OPERATION_PLUS:

			operationString = leftOperandString + " + ";
			break;
		case INPUT_TYPE_OPERATION_MINUS:

			operationString = leftOperandString + " - ";
			break;

		case INPUT_TYPE_OPERATION_DIVIDE:

			operationString = leftOperandString + " /";
			break;
		case INPUT_TYPE_OPERATION_MULTIPLY:

			operationString = leftOperandString + " * ";
			break;
		case INPUT_TYPE_OPERATION_AND:

			operationString = leftOperandString + " AND ";
			break;
		case INPUT_TYPE_OPERATION_OR:
			operationString = leftOperandString + " OR ";
			break;
		case INPUT_TYPE_OPERATION_XOR:
			operationString = leftOperandString + " XOR ";
			break;

		}

		return operationString;
	}

	private boolean isRightOperandEmpty() {

		return userInput.isinputStrEmpty();
	}

	/**
	 * Reads the input in the active base on each call, so evaluate's calls all see the same text.
	 */
	private double getRightOperand() {

		traceLog("Right Operand is "
				+ userInput.getDoubleForCurMode(systemState));
		return userInput.getDoubleForCurMode(systemState);

	}

	/**
	 * Combines leftOperand with the current input under selectedOperation, e.g. left 6, minus,
	 * input 2 gives 4.0.
	 */
	private double evaluate() {
		double outcome = 0.0;

		traceLog("leftop in eval " + leftOperand);
		traceLog("rightop in eval " + getRightOperand());

		switch (selectedOperation) {

		case INPUT_TYPE_OPERATION_PLUS:
			outcome = (leftOperand) + (getRightOperand());
			break;
		case INPUT_TYPE_OPERATION_MINUS:
			outcome = (leftOperand) - (getRightOperand());
			break;
		case INPUT_TYPE_OPERATION_DIVIDE:

			// Dividing by zero shows a toast and keeps the left operand, e.g. 7 / 0 gives 7.
			// Operations other than these four give 0.0.
			if (0 != getRightOperand())
				outcome = (leftOperand) / (getRightOperand());
			else {

				// let user know not to divide by zero and keep the left
				// operand
				Toast.makeText(this, "Divide By zero", Toast.LENGTH_SHORT)
						.show();
				outcome = leftOperand;

			}
			break;
		case INPUT_TYPE_OPERATION_MULTIPLY:
			outcome = (leftOperand) * (getRightOperand());
			break;
		default:
			traceLog("default in evaluate");

		}
		return outcome;
	}

	/**
	 * Same highlight layout as handleTextViewChanges but with the operation-mode colours. It also
	 * resets the binary view to the normal size.
	 */
	private void handleTextViewChangesForOperatioMode() {

		int textViewColor = mthemeMgr.gettvBgColorOpMode();

		int activeTextViewColor = mthemeMgr.gettvActiveColorOpMode();
		tvbinNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, mfontSizeTv);

		switch (systemState) {

		case INPUT_TYPE_DEC:
			setBgColorToTextViews(textViewColor);
			decTitle.setBackgroundColor(activeTextViewColor);
			tvdecNum.setBackgroundColor(activeTextViewColor);

			break;
		case INPUT_TYPE_BIN:
			setBgColorToTextViews(textViewColor);
			binTitle.setBackgroundColor(activeTextViewColor);
			tvbinNum.setBackgroundColor(activeTextViewColor);
			break;
		case INPUT_TYPE_HEX:
			setBgColorToTextViews(textViewColor);
			hexTitle.setBackgroundColor(activeTextViewColor);
			tvhexNum.setBackgroundColor(activeTextViewColor);
			break;
		case INPUT_TYPE_OCT:
			setBgColorToTextViews(textViewColor);
			octTitle.setBackgroundColor(activeTextViewColor);
			tvOctNum.setBackgroundColor(activeTextViewColor);
			break;
		}

	}

	@Override
	protected void onPause() {
		traceLog("onpausecalled storing values into shared preferences");
		mainActivityPreferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = mainActivityPreferences.edit();
		// "decStr" is the value as a decimal double string; "inputString" is the input as typed in
		// the active base, which onPostResume() passes back through setStr() with the saved state.
		// After "=" both hold the shown result, not the right operand left in the input; its grouping
		// spaces are dropped so that setStr() can read it.
		editor.putString("decStr",
				Double.toString(getDoubleForResult()));
		editor.putInt("systemState", systemState);
		editor.putString("inputString", operationComplete ? getOperandString(userInput
				.getResult(curDouble, INPUT_TYPE_DEC)).replace(" ", "") : userInput.getInputStr());
		// commit writes synchronously, so the values are stored before the activity can be
		// stopped.
		editor.commit();
		super.onPause();
	}

	/**
	 * Only resets the cached strings and decInt; the views are refreshed separately.
	 */
	private void clearAllStrings() {

		decStr = "";
		hexStr = "";
		binStr = "";
		binDispStr = "";
		hexDispStr = "";
		decDispStr = "";
		decInt = 0;

	}

	/**
	 * Refreshes the four views from the result field; updateOutput's own check on the binary
	 * length runs last and sets the final size.
	 */
	private void updateTextViews() {

		if (mlandscape == false) {

			if (binStr.length() > 40)
				tvbinNum.setTextSize(TypedValue.COMPLEX_UNIT_SP,
						mfontSizeTv - 5);
			else
				tvbinNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, mfontSizeTv);
		}

		updateOutput(result);

	}

	/**
	 * Digit keys get the given font, while operators and all text views get robotoRegular through
	 * the reassigned parameter.
	 */
	void setFontToAllElements(Typeface font) {
		int i;
		for (i = 0; i < OPERATOR_START; i++) {
			traceLog("seting font to button" + i);

			allButtons[i].setTypeface(font);
		}

		// the operator buttons use the regular roboto font

		font = robotoRegular;
		for (i = OPERATOR_START; i < TOTAL_BUTTONS; i++) {
			allButtons[i].setTypeface(font);
		}

		// set the regular font to the textviews.
		decTitle.setTypeface(font);
		binTitle.setTypeface(font);
		hexTitle.setTypeface(font);
		tvdecNum.setTypeface(font);
		tvhexNum.setTypeface(font);
		tvbinNum.setTypeface(font);
		tvOctNum.setTypeface(font);
		octTitle.setTypeface(font);

	}

	public boolean onLongClick(View v) {

		traceLog("onlong press called");
		switch (v.getId()) {

		case R.id.fbuttonClear:

			// Ending operation mode shows the evaluated value, which the clear below replaces at
			// once.
			if (mOperationModeActive == true) {

				exitOperationMode(false);
			}
			userInput.clearAll();
			result = userInput.getResult(systemState);
			updateTextViews();
			break;

		}
		// Only the clear key has this listener, so other ids simply fall through.
		return true; // Returns true so the short click is not executed.
	}

	private String getResultString() {

		// Uses the result after equals or the typed input, and stores the Result in the field as a
		// side effect; octal is not part of the text.
		result = userInput.getResult(getDoubleForResult(), INPUT_TYPE_DEC);

		String res = " Decimal : " + result.decStr + " \nHex : "

		+ result.hexStr + "\nBinary: " + result.binStr;

		traceLog("result is " + res);
		return res;
	}

	void handleInput(char inputChar) {

		// After equals a digit starts a new number instead of extending the shown result.
		if (operationComplete == true) {

			operationComplete = false;
			userInput.clearAll();
		}
		// A false return means the handler did not take the character; result keeps its previous
		// value and the views are redrawn with it.
		if (true == userInput.append(inputChar, systemState)) {
			result = userInput.getResult(systemState);
		} else

		{
			traceLog("failed To input char");
		}

		// With an operator pending, the digit belongs to the right operand and only the active
		// view shows it.
		if (mOperationModeActive == true)

			updateOutputForOpMode();

		else
			updateOutput(result);

	}

	/**
	 * Writes all four base strings to the views. Past 50 binary characters the binary view drops
	 * 5sp in both orientations.
	 */
	void updateOutput(Result result) {
		decDispStr = result.decStr;
		binDispStr = result.binStr;
		hexDispStr = result.hexStr;
		octDispStr = result.octStr;
		traceLog("octal string is " + result.octStr);
		tvdecNum.setText(decDispStr);
		tvbinNum.setText(binDispStr);
		tvhexNum.setText(hexDispStr);
		tvOctNum.setText(octDispStr);
		if (binDispStr.length() > 50) {

			tvbinNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, mfontSizeTv - 5);

		} else

			tvbinNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, mfontSizeTv);
	}

	void handleDecimalPoint() {

		// As with a digit, a point after a completed "=" starts a new number.
		if (operationComplete == true) {

			operationComplete = false;
			userInput.clearAll();
		}
		// When the point is refused nothing is redrawn.
		if (true == userInput.appendDecimalPoint(systemState)) {
			traceLog("Appended Decimal");

			result = userInput.getResult(systemState);

			if (mOperationModeActive == true)

				updateOutputForOpMode();

			else
				updateOutput(result);
		} else {

			traceLog("Appending Decimal failed");
		}

	}

	private void showIeeeDialog() {

		// The message is HTML that dhandler builds from the current double, either the result
		// after equals or the typed input.
		AlertDialog a = new AlertDialog.Builder(new ContextThemeWrapper(
				this, android.R.style.Theme_Holo_Dialog))
				.setTitle("IEEE 754 Representation ")
				.setMessage(
				Html.fromHtml(dhandler
						.getDialogString(getDoubleForResult()))
				)
				.setPositiveButton("Copy", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Copy puts dhandler's clipboard text on the system clipboard as plain
						// text.
						String str = dhandler.getClipboardString();
						ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("SixTeen", str);  
						clipboard.setPrimaryClip(clip);						
					}
				}).create();
		a.show();
		

	}

	/**
	 * After equals the input still holds the right operand, so curDouble gives the shown value
	 * instead.
	 */
	private double getDoubleForResult() {

		if (operationComplete == true) {
			return curDouble;
		} else
			return userInput.getDoubleForCurMode(systemState);

	}

	/**
	 * Flags a mode change through modeMgr and closes the screen instead of the default back
	 * handling.
	 */
	public void onBackPressed() {

		modeMgr.setChangeState(true);
		finish();

	}

	@Override
	public void copyDone(boolean b) {
		if (b == true)

			showToast("Copied to Clip board");

	}

	@Override
	public void paste(String txtToPaste, int state) {

		// The base is switched first, which clears the input, so that the pasted text is then read
		// in the given base; any pending operation ends.
		setSystemState(state);
		userInput.setStr(txtToPaste, state);
		updateOutput(userInput.getResult(state));

	}

	@Override
	public void showError(String err) {
		showToast(err);

	}

	public void showToast(String toast) {

		// Cancelling the previous toast keeps quick messages from queuing behind each other.
		if (mLimitReachedToast != null) {
			mLimitReachedToast.cancel();
		}
		mLimitReachedToast = Toast.makeText(this, toast, Toast.LENGTH_SHORT);
		mLimitReachedToast.show();

	}

}
