/*
 * Computes the serialized byte size of an hr1 map field and merges one hr1 map into another. Each
 * entry's key and value are sized as fields 1 and 2 of a nested entry, using the key and value
 * types held in the holder's m54. Each entry's total is combined with the outer field's tag size
 * by ns0.c. mergeMapFields copies source entries into the target, first replacing a target whose e
 * flag is false with map.b().
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class MapFieldUtil {
   /**
    * Returns 0 for an empty map without reading holder. Each key and value must have the boxed
    * type its e44 ordinal expects, or the casts throw ClassCastException.
    */
   public static int computeMapEntrySize(int fieldNumber, Object entries, Object holder) {
      hr1 map = (hr1) entries;
      dr1 chartHolder = (dr1) holder;
      boolean empty = map.isEmpty();
      int total = 0;
      if (empty) {
         return 0;
      }
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         Object key = entry.getKey();
         Object value = entry.getValue();
         chartHolder.getClass();
         int tagSize = f10.m(fieldNumber);
         m54 viewModel = chartHolder.a;
         e44 keyType = (e44) viewModel.f;
         int unusedTagSize = es0.c;
         // Reset to 1 for each entry because the Boolean value case leaves it unchanged, so a
         // Boolean value counts one payload byte.
         int valuePayloadSize = 1;
         int keyTagSize = f10.m(1);
         b44 groupType = e44.GROUP;
         // A GROUP key pays the field-1 tag size twice.
         if (keyType == groupType) {
            keyTagSize *= 2;
         }
         int keyPayloadSize;
         int byteCount;
         int lengthPrefixSize;
         // Fixed-width kinds (ordinals 0, 1, 5, 6, 7, 14, 15) take a constant 8, 4 or 1 bytes and
         // only call getClass on the cast key, which throws for a null key. The other kinds size
         // the key through f10 helpers.
         switch (keyType.ordinal()) {
            case 0:
               {
                  ((Double) key).getClass();
                  keyPayloadSize = 8;
                  break;
               }
            case 1:
               {
                  ((Float) key).getClass();
                  keyPayloadSize = 4;
                  break;
               }
            case 2:
               keyPayloadSize = f10.o((Long) key);
               break;
            case 3:
               keyPayloadSize = f10.o((Long) key);
               break;
            case 4:
               keyPayloadSize = f10.k((Integer) key);
               break;
            case 5:
               {
                  ((Long) key).getClass();
                  keyPayloadSize = 8;
                  break;
               }
            case 6:
               {
                  ((Integer) key).getClass();
                  keyPayloadSize = 4;
                  break;
               }
            case 7:
               {
                  ((Boolean) key).getClass();
                  keyPayloadSize = 1;
                  break;
               }
            case 8:
               // A lu key counts its byte count plus f10.n of that count; for example, 5 bytes
               // with f10.n(5) returning 1 gives 6. Any other key is cast to String.
               if (key instanceof lu) {
                  byteCount = ((lu) key).size();
                  lengthPrefixSize = f10.n(byteCount);
                  keyPayloadSize = byteCount + lengthPrefixSize;
                  break;
               }
               keyPayloadSize = f10.l((String) key);
               break;
            case 9:
               // Ordinal 9 uses the g11 size as it is, while ordinal 10 adds f10.n of that size,
               // like the lu and byte[] cases.
               keyPayloadSize = ((g11) (p0) key).a(null);
               break;
            case 10:
               byteCount = ((g11) (p0) key).a(null);
               lengthPrefixSize = f10.n(byteCount);
               keyPayloadSize = byteCount + lengthPrefixSize;
               break;
            case 11:
               if (key instanceof lu) {
                  byteCount = ((lu) key).size();
                  lengthPrefixSize = f10.n(byteCount);
                  keyPayloadSize = byteCount + lengthPrefixSize;
                  break;
               }
               byteCount = ((byte[]) key).length;
               lengthPrefixSize = f10.n(byteCount);
               keyPayloadSize = byteCount + lengthPrefixSize;
               break;
            case 12:
               keyPayloadSize = f10.n((Integer) key);
               break;
            case 13:
               keyPayloadSize = f10.k((Integer) key);
               break;
            case 14:
               {
                  ((Integer) key).getClass();
                  keyPayloadSize = 4;
                  break;
               }
            case 15:
               {
                  ((Long) key).getClass();
                  keyPayloadSize = 8;
                  break;
               }
            case 16:
               {
                  int intValue = (Integer) key;
                  // Zigzag-encodes the int before sizing. For example, -1 becomes (-1 >> 31) ^
                  // (-2) = 1 and 1 becomes 0 ^ 2 = 2, so small negative numbers map to small
                  // non-negative ones.
                  keyPayloadSize = f10.n(intValue >> 31 ^ intValue << 1);
                  break;
               }
            case 17:
               {
                  long longValue = (Long) key;
                  // Same zigzag mapping for a long, using a 63-bit shift.
                  keyPayloadSize = f10.o(longValue << 1 ^ longValue >> 63);
                  break;
               }
            default:
               throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
         }
         int keyTotal = keyPayloadSize + keyTagSize;
         // The value is sized the same way as the key, but with m54.g as its type and field 2's
         // tag size.
         e44 valueType = (e44) viewModel.g;
         int valueTagSize = f10.m(2);
         if (valueType == groupType) {
            valueTagSize *= 2;
         }
         int valueByteCount;
         int valueLengthPrefixSize;
         switch (valueType.ordinal()) {
            case 0:
               {
                  ((Double) value).getClass();
                  valuePayloadSize = 8;
                  break;
               }
            case 1:
               {
                  ((Float) value).getClass();
                  valuePayloadSize = 4;
                  break;
               }
            case 2:
               valuePayloadSize = f10.o((Long) value);
               break;
            case 3:
               valuePayloadSize = f10.o((Long) value);
               break;
            case 4:
               valuePayloadSize = f10.k((Integer) value);
               break;
            case 5:
               {
                  ((Long) value).getClass();
                  valuePayloadSize = 8;
                  break;
               }
            case 6:
               {
                  ((Integer) value).getClass();
                  valuePayloadSize = 4;
                  break;
               }
            case 7:
               {
                  ((Boolean) value).getClass();
                  break;
               }
            case 8:
               if (value instanceof lu) {
                  valueByteCount = ((lu) value).size();
                  valueLengthPrefixSize = f10.n(valueByteCount);
                  valuePayloadSize = valueLengthPrefixSize + valueByteCount;
                  break;
               }
               valuePayloadSize = f10.l((String) value);
               break;
            case 9:
               valuePayloadSize = ((g11) (p0) value).a(null);
               break;
            case 10:
               valueByteCount = ((g11) (p0) value).a(null);
               valueLengthPrefixSize = f10.n(valueByteCount);
               valuePayloadSize = valueLengthPrefixSize + valueByteCount;
               break;
            case 11:
               if (value instanceof lu) {
                  valueByteCount = ((lu) value).size();
                  valueLengthPrefixSize = f10.n(valueByteCount);
                  valuePayloadSize = valueLengthPrefixSize + valueByteCount;
                  break;
               }
               valueByteCount = ((byte[]) value).length;
               valueLengthPrefixSize = f10.n(valueByteCount);
               valuePayloadSize = valueLengthPrefixSize + valueByteCount;
               break;
            case 12:
               valuePayloadSize = f10.n((Integer) value);
               break;
            case 13:
               valuePayloadSize = f10.k((Integer) value);
               break;
            case 14:
               {
                  ((Integer) value).getClass();
                  valuePayloadSize = 4;
                  break;
               }
            case 15:
               {
                  ((Long) value).getClass();
                  valuePayloadSize = 8;
                  break;
               }
            case 16:
               {
                  int intValue = (Integer) value;
                  valuePayloadSize = f10.n(intValue >> 31 ^ intValue << 1);
                  break;
               }
            case 17:
               {
                  long longValue = (Long) value;
                  valuePayloadSize = f10.o(longValue >> 63 ^ longValue << 1);
                  break;
               }
            default:
               throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
         }
         // Entry size is the key and value bytes together. ns0.c receives it twice, along with the
         // outer tag size and the running total, and its result becomes the new total.
         int entrySize = valuePayloadSize + valueTagSize + keyTotal;
         total = ns0.c(entrySize, entrySize, tagSize, total);
      }
      return total;
   }

   /**
    * An empty source returns target unchanged. Otherwise, a target whose e flag is false is first
    * replaced by map.b(), then map.a() is called, and then the source entries are put in through
    * putAll.
    */
   public static hr1 mergeMapFields(Object target, Object source) {
      hr1 map = (hr1) target;
      AbstractMap entries = (hr1) source;
      if (!entries.isEmpty()) {
         if (!map.e) {
            map = map.b();
         }
         map.a();
         if (!entries.isEmpty()) {
            map.putAll(entries);
         }
      }
      return map;
   }
}
