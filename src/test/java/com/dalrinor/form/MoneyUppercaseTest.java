package com.dalrinor.form;

import static org.junit.Assert.assertEquals;

import com.dalrinor.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A money field set to show capitals reads an amount as a cheque does. */
@RunWith(RobolectricTestRunner.class)
public class MoneyUppercaseTest {

    @Test
    public void zeroInTheLowerGroupFollowsTheTenThousandUnit() {
        assertEquals("壹万零壹元整", CommonUtils.moneyToChinese(10001));
        assertEquals("壹万元整", CommonUtils.moneyToChinese(10000));
    }
}
