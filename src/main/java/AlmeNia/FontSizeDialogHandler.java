/*
 * Holds a static font size, 25 by default, and shows a plain Dialog built on the given context,
 * keeping the passed activity, fragment and context.
 */
package AlmeNia;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;

public class FontSizeDialogHandler {
	static int fontSize=25;
	Dialog dialog ;
	Activity activity;
	Fragment fragment;
	Context context;
	public int getFontSize(){
		return fontSize;
	}
	public void showDialog(Activity act,Fragment frag,Context cont)
	{
		activity=act;
		fragment=frag;
		context=cont;
		dialog= new Dialog(cont);
		dialog.show();
	}

}
