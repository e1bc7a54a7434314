/*
 * Checked exception type carrying a text message about range-list errors.
 */
package com.dorsara.utility;

public class IPRangeListException extends Exception {
    public IPRangeListException(String message) {
        super(message);
    }
}
