/*
 * Lists five theme names, then on a tap returns the row's zero-based index to the caller as the
 * "selectedTheme" extra with RESULT_OK and closes. The caller must map index 0 to red through 4 to
 * pink, in the order of themeArray.
 */
package com.ixvefen.progclacpro;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvefen.progclacpro.themeSelector.IthemeConstants;

public class ThemeSelectorActivity extends ListActivity implements IthemeConstants {

    private ArrayAdapter<String> listAdapter ;
    private ListView mainListView ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mylist);
        // create an ArrayAdaptar from the String Array
        String[] themeArray = new String[] { getString(R.string.THEME_RED),
                getString(R.string.THEME_BLUE), getString(R.string.THEME_GREEN),
                getString(R.string.THEME_YELLOW),getString(R.string.THEME_PINK)};
        setListAdapter(new ArrayAdapter<String>(this, R.layout.rowlayout,
                themeArray));
    }

    @Override
    protected void onListItemClick(ListView parent, View v, int position,
                                   long id) {
        Log.d("ABG", "position is " + position);
        Intent returnIntent = new Intent();
        // position counts from 0 and follows the order of themeArray.
        returnIntent.putExtra("selectedTheme", position);
        setResult(RESULT_OK, returnIntent);
        super.onListItemClick(parent, v, position, id);
        finish();
    }


}
