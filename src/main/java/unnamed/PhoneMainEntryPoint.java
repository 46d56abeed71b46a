/*
 * Hilt entry point with no methods, installed in the activity component and linked to
 * PhoneMainActivity as its originating element.
 */
package unnamed;

import com.selvirix.rateglance.phone.PhoneMainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PhoneMainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PhoneMainEntryPoint {
}
