/*
 * Offers a clipboard menu for the float result. Items either copy the decimal, hex, binary or
 * octal text held in the Result, or all four, or they read plain text from the clipboard, clean
 * it, validate it for the chosen base and pass it to the CBdialogInterfaceFloat. showDialog must
 * run first, since it stores the context, callback and Result that the other methods read. Copies
 * always report copyDone(true), and a rejected paste reports showError with the text that was
 * read.
 */
package SolsaVik;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;
import com.ixvefen.progclacpro.helpersAndInterfaces.Result;
import com.ixvefen.progclacpro.integerMode.IntegerBinary;
import com.ixvefen.progclacpro.integerMode.IntegerDecimal;
import com.ixvefen.progclacpro.integerMode.IntegerHex;
import com.ixvefen.progclacpro.integerMode.IntegerInputType;

public class CBoptionsDialogFloat implements IsystemStates{
	
	AlertDialog.Builder builder;
	/**
	 * setItems reports the clicked label's index, so each label's position must equal its constant
	 * below.
	 */
	String [] options ={"Copy Dec",
			"Copy Hex",
			"Copy Bin",
			"Copy Oct",
			"Paste Dec",
			"Paste Hex",
			"Paste Bin",
			"Paste Oct",
			"Copy Full Result"};
	private static final int COPY_DEC = 0;
	private static final int COPY_HEX = 1;
	private static final int COPY_BIN = 2;
	private static final int COPY_OCT = 3;
	private static final int PASTE_DEC = 4;
	private static final int PASTE_HEX = 5;
	private static final int PASTE_BIN = 6;
	private static final int PASTE_OCT = 7;
	private static final int COPY_COMPLETE_RESULT = 8;
    AlertDialog alert;
    Context context;
    CBdialogInterfaceFloat handler;
    Result result;
    
	public void showDialog(Context ctx,CBdialogInterfaceFloat hand,Result res) {
		handler=hand;
		context=ctx;
		result=res;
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
    * Copy items leave copy true and end in copyToClipBoard, while paste items clear it and report
    * through the callback; an unknown index copies the empty string.
    */
   protected void handleSelection(int item) {
	    String res = "";
                boolean copy=true;
	    switch(item){
	    case COPY_DEC:
	    	res=result.decStr;
	    	break;
	    case COPY_HEX:
	    	res="0x"+result.hexStr;
	    	break;
	    case COPY_BIN:
	    	res=result.binStr+"b";
	    	break;
                case COPY_OCT:
	    	// Octal is copied bare, with no prefix or suffix to strip when it is pasted back.
	    	res=result.octStr;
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
                case PASTE_OCT:
                    copy=false;
	    	pasteOctString();
	    	break;
	    case COPY_COMPLETE_RESULT:
	    	res=buildCompleteResult();
	    	break;
	    }
                if(copy)copyToClipBoard(res);
	}
	/**
	 * Gives the cleaned text of the first clip item, or the empty string when there is no clip, no
	 * plain text or no text in that item.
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
	 * Strips spaces, commas and the 'x' mark. For example, "0x1F" becomes "01F" and
	 * "1,000" becomes "1000". A 'b' may be a hex digit, so only the binary paste drops the "b"
	 * suffix. A '.' is a radix point here and is kept, so "12.5" is not pasted as 125.
	 */
	private String removeFormatting(String str)
	{
		return str.replace(" ", "").replace(",", "")
				.replace("x", "");
	}
	/**
	 * Octal text is checked here rather than by an integer input type, and it is passed on as
	 * INPUT_TYPE_OCT.
	 */
	private void pasteOctString() {
			
		// The text is checked just as getStrFromCB returns it, with no suffix removed.
		String str=getStrFromCB();
		if(validateOctString(str))handler.paste(str,INPUT_TYPE_OCT);
		else{
		handler.showError("Invalid Oct "+str);	
		}
	}
	/**
	 * Every 'b' is dropped after cleaning, so "1010b" is checked as "1010".
	 */
	private void pasteBinString() {
		IntegerInputType m= new IntegerBinary();
		
		String str=getStrFromCB().replace("b", "");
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
	 * The label is fixed, and success is reported as soon as the clip has been set.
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
     * Builds four labelled lines, with each value on the same line as its label.
     */
    private String buildCompleteResult()
    {
    	String fullResult;   	
    	fullResult="Dec : "+result.decStr+"\n"+
    		"Hex : "+result.hexStr+"\n"+
    	"Bin : "+result.binStr+"\n"+"Oct : "+result.octStr;
    	return fullResult;
    }
    /**
     * An empty string counts as valid, so an empty clipboard is pasted as "". Otherwise one bad
     * char rejects the whole text: "17" passes, "18" fails at '8', and "7.5" fails at '.'.
     */
    public boolean validateOctString(String str)
    {
    	if(!str.isEmpty()){
			for(int i=0;i<str.length();i++)
			{
				if(!isValidOctChar(str.charAt(i)))
				{
					return false;
				}
			}
			return true;
		}
		return true;
    }
	/**
	 * Only '0' to '7' are valid, so the digits '8' and '9' fall to the default.
	 */
	boolean isValidOctChar(char ch)
	{
		boolean flag;
		switch(ch){ 
		case '1':
			flag= true;
			break;
		case '0':
			flag= true;
			break;
		case '2':
			flag= true;
			break;
		case '3':
			flag= true;
			break;
		case '4':
			flag= true;
			break;
		case '5':
			flag= true;
			break;
		case '6':
			flag= true;
			break;
		case '7':
			flag= true;
			break;
		default: //invalid input char
			flag= false;
			break;
		}
		return flag;
	}
	
   }
