/*
 * Static helper that hands back the extras Bundle of a ViewStructure through its getExtras method.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewStructure;

public abstract class ViewStructureExtras {
    public static Bundle getExtras(ViewStructure viewStructure) {
        return viewStructure.getExtras();
    }
}
