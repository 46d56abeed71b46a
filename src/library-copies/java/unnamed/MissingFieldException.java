/*
 * A serialization error that records which required fields were absent for a type, keeping their
 * names in missingFields. One constructor builds the message from a single field and another from
 * a list of fields; the third takes a ready message and a cause.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MissingFieldException extends SerializationException {
    public final List missingFields;

    public MissingFieldException(String fieldName, String serialName) {
        super("Field '" + fieldName + "' is required for type with serial name '" + serialName + "', but it was missing", null);
        serialName.getClass();
        // A single field is stored as a one-element list.
        List list = CollectionHelpers.listOf(fieldName);
        this.missingFields = list;
    }

    public MissingFieldException(String serialName, ArrayList missingFields) {
        // A list with one name gives the singular message. A list [a, b] for serial name T gives
        // "Fields [a, b] are required for type with serial name 'T', but they were missing".
        super(missingFields.size() == 1 ? "Field '" + ((String) missingFields.get(0)) + "' is required for type with serial name '" + serialName + "', but it was missing" : "Fields " + missingFields + " are required for type with serial name '" + serialName + "', but they were missing", null);
        serialName.getClass();
        this.missingFields = missingFields;
    }

    public MissingFieldException(List missingFields, String message, MissingFieldException cause) {
        super(message, cause);
        missingFields.getClass();
        this.missingFields = missingFields;
    }
}
