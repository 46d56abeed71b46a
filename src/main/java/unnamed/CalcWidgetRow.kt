package unnamed

/** A calculator widget row: currency code and shown value. */
typealias CalcWidgetRow = Pair<String, String>
