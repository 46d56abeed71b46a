package unnamed

import android.content.ComponentName
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionStartActivity

/**
 * What a widget's refresh spot does while an app update is available: it opens the app, which
 * shows the update prompt. The app's main activity is named by string until it is built.
 */
fun UpdateAvailableAction(parameters: ActionParameters): Action = actionStartActivity(
    ComponentName("com.selvirix.rateglance", "com.selvirix.rateglance.phone.PhoneMainActivity"),
    parameters,
)
