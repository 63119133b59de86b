/*
 * Formats Double values as text, dropping decimals from whole numbers.
 */
package com.selrolor.utils;

import java.text.DecimalFormat;

public class DoubleUtils {
	public static String formatDecimal(Double data) {
		DecimalFormat df = new DecimalFormat("######0.00");
		double f = data;
		int fi = (int) f;
		//是否是整数
		if(f == fi){
			return fi+"";
		}
		return df.format(data);
	}

	/**
	 * 小数点后面如果不为零,最多保留两位小数,否则去掉
	 *
	 * @param num
	 * @return
	 */
	public static String formatNum(Double num) {
		DecimalFormat decimalFormat = new DecimalFormat(
				"#.##");
		return decimalFormat.format(num);
	}

}
