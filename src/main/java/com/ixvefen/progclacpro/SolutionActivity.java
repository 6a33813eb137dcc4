/*
 * Shows a worked conversion for the value sent by the integer screen as a single HTML page in a
 * WebView. A decimal table is built from the input string in its source base, followed by one or
 * two tables for the other bases. The input mode picks the tables: decimal adds hex and binary,
 * binary adds hex, hex adds binary, and any other mode uses decimal for both. Each table is
 * prepared before its HTML is read and joined in getHtmlString.
 */
package com.ixvefen.progclacpro;

import ShowSolution.BasenTable;
import ShowSolution.DecimalTable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.ixvefen.progclacpro.helpersAndInterfaces.IsystemStates;
import com.ixvefen.progclacpro.integerMode.IntegerBinary;
import com.ixvefen.progclacpro.integerMode.IntegerDecimal;
import com.ixvefen.progclacpro.integerMode.IntegerHex;
import com.ixvefen.progclacpro.integerMode.IntegerInputType;

public class SolutionActivity extends Activity implements IsystemStates {

    private void trace(String str) {
        System.out.println(str);
    }

    BasenTable btable1;
    BasenTable btable2;

    DecimalTable dtable;



    IntegerInputType sourceType;
    IntegerInputType targetType1;
    IntegerInputType targetType2;


    long sum = 0;
    WebView web;

    /**
     * The mode defaults to hex when no extra is given. Missing or empty strings become "0". A
     * decStr that is not a decimal long makes parseLong throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);
        dtable = new DecimalTable();
        btable1 = new BasenTable();
        btable2 = new BasenTable();
        web = (WebView) findViewById(R.id.solnWebView);

        Intent i = getIntent();
        int mode = i.getIntExtra("type", INPUT_TYPE_HEX);
        String decStr = i.getStringExtra("decStr");
        if (decStr == null || decStr.isEmpty()) {
            decStr = "0";
        }
        Long val = Long.parseLong(decStr);
        String instr = i.getStringExtra("inStr");
        if(instr== null || instr.isEmpty()){
            instr = "0";
        }
        showSolution(mode, instr, val);
    }

    /**
     * Example: base INPUT_TYPE_BIN gives a binary source, a hex first target and no second target,
     * so only the decimal and hex tables are prepared.
     */
    public void showSolution(int base, String str, Long decVal) {


        sourceType = getSourceType(base);
        targetType1 = getTargetType1(base);
        targetType2 = getTargetType2(base);

        // The decimal table gets both the typed string and its numeric value.
        dtable.prepareDecTable(str, sourceType, decVal);
        dtable.printDecimalTable();

        btable1.prepareBaseTable(decVal, targetType1);
        btable1.printBaseTable();
        if (targetType2 != null) {
            btable2.prepareBaseTable(decVal, targetType2);
            btable2.printBaseTable();
        }


		// Loads the combined HTML as text/html without an explicit encoding.
		web.loadData(getHtmlString(), "text/html", null);
    }

    /**
     * Any base other than decimal, binary or hex, octal included, is treated as decimal input.
     */
    private IntegerInputType getSourceType(int base) {
        IntegerInputType type;
        switch (base) {

            case INPUT_TYPE_DEC:
                type = new IntegerDecimal();
                break;
            case INPUT_TYPE_BIN:
                type = new IntegerBinary();
                break;
            case INPUT_TYPE_HEX:
                type = new IntegerHex();
                break;
            default:
                type = new IntegerDecimal();
                break;
        }
        return type;
    }

    private IntegerInputType getTargetType1(int base) {
        IntegerInputType type;
        switch (base) {
            case INPUT_TYPE_DEC:
                type = new IntegerHex();
                break;
            case INPUT_TYPE_BIN:
                type = new IntegerHex();
                break;
            case INPUT_TYPE_HEX:
                type = new IntegerBinary();
                break;
            default:
                type = new IntegerDecimal();
                break;
        }
        return type;
    }

    /**
     * Returns null for binary and hex, and showSolution checks for that before building a second
     * table.
     */
    private IntegerInputType getTargetType2(int base) {
        IntegerInputType type = null;
        switch (base) {

            case INPUT_TYPE_DEC:
                type = new IntegerBinary();
                break;
            case INPUT_TYPE_BIN:
                type = null;
                break;

            case INPUT_TYPE_HEX:

                type = null;
                break;

            default:
                type = new IntegerDecimal();
                break;
        }
        return type;
    }

    /**
     * The HTML is joined in this order: decimal table, first base table, second base table.
     */
    private String getHtmlString() {
        String html = dtable.getHtmlString()
                + btable1.getHtmlString();
        if (btable2 != null) {
            html = html + btable2.getHtmlString();
        }
        return html;

    }


}
