/*
 * Drives the integer-mode calculator screen: every key and display row reports to this activity,
 * which passes digits, operators and edits to a shared IntegerInputHandler and then redraws the
 * decimal, binary and hex displays from the handler's result. The current base, kept in
 * systemState, decides which digit keys are greyed out and which display row is highlighted.
 * Tapping the row that is already active opens the clipboard dialog instead of switching. The
 * value, base and input size are saved to activity preferences in onPause and read back in
 * onPostResume, which runs after onCreate has bound the views and created the handler. The
 * bit-edit and clipboard dialogs report back through the overridden callbacks near the end.
 */
package com.ixvefen.progclacpro;

import JalraLin.CBdialogInterface;
import JalraLin.CBoptionsDialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvefen.progclacpro.binEditDialig.BinEditDialogHandler;
import com.ixvefen.progclacpro.binEditDialig.IbinEditDialogListener;
import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;
import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;
import com.ixvefen.progclacpro.integerMode.IintModeConstants;
import com.ixvefen.progclacpro.integerMode.InputSizeDialog;
import com.ixvefen.progclacpro.integerMode.IntegerInputHandler;
import com.ixvefen.progclacpro.integerMode.IntegerResult;
import com.ixvefen.progclacpro.themeSelector.IthemeConstants;
import com.ixvefen.progclacpro.themeSelector.ThemeColors;
import com.ixvefen.progclacpro.themeSelector.ThemeRed;

public class IntegerModeActivity extends Activity implements View.OnClickListener,
        IintModeConstants,IsystemStates, View.OnLongClickListener, IcalcMode,
        IthemeConstants, CBdialogInterface, IbinEditDialogListener {

    /**
     * Sends debug output to Logcat under the tag "ABG".
     */
    static void traceLog(String logMsg){
        Log.d("ABG", logMsg);
    }

    /**
     * Indexed by the button constants, in the same order as allButtonIds. Indices below
     * NUMBER_KEYS_END are digit keys, and OPERATOR_START up to TOTAL_BUTTONS are operator keys.
     */
    Button allButtons[];

    // logic variables

    double leftOperand;
    String leftOperandString;

    long decInt = 0;
    int selectedOperation;
    boolean operationComplete = false;
    private Dialog dialog;
    /**
     * Holds the unknown state until onPostResume restores a saved base or falls back to decimal.
     */
    int systemState = SYSTEM_STATE_UNKNOWN;

    /**
     * Holds the most recent toast so that showToast can cancel it before it shows the next one.
     */
    Toast mLimitReachedToast;

    // true means the key at that index is greyed out
    boolean[] grayOut;

    /**
     * Read from getPreferences, so it is private to this activity. onPause and onPostResume each
     * fetch it again.
     */
    SharedPreferences mainActivityPreferences;
    /**
     * Created directly rather than started. It is used only to call setChangeState(true) before
     * this screen finishes.
     */
    modeSelectorActivity modeMgr ;

    int mCurTheme;

    // TextViews
    TextView decTitle;
    TextView binTitle;
    TextView hexTitle;
    TextView tvdecNum;
    TextView tvbinNum;
    TextView tvback;
    TextView tvsign;
    TextView tvhexNum;
    TextView tvEndian;

    // font requirements
    Typeface robotoRegular;
    /**
     * Applied to operator keys and to every text view. robotoFont is applied only to digit keys.
     */
    Typeface courier;
    Typeface robotoFont;

    double curDouble;

    // theme and color variables
    ThemeColors themeRed;

    IntegerResult result;

    /**
     * Comes from a static factory rather than a constructor. The value, base, size, pending
     * operation and error text are all read back from it, not kept in this class.
     */
    IntegerInputHandler userInput;

    LinearLayout operatorsView;

    /**
     * Restores what onPause saved, under the same three keys. The base is switched before the
     * value is loaded, so the value is set in the restored mode. A stored string that is not a
     * decimal long makes parseLong throw. The defaults are decimal, 64 bits and value
     * "0".
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        mainActivityPreferences = this.getPreferences(MODE_PRIVATE);
        systemState = mainActivityPreferences.getInt("systemStateInt", INPUT_TYPE_DEC);
        userInput.setInputSize(mainActivityPreferences.getInt("inputSize", MODE_64_BIT));
        setBgColorToOperators(themeRed.getoperationButtonColor());
        setSystemState(systemState);
        userInput.setString(Long.parseLong(mainActivityPreferences.getString(
                "decStrInt", "0")));
        result = userInput.getResult();
        updateOutput(result);
        updateSIzeText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindAllButtons must run before the listener and font loops, because they index into
        // allButtons. The fonts must be loaded before setFontToAllElements reads the courier
        // field. enableAllKeys only clears flags here; onPostResume applies the real base and key
        // colours.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integer_mode_layout);
        modeMgr = new modeSelectorActivity();
        // Allocated before any grey-out helper runs, since every helper writes into it by button
        // index.
        grayOut = new boolean[17];
        allButtons = new Button[TOTAL_BUTTONS];
        userInput = IntegerInputHandler.getIntInputHandler();
        themeRed = new ThemeRed();
        bindAllButtons();
        decTitle = (TextView) findViewById(R.id.ftextView1);
        binTitle = (TextView) findViewById(R.id.ftextView3);
        hexTitle = (TextView) findViewById(R.id.ftextView2);
        tvdecNum = (TextView) findViewById(R.id.ftvdec);
        tvbinNum = (TextView) findViewById(R.id.ftvbin);
        tvback = (TextView) findViewById(R.id.ftvBack);
        tvsign = (TextView) findViewById(R.id.ftvSign);
        tvEndian = (TextView) findViewById(R.id.ftvEndian);
        tvhexNum = (TextView) findViewById(R.id.ftvhex);
        operatorsView = (LinearLayout)findViewById(R.id.operatorFloat);
        setOnClickListenersForAllButtons();
        tvdecNum.setOnClickListener(this);
        tvbinNum.setOnClickListener(this);
        tvback.setOnClickListener(this);
        tvsign.setOnClickListener(this);
        tvEndian.setOnClickListener(this);
        tvhexNum.setOnClickListener(this);
        decTitle.setOnClickListener(this);
        hexTitle.setOnClickListener(this);
        binTitle.setOnClickListener(this);
        binTitle.setOnLongClickListener(this);
        tvbinNum.setOnLongClickListener(this);
        enableAllKeys();
        courier = Typeface.createFromAsset(this.getAssets(),
                "fonts/courbd.ttf");
        robotoFont = Typeface.createFromAsset(this.getAssets(),
                "fonts/robotothin.ttf");
        robotoRegular = Typeface.createFromAsset(this.getAssets(),
                "fonts/robotoregular.ttf");
        setFontToAllElements(robotoFont);
    }

    @TargetApi(11)
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On API 19 and later, the immersive full-screen flags are set again each time the window
        // regains focus.
        if (Build.VERSION.SDK_INT >= 19 && hasFocus) {

            this.getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide
                                                                          // nav
                                                                          // bar
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide
                                                                     // status
                                                                     // bar
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Looks up each view by allButtonIds[i], so a constant such as BUTTON_A indexes both arrays
     * the same way.
     */
    private void bindAllButtons() {
        for (int i = 0; i < TOTAL_BUTTONS; ++i) {
            allButtons[i] = (Button) findViewById(allButtonIds[i]);
        }
    }

    private void setOnClickListenersForAllButtons() {
        for (int i = 0; i < TOTAL_BUTTONS; ++i) {
            allButtons[i].setOnClickListener(this);
        }
        // Only the clear key gets a long-press listener. A long press on it clears everything in
        // onLongClick.
        allButtons[BUTTON_CLEAR].setOnLongClickListener(this);
    }

    /**
     * Only the digit range is touched. Key colours do not change until setfontColorToAllButtons
     * runs.
     */
    private void enableAllKeys() {
        for (int i = 0; i < NUMBER_KEYS_END; ++i) {
            grayOut[i] = false;
        }
    }

    private void enableSpecificKey(int id) {
        grayOut[id] = false;

    }

    private void disableSpecificKey(int id) {
        grayOut[id] = true;

    }

    private void disableAllKeys() {
        for (int i = 0; i < NUMBER_KEYS_END; ++i) {
            grayOut[i] = true;
        }
    }

    /**
     * Greys out indices from BUTTON_A to the end of the digit range, so the hex letter keys must
     * come last in that range.
     */
    private void disableHexKeys() {
        for (int i = BUTTON_A; i < NUMBER_KEYS_END; ++i) {
            grayOut[i] = true;
        }
    }

    /**
     * Unlike handleStateChange, this applies the state even when it equals the current one.
     * onPostResume and paste need that to rebuild the greying and highlighting.
     */
    private void setSystemState(int newState){
        systemState = newState;
        handleKeyGreyOuts(newState);
        handleTextViewChanges(newState);
        userInput.changeInputMode(systemState);
    }

    /**
     * Example: in decimal, tapping the hex row enables all sixteen keys, highlights the hex row
     * and switches the handler to hex. Tapping the decimal row again would open the clipboard
     * dialog instead.
     */
    private void handleStateChange(int newState) {
        if (newState == systemState) {
            // ClipBoard Popup needs to come up here .
            showCBdialog();
        } else {
            systemState = newState;
            handleKeyGreyOuts(newState);
            handleTextViewChanges(newState);
            userInput.changeInputMode(systemState);
        }
    }




    private void showCBdialog(){
        // The activity is passed both as the context and as the CBdialogInterface it implements,
        // together with the handler that holds the value.
        CBoptionsDialog d = new CBoptionsDialog();
        d.showDialog(this, this,userInput);
    }


    /**
     * Decimal enables 0-9, binary only 0 and 1, and hex all 16 keys. Octal enables 0-7. An
     * unknown state leaves the flags as they were but still recolours the keys.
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
                // put logic for decimal point too
                break;
        }
        setfontColorToAllButtons();
    }

    /**
     * All six views are reset first, then the active title and number are highlighted. Octal
     * leaves none highlighted.
     */
    private void handleTextViewChanges(int newState) {
        int textViewColor = themeRed.gettvBgColor();
        int activeTextViewColor = themeRed.gettvActiveColor();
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
                // put logic for decimal point mode button too.
                break;
        }
    }

    /**
     * Only digit keys are recoloured from grayOut. Operator keys keep whatever text colour they
     * already have.
     */
    private void setfontColorToAllButtons() {
        int fontColor = themeRed.getbuttontextColor();
        int fontColorGray = themeRed.getbuttonTextDisabledColor();

        for (int i = 0; i < NUMBER_KEYS_END; ++i) {
            if (true == grayOut[i]) {
                allButtons[i].setTextColor(fontColorGray);
            } else {
                allButtons[i].setTextColor(fontColor);
            }
        }

    }

    /**
     * Title and number views only. The back, sign and endian views keep their own background.
     */
    private void setBgColorToTextViews(int themeColor) {
        decTitle.setBackgroundColor(themeColor);
        binTitle.setBackgroundColor(themeColor);
        hexTitle.setBackgroundColor(themeColor);
        tvdecNum.setBackgroundColor(themeColor);
        tvhexNum.setBackgroundColor(themeColor);
        tvbinNum.setBackgroundColor(themeColor);
    }



    private void setBgColorToOperators(int themeColor){
        operatorsView.setBackgroundColor(themeColor);
    }


    @Override
    public void onClick(View v) {

        // Every branch only changes the handler or the base. After the switch, any error text from
        // the handler is toasted and all three displays are redrawn, even when the click changed
        // nothing.
        switch (v.getId()) {
            case R.id.buttonNegate:
                userInput.handleOperation(INPUT_TYPE_OPERATION_NEGATE);
                break;
            case R.id.buttonInc:
                userInput.handleOperation(INPUT_TYPE_OPERATION_INC);
                break;
            case R.id.buttonDec:
                userInput.handleOperation(INPUT_TYPE_OPERATION_DEC);
                break;
            case R.id.buttonMod:
                userInput.handleOperation(INPUT_TYPE_OPERATION_MOD);
                break;
            case R.id.buttonAnd:
                userInput.handleOperation(INPUT_TYPE_OPERATION_AND);
                break;
            case R.id.buttonOr:
                userInput.handleOperation(INPUT_TYPE_OPERATION_OR);
                break;
            case R.id.buttonXor:
                userInput.handleOperation(INPUT_TYPE_OPERATION_XOR);
                break;
            case R.id.buttonNot:
                userInput.handleOperation(INPUT_TYPE_OPERATION_NOT);
                break;
            case R.id.buttonShr:
                userInput.handleOperation(INPUT_TYPE_OPERATION_SHR);
                break;
            case R.id.buttonShl:
                userInput.handleOperation(INPUT_TYPE_OPERATION_SHL);
                break;
            case R.id.buttonRor:
                userInput.handleOperation(INPUT_TYPE_OPERATION_ROR);
                break;
            case R.id.buttonRol:
                userInput.handleOperation(INPUT_TYPE_OPERATION_ROL);
                break;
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
                // The hint appears on every tap of the binary row, whether the tap switches base
                // or opens the clipboard dialog.
                showToast("Long Press To edit bits");
                handleStateChange(INPUT_TYPE_BIN);
                break;
            case R.id.fbuttonA:
                // Greyed keys ignore taps. For example, pressing 8 while in binary reaches no
                // input call.
                if (!grayOut[BUTTON_A]) {
                    handleInput('A');
                }
                break;
            case R.id.fbuttonB:
                if (!grayOut[BUTTON_B]) {
                    handleInput('B');
                }
                break;
            case R.id.fbuttonC:
                if (!grayOut[BUTTON_C]) {
                    handleInput('C');
                }
                break;
            case R.id.fbuttonD:
                if (!grayOut[BUTTON_D]) {
                    handleInput('D');
                }
                break;
            case R.id.fbuttonE:
                if (!grayOut[BUTTON_E]) {
                    handleInput('E');
                }
                break;
            case R.id.fbuttonF:
                if (!grayOut[BUTTON_F]) {
                    handleInput('F');
                }
                break;
            case R.id.fbutton7:
                if (!grayOut[BUTTON_7]) {
                    handleInput('7');
                }
                break;
            case R.id.fbutton8:
                if (!grayOut[BUTTON_8]) {
                    handleInput('8');
                }
                break;
            case R.id.fbutton9:
                if (!grayOut[BUTTON_9]) {
                    handleInput('9');
                }
                break;
            case R.id.fbutton4:
                if (!grayOut[BUTTON_4]) {
                    handleInput('4');
                }
                break;
            case R.id.fbutton5:
                if (!grayOut[BUTTON_5]) {
                    handleInput('5');
                }
                break;
            case R.id.fbutton6:
                if (!grayOut[BUTTON_6]) {
                    handleInput('6');
                }
                break;
            case R.id.fbutton1:
                if (!grayOut[BUTTON_1]) {
                    handleInput('1');
                }
                break;
            case R.id.fbutton2:
                if (!grayOut[BUTTON_2]) {
                    handleInput('2');
                }
                break;
            case R.id.fbutton3:
                if (!grayOut[BUTTON_3]) {
                    handleInput('3');
                }
                break;
            case R.id.fbutton0:
                if (!grayOut[BUTTON_0]) {
                    handleInput('0');
                }
                break;
            case R.id.fbuttonEquals:
                userInput.handleEquals();
                break;
            case R.id.fbuttonClear:
                // A short press deletes one character. The long-press path clears the whole input.
                handleBackspace();
                break;
            case R.id.fbuttonMultiply:
                enterOperationMode(INPUT_TYPE_OPERATION_MULTIPLY);
                break;
            case R.id.fbuttonDivide:
                enterOperationMode(INPUT_TYPE_OPERATION_DIVIDE);
                break;
            case R.id.fbuttonMinus:
                enterOperationMode(INPUT_TYPE_OPERATION_MINUS);
                break;
            case R.id.fbuttonPlus:
                enterOperationMode(INPUT_TYPE_OPERATION_PLUS);
                break;
            case R.id.ftvBack:
                // Acts the same as the system back button.
                modeMgr.setChangeState(true);
                finish();
                break;
            case R.id.ftvEndian:
            case R.id.ftvSign:
                // The sign and endian rows open the same size dialog, which starts from the
                // current input size.
                InputSizeDialog d = new InputSizeDialog();
                d.showInputSizeSelectDialog(this, userInput.getInputSize());
                break;
            case R.id.fbuttonSolution :
                // SolutionActivity reads these three extras and falls back to "0" or hex
                // when they are missing.
                Intent i = new Intent(this, SolutionActivity.class);
                i.putExtra("type", systemState);
                i.putExtra("decStr", userInput.getDecimalValue().toString());
                i.putExtra("inStr", userInput.getString());
                startActivity(i);
                break;
            case R.id.fbuttonAllClear:
                userInput.clearAll();
                break;
        }
        // Assumes takeErrorMsg returns an empty string, not null, when there is no error.
        String error = userInput.takeErrorMsg();
        if (!error.isEmpty()) showToast(error);
        updateOutput(userInput.getResult());
    }

    private void handleBackspace() {
        userInput.backSpace();
    }

    private void enterOperationMode(int opr) {
        userInput.handleOperation(opr);
    }

    /**
     * Cancelling first makes quick messages replace each other instead of queueing one after
     * another.
     */
    public void showToast(String text) {
        if (mLimitReachedToast != null) {
            mLimitReachedToast.cancel();
        }
        mLimitReachedToast = Toast.makeText(this, text,
                Toast.LENGTH_SHORT);

        mLimitReachedToast.show();
    }

    @Override
    protected void onPause() {
        // The value is stored as a decimal string whatever the current base is, so onPostResume
        // can read it back with parseLong. The keys must match the ones read there.
        traceLog("onpausecalled storing values into shared preferences");
        mainActivityPreferences = this.getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = mainActivityPreferences.edit();
        editor.putString("decStrInt", userInput.getDecimalValue().toString());
        editor.putInt("systemStateInt", systemState);
        editor.putInt("inputSize", userInput.getInputSize());
        // commit writes the values synchronously, before the activity is paused.
        editor.commit();
        super.onPause();
    }



    private void clearAllStrings() {
        userInput.clearAll();
    }

    /**
     * The parameter reaches only the digit keys. It is then reassigned to courier, which goes to
     * the operator keys and all text views, so passing a different font changes only the digits.
     */
    void setFontToAllElements(Typeface font) {

        int i;
        for (i = 0; i < NUMBER_KEYS_END; ++i) {
            traceLog("seting font to button" + i);
            allButtons[i].setTypeface(font);
        }
        font = courier;
        for (i = OPERATOR_START; i < TOTAL_BUTTONS; ++i) {
            allButtons[i].setTypeface(font);
        }
        decTitle.setTypeface(font);
        binTitle.setTypeface(font);
        hexTitle.setTypeface(font);
        tvdecNum.setTypeface(font);
        tvhexNum.setTypeface(font);
        tvbinNum.setTypeface(font);
        tvback.setTypeface(font);
        tvsign.setTypeface(font);
        tvEndian.setTypeface(font);
    }

    @Override
    public boolean onLongClick(View v) {
        traceLog("onlong press called");
        switch (v.getId()) {
            case R.id.ftextView3:
            case R.id.ftvbin:
                showBinaryDialog();
                break;
            case R.id.fbuttonClear:
                userInput.clearAll();
                break;
        }
        updateOutput(userInput.getResult());
        return true;
    }


    void handleInput(char ch) {
        userInput.inputChar(ch);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling super, after setting the same flag as the back row.
        modeMgr.setChangeState(true);
        finish();
    }

    /**
     * Copies the three prepared strings from the result into the displays. No formatting happens
     * here.
     */
    void updateOutput(IntegerResult intResult) {
        String decDispStr = intResult.decStr;
        String binDispStr = intResult.binStr;
        String hexDispStr = intResult.hexStr;
        tvdecNum.setText(decDispStr);
        tvbinNum.setText(binDispStr);
        tvhexNum.setText(hexDispStr);
    }




    /**
     * Passes the current value as a decimal long. The edited value comes back through
     * commitDialog.
     */
    private void showBinaryDialog(){
        BinEditDialogHandler dHandler = new BinEditDialogHandler();
        dHandler.showBinaryDialog(this,userInput.getDecimalValue(),userInput, this);
    }


    @Override
    public void commitDialog(Long v){
        // Unboxing the Long means a null argument would throw here.
        userInput.setString(v.longValue());
        updateOutput(userInput.getResult());
    }

    /**
     * The displays and the size label are redrawn, because the same value can show differently at
     * a new width.
     */
    public void changeSize(int size) {
        userInput.setInputSize(size);
        updateOutput(userInput.getResult());
        updateSIzeText();
    }

    private void updateSIzeText(){
        tvsign.setText(userInput.getInputSizeStr());
    }


    @Override
    public void copyDone(boolean sucess) {
        if(sucess){
            showToast("Copied to Clip board");
        }
    }

    @Override
    public void paste(String value, int newState) {
        // The base is switched before the string is set, so the handler reads the pasted text in
        // the new mode. setSystemState applies it even if the base is unchanged.
        setSystemState(newState);
        userInput.setString(value);
        updateOutput(userInput.getResult());
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
