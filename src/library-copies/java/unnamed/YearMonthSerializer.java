/*
 * Singleton kotlinx serializer that writes a j64 value as its toString text and reads it back from
 * a string, describing itself as kotlinx.datetime.YearMonth.
 */
package unnamed;

import java.time.YearMonth;
import java.time.format.DateTimeParseException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class YearMonthSerializer implements KSerializer {
    public static final YearMonthSerializer INSTANCE;
    public static final ll2 descriptor;

    static {
        YearMonthSerializer yearMonthSerializer = new YearMonthSerializer();
        INSTANCE = yearMonthSerializer;
        descriptor = o34.b("kotlinx.datetime.YearMonth");
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        j64 result;
        String input = decoder.D();
        yo1 format = (yo1) o64.b.getValue();
        // The default ISO format is parsed directly with java.time
        if (format == ((yo1) o64.b.getValue())) {
            try {
                // The input goes through i72.F(3, ...) before YearMonth.parse; a
                // DateTimeParseException is rethrown wrapped in le0.
                result = new j64(YearMonth.parse(i72.F(3, input.toString())));
            } catch (DateTimeParseException e) {
                throw new le0(e);
            }
        } else {
            // Any other format parses the string itself, and its result is cast to j64.
            result = (j64) format.a(input);
        }
        return result;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        j64 value = (j64) obj;
        // Encodes the value's toString output as a plain string.
        encoder.q(value.toString());
    }
}
