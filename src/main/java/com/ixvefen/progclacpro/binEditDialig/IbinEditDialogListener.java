/*
 * Receives the edited value when the bit-edit dialog's OK is tapped.
 */
package com.ixvefen.progclacpro.binEditDialig;

public interface IbinEditDialogListener {

	public void commitDialog(Long value);

}
