/*
 * Builds the worked-conversion tables for known inputs and checks fragments of their HTML.
 * DecimalTable sums source-base digits times powers of the base, and BasenTable divides a value
 * repeatedly to collect target-base digits.
 */
package ShowSolution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvefen.progclacpro.integerMode.IntegerBinary;
import com.ixvefen.progclacpro.integerMode.IntegerDecimal;
import com.ixvefen.progclacpro.integerMode.IntegerHex;

import org.junit.Test;

public class SolutionTablesTest {

    /**
     * Rebuilds one table row exactly as the tables emit it, so contains() can match a whole row.
     * Four cells are aligned left, center, left, right; three cells are aligned left, center,
     * right.
     */
    private static String row(String... cells) {
        StringBuilder html = new StringBuilder("<tr>");
        String[] align = cells.length == 4
                ? new String[] {"left", "center", "left", "right"}
                : new String[] {"left", "center", "right"};
        for (int i = 0; i < cells.length; i++) {
            html.append("<td align=\"").append(align[i]).append("\">").append(cells[i]).append("</td>");
        }
        return html.append("</tr>").toString();
    }

    @Test
    public void digitsInTheSourceBaseAddUpToTheDecimalValue() {
        DecimalTable hex = new DecimalTable();
        hex.prepareDecTable("1F", new IntegerHex(), 31L);
        String html = hex.getHtmlString();
        // Rows run from the lowest digit: F is 15 times 16^0, then 1 times 16^1 adds 16, so the
        // total is 31.
        assertTrue(html, html.contains(row("0", "15", "16<sup>0</sup> =1", "15")));
        assertTrue(html, html.contains(row("1", "1", "16<sup>1</sup> =16", "+ 16")));
        assertTrue(html, html.contains("<b> = 31</b>"));

        DecimalTable negative = new DecimalTable();
        // FFC8 read as -56 is explained through its positive form, 38 in hex, which is 56.
        negative.prepareDecTable("FFC8", new IntegerHex(), -56L);
        html = negative.getHtmlString();
        assertTrue(html, html.contains("Normal form of number is 38"));
        assertTrue(html, html.contains("<b> = -56</b>"));

        DecimalTable binary = new DecimalTable();
        binary.prepareDecTable("101", new IntegerBinary(), 5L);
        assertTrue(binary.getHtmlString().contains("<b> = 5</b>"));

        DecimalTable decimal = new DecimalTable();
        decimal.prepareDecTable("12", new IntegerDecimal(), 12L);
        // A decimal source needs no conversion to decimal, so the table stays empty.
        assertEquals("", decimal.getHtmlString());
    }

    @Test
    public void divisionsGiveTheDigitsOfTheTargetBase() {
        BasenTable hex = new BasenTable();
        hex.prepareBaseTable(26, new IntegerHex());
        String html = hex.getHtmlString();
        // The third column holds the digits found so far: 26 % 16 is 10, written A, then 1 % 16
        // puts 1 in front, giving 1A.
        assertTrue(html, html.contains(row("26 % 16", "<b>10</b>", "A")));
        assertTrue(html, html.contains(row("1 % 16", "<b>1</b>", "1A")));
        assertTrue(html, html.contains("<b>Answer : 1A</b>"));

        BasenTable binary = new BasenTable();
        binary.prepareBaseTable(5, new IntegerBinary());
        assertTrue(binary.getHtmlString().contains("<b>Answer : 101</b>"));

        BasenTable negative = new BasenTable();
        negative.prepareBaseTable(-1, new IntegerHex());
        // -1 is explained by the two's complement of 1 over all sixteen hex digits.
        assertTrue(negative.getHtmlString().contains("2's compliment of 1 : FFFFFFFFFFFFFFFF"));
    }
}
