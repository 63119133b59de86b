package com.selrolor;

import static org.junit.Assert.assertEquals;


import com.selrolor.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The price rules the lists show: amounts in cents shown with at most two decimals. */
@RunWith(RobolectricTestRunner.class)
public class PriceFormatTest {

    @Test
    public void formatNumDropsTrailingZeros() {
        assertEquals("12.5", DoubleUtils.formatNum(1250 / 100.0));
        assertEquals("3", DoubleUtils.formatNum(300 / 100.0));
        assertEquals("0.99", DoubleUtils.formatNum(99 / 100.0));
    }

    @Test
    public void formatDecimalKeepsTwoDecimalsUnlessWhole() {
        assertEquals("3", DoubleUtils.formatDecimal(3.0));
        assertEquals("2.50", DoubleUtils.formatDecimal(2.5));
    }
}
