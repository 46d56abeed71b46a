package unnamed;

import com.selvirix.rateglance.phone.presentation.common.PaywallLaunchRequest_Factory;

/** The one PaywallLaunchRequest_Factory (Dagger's InstanceHolder of a factory without inputs). */
public final class PaywallLaunchRequestFactoryHolder {
    public static final PaywallLaunchRequest_Factory INSTANCE = new PaywallLaunchRequest_Factory();
}
