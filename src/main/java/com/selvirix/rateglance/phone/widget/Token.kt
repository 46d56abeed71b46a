/*
 * Represents a token as a Double number, a one-character operator, or a parenthesis.
 */
package com.selvirix.rateglance.phone.widget

internal sealed class Token {
    data class Num(val value: Double) : Token()
    data class Op(val op: Char) : Token()
    object LParen : Token()
    object RParen : Token()
}
