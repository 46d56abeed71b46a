package unnamed

import android.content.Context

/** This context in the language picked in the app (see [LocaleUtils.localizedContext]). */
fun Context.localizedContext(): Context = LocaleUtils.localizedContext(this)
