package unnamed;

/** The companion object of IntegrityCheckHelper; it holds nothing the app calls. */
public final class IntegrityCheckHelperCompanion {
}
