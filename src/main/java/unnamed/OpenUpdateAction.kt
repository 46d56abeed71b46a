package unnamed

import android.content.ComponentName
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity

/**
 * The update dot on the Glance widgets: opens the app, which shows the update prompt. The app's
 * main activity is named by string until that class is built.
 */
fun OpenUpdateAction(parameters: ActionParameters = actionParametersOf()): Action =
    actionStartActivity(
        ComponentName("com.selvirix.rateglance", "com.selvirix.rateglance.phone.PhoneMainActivity"),
        parameters,
    )
