/*
 * Pins ValidateUtils rules, plus CommonUtils.maskPhone: what counts as empty, the mobile,
 * password, id card, link and Chinese name patterns, the masks, the six-digit code pulled from an
 * SMS, and how comma lists are joined and split.
 */
package com.galbevex.swy.utils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ValidateUtils: what counts as empty, the phone, password, id card and link rules, and the masks. */
public class ValidateUtilsTest {

    @Test
    public void blankTextAndEmptyCollectionsAreEmptyButZeroIsNot() {
        // Blank text and empty collections, maps and arrays are empty, but the number 0 and text
        // with content inside spaces are not.
        assertTrue(ValidateUtils.isEmptyValue(null));
        assertTrue(ValidateUtils.isEmptyValue("  "));
        assertTrue(ValidateUtils.isEmptyValue(Collections.emptyList()));
        assertTrue(ValidateUtils.isEmptyValue(Collections.emptyMap()));
        assertTrue(ValidateUtils.isEmptyValue(new String[0]));
        assertFalse(ValidateUtils.isEmptyValue(0));
        assertFalse(ValidateUtils.isEmptyValue(" a "));
    }

    @Test
    public void phonesPasswordsIdCardsAndLinks() {
        assertTrue(ValidateUtils.isValidMobile("13812345678"));
        // Spaces around a number are ignored.
        assertTrue(ValidateUtils.isValidMobile(" 19912345678 "));
        // A second digit of 2 is refused, as are 10 and 12 digits.
        assertFalse(ValidateUtils.isValidMobile("12812345678"));
        assertFalse(ValidateUtils.isValidMobile("1381234567"));
        assertFalse(ValidateUtils.isValidMobile("138123456789"));

        // A password needs letters and digits and at least six characters, and "!" is not allowed.
        assertTrue(ValidateUtils.isValidPassword("abc123"));
        assertFalse(ValidateUtils.isValidPassword("123456"));
        assertFalse(ValidateUtils.isValidPassword("abcdef"));
        assertFalse(ValidateUtils.isValidPassword("ab12"));
        assertFalse(ValidateUtils.isValidPassword("abc123!"));

        // 18 characters with an X check character pass, and so does the 15-digit form.
        assertTrue(ValidateUtils.isValidIdCard("11010519491231002X"));
        assertTrue(ValidateUtils.isValidIdCard("110105491231002"));
        // "13" in the month position is refused; 17 digits are too.
        assertFalse(ValidateUtils.isValidIdCard("110105194913310021"));
        assertFalse(ValidateUtils.isValidIdCard("11010519491231002"));

        // A scheme is optional, but a bare string of digits is not a link.
        assertTrue(ValidateUtils.isValidUrl("https://m.shop.example/goods?id=7"));
        assertTrue(ValidateUtils.isValidUrl("www.shop.example"));
        assertFalse(ValidateUtils.isValidUrl("6921168509256"));
        // A middle dot between parts is allowed; one character is too short.
        assertTrue(ValidateUtils.isChineseName("欧阳·娜娜"));
        assertFalse(ValidateUtils.isChineseName("张"));
    }

    @Test
    public void masksKeepTheEndsAndLeaveOtherValuesAlone() {
        // Keeps the first three and last four digits; input too short, or not a mobile number,
        // comes back unchanged.
        assertEquals("138****5678", ValidateUtils.maskMobile("13812345678"));
        assertEquals("12345", ValidateUtils.maskMobile("12345"));
        assertEquals("测试用户", ValidateUtils.maskMobileIfValid("测试用户"));
        assertEquals("138****5678", CommonUtils.maskPhone("13812345678"));
        // A two-character name keeps only its first character; a longer one keeps first and last,
        // starring the rest.
        assertEquals("张*", ValidateUtils.maskName("张三"));
        assertEquals("欧**娜", ValidateUtils.maskName("欧阳娜娜"));
        // Keeps four characters at each end: 16 − 4 − 4 = 8 stars.
        assertEquals("6222********1234", ValidateUtils.maskMiddle("6222021234561234", 4, 4));
    }

    @Test
    public void smsCodesAndCommaLists() {
        assertEquals("123456", ValidateUtils.extractSixDigitCode("【商城】验证码123456，5分钟内有效"));
        // A run of seven digits is not a six-digit code, so the result is empty.
        assertEquals("", ValidateUtils.extractSixDigitCode("订单号1234567"));
        assertEquals("a.jpg,b.jpg", ValidateUtils.listToPlainString(Arrays.asList("a.jpg", "b.jpg")));
        // Outer spaces are trimmed and empty entries from ",," are dropped.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), ValidateUtils.splitCommaList(" a.jpg,,b.jpg "));
    }
}
