/*
 * Lists three layout modes: AUTO, VERTICAL and HORIZONTAL.
 */
package com.selvirix.rateglance.phone.widget

enum class CalcWidgetLayoutMode {
    AUTO,
    VERTICAL,
    HORIZONTAL
}
