/*
 * Builds the repeated-division steps that turn a decimal long into another base, and renders them
 * as HTML. prepareBaseTable must run first: it stores the value, sign and base in fields and
 * appends one row per division to bTable, which getHtmlString and printBaseTable then read. The
 * answer line is worked out separately from decVal with Long's string conversions, not from the
 * table rows.
 */
package ShowSolution;

import com.ixvefen.progclacpro.integerMode.IntegerInputType;

import java.util.Vector;

// Show the steps to convert a decimal number to base-n
public class BasenTable {
	
	/**
	 * One table row: the division as text, the remainder wrapped in bold tags, and the digits
	 * collected so far.
	 */
	class BasenTableItem {
		String num;
		String residue;
		String solution;
		
		public BasenTableItem(String n , String res, String soln)
		{
			num = n;
			residue = res;
			solution = soln;
		}
	};
	Vector<BasenTableItem> bTable;
	String solution;
	int targetBase;
	Long decVal;
	boolean isNegative;
	
	public  BasenTable()
	{
		isNegative = false;
	}
	
	/**
	 * bTable is created once and each call appends to it. Negatives become their magnitude before
	 * dividing, but Long.MIN_VALUE stays negative after *= -1, so it adds no rows. A base of 0
	 * returns once the table exists, before any row is added.
	 */
	public void prepareBaseTable(long dec, IntegerInputType target)
	{
		String res ="";
		decVal = dec;
		isNegative = dec<0;
		if(isNegative)dec*=-1;
		
		targetBase = target.getBase();
		if(bTable == null)bTable = new Vector<BasenTableItem>();
		if(targetBase ==0)
			return;
		trace("targetBase ="+ targetBase);
		// Each remainder becomes the next digit on the left. For example, 10 to base 2 gives
		// remainders 0, 1, 0, 1 and rows 0, 10, 010, 1010. A value of 0 adds no rows and leaves
		// solution unchanged.
		while (dec > 0) {

			long residue = dec % targetBase;
			String residueStr = "<b>" + residue + "</b>";
			String rowstr = target.getCharForValue(residue) + res;
			res = target.getCharForValue(residue) + res;

			String decstr = dec + " % " + targetBase;
			bTable.add(new BasenTableItem(decstr, residueStr, rowstr));
			solution = res;
			dec /= targetBase;

		}
	
		
	}
	
	public void printBaseTable()
	{
		if(bTable!=null)
		{
			for(int i=0; i<bTable.size();i++)
			{
				BasenTableItem item = bTable.get(i);
				trace(item.num +"  "+ item.residue +"  " + item.solution);
			
			}
			
		}
		
	}
	public  String getHtmlString()
	{
		String html = "<p width=\"100%\" style = \"background-color: #aaaaaa;color: #000000 \" align=\"center\"></br><b> Convert( "+decVal+")<sub>10</sub> to (____)<sub>"+targetBase+"</sub> </b> </br></br></p>"+
"<p width=\"100%\" style = \"background-color: #aaaaaa;color: #000000 \" align=\"left\"></br>1. Find the reminder with "+targetBase+" as Divisor and Number as Dividend</br></br>2. Then Divide the Number by "+targetBase+" and make this the new Dividend</br></br>3. Repeat steps 1 and 2 until dividend is less than "+targetBase+"</br></br>4. Every reminder will become a digit in the answer </br>---1st Reminder : 0th digit</br>---2nd Reminder : 1st digit</br>---3rd Reminder : 2nd Digit</br>---and so on</br></br>";
		
		if(isNegative)
		{
			html+="</br>IMPORTANT : Since the number is negative the correct answer will be 2's compliment of the answer found by above method";
		}
		html+= "</a></p>"+"<table width=\"100%\">"+
			  "<tr>"+
			  "<th align=\"left\">Num</th>"+
			  "<th align=\"center\">Residue</th>"+
			  "<th align=\"right\">Solution</th>"+
			  "</tr>";
		// When prepareBaseTable never ran, the header built above is dropped and an empty string
		// is returned.
		if(bTable==null)return "";
		for(int i=0; i< bTable.size();i++)
		{
			BasenTableItem item = bTable.get(i);
			String rowHtml = "<tr><td align=\"left\">"+item.num+"</td><td align=\"center\">"+item.residue+"</td><td align=\"right\">"+item.solution+"</td></tr>";
			html+=rowHtml ;
		}
		html+= "</table>";
		html+="<p style = \"background-color: #00C853;color: #252525 \" align=\"center\"></br><b>Answer"+
		getNegativeString()+getComplimentString(decVal, targetBase)+"</b> </br></br></p>";
		
		return html;
	}
	
	/**
	 * For negatives, the answer is labelled as the two's complement of solution, which holds the
	 * magnitude's digits from the table.
	 */
	private String getNegativeString()
	{
		return (isNegative)?" 2's compliment of "+solution +" : ":" : ";
		
	}
	
	/**
	 * Digits come from decVal: base 16 gives hex, base 8 octal, any other base binary; negatives
	 * show as 64-bit two's complement, e.g. -1 gives FFFFFFFFFFFFFFFF.
	 */
	private String getComplimentString(long val , int base)
	{
		String s;
		switch(base)
		{
		case 16:
			s = Long.toHexString(decVal).toUpperCase();
			break;
		case 2:
			s = Long.toBinaryString(decVal).toUpperCase();
			break;
		case 8:
			s = Long.toOctalString(decVal);
			break;
		default:
			s = Long.toBinaryString(decVal);
		
		}
		return s;
	}
	/**
	 * Writes debug text to standard output.
	 */
	private void trace(String str)
	{
		System.out.println(str);
	}
	
	
	
}
