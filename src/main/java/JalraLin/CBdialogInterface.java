package JalraLin;

/**
 * Callback target for the integer clipboard dialog; paste carries the cleaned text and an operand
 * code.
 */
public interface CBdialogInterface {
    public void paste(String str,int operand);
    public void copyDone(boolean status);
    public void showError(String message);
}
