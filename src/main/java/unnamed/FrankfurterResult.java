/*
 * An immutable pair of a list of successful entries and a set of successful pair ids, with value
 * equality, hashing and text built from both fields.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/** FrankfurterResult — 拉取 Frankfurter 匯率的結果: 成功的 entries 與成功的配對 id。 */
public final class FrankfurterResult{
    public final List successEntries;
		public final Set successPairIds;

		public FrankfurterResult(List entries, Set pairIds) {
				// Calling getClass on each argument throws NullPointerException for null, so
				// neither field can be null.
				entries.getClass();
				pairIds.getClass();
				this.successEntries = entries;
				this.successPairIds = pairIds;
		}

		public final boolean equals(Object other) {
				if (this == other) {
						return true;
				}
				if (!(other instanceof FrankfurterResult)) {
						return false;
				}
				FrankfurterResult that = (FrankfurterResult) other;
				// Both fields are compared with equals, so order matters for the list but not for
				// the set, as the List and Set contracts require.
				if (!Intrinsics.areEqual(this.successEntries, that.successEntries)) {
						return false;
				}
				if (!Intrinsics.areEqual(this.successPairIds, that.successPairIds)) {
						return false;
				}
				return true;
		}

		public final int hashCode() {
				// Combines the hashes as 31 × entries hash + pairIds hash; for example, hashes 2
				// and 5 give 67.
				int hash = this.successEntries.hashCode() * 31;
				return hash + this.successPairIds.hashCode();
		}

		public final String toString() {
				return "FrankfurterResult(successEntries=" + this.successEntries
						+ ", successPairIds=" + this.successPairIds + ")";
		}
}
