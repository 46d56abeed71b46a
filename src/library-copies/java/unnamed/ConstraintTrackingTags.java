/*
 * Holds one shared log tag, built once by ErrorLog.makeTag from a fixed name.
 */
package unnamed;

/** @noinspection ALL*/
public abstract class ConstraintTrackingTags {
    public static final String TAG = ErrorLog.makeTag("ConstraintTrkngWrkr");
}
