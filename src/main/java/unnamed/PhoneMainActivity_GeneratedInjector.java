package unnamed;

/** The main activity's injector, as Hilt declares it; the activity component implements it. */
public interface PhoneMainActivity_GeneratedInjector {
}
