/*
 * Declares an empty utility class with no fields or methods.
 */
package com.talbevo.sajjadiyah.utility;

public class ParseTxtUtility {}
