/*
 * Rotates the left operand left one bit at a time within the width that
 * IntegerInputType.getInputSize reports; the right operand gives the number of steps. Any other
 * size rotates all 64 bits. Narrow results are sign-extended back to long.
 */
package Operations;

import com.ixvefen.progclacpro.helpersAndInterfaces.IcalcMode;
import com.ixvefen.progclacpro.integerMode.IntegerInputType;

/**
 * Rotates left within the current input size: byte, short, int or long.
 */

public class ROL extends Operation implements IcalcMode {

	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		
		
		// A count of zero or below returns the operand unchanged; each step is one loop pass.
		for(long i=rightOperand;i>0;i--)
		{
			leftOperand=rotateLeftOnce(leftOperand);
		}
		return new OperationResult(leftOperand);
	}

	private Long rotateLeftOnce(Long num)
	{
		Long result;
		switch(IntegerInputType.getInputSize()){
		
		case MODE_32_BIT:
		case MODE_32_BIT_UNSIGNED:
			 int intpart= (int) (num & 0x00000000FFFFFFFF);
			 result= (long) Integer.rotateLeft(intpart, 1);
			break;
		case MODE_16_BIT:
		case MODE_16_BIT_UNSIGNED:
			 short s = (short) (num & 0x000000000000FFFF);
		        short carry = (short) (s & 0x8000);
		        if(carry!=0)carry=1;	 
		        
		        result= (long) (short) (s << 1 | carry) ;
			break;
		case MODE_8_BIT:
		case MODE_8_BIT_UNSIGNED:
			    byte by= (byte)(num & 0x00000000000000FF);
		        byte c=(byte) (by & (1 << 7));
		        if(c!=0)c=1;
		        
		        // 8-bit example: 0x81 shifts to 0x02, and the carried top bit adds 1, giving 0x03.
		        result= (long) (byte) ((byte) (by << 1) + c);
		        break;
		default: result= Long.rotateLeft(num,1); //defaulting to long.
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
		return " ROL ";
		
	}

	
}
