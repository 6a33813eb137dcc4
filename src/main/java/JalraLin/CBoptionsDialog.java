/*
 * Offers a clipboard menu for integer mode. A chosen item either copies the current value from the
 * IntegerInputHandler, or reads plain text from the clipboard, cleans it, checks it with the
 * matching integer input type and hands it to the CBdialogInterface. A copy can be decimal,
 * prefixed hex, suffixed binary, or all three. showDialog must be called first, because it stores
 * the context, callback and result provider that every later step uses. Each copy reports
 * copyDone(true), and a rejected paste reports showError with the text that was read.
 */
package JalraLin;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;
import com.ixvefen.progclacpro.integerMode.IntegerBinary;
import com.ixvefen.progclacpro.integerMode.IntegerDecimal;
import com.ixvefen.progclacpro.integerMode.IntegerHex;
import com.ixvefen.progclacpro.integerMode.IntegerInputHandler;
import com.ixvefen.progclacpro.integerMode.IntegerInputType;

public class CBoptionsDialog implements IsystemStates{
	
	AlertDialog.Builder builder;
	/**
	 * Labels are shown in array order and setItems reports the clicked position, so each label's
	 * index must equal its constant below; reordering only one side runs the wrong action.
	 */
	String [] options ={"Copy Dec",
			"Copy Hex",
			"Copy Bin",
			"Paste Dec",
			"Paste Hex",
			"Paste Bin",
			"Copy Full Result"};
	private static final int COPY_DEC = 0;
	private static final int COPY_HEX = 1;
	private static final int COPY_BIN = 2;
	private static final int PASTE_DEC = 3;
	private static final int PASTE_HEX = 4;
	private static final int PASTE_BIN = 5;
	private static final int COPY_COMPLETE_RESULT = 6;
    AlertDialog alert;
    Context context;
    CBdialogInterface handler;
    IntegerInputHandler resultProvider;
    
	public void showDialog(Context ctx,CBdialogInterface hand,IntegerInputHandler resProvider) {
		handler=hand;
		context=ctx;
		resultProvider=resProvider;
		builder= new AlertDialog.Builder(ctx);
		builder.setTitle("ClipBoard Options");
		builder.setItems(options, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {
		        handleSelection(item);
		    }
		});
		alert = builder.create();
		alert.show();
	}
	
   /**
    * copy starts true so the copy branches end in copyToClipBoard, while the paste branches clear
    * it and report through the callback themselves; an index outside 0 to 6 matches no case and
    * copies the empty string.
    */
   protected void handleSelection(int item) {
	    String res = "";
                boolean copy=true;
	    switch(item){
	    case COPY_DEC:
	    	res=resultProvider.getDecimalString();
	    	break;
	    case COPY_HEX:
	    	// The "0x" prefix is later stripped by removeFormatting, and the binary "b" suffix by
	    	// pasteBinString, when pasting back.
	    	res="0x"+resultProvider.getHexString();
	    	break;
	    case COPY_BIN:
	    	res=resultProvider.getBinaryString()+"b";
	    	break;
	    case PASTE_DEC:
                    copy=false;
	    	pasteDecimalString();
	    	break;
	    case PASTE_HEX:
                    copy=false;
	    	pasteHexString();
	    	break;
	    case PASTE_BIN:
                    copy=false;
	    	pasteBinString();
	    	break;
	    case COPY_COMPLETE_RESULT:
	    	res=buildCompleteResult();
	    	break;
	    }
		if(copy) copyToClipBoard(res);
	}
	/**
	 * Yields the cleaned text of the first clip item, or the empty string when there is no clip,
	 * the clip is not plain text, or that item has no text, so callers never get null.
	 */
	private String getStrFromCB()
	{
		ClipboardManager clipboard = (ClipboardManager)
		        context.getSystemService(Context.CLIPBOARD_SERVICE);
		String str=null;
		// Only plain text from the clipboard is accepted.
		if (!clipboard.hasPrimaryClip()) {

		    str="";

		} else if (!(clipboard.getPrimaryClipDescription().hasMimeType("text/plain"))) {
		
			str="";
		
		} else {
		
		    ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
		    if(item.getText()!=null)str=item.getText().toString();
		    if(str!=null)
		    {
		    	str=removeFormatting(str);
		    }
		    else str="";
		}

		return str;
		
	}
	
	/**
	 * Removes grouping and prefix marks. For example, "1,000" becomes "1000" and "0x1F" becomes
	 * "01F". A 'b' may be a hex digit, so only the binary paste drops the "b" suffix.
	 */
	private String removeFormatting(String str)
	{
		return str.replace(" ", "").replace(".", "").replace(",", "")
				.replace("x", "");
	}
	/**
	 * The 'b' is removed only after cleaning, so a copied "1010b" is checked as "1010"; every 'b'
	 * in the text goes, not just a trailing one.
	 */
	private void pasteBinString() {
		IntegerInputType m= new IntegerBinary();
		
		String str=getStrFromCB().replace("b", "");
		// Text that fails validation is shown in the error instead of being pasted.
		if(m.validateString(str))handler.paste(str,INPUT_TYPE_BIN);
		else{
		handler.showError("Invalid Bin "+str);	
		}
	}
	private void pasteHexString() {
		IntegerInputType m= new IntegerHex();
		String str=getStrFromCB();
		if(m.validateString(str))handler.paste(str,INPUT_TYPE_HEX);
		else{
		handler.showError("Invalid Hex "+str);		
		}
	}
	private void pasteDecimalString() {
		IntegerInputType m= new IntegerDecimal();
		String str=getStrFromCB();
		if(m.validateString(str))handler.paste(str,INPUT_TYPE_DEC);
		else{
		handler.showError("Invalid Decimal "+str);		
		}
	}
	/**
	 * The clip label is fixed, and success is reported as soon as the clip has been set.
	 */
	private void copyToClipBoard(String res) {
		ClipboardManager clipboard = (ClipboardManager) 
		        context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip;
	
			clip = ClipData.newPlainText("SixTeen", res);

		      // Set the clipboard's primary clip.
		      clipboard.setPrimaryClip(clip);
		      handler.copyDone(true);
	}
    /**
     * Joins three labelled lines; the binary digits start on a line of their own after "Bin :".
     */
    private String buildCompleteResult()
    {
    	String result;   	
    	result="Dec : "+resultProvider.getDecimalString()+"\n"+
    		"Hex : "+resultProvider.getHexString()+"\n"+
    	"Bin :\n"+resultProvider.getBinaryString();
    	return result;
    }
   }
