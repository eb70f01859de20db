/*
 * Formats an int with grouping and three decimals, then turns commas into dots.
 */
package english.learners.tikikac.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FormatUtils {
    public static String formatNumber(int number) {
        String result = "";
        if (number == 0) {
            result = String.valueOf(number);
        } else {
            try {
                NumberFormat formatter = new DecimalFormat("###,###.000");
                String output = formatter.format(number);
                result = output.replaceAll(",",".");
            } catch (Exception e) {
            }
        }
        return result;
    }


}
