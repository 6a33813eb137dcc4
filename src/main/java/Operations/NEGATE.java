/*
 * Unary operation returning minus the left operand; negating Long.MIN_VALUE overflows back to
 * Long.MIN_VALUE, and the double form yields 0.0.
 */
package Operations;

public class NEGATE extends Operation {

	NEGATE()
	{
		isUnary=true; // unary operation treated differently
	}
	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		
		return new OperationResult(-1*leftOperand);
	}

	@Override
	String getOperationString() {
		return " - ";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		
		return 0.0;
	}

	
}
