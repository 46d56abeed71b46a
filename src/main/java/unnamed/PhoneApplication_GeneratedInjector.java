package unnamed;

import com.selvirix.rateglance.phone.PhoneApplication;

/** The application's injector, as Hilt declares it; AppComponent implements it. */
public interface PhoneApplication_GeneratedInjector {
    void injectPhoneApplication(PhoneApplication phoneApplication);
}
