package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CryptoUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private CryptoUtil() {
    }

    /**
     * Checks a mainland ID card number: 18 characters, a birth date (ParseException when it is none) not
     * in the future, and the check digit. Returns the error text, or "" when the number is valid.
     */
    public static String checkIdCard(String idCard) throws ParseException {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return "身份证号码应为18位";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        if (format.parse(idCard.substring(6, 14)).after(new Date())) {
            return "身份证号码的出生日期有误";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
            return "身份证号码校验位有误";
        }
        return "";
    }
}
