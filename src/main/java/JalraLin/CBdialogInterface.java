package JalraLin;

/**
 * Callback target for the integer clipboard dialog; paste carries the cleaned text and the input
 * type of its base.
 */
public interface CBdialogInterface {
    public void paste(String str,int inputType);
    public void copyDone(boolean status);
    public void showError(String message);
}
