/*
 * Builds the positional-weight steps that turn a base-n digit string into decimal, and renders
 * them as HTML. prepareDecTable fills dTable with one row per digit, rightmost first, then a
 * closing total row, and adds up the sum; getHtmlString and printDecimalTable only read what it
 * stored. For base 10 input nothing is built, so getHtmlString returns an empty string. Negative
 * values are worked through the digits of their magnitude, and the sign is put back on the total.
 */
package ShowSolution;

import com.ixvefen.progclacpro.integerMode.IntegerInputType;

import java.util.Vector;

// Show steps to solve base-n to decimal
public class DecimalTable {
	
	
	/**
	 * One table row; the no-argument form holds empty strings.
	 */
	class DecimalTableItem
	{
		String pos;
		String digit;
		String multiplier;
		String product;
		public DecimalTableItem(String p, String dig,String mul, String prod)
		{
			pos= p;
			digit = dig;
			multiplier = mul;
			product = prod;
		}
		public DecimalTableItem()
		{
			pos= "";
			digit = "";
			multiplier = "";
			product = "";
		}
	};
	
	
	Vector<DecimalTableItem> dTable;
	long sum;
	int sourcebBase;
	String userInput;
	long val;
	boolean isNegative;
	public DecimalTable()
	{
		isNegative = false;
	}
	
	
	/**
	 * isNegative is reset on each call, but sum and dTable are not, so a second call adds to both.
	 */
	public void prepareDecTable(String instr , IntegerInputType source ,Long decVal)
	{
		  
		userInput = instr;
        isNegative = false;
        val = decVal;
        sourcebBase = source.getBase();
        if(sourcebBase==10)
        	return;
        isNegative = decVal<0;
        String reverse;
        if(isNegative)
        {
        	// A negative input is replaced by the uppercase digits of its magnitude, and the rows
        	// are built from those. For example, decVal -26 in base 16 gives 1A.
        	instr = getComplimentString(decVal , sourcebBase).toUpperCase();
        	trace("The input string after conversion is "+instr);
        }
        
        reverse = new StringBuilder(instr).reverse().toString();
        int len = reverse.length();
        // Validation runs on the possibly replaced string; when it fails, no rows and no total are
        // added.
        if(!source.validateString(instr))
        {
        	
        }
        else
        {
            if(dTable==null)
                dTable = new Vector<DecimalTableItem>();
            // Rows run from position 0 at the right end. For example, 101 in base 2 gives products
            // 1, 0 and 4, and a sum of 5. Only the first product lacks a leading plus sign, so the
            // column reads as one sum.
            for (int i = 0; i < len; i++) {
            	  
            	 char ch = reverse.charAt(i);
                 int digit = source.getDigitFromChar(ch);
                 long multiplier  = (long)Math.pow(sourcebBase, i);
              
                 long product = digit*multiplier;
                 String productstr;
                if(i!=0)
                	productstr = "+ "+product ;
                else
                	productstr =""+ product;
                String mulstr = ""+sourcebBase+"<sup>"+i+"</sup> ="+multiplier;
                dTable.add(new DecimalTableItem(i+"",digit+"",mulstr,productstr));
                sum+=product;
            }
            // The digits gave the magnitude, so the sign is put back on the total.
            if(isNegative) sum*=-1;
            String sumstr = "<b> = "+sum+"</b>";
            String totalstr = "<b>Total(Decimal Number)</b>";
            dTable.add(new DecimalTableItem("","",totalstr,sumstr));        
        }
	}
	
	
	public void printDecimalTable()
	{
		if(dTable!=null)
		{
			int i =0;
			DecimalTableItem item = new DecimalTableItem();
			for(i=0; i< dTable.size();i++)
			{
			  item = dTable.get(i);
			  trace(item.pos+"  "+item.digit+"  "+item.digit+"  "+item.multiplier+"  "+item.product);
			}
			trace("Total(Decimal Num) =     "+sum);
		}
	}
	
	/**
	 * The answer line prints val, the decimal value passed in, while the header prints the user's
	 * original string.
	 */
	public String getHtmlString()
	{
		
		if(dTable==null||dTable.isEmpty()) return "";
		String html = "<p width=\"100%\" style = \"background-color: #aaaaaa;color: #000000 \" align=\"center\"></br><b> Convert ("
		             +userInput+")<sub>"+sourcebBase+"</sub> to Decimal</b> </br></br></p>"+
"<p width=\"100%\" style = \"background-color: #aaaaaa;color: #000000 \" align=\"left\"></br>1. Every Digit is given a pos value starting from right </br>Digit at right end : Pos = 0</br>Digit at left of it : Pos = 1</br>and so on</br></br>2. Each Digit is multiplied with ("
		             +sourcebBase+")<sup>pos</sup> to get a product</br></br>3. All the products are added and the Total is the Decimal Number</br></br>";
		if(isNegative)
		{
			html+="</br>IMPORTANT : Since the number is negative the number is in 2's compliment form </br> Thus we need to get the normal form of the number </br> Normal form of number is "
				   +getComplimentString(val,sourcebBase)+"</br> After conversion just add a negative sign next to it";
		}
               
        html+=		   
     "</a></p>"+"<table width=\"100%\">"+
			  "<tr>"+
			  "<th align=\"left\">Pos</th>"+
			  "<th align=\"center\">Digit(d)</th>"+
			  "<th align=\"left\">Multiplier(m)</th>"+
			  "<th align=\"right\">Product (d x m)</th>"+
			  "</tr>";
		
            for(int i=0; i< dTable.size();i++)
            {
            	DecimalTableItem item = dTable.get(i);
            	
        		String rowHtml = "<tr><td align=\"left\">"+item.pos+"</td><td align=\"center\">"+item.digit+"</td><td align=\"left\">"+item.multiplier+"</td><td align=\"right\">"+item.product+"</td></tr>";
        		html+=rowHtml ;
            }
		 html+= "</table>";
		 html+=		"<p style = \"background-color: #00C853;color: #252525 \" align=\"center\"></br><b>Answer : "+
					val+"</b> </br></br></p>";
             
		 return html;
	}
	
	// Digits of the negated value in the given base
	private String getComplimentString(Long val , int base)
	{
		String s;
		// Hex letters come out lowercase; base 16 gives hex, base 2 binary, any other base its own
		// digits.
		val = val*-1;
		// Negating Long.MIN_VALUE leaves it unchanged, so that value keeps its minus sign in the
		// digits.
		switch(base)
		{
		case 16:
			s = Long.toHexString(val);
			break;
		case 2:
			s = Long.toBinaryString(val);
			break;
		default:
			s = Long.toString(val, base);
		
		}
		return s;
	}
	/**
	 * Discards its argument, so trace calls here, including all of printDecimalTable's output,
	 * show nothing.
	 */
	private void trace(String str)
	{
		
	}

}
