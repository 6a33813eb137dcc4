package Operations;

/**
 * Base for the calculator operations. Each one gives a long answer, a floating answer and a
 * display string.
 */
public abstract class Operation {
	public boolean isUnary=false; //some operations like NOT have only one operand
	abstract OperationResult getAnswer(long leftOperand, long rightOperand);
	abstract Double getDoubleAnswer(Double leftOperand, Double rightOperand);
	abstract String getOperationString();
}
