/*
 * Rotates the left operand right one bit per step within the width from
 * IntegerInputType.getInputSize; the right operand gives the step count. Any other size uses all
 * 64 bits, and narrow results come back sign-extended.
 */
package Operations;

import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;
import com.ixvefen.progclacpro.integerMode.IntegerInputType;

/**
 * Rotates right within the current input size: byte, short, int or long.
 */

public class ROR extends Operation implements IcalcMode {

	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		for(long i=rightOperand;i>0;i--)
		{
			leftOperand=rotateRightOnce(leftOperand);
		}
		return new OperationResult(leftOperand);
	}
	private Long rotateRightOnce(Long num)
	{
		Long result;
		
		switch(IntegerInputType.getInputSize()){
		
		case MODE_32_BIT:
		case MODE_32_BIT_UNSIGNED:
			 int intpart= (int) (num & 0x00000000FFFFFFFF);
			 result=(long) Integer.rotateRight(intpart,1);
			 break;
		case MODE_16_BIT:
		case MODE_16_BIT_UNSIGNED:
			 short s = (short) (num & 0x000000000000FFFF);
		        short carry = (short) (s & 0x0001);
		        carry<<=15;	 
		        short l= (short) (s>>>1);
		        // The short widens to an int with its sign before >>>, so the mask clears the
		        // copied sign bit. For example 0x0003 becomes 0x8001, returned as -32767.
		        result= (long) (short) ((short)(l & 0x7FFF) | carry);
			break;
		case MODE_8_BIT:
		case MODE_8_BIT_UNSIGNED:
			    byte by= (byte)(num & 0x00000000000000FF);
		        byte c=(byte) (by & 0x01);
		        
		        by=(byte)(by>>>1);
		        by=(byte) (by & 0x7F);
		        if(c!=0)
		        {
		        	by+=0x80;
		        }
		        // For example 0x01 loses its low bit and gains 0x80, giving -128.
		        result= (long) by;
		        break;
		default: result= Long.rotateRight(num,1); //defaulting to long.
			break;
		}
		return result;
		
	}

	
	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		return null;
	}

	@Override
	String getOperationString() {
		return " RoR ";
	}
	

	
}
