/*
 * Parses an int from a string in a given radix and returns null instead of throwing when the input
 * is empty, is only "-", holds a non-digit or would overflow. The public method checks the
 * arguments and a leading minus sign, and the private one accumulates the digits.
 */
package com.google.common.primitives;

import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;

/**
 * Utilities for parsing {@code int} values without throwing on malformed input.
 */
final class AndroidInteger {
  /** See {@link Integer#parseInt(String, int)}. */
  @CheckForNull
  static Integer tryParse(String string, int radix) {
    Preconditions.checkNotNull(string);
    Preconditions.checkArgument(
        radix >= Character.MIN_RADIX,
        "Invalid radix %s, min radix is %s",
        radix,
        Character.MIN_RADIX);
    Preconditions.checkArgument(
        radix <= Character.MAX_RADIX,
        "Invalid radix %s, max radix is %s",
        radix,
        Character.MAX_RADIX);
    int length = string.length(), i = 0;
    if (length == 0) {
      return null;
    }
    boolean negative = string.charAt(i) == '-';
    if (negative && ++i == length) {
      return null;
    }
    return tryParse(string, i, radix, negative);
  }

  @CheckForNull
  private static Integer tryParse(String string, int offset, int radix, boolean negative) {
    int i = offset;
    // The value is accumulated as a negative number so that Integer.MIN_VALUE can be represented.
    int overflowBoundary = Integer.MIN_VALUE / radix;
    int result = 0;
    for (int length = string.length(); i < length; i++) {
      int digit = Character.digit(string.charAt(i), radix);
      if (digit == -1) {
        return null;
      }
      // Past this boundary, one more multiplication by radix would overflow; with radix 10 the
      // boundary is -214748364.
      if (overflowBoundary > result) {
        return null;
      }
      int next = result * radix - digit;
      if (next > result) {
        return null;
      }
      result = next;
    }
    if (!negative) {
      // Negating Integer.MIN_VALUE leaves it negative, so "2147483648" accumulates to -2147483648
      // and returns null here, while "-2147483648" skips this step and returns that value.
      result = -result;
      if (result < 0) {
        return null;
      }
    }
    return (result > Integer.MAX_VALUE || result < Integer.MIN_VALUE) ? null : result;
  }

  private AndroidInteger() {}
}
