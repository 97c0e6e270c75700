/*
 * Decimal arithmetic helpers built on BigDecimal. The double overloads go through Double.toString,
 * so each value is taken as its shortest decimal form, such as 0.1, and not as its exact binary
 * value. The String overloads parse decimal text directly.
 */
package com.zallatra.pkuszh.util;

import java.math.BigDecimal;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精 确的浮点数运算，包括减、乘、除和比较。
 */
public class Arith {

    //提供精确的减法运算。
    public static double subtractDoubles(double d1, double d2) {
        // Example: 1.1 - 0.2 gives 0.9 here, where plain double subtraction yields
        // 0.9000000000000001.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }

    //提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
    public static double divideDoubles(double d1, double d2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        // HALF_UP rounding at the given scale, so 2 / 3 with scale 2 gives 0.67; a zero divisor
        // throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //提供（相对）精确的除法运算，当发生除不尽的情况时，精确到小数点以后10位， 以后的数字四舍五入
    public static double divideDoublesDefaultScale(double d1, double d2) {
        int scale = 10;
        return divideDoubles(d1, d2, scale);
    }

    //提供精确的乘法运算。
    public static double multiplyDoubles(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2).doubleValue();
    }


    //取double数据的整数部分.
    public static int toInt(double d) {
        // Unlike the others, this uses the exact binary value, and intValue truncates toward zero,
        // so 3.99 gives 3 and -2.5 gives -2.
        BigDecimal b1 = new BigDecimal(d);
        return b1.intValue();
    }

    //比较大小
    public static int compareStrings(String str1,String str2) {
        // Compares by numeric value, ignoring scale, so "1.0" and "1.00" give 0; text that is not
        // a number throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.compareTo(b2);
    }

    public static String  subtractStrings(String str1,String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.subtract(b2).toString();
    }

    public static String  divideStrings(String str1 , String str2,int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // Example: "1" / "3" at scale 4 gives "0.3333".
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

}
