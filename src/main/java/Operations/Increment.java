/*
 * Unary operation adding one to the left operand, ignoring the right, in both the long and the
 * double form.
 */
package Operations;

public class Increment extends Operation {

	Increment()
	{
		isUnary=true;
	}
	@Override
	OperationResult getAnswer(long leftOperand, long rightOperand) {
		
		return new OperationResult(leftOperand+1);
	}

	@Override
	String getOperationString() {
		
		return "++";
	}

	@Override
	Double getDoubleAnswer(Double leftOperand, Double rightOperand) {
		
		return leftOperand+1.0;
	}
	

}
