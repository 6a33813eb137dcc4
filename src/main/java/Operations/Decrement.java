/*
 * Unary operation that subtracts one from the left operand and ignores the right; its double form
 * returns null.
 */
package Operations;

public class Decrement extends Operation {

	Decrement()
	{
		isUnary=true;
	}
	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		
		return new OperationResult(leftOperand-1);
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		return null;
	}

	@Override
	String getOperationString() {
		
		return "--";
	}
	

}
