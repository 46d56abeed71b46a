/*
 * Evaluates a token list as arithmetic by recursive descent: parseExpr handles + and -, parseTerm
 * handles * and /, and parseFactor reads a number or a parenthesized expression. Multiplication
 * therefore binds tighter than addition, and both levels associate left. All three methods share
 * the cursor pos and move it past what they consume, so each expression needs a fresh instance.
 * Malformed input is reported to ErrorLog and read as 0.0 instead of throwing.
 */
package com.selvirix.rateglance.phone.widget

import unnamed.ErrorLog

/**
 * 辅助解析器
 */
internal class ExprParser(val tokens: List<Token>) {
    var pos = 0

    /**
     * For 2+3*4, the term 3*4 is evaluated before the addition, so the result is 14.
     */
    fun parseExpr(): Double {
        var result = parseTerm()
        while (pos < tokens.size) {
            val token = tokens[pos]
            if (token is Token.Op && (token.op == '+' || token.op == '-')) {
                pos++
                val right = parseTerm()
                if (token.op == '+') {
                    result += right
                } else {
                    result -= right
                }
            } else {
                break
            }
        }
        return result
    }

    fun parseTerm(): Double {
        var result = parseFactor()
        while (pos < tokens.size) {
            val token = tokens[pos]
            if (token is Token.Op && (token.op == '*' || token.op == '/')) {
                pos++
                val right = parseFactor()
                if (token.op == '*') {
                    result *= right
                } else {
                    // Division by zero gives NaN, not infinity.
                    if (right == 0.0) {
                        result = Double.NaN
                    } else {
                        result /= right
                    }
                }
            } else {
                break
            }
        }
        return result
    }

    fun parseFactor(): Double {
        val token = tokens.getOrNull(pos) ?: run {
            ErrorLog.report("Unexpected end")
            return 0.0
        }
        if (token is Token.Num) {
            pos++
            return token.value
        }
        if (token is Token.LParen) {
            pos++
            val result = parseExpr()
            // A missing closing parenthesis is accepted, so (2+3 still gives 5.
            if (pos < tokens.size && tokens[pos] is Token.RParen) {
                pos++
            }
            return result
        }
        // pos is not advanced here. In -5, the '-' reads as 0, and parseExpr then consumes it,
        // giving -5.
        ErrorLog.report("Unexpected token")
        return 0.0
    }
}
