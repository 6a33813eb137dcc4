/*
 * Integer division truncating toward zero; a zero divisor yields 0 flagged with "Divide by Zero"
 * instead of throwing, and the double form returns null.
 */
package Operations;

public class Division extends Operation {

	
	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {

		if (rightOperand != 0)
			return new OperationResult(leftOperand / rightOperand);
		else
			return new OperationResult(0, true, "Divide by Zero");
	}


	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		
		return null;
	}

	@Override
	String getOperationString() {
		return " / ";
	}

}
