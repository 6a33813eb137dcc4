/*
 * Shows a word-size picker and reports the choice back to the calling activity.
 * showInputSizeSelectDialog builds the dialog, binds the seven radio buttons, registers this
 * object as their click listener and checks the button for the current mode. A click maps the
 * button id to a mode code, passes it to IntegerModeActivity.changeSize and closes the dialog.
 */
package com.ixvefen.progclacpro.integerMode;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvefen.progclacpro.IntegerModeActivity;
import com.ixvefen.progclacpro.R;
import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;

public class InputSizeDialog implements View.OnClickListener , IcalcMode{	
	Dialog dialog;
	int [] buttonArray;	
	RadioGroup rgSize;
	RadioButton b64,b32,b32u,b16,b16u,b8,b8u;
	Activity mainAct;
	/**
	 * Static, so the last picked mode is shared by every instance of this dialog.
	 */
	static int size;
	
	public void showInputSizeSelectDialog(Activity act,int mode) {
		dialog = new Dialog(act);
		dialog.setContentView(R.layout.input_size_select);		
		mainAct = act;
		initDialog(mode);
		dialog.show();
	}
	

	private void initDialog(int mode) {
		buttonArray = new int[] {R.id.radio16};
		bindAllRadioGroup();
		bindAllButtons();
		setOnClickListenerForAllButtons();
		// Must run after bindAllButtons because it checks the bound radio buttons. An unknown mode
		// checks the 64-bit button.
		setActiveMode(mode);
	}
	
	private void bindAllRadioGroup() {
		rgSize = (RadioGroup) dialog.findViewById(R.id.radioInputSize);
	}

	private void setActiveMode(int mode) {
	switch (mode) {
		case MODE_64_BIT: b64.setChecked(true);break;
		case MODE_32_BIT: b32.setChecked(true);break;
		case MODE_32_BIT_UNSIGNED: b32u.setChecked(true);break;
		case MODE_16_BIT: b16.setChecked(true);break;
		case MODE_16_BIT_UNSIGNED: b16u.setChecked(true);break;
		case MODE_8_BIT:b8.setChecked(true);break;
		case MODE_8_BIT_UNSIGNED: b8u.setChecked(true);break;
			default:b64.setChecked(true);;break;				
			
		}
	}
	
	private void bindAllButtons() {		
		b64= (RadioButton) dialog.findViewById(R.id.radio64);
		b32= (RadioButton) dialog.findViewById(R.id.radio32);
		b32u= (RadioButton) dialog.findViewById(R.id.radio32u);
		b16= (RadioButton) dialog.findViewById(R.id.radio16);
		b16u= (RadioButton) dialog.findViewById(R.id.radio16u);
		b8= (RadioButton) dialog.findViewById(R.id.radio8);
		b8u= (RadioButton) dialog.findViewById(R.id.radio8u);
		
	}

	private void setOnClickListenerForAllButtons() {
		b64.setOnClickListener(this);
		b32.setOnClickListener(this);
		b32u.setOnClickListener(this);
		b16.setOnClickListener(this);
		b16u.setOnClickListener(this);
		b8.setOnClickListener(this);
		b8u.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		setSize(v.getId());
	}

	/**
	 * Any id not listed, radio64 included, becomes MODE_64_BIT. The cast requires the activity
	 * given to showInputSizeSelectDialog to be an IntegerModeActivity, otherwise a
	 * ClassCastException is thrown.
	 */
	private void setSize(int id) {
		switch (id) {
		case R.id.radio32: size=IcalcMode.MODE_32_BIT ;break;
		case R.id.radio32u: size=IcalcMode.MODE_32_BIT_UNSIGNED;break;
		case R.id.radio16: size=IcalcMode.MODE_16_BIT;break; 
		case R.id.radio16u: size =IcalcMode.MODE_16_BIT_UNSIGNED;break;
		case R.id.radio8: size=IcalcMode.MODE_8_BIT;break;
		case R.id.radio8u: size=IcalcMode.MODE_8_BIT_UNSIGNED; break;
		default: size=IcalcMode.MODE_64_BIT;break;
		}
		((IntegerModeActivity)mainAct).changeSize(size);
		// The dialog closes only after the activity has applied the new size.
		dialog.dismiss();
		
	}
}
